// Stand-in for the ZBar QR-scanner screen (com.zbar.lib.CaptureActivity), which no registry serves and
// which has no camera here: it closes at once, with RESULT_OK and the text a test set with
// setScanResult (in the extra "result"; used by the next scan only), else RESULT_CANCELED.
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    private static volatile String nextText;

    /** Test hook: the next scan reads this text (null: the scan is cancelled). */
    public static void setScanResult(String text) {
        nextText = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = nextText;
        nextText = null;
        if (text != null) {
            Intent data = new Intent();
            data.putExtra("result", text);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
