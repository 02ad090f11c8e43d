package com.solvarex.tdx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nineoldandroids.animation.ValueAnimator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solvarex.tdx.entity.register.AppMobileLoginResponse;
import com.solvarex.tdx.ui.login.utils.LoginUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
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
        // an animation left running by the last test (its frames went with the looper's reset) would hold up new ones
        ValueAnimator.clearAllAnimations();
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

    /** Hands the result that the finished activity set back to the one that started it for a result. */
    protected static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The items a list (or pull-to-refresh list) shows, its headers and footers left out. */
    protected static List<Object> rows(Activity activity, int listId) {
        View view = activity.findViewById(listId);
        ListView list = (ListView) (view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView() : view);
        List<Object> rows = new ArrayList<Object>();
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            rows.add(list.getItemAtPosition(i));
        }
        return rows;
    }

    private static long lastTap;

    /** Taps a button that util.OnSingleClick guards: a tap within 2 s (real time) of the last one counts as a double tap. */
    protected static void singleTap(Activity activity, int id) throws InterruptedException {
        Thread.sleep(Math.max(0, lastTap + 2100 - System.currentTimeMillis()));
        click(activity, id);
        lastTap = System.currentTimeMillis();
    }

    /** The listener that a finger's release on a pull-to-refresh list calls (the library keeps it private). */
    @SuppressWarnings("unchecked")
    protected static PullToRefreshBase.OnRefreshListener2<ListView> refreshListener(PullToRefreshBase<ListView> view) {
        try {
            Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
            listener.setAccessible(true);
            return (PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
