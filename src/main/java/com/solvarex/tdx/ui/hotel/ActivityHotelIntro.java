/*
 * Shows a hotel's opening year, decoration year, room count and summary, taken from a serialized
 * HotelDetail, in a popup panel that scales and fades in on creation. Every close path plays the
 * reverse animation instead of ending at once: the close icon, the back key and any finish call.
 * Only when that animation ends does defaultFinish from BaseActivity end the activity, with no
 * window transition.
 */
package com.solvarex.tdx.ui.hotel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.hotelsearch.HotelDetail;
import com.solvarex.tdx.util.StringUtils;

public class ActivityHotelIntro extends BaseActivity {

    Activity mActivity = this;

    private LinearLayout mPopupHotel;
    private HotelDetail mHotelDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hotel_introduction);
        // This lookup must come before showPopup, which animates this panel.
        mPopupHotel = (LinearLayout) findViewById(R.id.popup_hotel);

        // Starts the 300 ms grow-and-fade from zero at once, before the text fields are filled.
        showPopup();

        // Dereferenced below without a null check, so callers must always supply this extra.
        mHotelDetail = (HotelDetail) getIntent().getSerializableExtra("mHotelDetail");

        TextView tv_opendate = (TextView) findViewById(R.id.tv_opendate);
        TextView tv_zhuang = (TextView) findViewById(R.id.tv_zhuang);
        ImageView img_close = (ImageView) findViewById(R.id.img_close);
        TextView tv_room = (TextView) findViewById(R.id.tv_room);
        TextView tv_detail = (TextView) findViewById(R.id.tv_detail);

        if (! StringUtils.isEmpty(mHotelDetail.getOpenDate())) {
            // Keeps only the first four characters, such as the year at the start of a date
            // string. Text shorter than four characters throws StringIndexOutOfBoundsException.
            tv_opendate.setText(mHotelDetail.getOpenDate().substring(0, 4) +"  "+ "年");
        } else {
            tv_opendate.setText("");
        }

        if (! StringUtils.isEmpty(mHotelDetail.getDecorationDate())) {
            // Uses the same four-character cut as the opening date.
            tv_zhuang.setText(mHotelDetail.getDecorationDate().substring(0, 4) + "  " + "年");
        } else {
            tv_zhuang.setText("");
        }

        // An empty room count is shown as "0" rather than left blank.
        if (StringUtils.isEmpty(mHotelDetail.getRoomNumber())) {
            tv_room.setText("0" +"  "+"间");
        } else {
            tv_room.setText(mHotelDetail.getRoomNumber() +"  "+"间");
        }

        // The leading spaces indent the first line of the summary.
        tv_detail.setText("    " + mHotelDetail.getSummary());

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void closePopup() {
        // The mirror of showPopup: scale X, scale Y and alpha all go from full to zero together
        // over 300 ms.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mPopupHotel, "scaleX", new float[]{1.0F, 0.0F});
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mPopupHotel, "scaleY", new float[]{1.0F, 0.0F});
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mPopupHotel, "alpha", new float[]{1.0F, 0.0F});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{scaleXAnimator, scaleYAnimator, alphaAnimator});
        animatorSet.setDuration(300L).start();
        animatorSet.addListener(new Animator.AnimatorListener() {
                          public void onAnimationCancel(Animator animation) {
                          }

                          public void onAnimationEnd(Animator animation) {
                              // Calling finish here would restart this animation because of the
                              // override below, so the activity is ended through defaultFinish.
                              defaultFinish();
                              // Passing zero for both animations suppresses the default window
                              // transition, so only the popup shrinking is seen.
                              mActivity.overridePendingTransition(0, 0);
                          }

                          public void onAnimationRepeat(Animator animation) {
                          }

                          public void onAnimationStart(Animator animation) {
                          }
                      }
        );
    }

    private void showPopup() {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mPopupHotel, "scaleX", new float[]{0.0F, 1.0F});
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mPopupHotel, "scaleY", new float[]{0.0F, 1.0F});
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mPopupHotel, "alpha", new float[]{0.0F, 1.0F});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{scaleXAnimator, scaleYAnimator, alphaAnimator});
        animatorSet.setDuration(300L).start();
    }

    @Override
    public void finish() {
        // Routes every finish call, including the close icon's, through the closing animation
        // rather than ending immediately.
        closePopup();
    }

    @Override
    public void onBackPressed() {
        // Back also plays the closing animation instead of the default immediate finish.
        closePopup();
    }
}
