package com.solvarex.tdx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvarex.tdx.entity.register.AppMobileLoginResponse;
import com.solvarex.tdx.ui.login.utils.LoginUtils;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tdxserver.StandInServer;

/** Base of the job tests: the app runs against the stand-in backend, reset to its data file before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected static final StandInServer server;

    static {
        try {
            server = StandInServer.shared();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void resetBackend() throws Exception {
        server.reset();
    }

    /** Runs the main looper until the condition holds (an answer of the backend has arrived). */
    protected static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Signs the user of the backend's data in, as the app does after a login answer. */
    protected static void loginAs(String userName) {
        JsonObject account = null;
        for (JsonElement element : server.data().getAsJsonArray("accounts")) {
            if (userName.equals(element.getAsJsonObject().get("userName").getAsString())) {
                account = element.getAsJsonObject();
            }
        }
        LoginUtils.loginSucessAndSaveUserInfo(RuntimeEnvironment.getApplication(),
            new Gson().fromJson(account, AppMobileLoginResponse.class));
    }

    protected static Intent nextService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    /** Hands the result the callee set back to the caller that started it for a result. */
    protected static void returnTo(Activity caller, Activity callee) {
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long lastSubmit;

    /** Taps a submit button that takes one tap in two seconds (util.OnSingleClick, on the real clock). */
    protected static void submit(Activity activity, int id) throws InterruptedException {
        Thread.sleep(Math.max(0, lastSubmit + 2100 - System.currentTimeMillis()));
        click(activity, id);
        lastSubmit = System.currentTimeMillis();
    }
}
