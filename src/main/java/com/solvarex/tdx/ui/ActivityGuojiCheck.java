package com.solvarex.tdx.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.GuojiCreateOrder.CreateOrderCommonResponse;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.widget.HeaderView;

public class ActivityGuojiCheck extends BaseActivity {
    private void initView() {
        HeaderView headerView = (HeaderView)this.findViewById(R.id.title);
        headerView.setTitle("国际机票");
        CreateOrderCommonResponse response = (CreateOrderCommonResponse)this.getIntent().getSerializableExtra("createOrderCommonResponse");
        ((TextView)this.findViewById(R.id.tv_order_num)).setText(response.getOrderId());
        headerView.setOnLeftImagListener(new ActivityGuojiCheckClosure1(this));
    }

    private void toGuojiLocationSelect() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("GuojiLocationSelect", true);
        CommonUtils.openActivity(this, ActivityLocationSelect.class, bundle);
        this.finish();
    }

    final void toGuojiOrderList() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("GuojiDetailCallback", true);
        CommonUtils.openActivity(this, ActivityLocationSelect.class, bundle);
        this.finish();
    }

    @OnClick({R.id.btn_ticket_guojiCheck, R.id.btn_manager_guojiCheck})
    public void click(View view) {
        switch(view.getId()) {
            case R.id.btn_ticket_guojiCheck:
                this.toGuojiLocationSelect();
                break;
            case R.id.btn_manager_guojiCheck:
                this.toGuojiOrderList();
        }

    }

    public void onBackPressed() {
        this.toGuojiOrderList();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_guoji_check);
        ViewUtils.inject(this);
        this.initView();
    }
}
