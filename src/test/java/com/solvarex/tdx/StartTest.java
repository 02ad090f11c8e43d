package com.solvarex.tdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.download.CheckVersionService;
import com.solvarex.tdx.ui.ActivityLocationSelect;
import com.solvarex.tdx.ui.ActivityLogin;
import com.solvarex.tdx.ui.ActivityWelcome;
import com.solvarex.tdx.ui.FragmentMine;
import com.solvarex.tdx.util.TimeUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start and the guest's drawer. */
public class StartTest extends JobTest {

    /**
     * Runs the welcome screen until it hands over; fails if it has not finished after two seconds.
     */
    private ActivityLocationSelect start() {
        ActivityWelcome welcome = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(welcome.isFinishing());
        return next(welcome, ActivityLocationSelect.class);
    }

    /** The version check that the main screen starts, run as the system would run the service. */
    private void checkVersion() {
        // Robolectric records startService without running it, so the service is taken from the
        // queue and run by hand.
        Intent service = nextService();
        assertEquals(CheckVersionService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(CheckVersionService.class, service).create().startCommand(0, 1);
    }

    @Test
    public void startShowsTheMainScreenAndOffersANewVersion() {
        // A latest version with no minimum gives an update the user may decline, as the last
        // assertion shows.
        server.data().getAsJsonObject("version").addProperty("latest", "V1.2.0");
        ActivityLocationSelect main = start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof TdxApp);
        assertEquals("广州", text(main, R.id.location_from));
        assertEquals("北京", text(main, R.id.location_to));
        // The default departure is three days ahead and only the day is compared, e.g.
        // "2026-12-13".substring(8) is "13".
        String start = TimeUtils.getDefineDate(TimeUtils.getCurrentDay(), 3);
        assertTrue(text(main, R.id.start_time).contains(start.substring(8)));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_mine) instanceof FragmentMine);

        checkVersion();
        waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有新的版本，是否更新？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The looper must run the dialog's click handler before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("an optional update may be declined", main.isFinishing());
    }

    @Test
    public void declinedForcedUpdateClosesTheApp() {
        server.data().getAsJsonObject("version").addProperty("latest", "V2.0.0");
        // With minimum equal to latest the update is forced: declining it finishes the main
        // screen.
        server.data().getAsJsonObject("version").addProperty("minimum", "V2.0.0");
        ActivityLocationSelect main = start();
        checkVersion();
        waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void guestDrawerShowsLoggedOutAndLeadsToLogin() {
        ActivityLocationSelect main = start();
        // A guest sees the logged-out label, with no wallet and no logout.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_unlogin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_wallet).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.logout).getVisibility());
        click(main, R.id.info);
        assertNotNull(next(main, ActivityLogin.class));
    }
}
