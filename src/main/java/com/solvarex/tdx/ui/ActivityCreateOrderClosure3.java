/*
 * Click listener that opens ActivityChoosePassenger for a result with request code 106. It passes
 * the same army-rule and child/infant price flags as the plain chooser, plus the keys of all
 * travellers already on the order.
 */
package com.solvarex.tdx.ui;

import android.content.Intent;
import android.view.View;

import com.solvarex.tdx.entity.travellerquery.Traveller;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ActivityCreateOrderClosure3
  implements View.OnClickListener
{
  final ActivityCreateOrder activity;

  ActivityCreateOrderClosure3(ActivityCreateOrder activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    // Collects each traveller's key in the order of activity.travellers. The list is empty when no
    // traveller has been added.
    List travellerKeys = new ArrayList();
    for (Iterator iterator = this.activity.travellers.iterator(); iterator.hasNext();)
    {
      Traveller traveller = (Traveller)iterator.next();
      travellerKeys.add(traveller.getTravellerKey());
    }
    Intent intent = new Intent(this.activity.mActivity, ActivityChoosePassenger.class);
    intent.putExtra("isArmy", this.activity.groupPriceInfo.getAduPriceInfo().getIsArmyRule());
    intent.putExtra("hasChdPrice", this.activity.hasChdPrice);
    intent.putExtra("hasInfPrice", this.activity.hasInfPrice);
    // The cast selects the putExtra(String, Serializable) overload; ArrayList implements
    // Serializable.
    intent.putExtra("travellerKeys", (Serializable)travellerKeys);
    this.activity.startActivityForResult(intent, 106);
  }
}
