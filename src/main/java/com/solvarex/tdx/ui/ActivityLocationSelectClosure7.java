/*
 * Swap handler that spins the swap icon a full turn, flips the reverse flag read by
 * ActivityLocationSelect$2 and $3, and slides the two city labels into each other's places or
 * back. It then recomputes fromCity and toCity from the label texts and calls changeCityToFrom
 * with the two codes.
 */
package com.solvarex.tdx.ui;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

class ActivityLocationSelectClosure7
  implements View.OnClickListener
{
  final ActivityLocationSelect activity;

  ActivityLocationSelectClosure7(ActivityLocationSelect activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    ObjectAnimator.ofFloat(this.activity.mlocationReverse, "rotation", new float[] { 0.0F, 360.0F }).setDuration(this.activity.duration).start();
    this.activity.reverse = (!this.activity.reverse);
    if (this.activity.reverse)
    {
      // The labels only move through translationX and their texts never change, so when reversed
      // fromCity is read from mLocationTo and toCity from mLocationFrom.
      ObjectAnimator.ofFloat(this.activity.mLocationFrom, "translationX", new float[] { 0.0F, this.activity.locationReverseDistanceFrom }).setDuration(this.activity.duration).start();
      ObjectAnimator.ofFloat(this.activity.mLocationTo, "translationX", new float[] { 0.0F, -this.activity.locationReverseDistanceTo }).setDuration(this.activity.duration).start();
      this.activity.fromCity = this.activity.mLocationTo.getText().toString();
      this.activity.toCity = this.activity.mLocationFrom.getText().toString();
      this.activity.changeCityToFrom(this.activity.locationToCode, this.activity.locationFromCode);
      return;
    }
    // Undoing the swap animates each label from its shifted offset back to 0, which restores the
    // original reading order.
    ObjectAnimator.ofFloat(this.activity.mLocationFrom, "translationX", new float[] { this.activity.locationReverseDistanceFrom, 0.0F }).setDuration(this.activity.duration).start();
    ObjectAnimator.ofFloat(this.activity.mLocationTo, "translationX", new float[] { -this.activity.locationReverseDistanceTo, 0.0F }).setDuration(this.activity.duration).start();
    this.activity.fromCity = this.activity.mLocationFrom.getText().toString();
    this.activity.toCity = this.activity.mLocationTo.getText().toString();
    this.activity.changeCityToFrom(this.activity.locationToCode, this.activity.locationFromCode);
  }
}
