package com.solvarex.tdx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.baoxian.InsureProd;
import com.solvarex.tdx.ui.ActivityBaoxianOrder;
import com.solvarex.tdx.ui.ActivityBaoxianPay;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The limits of the policy form: persons, copies, the insured's age, a minor's policy holder. */
public class InsuranceRulesTest extends JobTest {

    private ActivityBaoxianOrder form;
    private View person;

    @Before
    public void openTheFormOfTheAccidentPolicy() {
        loginAs("zhangsan");
        // The first product of the server's "insureProds" list is the one the form is opened for.
        InsureProd prod = new Gson().fromJson(server.data().getAsJsonArray("insureProds").get(0), InsureProd.class);
        form = Robolectric.buildActivity(ActivityBaoxianOrder.class, new Intent(RuntimeEnvironment.getApplication(),
            ActivityBaoxianOrder.class).putExtra("insureProdList", prod)).setup().get();
        // The form starts with one insured-person row; every fill() call writes into this row or
        // its policy holder.
        person = ((ViewGroup) form.findViewById(R.id.baoxian_container)).getChildAt(0);
    }

    @Test
    public void theInsuredsAgeTheCopiesAndAtMostFivePersonsFollowTheProduct() {
        // The id() helper's layout puts the birth date at characters 7 to 14, so this person was
        // born in 1940 and is over 70.
        fill(false, "赵老", "110101194001010011", "13600136000");
        click(form, R.id.tv_submit);
        waitFor("the refusal", () -> "被保人赵老的年龄不在0至70周岁内".equals(ShadowToast.getTextOfLatestToast()));
        // The count stays at 3 after the refusal, so a refused submit creates no order.
        assertEquals(3, server.data().getAsJsonArray("insureOrders").size());

        person.findViewById(R.id.tv_number).performClick();
        // The first click opens the copies grid, one cell per allowed copy count.
        assertEquals("copies 1 to countLimit.max", 3, ((AdapterView<?>) form.findViewById(R.id.gridView)).getCount());
        person.findViewById(R.id.tv_number).performClick();
        // The form starts with one row, so four clicks reach five persons; the fifth click is
        // refused and the row count stays at 5.
        for (int i = 0; i < 5; i++) {
            click(form, R.id.tv_addpassenger);
        }
        assertEquals("被保人最多五个", ShadowToast.getTextOfLatestToast());
        assertEquals(5, ((ViewGroup) form.findViewById(R.id.baoxian_container)).getChildCount());
    }

    @Test
    public void aMinorIsInsuredOnlyWithAnAdultPolicyHolder() {
        // A ten-year-old insured, built with id(), makes the policy-holder block appear.
        fill(false, "张小宝", id(LocalDate.now().minusYears(10)), "13800138000");
        assertEquals(View.VISIBLE, person.findViewById(R.id.layout_toubao).getVisibility());
        click(form, R.id.tv_submit);
        // The holder fields are still empty, so submitting is refused before any age check.
        assertEquals("请填全信息！", ShadowToast.getTextOfLatestToast());
        // A sixteen-year-old holder fills every field but is refused as a minor.
        fill(true, "张小明", id(LocalDate.now().minusYears(16)), "13800138001");
        click(form, R.id.tv_submit);
        assertEquals("投保人必须是成年人！", ShadowToast.getTextOfLatestToast());

        fill(true, "张三", "110101198506150012", "13800138000");
        click(form, R.id.tv_submit);
        waitFor("the underwriting", () -> shadowOf(form).peekNextStartedActivity() != null);
        next(form, ActivityBaoxianPay.class);
        // For a minor, the underwrite person carries the holder's name, and the insured sits under
        // "insuredInfo" with type "CHD".
        JsonObject holder = InsuranceTest.policy("BX1004").getAsJsonArray("underwritePersons").get(0).getAsJsonObject();
        assertEquals("张三", holder.get("name").getAsString());
        assertEquals("张小宝", holder.getAsJsonObject("insuredInfo").get("name").getAsString());
        assertEquals("CHD", holder.getAsJsonObject("insuredInfo").get("type").getAsString());
    }

    /** Types the first person, or (holder) the policy holder of that person. */
    private void fill(boolean holder, String name, String idNumber, String phone) {
        ((TextView) person.findViewById(holder ? R.id.et_name_toubao : R.id.et_name)).setText(name);
        ((TextView) person.findViewById(holder ? R.id.et_idnum_toubao : R.id.et_idnum)).setText(idNumber);
        ((TextView) person.findViewById(holder ? R.id.et_phone_toubao : R.id.et_phone)).setText(phone);
    }

    /**
     * This builds 6 + 8 + 4 characters; for example, 2014-03-05 gives "110101201403050013".
     */
    private static String id(LocalDate birthday) {
        return "110101" + birthday.format(DateTimeFormatter.BASIC_ISO_DATE) + "0013";
    }
}
