package com.solvarex.tdx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvarex.tdx.util.FileUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 省、市、区三级联动选择
 * 数据来自 assets/area.json：以行政区划代码为键，值为其下级的 {代码: 名称}，"86" 为全国（各省）
 */
public class CityPicker extends LinearLayout {

    /**
     * This key's map holds the provinces.
     */
    private static final String ROOT_CODE = "86";

    /**
     * Maps an area code to its children's code→name map. Gson keeps the JSON order, so each column
     * follows the file's order.
     */
    private Map<String, Map<String, String>> mArea;

    private NumberPicker mProvincePicker;
    private NumberPicker mCityPicker;
    private NumberPicker mCountyPicker;

    /** 各列当前可选的代码与名称 */
    private List<String> mProvinceCodes = new ArrayList<String>();
    private List<String> mProvinceNames = new ArrayList<String>();
    private List<String> mCityCodes = new ArrayList<String>();
    private List<String> mCityNames = new ArrayList<String>();
    private List<String> mCountyNames = new ArrayList<String>();

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        // area.json must be readable. readAssets gives null when it is not.
        String json = FileUtil.readAssets(context, "area.json");
        mArea = new Gson().fromJson(json, new TypeToken<Map<String, Map<String, String>>>() {
        }.getType());

        mProvincePicker = new NumberPicker(context);
        mCityPicker = new NumberPicker(context);
        mCountyPicker = new NumberPicker(context);
        // Width 0 with weight 1 each gives three equal columns.
        addView(mProvincePicker, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(mCityPicker, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(mCountyPicker, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        fill(ROOT_CODE, mProvinceCodes, mProvinceNames);
        setValues(mProvincePicker, mProvinceNames);
        // Fills the city and county columns for the first province.
        onProvinceChanged();

        mProvincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onProvinceChanged();
            }
        });
        mCityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onCityChanged();
            }
        });
    }

    /** 选中的 [省, 市, 区]，没有下级区县时区为空串 */
    public List<String> getCitys() {
        List<String> citys = new ArrayList<String>();
        // Indexes line up because each column's list is rebuilt together with its picker values.
        citys.add(mProvinceNames.get(mProvincePicker.getValue()));
        citys.add(mCityNames.get(mCityPicker.getValue()));
        citys.add(mCountyNames.get(mCountyPicker.getValue()));
        return citys;
    }

    private void onProvinceChanged() {
        fill(mProvinceCodes.get(mProvincePicker.getValue()), mCityCodes, mCityNames);
        setValues(mCityPicker, mCityNames);
        onCityChanged();
    }

    private void onCityChanged() {
        // County codes are thrown away because no level below county exists.
        fill(mCityCodes.get(mCityPicker.getValue()), new ArrayList<String>(), mCountyNames);
        setValues(mCountyPicker, mCountyNames);
    }

    /** 取 code 的下级；没有下级时放一个空项 */
    private void fill(String code, List<String> codes, List<String> names) {
        codes.clear();
        names.clear();
        Map<String, String> children = mArea.get(code);
        // A single empty entry keeps the column's max value at 0, never -1, and makes getCitys
        // return "" for that level.
        if (children == null || children.isEmpty()) {
            codes.add("");
            names.add("");
            return;
        }
        for (Map.Entry<String, String> entry : children.entrySet()) {
            codes.add(entry.getKey());
            names.add(entry.getValue());
        }
    }

    /** 换一列的内容并回到第一项 */
    private void setValues(NumberPicker picker, List<String> names) {
        // Cleared first so the old, shorter array is never paired with the new range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.size() - 1);
        picker.setDisplayedValues(names.toArray(new String[names.size()]));
        // Resetting to the first item keeps lower columns in step with the one above.
        picker.setValue(0);
    }
}
