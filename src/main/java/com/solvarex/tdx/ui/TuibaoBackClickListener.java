/*
 * Back-button handler that closes ActivityTuibao.
 */
package com.solvarex.tdx.ui;

import android.view.View;

class TuibaoBackClickListener implements View.OnClickListener {
    final ActivityTuibao tuibao;

    TuibaoBackClickListener(ActivityTuibao tuibao) {
        this.tuibao = tuibao;
    }

    public void onClick(View v) {
        tuibao.finish();
    }
}
