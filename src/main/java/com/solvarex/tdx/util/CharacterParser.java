/*
 * Turns text into pinyin, either as full toneless syllables or as the first letter of each
 * reading. Both methods walk the input one char at a time and use only the first reading of a
 * character that has several. Chars with no reading, such as Latin letters or digits, are copied
 * unchanged. Empty input returns an empty string.
 */
package com.solvarex.tdx.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转换位汉语拼音
 */
public class CharacterParser
{
    /**
     * 返回汉字的全拼
     */
    public static String getPinYinChar(String message)
    {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        // Drops tones so syllables carry no tone marks or numbers.
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        String temp = "";

        for (int j = 0; j < message.length(); j++)
        {
            char word = message.charAt(j);
            try
            {
                String[] pinYinArray = PinyinHelper.toHanyuPinyinStringArray(word, format);

                if (pinYinArray != null)
                    temp += pinYinArray[0];
                else
                    temp += word;
            }
            catch (BadHanyuPinyinOutputFormatCombination e)
            {
                // The char is left out of the result when the format is rejected.
                e.printStackTrace();
            }
        }

        return temp;
    }

    /**
     * 返回字符串的首字母
     */
    public static String getPinYinHeadChar(String str)
    {

        String convert = "";

        for (int j = 0; j < str.length(); j++)
        {
            char word = str.charAt(j);

            String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word);

            if (pinyinArray != null)
            {
                // Only the first letter of the first reading is kept, so each Chinese character
                // adds exactly one letter.
                convert += pinyinArray[0].charAt(0);
            }
            else
            {
                convert += word;
            }

        }

        return convert;
    }

}
