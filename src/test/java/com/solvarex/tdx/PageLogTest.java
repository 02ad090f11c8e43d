package com.solvarex.tdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.solvarex.tdx.ui.ActivityLocationSelect;
import com.solvarex.tdx.ui.ActivityLogin;
import com.solvarex.tdx.ui.ActivityUserService;
import com.solvarex.tdx.ui.ActivityWelcome;
import com.syvitix.ums.SendLogService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Page visits are logged by every screen and uploaded by SendLogService on its alarm. */
public class PageLogTest extends JobTest {

    @Test
    public void pageVisitsAreLoggedAndUploaded() {
        // Each screen is left (paused and stopped) before the next opens, as a user moving on
        // would leave it; ActivityLogin stays open.
        Robolectric.buildActivity(ActivityWelcome.class).setup().pause().stop();
        Robolectric.buildActivity(ActivityLocationSelect.class).setup().pause().stop();
        Robolectric.buildActivity(ActivityUserService.class).setup().pause().stop();
        Robolectric.buildActivity(ActivityLogin.class).setup();

        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // The alarm is never fired here: the test takes the intent it would send and runs
        // SendLogService with it.
        Intent upload = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(SendLogService.class.getName(), upload.getComponent().getClassName());
        // Each try runs another upload, so an upload that finds the logs not yet written does not
        // fail the test.
        waitFor("the page logs to reach the backend", () -> {
            Robolectric.buildService(SendLogService.class, upload).create().startCommand(0, 1);
            return pages().contains("ActivityLocationSelect");
        });
        String pages = pages();
        assertTrue(pages, pages.contains("ActivityWelcome"));
        assertFalse("a page of TdxApp.pageBlackList is not logged", pages.contains("ActivityUserService"));
    }

    /** The pages visited and left, as the backend received them. */
    private static String pages() {
        StringBuilder actions = new StringBuilder();
        JsonArray logs = server.data().getAsJsonArray("pageLogs");
        if (logs != null) {
            for (JsonElement log : logs) {
                // The JSON form is appended, so a string keeps its quotes and a missing field
                // gives "null"; the checks use contains for that reason.
                actions.append(log.getAsJsonObject().get("to_action")).append(' ');
            }
        }
        return actions.toString();
    }
}
