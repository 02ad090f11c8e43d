/*
 * Click listener that asks for confirmation before removing one traveller from the order. On "确定"
 * it removes that traveller's row from the activity's passenger container and drops the traveller
 * from the shared list. It then rebuilds the passenger info and ticket details from the shortened
 * list. "取消" only dismisses the dialog.
 */
package com.solvarex.tdx.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.solvarex.tdx.entity.travellerquery.Traveller;

import java.util.List;

class ActivityCreateOrderClosure12
  implements View.OnClickListener
{
  final ActivityCreateOrder activity;
  final View convertView;
  final Traveller traveller;
  final List travellers;

  ActivityCreateOrderClosure12(ActivityCreateOrder activity, View convertView, List travellers, Traveller traveller)
  {
    this.activity = activity;
    this.convertView = convertView;
    this.travellers = travellers;
    this.traveller = traveller;
  }

  public void onClick(View view)
  {
    new AlertDialog.Builder(this.activity.mActivity).setTitle("提示").setMessage("确认要移除该联系人吗？").setPositiveButton("确定", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        // The removed view is the one stored as convertView's tag, not convertView itself.
        activity.mPassengerContainer.removeView((View)convertView.getTag());
        travellers.remove(traveller);
        // Runs after the list removal so both rebuilds see the list without this traveller.
        activity.createPassengerInfoList(travellers);
        activity.setTicketInformation();
      }
    }).setNegativeButton("取消", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        dialog.dismiss();
      }
    }).create().show();
  }
}
