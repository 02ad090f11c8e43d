/*
 * Click listener that opens ActivityChoosePassenger for a result with request code 106. It passes
 * the adult price's army-rule flag and whether child and infant prices exist, but no
 * travellerKeys.
 */
package com.solvarex.tdx.ui;

import android.content.Intent;
import android.view.View;

class ActivityCreateOrderClosure2
  implements View.OnClickListener
{
  final ActivityCreateOrder activity;

  ActivityCreateOrderClosure2(ActivityCreateOrder activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    Intent intent = new Intent(this.activity.mActivity, ActivityChoosePassenger.class);
    intent.putExtra("isArmy", this.activity.groupPriceInfo.getAduPriceInfo().getIsArmyRule());
    intent.putExtra("hasChdPrice", this.activity.hasChdPrice);
    intent.putExtra("hasInfPrice", this.activity.hasInfPrice);
    this.activity.startActivityForResult(intent, 106);
  }
}
