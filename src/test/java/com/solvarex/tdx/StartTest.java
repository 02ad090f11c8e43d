package com.solvarex.tdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.ui.ActivityLocationSelect;
import com.solvarex.tdx.ui.ActivityWelcome;
import com.solvarex.tdx.ui.FragmentMine;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tdxserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static {
        try {
            StandInServer.shared();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void welcomeOpensTheMainScreenWithTheDrawer() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TdxApp);
        ActivityWelcome welcome = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ActivityLocationSelect.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        ActivityLocationSelect main = Robolectric.buildActivity(ActivityLocationSelect.class, next).setup().get();
        assertNotNull(main.findViewById(R.id.left_layout));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_mine) instanceof FragmentMine);
    }
}
