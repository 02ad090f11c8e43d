/*
 * Renders one insurance query response passed in the fragment arguments: product name, term,
 * coverage amount with thousands separators, scope, effective date, type code, the first log
 * entry, the total price split into integer and decimal parts, the unit price and the number of
 * insured persons. onCreateView binds the views through initView, reads the response, then adds
 * one inflated row per insured person through createPassengerInfoList before setting the remaining
 * fields. Tapping the log area opens ActivityBaoxianLog with the same response.
 */
package com.solvarex.tdx.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.baoxiandetail.InsuredInfo;
import com.solvarex.tdx.entity.baoxiandetail.LogInfo;
import com.solvarex.tdx.entity.baoxiandetail.ProdInfo;
import com.solvarex.tdx.entity.baoxiandetail.QueryResponse;
import com.solvarex.tdx.entity.baoxiandetail.UnderWritePerson;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.widget.NewTextView;

import java.util.ArrayList;
import java.util.List;

public class FragmentBaoxianDetail extends BaseContainerFragment {
    /**
     * Read from the arguments in onCreateView and forwarded unchanged to the log screen on click.
     */
    QueryResponse mQueryResponse;
    TextView mTvbxname;
    TextView mTv_day;
    TextView mTv_jine;
    TextView mTv_fanwei;
    TextView mTv_shengxiao;
    TextView mTv_bianhao;
    TextView mTv_caozuoname;
    TextView mTv_caozuotime;
    NewTextView mTv_log;
    TextView mTv_price;
    TextView mTv_pricexs;
    TextView mTv_unitPrice;
    TextView mTv_fen;
    View viewBeibaoren;

    List<UnderWritePerson> mUnderWritePerson;
    private LinearLayout mLayoutLog;
    private LinearLayout beibaorenContainer;

    //被保人信息列表
    private void createPassengerInfoList() {
        // Adds one row per insured person to beibaorenContainer, so initView must have run and
        // mUnderWritePerson must be set first; n persons give n rows.
        for (int i = 0; i < mUnderWritePerson.size(); i++) {
            InsuredInfo insuredInfo = mUnderWritePerson.get(i).getInsuredInfo();
            View underwritePersonView = View.inflate(mActivity,R.layout.container_baoxian_detail,null);
            View view = underwritePersonView.findViewById(R.id.view);
            // Hides the divider only on the last row, so rows are separated with no divider after
            // the final one.
            if (mUnderWritePerson.size() - 1  == i) {
                view.setVisibility(View.GONE);
            }
            // 初始化被保人信息
            TextView tvName = (TextView) underwritePersonView.findViewById(R.id.tv_name);
            TextView tvType = (TextView) underwritePersonView.findViewById(R.id.tv_type);
            TextView tvIDType = (TextView) underwritePersonView.findViewById(R.id.tv_IDtype);
            TextView tvPhone = (TextView) underwritePersonView.findViewById(R.id.tv_phone);
            TextView tvId = (TextView) underwritePersonView.findViewById(R.id.tv_id);
            TextView tvBirthday = (TextView) underwritePersonView.findViewById(R.id.tv_birthday);

            // 被保人姓名
            tvName.setText(insuredInfo.getName());
            // An ABORTED status is shown by switching the name to the name_bg color; other
            // statuses keep the layout color.
            if (StringUtils.isEquals("ABORTED",insuredInfo.getStatus())) {
                tvName.setTextColor(getResources().getColor(R.color.name_bg));
            }
            // 被保人类型
            String name = insuredInfo.getType();
            // Type codes other than ADU, CHD and INF leave the layout's default text.
            if (StringUtils.isEquals("ADU",name)) {
                // 成人
                tvType.setText("成人");
            } else if (StringUtils.isEquals("CHD",name)) {
                // 儿童
                tvType.setText("儿童");
            } else if (StringUtils.isEquals("INF",name)) {
                // 婴儿
                tvType.setText("婴儿");
            }

            // 证件类型
            String  iDtype = insuredInfo.getCredentialIdType();
            // Credential types other than these three leave the layout's default text.
            if (StringUtils.isEquals("IDENTIFY",iDtype)) {
                tvIDType.setText("身份证");
            } else if (StringUtils.isEquals("MILITARY",iDtype)) {
                tvIDType.setText("其他");
            } else if (StringUtils.isEquals("PASSPORT",iDtype)) {
                tvIDType.setText("护照");
            }
            // 证件号
            tvId.setText(insuredInfo.getCredentialId());
            // 手机号码
            tvPhone.setText( insuredInfo.getPhone());
            // 生日
            tvBirthday.setText(insuredInfo.getBirthday());
            beibaorenContainer.addView(underwritePersonView);
        }
    }

    /**
     * The bundle must hold a QueryResponse under the key "mQueryResponse", which onCreateView
     * reads.
     */
    public static FragmentBaoxianDetail newInstance(Bundle bundle) {
        FragmentBaoxianDetail baoxianDetail = new FragmentBaoxianDetail();
        baoxianDetail.setArguments(bundle);
        return baoxianDetail;
    }

    /**
     * Inserts a comma every three characters counted from the right by reversing the string,
     * cutting it into groups of three, then reversing it back; every character counts as a digit.
     * Example "1234567": reversed "7654321" gives "765,432,1", which reverses to "1,234,567". An
     * empty string returns "".
     */
    public String getMoney(String money){
        StringBuilder sb = new StringBuilder(money);
        sb.reverse();
        money = sb.toString();
        String result = "";
        for(int i=0; i<money.length(); i++) {
            // The last group is shorter than three or empty; it is appended without a comma and
            // the loop stops.
            if(i*3+3 > money.length()) {
                result += money.substring(i*3, money.length());
                break;
            }
            result += money.substring(i*3, i*3+3) + ",";
        }
        // A length that is a multiple of three leaves a trailing comma. Example "123456":
        // "654,321," is trimmed to "654,321" and reversed to "123,456".
        if(result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }
        sb = new StringBuilder(result);
        result = sb.reverse().toString();

        return result;
    }

    /**
     * Binds the header fields and the insured-person container; it must run before
     * createPassengerInfoList uses beibaorenContainer.
     */
    public void initView(View view) {
        mTvbxname = (TextView) view.findViewById(R.id.tv_bxname);
        mTv_day = (TextView) view.findViewById(R.id.tv_day);
        mTv_jine = (TextView) view.findViewById(R.id.tv_jine);
        mTv_fanwei = (TextView) view.findViewById(R.id.tv_fanwei);
        mTv_shengxiao = (TextView) view.findViewById(R.id.tv_shengxiao);
        mTv_bianhao = (TextView) view.findViewById(R.id.tv_bianhao);
        mTv_caozuoname = (TextView) view.findViewById(R.id.log_user);
        mTv_caozuotime = (TextView) view.findViewById(R.id.log_time);
        mTv_log = (NewTextView) view.findViewById(R.id.log_content);
        mTv_price = (TextView) view.findViewById(R.id.tv_price);
        mTv_pricexs = (TextView) view.findViewById(R.id.tv_pricexs);
        mTv_unitPrice = (TextView) view.findViewById(R.id.tv_unitprice);
        mTv_fen = (TextView) view.findViewById(R.id.tv_fen);
        beibaorenContainer = (LinearLayout) view.findViewById(R.id.beibaoren_container);
        viewBeibaoren = view.findViewById(R.id.view_beibaoren);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_baoxian_detail, container, false);
        initView(v);
        mLayoutLog = (LinearLayout) v.findViewById(R.id.layout_log);
        mLayoutLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("mQueryResponse",mQueryResponse);
                CommonUtils.openActivity(mActivity,ActivityBaoxianLog.class,bundle);
            }
        });

        mUnderWritePerson = new ArrayList<UnderWritePerson>();

        // Requires the argument to be present and to contain product info, at least one underwrite
        // person and at least one log entry, since later lines read get(0) without checks.
        mQueryResponse = (QueryResponse)getArguments().getSerializable("mQueryResponse");

        ProdInfo prodInfo = mQueryResponse.getProdInfo();

        mTvbxname.setText(prodInfo.getProdName());
        mTv_day.setText(prodInfo.getTerm());
        // Coverage amount goes through getMoney, for example "500000" is shown as "500,000".
        mTv_jine.setText(getMoney(prodInfo.getInsuranceAmount()));

        mUnderWritePerson = mQueryResponse.getUnderwritePersons();
        createPassengerInfoList();

        mTv_fanwei.setText(mQueryResponse.getProdInfo().getApplicationScope());

        // The effective date is taken from the first insured person only; a null date keeps the
        // layout text.
        if(mQueryResponse.getUnderwritePersons().get(0).getInsuredInfo().getEffectiveDate() != null) {
            mTv_shengxiao.setText(mQueryResponse.getUnderwritePersons().get(0).getInsuredInfo().getEffectiveDate());
        }

        mTv_bianhao.setText(mQueryResponse.getProdInfo().getTypeCode());
        // Only the first log entry is shown here; the full log is reached by tapping mLayoutLog.
        mTv_caozuoname.setText(mQueryResponse.getLogInfoList().get(0).getOperatorName());
        mTv_caozuotime.setText(mQueryResponse.getLogInfoList().get(0).getOperateTime());
        mTv_log.setText(mQueryResponse.getLogInfoList().get(0).getLog());

        String totalPrice = mQueryResponse.getTotalPrice();
        // Treats the last three characters as the decimal part. Example "128.00": "128" is parsed
        // to 128 and ".00" goes to mTv_pricexs. A string shorter than three characters or a
        // non-numeric integer part throws.
        int price = Integer.parseInt(totalPrice.substring(0, totalPrice.length()-3));
        mTv_price.setText(Integer.toString(price));
        mTv_pricexs.setText(totalPrice.substring(totalPrice.length()-3,totalPrice.length()));

        mTv_unitPrice.setText(mQueryResponse.getProdInfo().getPrice());
        // The count is the number of insured persons, which is also the number of rows added
        // above.
        mTv_fen.setText(Integer.toString(mUnderWritePerson.size()));
        return v;
    }
}
