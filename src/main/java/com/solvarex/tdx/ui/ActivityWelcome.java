/*
 * Shows the welcome layout, then after a two-second delay opens the location selection screen with
 * a fade transition and closes itself through the base class's defaultFinish.
 */
package com.solvarex.tdx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.army.R;

public class ActivityWelcome extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);

        // The Handler is created on the UI thread, so run() executes there 2000 ms later.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent(ActivityWelcome.this,ActivityLocationSelect.class);
                startActivity(intent);
                // Called right after startActivity so the fade animations apply to this
                // transition.
                overridePendingTransition(R.anim.alpha_in,R.anim.alpha_out);
                defaultFinish();
            }
        },2000);
    }
}
