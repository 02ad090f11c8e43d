package com.solvarex.tdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.UserLoginResponse;
import com.solvarex.tdx.finals.Urls;
import com.solvarex.tdx.ui.ActivityLocationSelect;
import com.solvarex.tdx.ui.ActivityLogin;
import com.solvarex.tdx.ui.ActivityPayPwdSet;
import com.solvarex.tdx.ui.ActivityPayPwdUpdate;
import com.solvarex.tdx.ui.ActivityPresonalInfo;
import com.solvarex.tdx.ui.ActivityRegister2;
import com.solvarex.tdx.ui.ActivityXieyi;
import com.solvarex.tdx.ui.login.ActivityBindPhone;
import com.solvarex.tdx.ui.login.pwd.ActivityFixPwd;
import com.solvarex.tdx.ui.login.pwd.ActivityForgetPwd;
import com.solvarex.tdx.ui.login.pwd.ActivityResetPwd;
import com.solvarex.tdx.util.AppUtil;
import com.solvarex.tdx.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import cn.jpush.android.api.JPushInterface;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Account jobs through their screens, then the errors those screens show. */
public class AccountTest extends JobTest {

    @Test
    public void logInWithUserNameAndPasswordSignsAsTheUserAndSetsThePushAlias() {
        ActivityLogin login = loginScreen();
        click(login, R.id.login_common);
        type(login, R.id.username, "zhangsan");
        type(login, R.id.password, "abc12345");
        click(login, R.id.btn_login);
        // The screen finishes only after the backend accepts the login, so finishing marks
        // completion.
        waitFor("the login", login::isFinishing);
        assertEquals("api_zhangsan", TdxApp.getInstance().getApiUsername());
        assertEquals("张三", TdxApp.getInstance().getUserLoginResponse().getAppUserInfoResponse().getContactUserName());
        // The push alias is the login name, not the api_ user name the requests are signed with.
        assertEquals("zhangsan", JPushInterface.getAlias());
        // SetAliasRequest, signed with api_zhangsan's sign code, is taken as zhangsan's
        waitFor("the alias at the backend", () -> "zhangsan".equals(field("zhangsan", "alias")));
    }

    @Test
    public void logInWithPhoneAndSmsCodeLeadsAFlaggedAccountToResetItsPassword() {
        ActivityLogin login = loginScreen();
        type(login, R.id.username, "13900139000");
        // Requests the SMS code; sms() then reads it from the fake backend's data.
        click(login, R.id.phone_pwd2);
        type(login, R.id.password, sms("13900139000"));
        click(login, R.id.btn_login);
        waitFor("the login", login::isFinishing);
        assertEquals("api_lisi", TdxApp.getInstance().getApiUsername());

        // This account carries the toChangePassword flag, so a successful login moves straight on
        // to the reset screen.
        ActivityResetPwd reset = next(login, ActivityResetPwd.class);
        type(reset, R.id.edtPwd, "lisi2017");
        type(reset, R.id.edtPwdConfirm, "lisi2017");
        click(reset, R.id.btSubmit);
        waitFor("the new password", reset::isFinishing);
        assertEquals("lisi2017", field("lisi", "password"));
        // Null means the backend removed the flag once the new password was set.
        assertEquals(null, field("lisi", "toChangePassword"));
    }

    @Test
    public void signInWithWeChatLogsInTheBoundAccount() {
        ActivityLogin login = loginScreen();
        // The auth code must be set before the click so the WeChat entry screen receives it.
        WXAPIFactory.setAuthCode("WXCODE_LISI");
        click(login, R.id.wxLongin);
        WXEntryActivity entry = next(login, WXEntryActivity.class);
        waitFor("the WeChat sign-in", entry::isFinishing);
        assertEquals("api_lisi", TdxApp.getInstance().getApiUsername());
        assertEquals("lisi", JPushInterface.getAlias());
        // The backend drops the code once it is used, so a second sign-in with it would fail.
        assertFalse("a code is used once", server.data().getAsJsonObject("weixinCodes").has("WXCODE_LISI"));
    }

    @Test
    public void unknownQqOrWeiboAccountBindsAPhone() {
        ActivityLogin login = loginScreen();
        // An open id the backend does not know sends the user to bind a phone instead of logging
        // in.
        com.tencent.tauth.Tencent.setAccount("QQ_new");
        click(login, R.id.qqLongin);
        waitFor("the QQ sign-in", login::isFinishing);
        ActivityBindPhone bind = next(login, ActivityBindPhone.class);
        type(bind, R.id.userphone, "13600136000");
        click(bind, R.id.text_pwd);
        type(bind, R.id.message_pwd, sms("13600136000"));
        click(bind, R.id.btn_bind);
        waitFor("the binding", bind::isFinishing);
        assertEquals("13600136000", TdxApp.getInstance().getLoginUsername());
        // Open ids are stored as "type:id", with QQ as type 1.
        assertTrue(account("13600136000").getAsJsonArray("openIds").contains(new JsonPrimitive("1:QQ_new")));

        ActivityLogin again = loginScreen();
        // The Weibo half only checks what the bind screen is started with, not the binding itself.
        SsoHandler.setAccount("wb_new");
        click(again, R.id.wbLongin);
        waitFor("the Weibo sign-in", again::isFinishing);
        Intent toBind = shadowOf(again).getNextStartedActivity();
        assertEquals(ActivityBindPhone.class.getName(), toBind.getComponent().getClassName());
        // Weibo is open id type 3. Zero would mean the extra was missing.
        assertEquals(3, toBind.getIntExtra("openIdType", 0));
        assertEquals("wb_new", toBind.getStringExtra("openKeyId"));
    }

    @Test
    public void registerWithPhonePictureCaptchaAndSmsCode() {
        ActivityRegister2 register = Robolectric.buildActivity(ActivityRegister2.class).setup().get();
        click(register, R.id.tv_xieyi);
        WebView agreement = next(register, ActivityXieyi.class).findViewById(R.id.webView);
        assertEquals("file:///android_asset/protocol.html", shadowOf(agreement).getLastLoadedUrl());

        ImageView picture = register.findViewById(R.id.img_pwd);
        // The captcha text is only read after the image has decoded, so the backend has surely
        // drawn one for this device.
        waitFor("the picture captcha", () -> picture.getDrawable() instanceof BitmapDrawable
            && ((BitmapDrawable) picture.getDrawable()).getBitmap() != null);
        type(register, R.id.userphone, "13700137000");
        click(register, R.id.text_pwd);
        type(register, R.id.message_pwd, sms("13700137000"));
        type(register, R.id.rightPwd, captcha());
        type(register, R.id.userPwd, "abc123");
        click(register, R.id.register);
        waitFor("the registration", register::isFinishing);
        assertEquals("abc123", field("13700137000", "password"));
        assertEquals("api_13700137000", TdxApp.getInstance().getApiUsername());
        assertEquals("13700137000", JPushInterface.getAlias());
        // The next screen is told to open on the "mine" menu.
        assertTrue(shadowOf(register).getNextStartedActivity().getBooleanExtra("toMineMenu", false));
    }

    @Test
    public void resetAForgottenPassword() {
        ActivityForgetPwd forget = Robolectric.buildActivity(ActivityForgetPwd.class).setup().get();
        // This screen shows no captcha image to wait on, so the test waits for the backend's
        // captcha value instead.
        waitFor("the picture captcha", () -> captcha() != null);
        type(forget, R.id.userphone, "13800138000");
        // The picture captcha is filled in before the SMS code is requested, in the screen's own
        // order.
        type(forget, R.id.rightPwd, captcha());
        click(forget, R.id.text_pwd);
        type(forget, R.id.message_pwd, sms("13800138000"));
        click(forget, R.id.register);
        waitFor("the reset key", forget::isFinishing);

        ActivityResetPwd reset = next(forget, ActivityResetPwd.class);
        type(reset, R.id.edtPwd, "newpass88");
        type(reset, R.id.edtPwdConfirm, "newpass88");
        click(reset, R.id.btSubmit);
        waitFor("the new password", reset::isFinishing);
        // Checked without waiting because the reset screen had already finished after the backend
        // answered.
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass88", field("zhangsan", "password"));
    }

    @Test
    public void changeTheLoginPassword() {
        loginAs("zhangsan");
        ActivityFixPwd fix = Robolectric.buildActivity(ActivityFixPwd.class).setup().get();
        type(fix, R.id.pwd_origin, "abc12345");
        type(fix, R.id.new_pwd, "abc67890");
        type(fix, R.id.pwd_again, "abc67890");
        click(fix, R.id.pwd_submit);
        waitFor("the change", fix::isFinishing);
        assertEquals("abc67890", field("zhangsan", "password"));
        assertTrue(shadowOf(fix).getNextStartedActivity().getBooleanExtra("toMineMenu", false));
    }

    @Test
    public void viewAndEditTheProfile() {
        loginAs("zhangsan");
        ActivityPresonalInfo info = Robolectric.buildActivity(ActivityPresonalInfo.class).setup().get();
        waitFor("the profile", () -> text(info, R.id.et_name).equals("zhangsan"));
        assertEquals("张三", text(info, R.id.et_short));
        assertEquals("北京市北京市海淀区", text(info, R.id.tv_city));

        click(info, R.id.edit);
        click(info, R.id.tv_city);
        // Confirming the city picker without moving it gives the district asserted next.
        PopupWindow cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        cities.getContentView().findViewById(R.id.btn_sure).performClick();
        assertEquals("北京市北京市东城区", text(info, R.id.tv_city));
        type(info, R.id.et_contacts, "三哥");
        type(info, R.id.et_email, "san@example.com");
        click(info, R.id.tv_ok);
        waitFor("the saved profile", info::isFinishing);
        assertEquals("三哥", field("zhangsan", "shortName"));
        assertEquals("san@example.com", field("zhangsan", "email"));
        // The backend keeps the district alone. The screen shows province, city and district
        // joined: "北京市"+"北京市"+"东城区".
        assertEquals("东城区", field("zhangsan", "district"));
        assertEquals("san@example.com", TdxApp.getInstance().getUserLoginResponse().getAppUserInfoResponse().getEmail());
    }

    @Test
    public void logOutClearsTheLoginAndStopsPush() {
        loginAs("zhangsan");
        // The alias is seeded at the backend so the check after logout shows that logout removed
        // it.
        account("zhangsan").addProperty("alias", "zhangsan");
        ActivityLocationSelect main = Robolectric.buildActivity(ActivityLocationSelect.class).setup().get();
        assertEquals("zhangsan", text(main, R.id.tvUserName));
        click(main, R.id.logout);
        // Logout asks for confirmation first; the positive button goes ahead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Stopped push is taken as the signal that the logout has run through.
        waitFor("the logout", () -> JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
        // After logout, requests are signed again with the default API user.
        assertEquals(Urls.apiUserName, TdxApp.getInstance().getApiUsername());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_unlogin).getVisibility());
        assertEquals(null, field("zhangsan", "alias"));
        // Once push is stopped, an incoming notification is no longer delivered.
        assertFalse(JPushInterface.deliverNotification(RuntimeEnvironment.getApplication(), "出票", "已出票", "{}"));
    }

    /** Signed in, but without the user info (its request failed): the drawer's profile link opens the login screen. */
    @Test
    public void aLoginWithoutUserInfoLeadsTheProfileLinkToTheLoginScreen() {
        loginAs("zhangsan");
        UserLoginResponse login = TdxApp.getInstance().getUserLoginResponse();
        // Saved back so the new screen reads a login whose user info is absent.
        login.setAppUserInfoResponse(null);
        TdxApp.getInstance().saveUserLoginResponse(login);
        ActivityLocationSelect main = Robolectric.buildActivity(ActivityLocationSelect.class).setup().get();
        click(main, R.id.info);
        assertEquals(ActivityLogin.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void setAndChangeThePaymentPassword() {
        loginAs("lisi");
        ActivityPayPwdSet set = Robolectric.buildActivity(ActivityPayPwdSet.class).setup().get();
        type(set, R.id.edtPwd, "654321");
        type(set, R.id.edtPwdConfirm, "654321");
        click(set, R.id.btSubmit);
        waitFor("the pay password", set::isFinishing);
        assertEquals("654321", field("lisi", "payPassword"));

        ActivityPayPwdUpdate update = Robolectric.buildActivity(ActivityPayPwdUpdate.class).setup().get();
        type(update, R.id.edtOrigin, "654321");
        type(update, R.id.edtNew, "112233");
        type(update, R.id.edtNewConfirm, "112233");
        click(update, R.id.btSubmit);
        waitFor("the changed pay password", update::isFinishing);
        assertEquals("112233", field("lisi", "payPassword"));
    }

    @Test
    public void loginScreenShowsWhatIsWrong() {
        ActivityLogin login = loginScreen();
        type(login, R.id.username, "12345");
        click(login, R.id.phone_pwd2);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.username, "13500135000");
        click(login, R.id.phone_pwd2);
        waitForToast("该手机号未注册");

        type(login, R.id.username, "13800138000");
        click(login, R.id.phone_pwd2);
        String code = sms("13800138000");
        // Picks a code sure to differ from the real one: 000001 if the real code is 000000, else
        // 000000.
        type(login, R.id.password, code.equals("000000") ? "000001" : "000000");
        click(login, R.id.btn_login);
        waitForToast("验证码错误");
        // An expiry of 0 makes the stored code stale, so the correct code now gets the expiry
        // error.
        server.data().getAsJsonObject("smsCodes").getAsJsonObject("13800138000").addProperty("expires", 0);
        type(login, R.id.password, code);
        click(login, R.id.btn_login);
        waitForToast("验证码已过期，请重新获取");

        click(login, R.id.login_common);
        // Toasts asserted at once come from checks on the device. Those behind waitForToast need
        // the backend's answer.
        click(login, R.id.btn_login);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        type(login, R.id.username, "zhangsan");
        type(login, R.id.password, "abc99999");
        click(login, R.id.btn_login);
        waitForToast("用户名或密码错误");
        // A refused login leaves the screen open and keeps the default API user.
        assertFalse(login.isFinishing());
        assertEquals(Urls.apiUserName, TdxApp.getInstance().getApiUsername());
    }

    @Test
    public void registerAndResetScreensShowWhatIsWrong() {
        ActivityRegister2 register = Robolectric.buildActivity(ActivityRegister2.class).setup().get();
        waitFor("the picture captcha", () -> captcha() != null);
        type(register, R.id.userphone, "13800138000");
        click(register, R.id.text_pwd);
        // An already registered phone is refused when the SMS code is requested.
        waitForToast("该手机号已注册");
        type(register, R.id.userphone, "13700137000");
        click(register, R.id.text_pwd);
        String code = sms("13700137000");
        type(register, R.id.message_pwd, code.equals("000000") ? "000001" : "000000");
        // A leading "x" makes the captcha wrong whatever the real one is.
        type(register, R.id.rightPwd, "x" + captcha());
        type(register, R.id.userPwd, "abc123");
        click(register, R.id.register);
        assertEquals("图片验证码不正确", ShadowToast.getTextOfLatestToast());
        type(register, R.id.rightPwd, captcha());
        // A two-character password fails the format check on the device.
        type(register, R.id.userPwd, "ab");
        click(register, R.id.register);
        assertEquals("密码格式不正确，请重新输入", ShadowToast.getTextOfLatestToast());
        type(register, R.id.userPwd, "abc123");
        click(register, R.id.register);
        waitForToast("验证码错误");
        // The failed registration must not have created an account.
        assertEquals(null, account("13700137000"));

        // The reset screen starts with a key the backend never issued, so submitting must be
        // refused.
        ActivityResetPwd reset = Robolectric.buildActivity(ActivityResetPwd.class,
            new Intent().putExtra("phone", "13800138000").putExtra("key", "stale")).setup().get();
        type(reset, R.id.edtPwd, "newpass88");
        type(reset, R.id.edtPwdConfirm, "newpass89");
        click(reset, R.id.btSubmit);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.edtPwdConfirm, "newpass88");
        click(reset, R.id.btSubmit);
        waitForToast("重置密码已失效，请重新获取验证码");
        // The seeded password is unchanged.
        assertEquals("abc12345", field("zhangsan", "password"));
    }

    @Test
    public void passwordAndProfileScreensShowWhatIsWrong() {
        loginAs("zhangsan");
        ActivityFixPwd fix = Robolectric.buildActivity(ActivityFixPwd.class).setup().get();
        type(fix, R.id.pwd_origin, "abc99999");
        type(fix, R.id.new_pwd, "abc67890");
        type(fix, R.id.pwd_again, "abc67891");
        click(fix, R.id.pwd_submit);
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        type(fix, R.id.pwd_again, "abc67890");
        click(fix, R.id.pwd_submit);
        waitForToast("原密码错误");
        assertEquals("abc12345", field("zhangsan", "password"));

        ActivityPayPwdSet set = Robolectric.buildActivity(ActivityPayPwdSet.class).setup().get();
        type(set, R.id.edtPwd, "654321");
        type(set, R.id.edtPwdConfirm, "654321");
        click(set, R.id.btSubmit);
        // The seeded account already has a payment password, so setting one is refused.
        waitForToast("已设置过支付密码，请修改支付密码");
        ActivityPayPwdUpdate update = Robolectric.buildActivity(ActivityPayPwdUpdate.class).setup().get();
        type(update, R.id.edtOrigin, "111111");
        type(update, R.id.edtNew, "112233");
        type(update, R.id.edtNewConfirm, "112233");
        click(update, R.id.btSubmit);
        waitForToast("原支付密码错误");
        assertFalse(update.isFinishing());
        // The seeded payment password stays in place after the wrong original is given.
        assertEquals("123456", field("zhangsan", "payPassword"));

        ActivityPresonalInfo info = Robolectric.buildActivity(ActivityPresonalInfo.class).setup().get();
        waitFor("the profile", () -> text(info, R.id.et_name).equals("zhangsan"));
        click(info, R.id.edit);
        type(info, R.id.et_contacts, "三哥");
        type(info, R.id.et_email, "san@");
        click(info, R.id.tv_ok);
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        type(info, R.id.et_email, "san@example.com");
        // Renaming to a user name another account already holds is refused by the backend.
        type(info, R.id.et_name, "lisi");
        click(info, R.id.tv_ok);
        waitForToast("账户名已存在");
        // The refused save leaves the seeded email untouched.
        assertEquals("zhangsan@example.com", field("zhangsan", "email"));
    }

    /** The login screen once it has picked its tab (it does so 300 ms after it starts). */
    private static ActivityLogin loginScreen() {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        // The main looper is paused, so 300 ms is run through to let the delayed tab choice
        // happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return login;
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void waitForToast(String text) {
        // Only the latest toast is compared, so an earlier toast with the same text would already
        // satisfy the wait.
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The SMS code the backend sent to the phone (once it has). */
    private static String sms(String phone) {
        // smsCodes only exists after the first SMS is sent, so both levels are checked.
        waitFor("the SMS code to " + phone, () -> server.data().has("smsCodes")
            && server.data().getAsJsonObject("smsCodes").has(phone));
        return server.data().getAsJsonObject("smsCodes").getAsJsonObject(phone).get("code").getAsString();
    }

    /** The picture captcha the backend last drew for this device, or null. */
    private static String captcha() {
        JsonObject captchas = server.data().getAsJsonObject("captchas");
        // Captchas are stored under the device id the app sends.
        String key = AppUtil.getDeviceId(RuntimeEnvironment.getApplication());
        return captchas != null && captchas.has(key) ? captchas.get(key).getAsString() : null;
    }

    private static JsonObject account(String userName) {
        for (JsonElement element : server.data().getAsJsonArray("accounts")) {
            if (userName.equals(element.getAsJsonObject().get("userName").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        // Null when no account has this user name.
        return null;
    }

    private static String field(String userName, String name) {
        JsonObject account = account(userName);
        // The account must exist. A missing property gives null.
        return account.has(name) ? account.get(name).getAsString() : null;
    }
}
