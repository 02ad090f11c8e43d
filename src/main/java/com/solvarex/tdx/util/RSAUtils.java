package com.solvarex.tdx.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA公钥加密
 */
public class RSAUtils {
    private static final String RSA = "RSA";
    /**
     * PKCS#1 v1.5 padding limits each call to the key length in bytes minus 11. For example, a
     * 2048-bit key allows 245 bytes.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * 用公钥加密
     *
     * @return 加密后的数据，加密失败返回null
     */
    public static byte[] encryptData(byte[] data, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            // Any failure, including data that is too long or an unusable key, returns null
            // instead of throwing.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 从PEM格式(-----BEGIN PUBLIC KEY-----)的输入流中读取公钥
     */
    public static PublicKey loadPublicKey(InputStream in) throws Exception {
        try {
            // readKey strips the marker lines first. The decoded bytes must be X.509
            // SubjectPublicKeyInfo, as in a "BEGIN PUBLIC KEY" file.
            byte[] buffer = Base64Utils.decode(readKey(in));
            KeyFactory keyFactory = KeyFactory.getInstance(RSA);
            return keyFactory.generatePublic(new X509EncodedKeySpec(buffer));
        } catch (IOException e) {
            // Only I/O errors are wrapped. Key-format errors are thrown as they are.
            throw new Exception("公钥数据流读取错误", e);
        } finally {
            // The stream is closed in every case, so callers must not reuse it.
            in.close();
        }
    }

    /**
     * 读取密钥内容，跳过以“-”开头的首尾行
     */
    private static String readKey(InputStream in) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = br.readLine()) != null) {
            // Skips empty lines and every line starting with '-'. The remaining lines are trimmed
            // and joined with no separator.
            if (line.length() == 0 || line.charAt(0) == '-') {
                continue;
            }
            sb.append(line.trim());
        }
        return sb.toString();
    }
}
