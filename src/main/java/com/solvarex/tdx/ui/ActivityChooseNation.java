package com.solvarex.tdx.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.GuojiCreateOrder.PinyinNationComparator;
import com.solvarex.tdx.GuojiCreateOrder.SortModelNation;
import com.solvarex.tdx.adapter.BaseListAdapter;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.ResponseMetaInfo;
import com.solvarex.tdx.entity.city.Region;
import com.solvarex.tdx.entity.cityquery.AppGetRegionResponse;
import com.solvarex.tdx.finals.Urls;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.CharacterParser;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.SideBar;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 国际机票乘机人证件国籍选择
 */
public class ActivityChooseNation extends BaseActivity {

    Activity mActivity = this;
    private ImageView mBack;
    private ListView mNationListView;
    private SideBar mSideBar;
    NationAdapter mNationAdapter;

    /** 按拼音首字母排好的国籍 */
    List<SortModelNation> mSortList = new ArrayList<SortModelNation>();
    PinyinNationComparator mPinyinNationComparator = new PinyinNationComparator();

    /** 第几个乘机人，原样回传 */
    private String mNationNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_nation);

        // Passed back unchanged with the chosen nation, so the caller knows which passenger it
        // belongs to.
        mNationNum = getIntent().getStringExtra("nationNum");

        mBack = (ImageView) findViewById(R.id.back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mNationListView = (ListView) findViewById(R.id.lv_nation);
        mNationAdapter = new NationAdapter(mActivity, mSortList);
        mNationListView.setAdapter(mNationAdapter);
        mNationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen Region is returned as a Serializable extra under "nation".
                Region region = mNationAdapter.getItem(position).getNation();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("nation", region);
                bundle.putString("nationNum", mNationNum);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mSideBar = (SideBar) findViewById(R.id.sidebar);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Jumps to the first nation filed under the touched letter. With -1, no such
                // nation exists and the list stays put.
                int position = mNationAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mNationListView.setSelection(position);
                }
            }
        });

        loadNations();
    }

    /**
     * 国籍转为带拼音首字母的排序实体
     */
    final List<SortModelNation> filledData(List<Region> regions) {
        List<SortModelNation> sortList = new ArrayList<SortModelNation>();
        for (Region region : regions) {
            SortModelNation sortModel = new SortModelNation();
            sortModel.setNation(region);
            String name = region.getRegionName();
            // The sort letter is the first character of getPinYinHeadChar's result, upper-cased.
            // Empty names and non A–Z letters go under "#".
            String sortString = StringUtils.isEmpty(name) ? ""
                    : CharacterParser.getPinYinHeadChar(name).substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString);
            } else {
                sortModel.setSortLetters("#");
            }
            sortList.add(sortModel);
        }
        return sortList;
    }

    /**
     * 查询国籍（大区）列表
     */
    private void loadNations() {
        // The region request has an empty body. Only the meta info identifies the caller.
        String json = "{\"requestMetaInfo\":" + getMetaInfo() + ",\"AppGetRegionRequest\":{}}";
        LogUtils.e("国籍列表请求：", json);
        RequestParams params = new RequestParams();
        try {
            params.setBodyEntity(new StringEntity(json, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 60000 ms, i.e. a 60-second timeout.
        HttpUtils http = new HttpUtils(60000);
        http.send(HttpRequest.HttpMethod.POST, Urls.INTERNATIONAL, params,
                new RequestCallBackWithLoading<String>(mActivity) {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        super.onSuccess(responseInfo);
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            String content = jsonObject.get("AppGetRegionResponse").toString();
                            AppGetRegionResponse response = gson.fromJson(content, AppGetRegionResponse.class);
                            // A reply with no region list leaves the list empty without any
                            // message.
                            if (response.getRegions() != null) {
                                List<SortModelNation> sortList = filledData(response.getRegions());
                                // Sorting must come before addList. The letter headers and the
                                // side bar both assume each letter's nations are contiguous.
                                Collections.sort(sortList, mPinyinNationComparator);
                                mNationAdapter.addList(sortList);
                            }
                        } catch (JSONException e) {
                            // 有可能是错误返回的ResponseMetaInfo
                            try {
                                // If the meta info cannot be read either, the error is only logged
                                // and the list is left unchanged.
                                String meta = new JSONObject(responseInfo.result).get("responseMetaInfo").toString();
                                ResponseMetaInfo metaInfo = gson.fromJson(meta, ResponseMetaInfo.class);
                                ToastUtils.show(mActivity, metaInfo.getReason());
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 国籍列表，每个字母的第一项显示字母标题
     */
    class NationAdapter extends BaseListAdapter<SortModelNation> implements SectionIndexer {

        public NationAdapter(Context context, List<SortModelNation> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_choose_nation, parent, false);
                viewHolder.tvLetter = (TextView) convertView.findViewById(R.id.tv_catalog);
                viewHolder.tvNation = (TextView) convertView.findViewById(R.id.tv_nation);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            SortModelNation model = mList.get(position);
            // A row shows its letter header only when it is the first row carrying that letter.
            if (position == getPositionForSection(getSectionForPosition(position))) {
                viewHolder.tvLetter.setVisibility(View.VISIBLE);
                viewHolder.tvLetter.setText(model.getSortLetters());
            } else {
                viewHolder.tvLetter.setVisibility(View.GONE);
            }
            Region region = model.getNation();
            viewHolder.tvNation.setText(region.getRegionName() + "(" + region.getRegionCode() + ")");
            return convertView;
        }

        @Override
        public int getSectionForPosition(int position) {
            // The section is the sort letter's char code, e.g. 'A' gives 65 and '#' gives 35.
            return mList.get(position).getSortLetters().charAt(0);
        }

        @Override
        public int getPositionForSection(int section) {
            // Linear scan for the first row with that letter. This runs for every row drawn and
            // every side-bar touch.
            for (int i = 0; i < getCount(); i++) {
                String sortStr = mList.get(i).getSortLetters();
                if (sortStr.toUpperCase().charAt(0) == section) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public Object[] getSections() {
            // No section array is offered. The side bar calls getPositionForSection directly.
            return null;
        }
    }

    static class ViewHolder {
        TextView tvLetter;
        TextView tvNation;
    }
}
