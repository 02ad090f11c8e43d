package com.solvarex.tdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.SortModel;
import com.solvarex.tdx.ui.ActivityCompanyInfo;
import com.solvarex.tdx.ui.ActivityFeedback;
import com.solvarex.tdx.ui.ActivityUserService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Customer service and airline hotlines, feedback, company information. */
public class ServiceTest extends JobTest {

    @Test
    public void airlineHotlinesDialFromTheServicePage() {
        ActivityUserService service = Robolectric.buildActivity(ActivityUserService.class).setup().visible().get();
        click(service, R.id.btn_hangsi);
        ListView hotlines = (ListView) service.findViewById(R.id.lv_hangsi);
        SortModel first = (SortModel) rows(service, R.id.lv_hangsi).get(0);
        assertEquals("C", first.getSortLetters());
        assertEquals("春秋航空 95524", first.getItem().getName() + " " + first.getItem().getPhone());

        // The row is built from the adapter rather than read from the list's children, so the
        // click does not depend on the list having been laid out.
        hotlines.getAdapter().getView(0, null, hotlines).findViewById(R.id.tv_call).performClick();
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only opens the dialer with the number filled in; nothing is called.
        assertEquals("tel:95524", dial.getDataString());

        // tv_guowai switches the list, shown by a different first row.
        click(service, R.id.tv_guowai);
        assertEquals("大韩航空", ((SortModel) rows(service, R.id.lv_hangsi).get(0)).getItem().getName());
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        loginAs("zhangsan");
        ActivityFeedback feedback = Robolectric.buildActivity(ActivityFeedback.class).setup().visible().get();
        // Idling lets posted work fill the name from the logged-in account before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("zhangsan", text(feedback, R.id.et_name));
        // An empty opinion is refused before any request: the toast shows and the backend has no
        // feedback entry.
        click(feedback, R.id.btn_submit);
        assertEquals("意见不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(server.data().has("feedback"));

        ((EditText) feedback.findViewById(R.id.et_yijian)).setText("希望增加高铁票预订");
        click(feedback, R.id.btn_submit);
        // The screen finishes only after a successful send, so isFinishing marks the end of the
        // request.
        waitFor("the feedback to be sent", feedback::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        JsonObject advice = server.data().getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("机票 zhangsan 13800138000 希望增加高铁票预订", advice.get("type").getAsString() + " "
            + advice.get("userName").getAsString() + " " + advice.get("mobile").getAsString() + " "
            + advice.get("adviceContent").getAsString());
    }

    @Test
    public void companyInformationShowsTheAccountsData() {
        loginAs("zhangsan");
        ActivityCompanyInfo info = Robolectric.buildActivity(ActivityCompanyInfo.class).setup().get();
        // The fields fill only after the account's data arrives; the address is waited on, then
        // the rest are read.
        waitFor("the account's data", () -> !text(info, R.id.et_address).isEmpty());
        assertEquals("zhangsan", text(info, R.id.et_name));
        assertEquals("张三", text(info, R.id.et_short));
        assertEquals("北京市北京市海淀区", text(info, R.id.tv_city));
        assertEquals("中关村大街1号", text(info, R.id.et_address));
    }
}
