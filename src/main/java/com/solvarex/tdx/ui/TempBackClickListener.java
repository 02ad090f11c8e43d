/*
 * Back-button handler that closes ActivityTemp.
 */
package com.solvarex.tdx.ui;

import android.view.View;

class TempBackClickListener implements View.OnClickListener {
    final ActivityTemp temp;

    TempBackClickListener(ActivityTemp temp) {
        this.temp = temp;
    }

    public void onClick(View v) {
        temp.finish();
    }
}
