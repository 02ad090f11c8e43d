/*
 * Back-button handler that closes ActivityUserService.
 */
package com.solvarex.tdx.ui;

import android.view.View;

class UserServiceBackClickListener implements View.OnClickListener {
    final ActivityUserService service;

    UserServiceBackClickListener(ActivityUserService service) {
        this.service = service;
    }

    public void onClick(View v) {
        service.finish();
    }
}
