/*
 * Drives the cruise section of the orders page with Robolectric. The tests call the methods of the
 * page's JavaScript bridge directly, then check what the activity loads back into its WebView as
 * javascript: strings. Every test reaches the orders page by clicking ly_more on ActivityGlobal.
 * The cruise tests log in first, then follow each started intent into the traveller chooser, the
 * pay screen and the bills list. Results are checked on screen and in the test server's JSON data.
 * A wallet payment must change the cruise orders and accounts there, while a refused or failed
 * payment must leave them as they were.
 */
package com.solvarex.tdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.bills.AppBillItem;
import com.solvarex.tdx.finals.Urls;
import com.solvarex.tdx.ui.ActivityBills;
import com.solvarex.tdx.ui.ActivityGlobal;
import com.solvarex.tdx.ui.ActivityLocationSelect;
import com.solvarex.tdx.ui.ActivityLogin;
import com.solvarex.tdx.ui.youlun.ActivityYoulun;
import com.solvarex.tdx.ui.youlun.ActivityYoulunChoosePassenger;
import com.solvarex.tdx.ui.youlun.ActivityYoulunPay;
import com.solvarex.tdx.ui.youlun.YoulunWebAppInterface;
import com.zbar.lib.CaptureActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The orders page (FragmentOrder in ActivityGlobal): cruises with their JS bridge and the QR scan. */
public class CruiseTest extends JobTest {

    /**
     * Builds and sets up a new main activity, then clicks ly_more to bring up the orders page.
     * Whether a user is logged in is fixed by the loginAs calls made before this, so the scan test
     * builds a second page after logging in instead of reusing the guest's.
     */
    private ActivityGlobal ordersPage() {
        ActivityGlobal global = Robolectric.buildActivity(ActivityGlobal.class).setup().get();
        click(global, R.id.ly_more);
        return global;
    }

    /**
     * Logs in as zhangsan before the page is built, then follows the cruise action to the
     * ActivityYoulun it starts.
     */
    private ActivityYoulun cruises() {
        loginAs("zhangsan");
        ActivityGlobal global = ordersPage();
        click(global, R.id.action_youlun);
        return next(global, ActivityYoulun.class);
    }

    /**
     * Fetches the object the activity registered on its WebView under the name YoulunApp. Tests
     * can then call pay, login and the other callbacks the page's script would use as plain Java
     * methods.
     */
    private static YoulunWebAppInterface bridge(ActivityYoulun cruises) {
        return (YoulunWebAppInterface) shadowOf((WebView) cruises.findViewById(R.id.wvYoulun)).getJavascriptInterface("YoulunApp");
    }

    /**
     * The shadow WebView runs no script; it only records the last string passed to loadUrl. That
     * covers both the page URL the activity loads and the javascript: callbacks it sends back to
     * the page.
     */
    private static String lastScript(ActivityYoulun cruises) {
        return shadowOf((WebView) cruises.findViewById(R.id.wvYoulun)).getLastLoadedUrl();
    }

    /** The pay screen the page's pay button opens, once it knows the balance. */
    private static ActivityYoulunPay pay(ActivityYoulun cruises, String orderId, String price) {
        // The four arguments follow the pay call the cruise HTML carries: order id, price, an
        // external code (fixed to EXT here) and the product type.
        bridge(cruises).pay(orderId, price, "EXT", "CRUISE");
        ActivityYoulunPay pay = next(cruises, ActivityYoulunPay.class);
        // 5000.00 is the wallet balance before any payment. Waiting for it means the pay screen
        // has loaded the account before a test types a password.
        waitFor("the balance", () -> text(pay, R.id.order_money).contains("5000.00"));
        return pay;
    }

    @Test
    public void cruisePageChoosesTravellersLogsInAndPaysFromTheWallet() throws Exception {
        ActivityYoulun cruises = cruises();
        // On start the activity loads the full cruise list URL by itself.
        assertEquals(Urls.CRUISE_LIST_ALL, lastScript(cruises));
        // Fetches the list page as zhangsan to check that its HTML holds a pay call in the
        // four-argument form the bridge takes.
        try (InputStream page = new URL(Urls.CRUISE_LIST_ALL + "?userName=zhangsan").openStream()) {
            String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("YoulunApp.pay('YL2507010001','3999.00','EXT-YL-0001','CRUISE')"));
        }
        bridge(cruises).appCruiseTotals(2);
        // The title only changes once the main looper runs, so the looper is idled before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("共2个邮轮产品", text(cruises, R.id.title));

        bridge(cruises).login();
        Intent login = shadowOf(cruises).getNextStartedActivity();
        assertEquals(ActivityLogin.class.getName(), login.getComponent().getClassName());
        // The result is fed back by hand because Robolectric does not deliver it. RESULT_OK makes
        // the activity pass the user's data to the page through loginSucc, and that data carries
        // api_zhangsan.
        shadowOf(cruises).receiveResult(login, Activity.RESULT_OK, new Intent());
        assertTrue(lastScript(cruises).startsWith("javascript:loginSucc('{") && lastScript(cruises).contains("api_zhangsan"));

        bridge(cruises).chooseTravellers("[]", "2");
        // The intent is peeked, which leaves it in the queue for next to take. The same intent is
        // kept so the chooser's result can be routed back against it.
        Intent choose = shadowOf(cruises).peekNextStartedActivity();
        ActivityYoulunChoosePassenger chooser = next(cruises, ActivityYoulunChoosePassenger.class);
        waitFor("the travellers", () -> rows(chooser, R.id.lv_traveller).size() == 2);
        ListView travellers = (ListView) chooser.findViewById(R.id.lv_traveller);
        // Selects only the first of the two travellers. The chosen passenger is then recognised in
        // the callback by its id, T9002.
        travellers.performItemClick(travellers.getAdapter().getView(0, null, travellers), 0, 0);
        click(chooser, R.id.tv_ok);
        // Hands the chooser's result code and data to the cruise activity. It answers with an
        // addPgToOrder call holding a JSON array of the chosen travellers.
        shadowOf(cruises).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertTrue(lastScript(cruises), lastScript(cruises).startsWith("javascript:addPgToOrder('[{") && lastScript(cruises).contains("T9002"));

        // Pays the 3999.00 order from the wallet: the balance goes from 5000.00 to 5000.00 −
        // 3999.00 = 1001.00.
        ActivityYoulunPay pay = pay(cruises, "YL2507010001", "3999.00");
        ((EditText) pay.findViewById(R.id.et_pay)).setText("123456");
        click(pay, R.id.pay_submit);
        // The payment completes asynchronously, so either the screen finishing or a newly started
        // activity marks its end.
        waitFor("the wallet payment", () -> pay.isFinishing() || shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(ActivityLocationSelect.class, Class.forName(shadowOf(pay).getNextStartedActivity().getComponent().getClassName()));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("PAID", order(0).get("status").getAsString());
        assertEquals("1001.00", server.data().getAsJsonArray("accounts").get(1).getAsJsonObject().get("availableAmount").getAsString());

        ActivityBills bills = Robolectric.buildActivity(ActivityBills.class).setup().get();
        waitFor("the statement", () -> !rows(bills, R.id.lv_bills).isEmpty());
        // The newest bill comes first and must record the cruise order id, product type, kind of
        // operation and the amount paid out.
        AppBillItem paid = (AppBillItem) rows(bills, R.id.lv_bills).get(0);
        assertEquals("YL2507010001 邮轮 支付 3999.00", paid.getOrderId() + " " + paid.getProductType() + " "
            + paid.getManageType() + " " + paid.getOutgo());
    }

    @Test
    public void wrongPayPasswordIsRefusedAndAlipayLeavesTheOrderUnpaid() {
        ActivityYoulun cruises = cruises();
        // Uses the second cruise order. Both the wrong password and the failed Alipay attempt must
        // leave that order UNPAID and the wallet at 5000.00.
        ActivityYoulunPay pay = pay(cruises, "YL2507010002", "2599.00");
        ((EditText) pay.findViewById(R.id.et_pay)).setText("654321");
        click(pay, R.id.pay_submit);
        waitFor("the refusal", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Switching to Alipay and submitting again ends with the failure toast, and nothing is
        // charged.
        click(pay, R.id.select_alipy);
        click(pay, R.id.pay_submit);
        waitFor("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("UNPAID", order(1).get("status").getAsString());
        assertEquals("5000.00", server.data().getAsJsonArray("accounts").get(1).getAsJsonObject().get("availableAmount").getAsString());
    }

    @Test
    public void outsideLinksGoToTheBrowserOtherKeysStayAndClosingLeavesTheAppRunning() {
        loginAs("zhangsan");
        ActivityGlobal global = ordersPage();
        click(global, R.id.action_youlun);
        // Builds the activity from the very intent the orders page started, and keeps the
        // controller so the activity can be paused, stopped and destroyed at the end.
        ActivityController<ActivityYoulun> controller = Robolectric.buildActivity(ActivityYoulun.class,
            shadowOf(global).getNextStartedActivity()).setup();
        ActivityYoulun cruises = controller.get();
        WebView page = cruises.findViewById(R.id.wvYoulun);
        // A link to an outside site is handed to an ACTION_VIEW intent while the WebView keeps its
        // page. A cruise list URL is loaded in the WebView itself.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.example.com/");
        assertEquals(Intent.ACTION_VIEW, shadowOf(cruises).getNextStartedActivity().getAction());
        assertEquals(Urls.CRUISE_LIST_ALL, lastScript(cruises));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, Urls.CRUISE_LIST);
        assertEquals(Urls.CRUISE_LIST, lastScript(cruises));

        // A key other than back must not finish the screen.
        cruises.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(cruises.isFinishing());

        // Closing opens the main screen. Destroying the activity afterwards must not kill the
        // process, which ShadowProcess would record.
        click(cruises, R.id.close);
        assertEquals(ActivityLocationSelect.class.getName(), shadowOf(cruises).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void scanOpensTheScannerForAUserAndLoginForAGuest() {
        // Without loginAs, the scan button sends a guest to ActivityLogin.
        ActivityGlobal guest = ordersPage();
        click(guest, R.id.home_scan);
        assertEquals(ActivityLogin.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        loginAs("zhangsan");
        ActivityGlobal user = ordersPage();
        click(user, R.id.home_scan);
        Intent scan = shadowOf(user).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner must be started with the capture code extra set to 103. The 0 is only the
        // default returned when the extra is absent.
        assertEquals(103, scan.getIntExtra("BUNDLE_KEY_INTENT_CAPTURE_CODE", 0));
    }

    /**
     * Reads one cruise order from the server data. The pay tests pair index 0 with YL2507010001
     * and index 1 with YL2507010002.
     */
    private static JsonObject order(int index) {
        return server.data().getAsJsonArray("cruiseOrders").get(index).getAsJsonObject();
    }
}
