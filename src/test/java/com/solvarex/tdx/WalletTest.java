package com.solvarex.tdx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.bills.AppBillItem;
import com.solvarex.tdx.entity.freeze.AppFreezeItem;
import com.solvarex.tdx.entity.recharge.AppRechargeItem;
import com.solvarex.tdx.entity.refund.AppRefundItem;
import com.solvarex.tdx.ui.ActivityAccount;
import com.solvarex.tdx.ui.ActivityBills;
import com.solvarex.tdx.ui.ActivityFreeze;
import com.solvarex.tdx.ui.ActivityRecharge;
import com.solvarex.tdx.ui.ActivityRefund;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The wallet: balance, statement, top-ups, refunds, frozen amounts. */
public class WalletTest extends JobTest {

    private ActivityAccount account;

    /**
     * Every test starts logged in as zhangsan with the wallet open; the balance arrives after
     * setup, so it is awaited.
     */
    @Before
    public void openWallet() {
        loginAs("zhangsan");
        account = Robolectric.buildActivity(ActivityAccount.class).setup().get();
        waitFor("the balance", () -> !text(account, R.id.price).isEmpty());
    }

    @Test
    public void balanceAndStatementWithItsFilters() {
        assertEquals("5000.00", text(account, R.id.price));
        click(account, R.id.layout_shouzhi);
        ActivityBills bills = next(account, ActivityBills.class);
        // The waits key on row counts because each filter change reloads the list later; a count
        // that has not changed yet means the old query is still shown.
        waitFor("the statement", () -> rows(bills, R.id.lv_bills).size() == 5);
        AppBillItem newest = (AppBillItem) rows(bills, R.id.lv_bills).get(0);
        assertEquals("1505200000000315 国际机票 4350.00", newest.getOrderId() + " " + newest.getProductType() + " " + newest.getOutgo());

        // Filters combine: the type narrows the statement to two rows, and the funds filter then
        // leaves one of those.
        choose(bills, R.id.query_type, 3);
        waitFor("the insurance movements", () -> rows(bills, R.id.lv_bills).size() == 2);
        assertEquals("保险", text(bills, R.id.type));
        choose(bills, R.id.query_funds, 1);
        waitFor("the insurance income", () -> rows(bills, R.id.lv_bills).size() == 1);
        assertEquals("退款 20.00", ((AppBillItem) rows(bills, R.id.lv_bills).get(0)).getManageType() + " "
            + ((AppBillItem) rows(bills, R.id.lv_bills).get(0)).getIncome());

        // A range with no matching rows empties the list and shows the no_record toast.
        dates(bills, "2025年04月01日", "2025年04月11日");
        waitFor("no income in those days", () -> rows(bills, R.id.lv_bills).isEmpty());
        assertEquals(bills.getString(R.string.no_record), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void topUpsByRechargeOrAuditDate() {
        click(account, R.id.layout_chongzhi);
        ActivityRecharge recharge = next(account, ActivityRecharge.class);
        waitFor("the top-ups", () -> rows(recharge, R.id.lv_rechagre).size() == 3);
        assertEquals("待审核", ((AppRechargeItem) rows(recharge, R.id.lv_rechagre).get(0)).getRechargeStatus());

        // query_shenhe makes the date range apply to the audit date instead of the top-up date.
        click(recharge, R.id.query_shenhe);
        dates(recharge, "2025年05月01日", "2025年06月30日");
        waitFor("the top-ups audited in May and June", () -> rows(recharge, R.id.lv_rechagre).size() == 1);
        assertEquals("支付宝 2000.00", ((AppRechargeItem) rows(recharge, R.id.lv_rechagre).get(0)).getPayType() + " "
            + ((AppRechargeItem) rows(recharge, R.id.lv_rechagre).get(0)).getAmount());
    }

    @Test
    public void refundsByProductType() {
        click(account, R.id.layout_tuikuan);
        ActivityRefund refund = next(account, ActivityRefund.class);
        waitFor("the refunds", () -> rows(refund, R.id.lv_refund).size() == 2);
        choose(refund, R.id.query_type, 1);
        waitFor("the flight refunds", () -> rows(refund, R.id.lv_refund).size() == 1);
        AppRefundItem item = (AppRefundItem) rows(refund, R.id.lv_refund).get(0);
        assertEquals("1503020000000101 HX3K2P 1180.00", item.getRelatedOrderId() + " " + item.getPnr() + " " + item.getAmount());
    }

    @Test
    public void frozenAmountsAllOrOnlyCurrent() {
        click(account, R.id.layout_dongjie);
        ActivityFreeze freeze = next(account, ActivityFreeze.class);
        waitFor("the freezes", () -> rows(freeze, R.id.lv_freeze).size() == 2);
        choose(freeze, R.id.query_freeze, 1);
        waitFor("the current freezes", () -> rows(freeze, R.id.lv_freeze).size() == 1);
        assertEquals("当前冻结", text(freeze, R.id.freeze));
        AppFreezeItem item = (AppFreezeItem) rows(freeze, R.id.lv_freeze).get(0);
        assertEquals("1506280000000422 改签冻结 260.00", item.getOrderId() + " " + item.getFreezeType() + " " + item.getFreezeAmount());
    }

    /** Opens a filter tab and picks a line of its panel (the screen reloads 350 ms later). */
    private static void choose(Activity screen, int tab, int position) {
        // The panel opens only after its tab is clicked.
        click(screen, tab);
        ListView panel = (ListView) screen.findViewById(R.id.listView);
        panel.performItemClick(null, position, position);
        // The 400 ms of looper time cover the 350 ms delay before the reload; a shorter idle would
        // leave the old rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Sets the dates of the open date panel, as its wheels do, and confirms. */
    private static void dates(Activity screen, String begin, String end) {
        // The panel is opened only when it is absent, so a panel already open is reused.
        if (screen.findViewById(R.id.b_date) == null) {
            click(screen, R.id.query_time);
        }
        ((TextView) screen.findViewById(R.id.b_date)).setText(begin);
        ((TextView) screen.findViewById(R.id.e_date)).setText(end);
        click(screen, R.id.date_sure);
    }
}
