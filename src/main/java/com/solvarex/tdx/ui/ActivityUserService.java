/*
 * Service screen with two swipeable pages, FragmentPlatform and FragmentHangsi, switched either by
 * swiping or by the two tab buttons. Page changes and button clicks both call resetTabBar, then
 * highlight one button. This keeps the button styling in step with the pager from either
 * direction. A helper opens the phone dialer with the text of a tapped view.
 */
package com.solvarex.tdx.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.army.R;

public class  ActivityUserService extends BaseActivity implements View.OnClickListener{

	private ImageView mBack;
	private FragmentActivity mActivity = this;
	private ViewPager mPager;
	private UserServiceAdapter mAdapter;
	private Button mButtonPing,mButtonHang;
	
	/**
	 * The pager shows two pages; positions 0 and 1 are the two constants below.
	 */
	private final static int NUM_ITEMS        = 2;
    private static final int FRAGMENT_PLATFORM   = 0; 
    private static final int FRAGMENT_HANGSI   = 1;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service);
		mBack = (ImageView) findViewById(R.id.back);
		// Back closes the screen through UserServiceBackClickListener.
		mBack.setOnClickListener(new UserServiceBackClickListener(this));
		mAdapter = new UserServiceAdapter(mActivity.getSupportFragmentManager());
		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
		// Swipes are routed to OrderOnPageChangeListener so the buttons follow the visible page.
		mPager.setOnPageChangeListener(new OrderOnPageChangeListener());
		mPager.setCurrentItem(0);
		mButtonPing = (Button) findViewById(R.id.btn_pingtai);
		mButtonHang = (Button) findViewById(R.id.btn_hangsi);
		mButtonPing.setOnClickListener(this);
		mButtonHang.setOnClickListener(this);
	}
	
	/**
	 * Uses the view's text as the number; the view must be a TextView or the cast throws.
	 * ACTION_DIAL only fills in the dialer; the user still places the call.
	 */
	public void phoneCall(final View view) {
        String phoneNumber = ((TextView) view).getText().toString();
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }
	
	/**
	 * Restyles the tab buttons when a page is selected by swiping.
	 */
	public class OrderOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int arg0) {
            switch(arg0){
            case FRAGMENT_PLATFORM:
            	resetTabBar();
				mButtonPing.setTextColor(getResources().getColor(R.color.bg_color));
				mButtonPing.setBackgroundResource(R.drawable.corners_left_radius_select_bg);
				break;
            case FRAGMENT_HANGSI:
            	resetTabBar();
				mButtonHang.setTextColor(getResources().getColor(R.color.bg_color));
				mButtonHang.setBackgroundResource(R.drawable.corners_right_radius_select_bg);
            	break;
            default:
            	break;
            }
        }
        
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        	// Dims the pager slightly while a page is being dragged.
        	com.nineoldandroids.view.ViewHelper.setAlpha(mPager, 0.9f);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        	// Restores full opacity on any change of scroll state, undoing the dimming above.
        	com.nineoldandroids.view.ViewHelper.setAlpha(mPager, 1.0f);
        }
    }
	
	/**
	 * Creates a fresh fragment for each position via getFragmentInstance; the count is fixed at
	 * NUM_ITEMS.
	 */
	public class UserServiceAdapter extends FragmentPagerAdapter{

		public UserServiceAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public int getCount() {
			return NUM_ITEMS;
		}
		@Override
        public Fragment getItem(int position) {
			return getFragmentInstance(position);
		}
	}
	
	 /**
	  * Returns null for any position other than 0 or 1. With getCount at 2, the pager asks only
	  * for those two.
	  */
	 private Fragment getFragmentInstance(int position) {
	        Fragment mFragment = null;
	        switch (position) {
	            case FRAGMENT_PLATFORM: 
	            	mFragment = loadFragmentPlatform();    
	                break;
	            case FRAGMENT_HANGSI: 
	            	mFragment = loadFragmentHangsi();    
	                break;
	                
	            default: 
	                break;
	        }
	        return mFragment;
	    }
	 
	 
	 
	 private Fragment loadFragmentPlatform() {
	        return FragmentPlatform.newInstance(null);
	    }
	 private Fragment loadFragmentHangsi() {
	        return FragmentHangsi.newInstance(null);
	    }

	 /**
	  * Puts both buttons back to white text and unselected backgrounds, so the caller can then
	  * highlight one.
	  */
	 private void resetTabBar() {
		 	mButtonPing.setTextColor(getResources().getColor(R.color.white));
			mButtonHang.setTextColor(getResources().getColor(R.color.white));
			mButtonPing.setBackgroundResource(R.drawable.corners_left_radius_bg);
			mButtonHang.setBackgroundResource(R.drawable.corners_right_radius_bg);
	 }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pingtai:
			plateformClick();
			break;
		case R.id.btn_hangsi:
			hangsiClick();
			break;
		default:
			break;
		}
	}
	public void plateformClick(){
		resetTabBar();
		mButtonPing.setTextColor(getResources().getColor(R.color.bg_color));
		mButtonPing.setBackgroundResource(R.drawable.corners_left_radius_select_bg);
		// Switches pages without animation and resets the alpha, since no drag took place to
		// restore it.
		mPager.setCurrentItem(0,false);
		com.nineoldandroids.view.ViewHelper.setAlpha(mPager, 1.0f);
	}
	public void hangsiClick(){
		resetTabBar();
		mButtonHang.setTextColor(getResources().getColor(R.color.bg_color));
		mButtonHang.setBackgroundResource(R.drawable.corners_right_radius_select_bg);
		// Mirrors plateformClick for the second page.
		mPager.setCurrentItem(1,false);
		com.nineoldandroids.view.ViewHelper.setAlpha(mPager, 1.0f);
	}
}
