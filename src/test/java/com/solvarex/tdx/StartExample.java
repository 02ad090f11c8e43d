package com.solvarex.tdx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvarex.tdx.ui.ActivityLocationSelect;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the manifest's launcher activity against the stand-in backend, past the welcome
 * screen; prints what the main screen shows and saves it as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends JobTest {

    @Test
    public void start() throws Exception {
        // The launcher activity comes from the manifest rather than being named, so the example
        // starts whatever the manifest declares.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
            .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = Robolectric.buildActivity(
            Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The welcome screen moves on after a delay; two seconds of main-looper time are enough
        // for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity main = next(welcome, ActivityLocationSelect.class);

        View screen = main.getWindow().getDecorView();
        StringBuilder shown = new StringBuilder();
        texts(screen, shown);
        System.out.println(main.getClass().getSimpleName() + " shows:" + shown);
        // The decor view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and target must exist or the stream
        // throws.
        FileOutputStream png = new FileOutputStream("target/start.png");
        // PNG is lossless, so the quality of 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        png.close();
        assertEquals(ActivityLocationSelect.class, main.getClass());
    }

    private static void texts(View view, StringBuilder shown) {
        // isShown also checks ancestors, so a hidden view's whole subtree is skipped and only
        // visible text is printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
