package com.solvarex.tdx.ui;

import android.view.View;

import com.a.a.k;

class ActivityLocationSelect$7
  implements View.OnClickListener
{
  final ActivityLocationSelect activity;

  ActivityLocationSelect$7(ActivityLocationSelect activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    k.a(this.activity.mlocationReverse, "rotation", new float[] { 0.0F, 360.0F }).b(this.activity.duration).a();
    this.activity.reverse = (!this.activity.reverse);
    if (this.activity.reverse)
    {
      k.a(this.activity.mLocationFrom, "translationX", new float[] { 0.0F, this.activity.locationReverseDistanceFrom }).b(this.activity.duration).a();
      k.a(this.activity.mLocationTo, "translationX", new float[] { 0.0F, -this.activity.locationReverseDistanceTo }).b(this.activity.duration).a();
      this.activity.fromCity = this.activity.mLocationTo.getText().toString();
      this.activity.toCity = this.activity.mLocationFrom.getText().toString();
      this.activity.changeCityToFrom(this.activity.locationToCode, this.activity.locationFromCode);
      return;
    }
    k.a(this.activity.mLocationFrom, "translationX", new float[] { this.activity.locationReverseDistanceFrom, 0.0F }).b(this.activity.duration).a();
    k.a(this.activity.mLocationTo, "translationX", new float[] { -this.activity.locationReverseDistanceTo, 0.0F }).b(this.activity.duration).a();
    this.activity.fromCity = this.activity.mLocationFrom.getText().toString();
    this.activity.toCity = this.activity.mLocationTo.getText().toString();
    this.activity.changeCityToFrom(this.activity.locationToCode, this.activity.locationFromCode);
  }
}
