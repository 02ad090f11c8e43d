/*
 * Runs a three-page intro guide in a ViewPager and plays a set of entrance animations on each page
 * when it is selected. onCreate inflates the three page layouts, looks up their image views
 * through findViewById(), and hands the pages to ViewPagerAdapter, which adds and removes the same
 * three View objects from the shared mViews list. The root GuideInterceptLinearLayout gets the
 * pager and an open callback. A leftward swipe past the touch slop on the last page shows a
 * full-screen popup. Tapping the popup's image stores the isGuide flag, starts
 * ActivityLocationSelect and finishes this activity.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.ui.GuideInterceptLinearLayout.OnOpenListener;
import com.solvarex.tdx.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class GuideActivity extends BaseActivity implements OnPageChangeListener {
	private ViewPager mPager;
	/**
	 * Holds the three pages in display order. The adapter indexes it by pager position, so the
	 * order of the adds in onCreate decides which page is position 0, 1 and 2.
	 */
	private List<View> mViews = new ArrayList<View>();
	private Activity mActivity = this;
	private View mPage1;
	private View mPage2;
	private View mPage3;
	
	/**
	 * Created on the first open and reused on later opens.
	 */
	PopupWindow popWindow;
	/**
	 * Popup content inflated once in onCreate. Its R.id.img view is the tap target that leaves the
	 * guide.
	 */
	View mMenuView;
	
    //第一页的动画
	private ImageView mImgTitle1;
	private ImageView mImgSub1;
	private ImageView mImgCloud;
	private ImageView mImgPlane;
	private ImageView mImgHill;
	
	//第二页的动画
	private ImageView mImgTitle2;
	private ImageView mImgSub2;
	private ImageView mImgMoon;
	ImageView mImgGreen;
	ImageView mImgBuild;
	private ImageView mImgStar1;
	private ImageView mImgStar2;
	private ImageView mImgStar3;
	private ImageView mImgStar4;
	private ImageView mImgStar5;
	
	//第三页的动画
	private ImageView mImgTitle3;
	private ImageView mImgSub3;
	private ImageView mImgFloatplane;
	private ImageView mImgPlanecloud;
	private ImageView mImgBoat;
	private ImageView mImgLang;
	ImageView mImgBackground;
	
	/**
	 * Must run after the three pages are inflated in onCreate, because every lookup except the
	 * pager goes through mPage1, mPage2 or mPage3. Each page layout reuses the ids img_title and
	 * img_subhead, so the page view that is searched decides which title is found.
	 */
	private void findViewById() {
		mPager = (ViewPager) findViewById(R.id.guide_activity_viewpager);
		
		mImgTitle1 = (ImageView) mPage1.findViewById(R.id.img_title);
		mImgSub1 = (ImageView) mPage1.findViewById(R.id.img_subhead);
		mImgCloud = (ImageView) mPage1.findViewById(R.id.img_cloud);
		mImgPlane = (ImageView) mPage1.findViewById(R.id.img_plane);
		mImgHill = (ImageView) mPage1.findViewById(R.id.img_hill);
		
		mImgTitle2 = (ImageView) mPage2.findViewById(R.id.img_title);
		mImgSub2 = (ImageView) mPage2.findViewById(R.id.img_subhead);
		mImgMoon = (ImageView) mPage2.findViewById(R.id.img_moon);
		mImgGreen = (ImageView) mPage2.findViewById(R.id.img_green);
		mImgBuild = (ImageView) mPage2.findViewById(R.id.img_build);
		mImgStar1 = (ImageView) mPage2.findViewById(R.id.img_star1);
		mImgStar2 = (ImageView) mPage2.findViewById(R.id.img_star2);
		mImgStar3 = (ImageView) mPage2.findViewById(R.id.img_star3);
		mImgStar4 = (ImageView) mPage2.findViewById(R.id.img_star4);
		mImgStar5 = (ImageView) mPage2.findViewById(R.id.img_star5);
		
		mImgTitle3 = (ImageView) mPage3.findViewById(R.id.img_title);
		mImgSub3 = (ImageView) mPage3.findViewById(R.id.img_subhead);
		mImgFloatplane = (ImageView) mPage3.findViewById(R.id.img_floatplane);
		mImgPlanecloud = (ImageView) mPage3.findViewById(R.id.img_planecloud);
		mImgBoat = (ImageView) mPage3.findViewById(R.id.img_boat);
		mImgLang = (ImageView) mPage3.findViewById(R.id.img_lang);
		mImgBackground = (ImageView) mPage3.findViewById(R.id.background);
	}

	
	//页面1的动画
	private void loadPage1() {
		// All six animators run together. The title alpha keyframes 0, 0, 1 keep it hidden for the
		// first half and fade it in over the last half, while it scales from 0 to full size. The
		// hill moves 0, 50, -50, 0 px vertically, in three legs of about a third of the run each.
		AnimatorSet pageSet=new AnimatorSet();
        pageSet.play(ObjectAnimator.ofFloat(mImgTitle1, "alpha", 0f, 0f, 1f)).with(ObjectAnimator.ofFloat(mImgTitle1, "scaleX", 0f, 1f))
        .with(ObjectAnimator.ofFloat(mImgTitle1, "scaleY", 0f, 1f))
        .with(ObjectAnimator.ofFloat(mImgSub1, "translationY", -100f, 0f))
        .with(ObjectAnimator.ofFloat(mImgCloud,"translationX", -100f, 0f))
        .with(ObjectAnimator.ofFloat(mImgPlane,"translationX",100f,0f))
        .with(ObjectAnimator.ofFloat(mImgHill,"translationY", 0f, 50f,-50f,0f));
        // setDuration on the set overrides each child's duration, so every animator here lasts
        // 1000 ms.
        pageSet.setDuration(1000).start();
	}


	//切换到某页时播放该页的动画
	@Override
	public void onPageSelected(int position) {
		// Each branch builds fresh animator objects on every selection, so returning to a page
		// replays its animation from the start values.
		if (position==0){
			loadPage1();
		}
		else if (position==1){
			// The moon drops 100 px into place while the title fades and scales in the same way as
			// page 1's title.
			AnimatorSet moonSet= new AnimatorSet();
			moonSet.playTogether(new ObjectAnimator[]{ObjectAnimator.ofFloat(mImgMoon,"translationY", -100f, 0f)});
			moonSet.setDuration(1000).start();
			AnimatorSet titleSet= new AnimatorSet();
			titleSet.playTogether(ObjectAnimator.ofFloat(mImgTitle2, "alpha", 0f, 0f, 1f), ObjectAnimator.ofFloat(mImgTitle2, "scaleX", 0f, 1f),
					ObjectAnimator.ofFloat(mImgTitle2, "scaleY", 0f, 1f));
			titleSet.setDuration(1000).start();
			// This is a view animation, not a property animator. It scales Y from 0 to 1, pivoting
			// at the horizontal center and the top edge (pivotY 0 relative to self), so the green
			// image grows downward.
			ScaleAnimation scaleAnimation = new ScaleAnimation(1,1,0,1,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0f);
			// FillAfter keeps the final scale after the animation ends, so the view does not snap
			// back before the follow-up bounce.
			scaleAnimation.setFillAfter(true);
			scaleAnimation.setDuration(1000);
			mImgGreen.startAnimation(scaleAnimation);
			scaleAnimation.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation arg0) {
				}
				
				@Override
				public void onAnimationRepeat(Animation arg0) {
				}
				
				@Override
				public void onAnimationEnd(Animation arg0) {
					// Chains a short settle: Y scales from 0.95 back to 1 over 800 ms with a
					// bounce, using the same top pivot.
					ScaleAnimation scale=new ScaleAnimation(1,1,0.95f,1,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0f);
					scale.setFillAfter(true);
					scale.setDuration(800);
					scale.setInterpolator(new BounceInterpolator());
					mImgGreen.startAnimation(scale);
				}
			});
			
			// Same grow effect for the building, but pivoted at the bottom edge (pivotY 1), so it
			// rises upward from its base.
			ScaleAnimation scaleAnimation1=new ScaleAnimation(1,1,0,1,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,1f);
			scaleAnimation1.setFillAfter(true);
			scaleAnimation1.setDuration(1000);
			mImgBuild.startAnimation(scaleAnimation1);
			scaleAnimation1.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation arg0) {
				}
				
				@Override
				public void onAnimationRepeat(Animation arg0) {
				}
				
				@Override
				public void onAnimationEnd(Animation arg0) {
					// Bottom-pivot counterpart of the green image's bounce.
					ScaleAnimation scale=new ScaleAnimation(1,1,0.95f,1,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,1f);
					scale.setFillAfter(true);
					scale.setDuration(800);
					scale.setInterpolator(new BounceInterpolator());
					mImgBuild.startAnimation(scale);
				}
			});
			
			AnimatorSet starSet = new AnimatorSet();
			// Each star's alpha goes 1, 0, 1, so all five blink off at the midpoint and back on
			// together.
			starSet.playTogether(ObjectAnimator.ofFloat(mImgStar1,"alpha", 1f,0f,1f),ObjectAnimator.ofFloat(mImgStar2,"alpha", 1f,0f,1f),ObjectAnimator.ofFloat(mImgStar3,"alpha", 1f,0f,1f),ObjectAnimator.ofFloat(mImgStar4,"alpha", 1f,0f,1f),ObjectAnimator.ofFloat(mImgStar5,"alpha", 1f,0f,1f));
			starSet.setDuration(1000).start();
		}
		
		else if(position==2){
		     
	        AnimatorSet titleSet = new AnimatorSet();
			// The title reveal matches pages 1 and 2: hidden for the first half, then faded in and
			// scaled up from 0.
			titleSet.playTogether(ObjectAnimator.ofFloat(mImgTitle3, "alpha", 0f, 0f, 1f), ObjectAnimator.ofFloat(mImgTitle3, "scaleX", 0f, 1f),
					ObjectAnimator.ofFloat(mImgTitle3, "scaleY", 0f, 1f));
			titleSet.setDuration(1000).start();
			
			AnimatorSet subSet = new AnimatorSet();
			// The subhead fades in the same way while rising 20 px. translationY ends at -20, so
			// the view stays shifted up from its layout position after each playback.
			subSet.playTogether(ObjectAnimator.ofFloat(mImgSub3, "alpha", 0f, 0f, 1f), ObjectAnimator.ofFloat(mImgSub3,"translationY", 0f, -20f));
			subSet.setDuration(1000).start();
			
			AnimatorSet floatplaneSet = new AnimatorSet();
			// The remaining page 3 images slide into their layout positions from 100 or 150 px
			// offsets, all over 1000 ms, so they land together.
			floatplaneSet.playTogether(new ObjectAnimator[]{ObjectAnimator.ofFloat(mImgFloatplane,"translationX", -100f, 0f)});
			floatplaneSet.setDuration(1000).start();
			AnimatorSet planecloudSet = new AnimatorSet();
			planecloudSet.playTogether(new ObjectAnimator[]{ObjectAnimator.ofFloat(mImgPlanecloud,"translationY", -100f, 0f)});
			planecloudSet.setDuration(1000).start();
			AnimatorSet langSet = new AnimatorSet();
			langSet.playTogether(new ObjectAnimator[]{ObjectAnimator.ofFloat(mImgLang,"translationY", 100f, 0f)});
			langSet.setDuration(1000).start();
			AnimatorSet boatSet = new AnimatorSet();
			boatSet.playTogether(new ObjectAnimator[]{ObjectAnimator.ofFloat(mImgBoat,"translationX", 150f, 0f)});
			boatSet.setDuration(1000).start();
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before findViewById() so the pager and rootView lookups can
		// resolve.
		setContentView(R.layout.guide_activity);
		mMenuView = LayoutInflater.from(mActivity).inflate(R.layout.popupwindow_guide, null);
 
		// Pages are inflated without a parent so the adapter can attach them to the pager later.
		mPage1 = LayoutInflater.from(this).inflate(R.layout.guide_activity_page1, null);
		mPage2 = LayoutInflater.from(this).inflate(R.layout.guide_activity_page2, null);
		mPage3 = LayoutInflater.from(this).inflate(R.layout.guide_activity_page3, null);
		findViewById();
		mViews.add(mPage1);
		mViews.add(mPage2);
		mViews.add(mPage3);
		// The adapter reads mViews, so it is set only after all three pages are added.
		mPager.setAdapter(new ViewPagerAdapter());
		mPager.setOnPageChangeListener(this);


		mPage3.setLongClickable(true);
		// The layout's rootView must be a GuideInterceptLinearLayout, or this cast fails in
		// onCreate.
		GuideInterceptLinearLayout interceptLL = (GuideInterceptLinearLayout) findViewById(R.id.rootView);

		interceptLL.setViewPager(mPager, new OnOpenListener() {
			
			@Override
			public void open() {	
				
				if (popWindow == null) {
					// Full-screen and focusable (last argument true). Setting a background
					// drawable lets the window respond to the back key and to outside touches.
					popWindow = new PopupWindow(mMenuView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
					popWindow.setBackgroundDrawable(new BitmapDrawable()); 
				}

				//定义弹出框的动画效果
				popWindow.setAnimationStyle(R.style.PopupAnimation);
				// Gravity 0 with offsets 0, 0 places the popup at the top-left. mImgBackground
				// only supplies the window to attach to.
				popWindow.showAtLocation(mImgBackground, 0, 0, 0);   
				// A new click listener replaces the previous one on each open.
				ImageView docu=(ImageView) mMenuView.findViewById(R.id.img);
				docu.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						
						// Dismissed before finish so the popup window does not stay attached to
						// the finished activity.
						popWindow.dismiss();
						// Records under the key isGuide that the guide has been completed.
						PreferencesUtils.putBoolean(GuideActivity.this, "isGuide", true);

						startActivity(new Intent(GuideActivity.this, ActivityLocationSelect.class));
						finish();
					}
				});
			}
		});
	}

	/**
	 * Scroll callbacks are not needed, because only page selection triggers animations.
	 */
	public void onPageScrollStateChanged(int arg0) {
	}

	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}



	/**
	 * 构造PagerAdapter
	 * */
	private class ViewPagerAdapter extends PagerAdapter{

		/**
		 * Detaches the cached page view. Pages are never re-inflated, and instantiateItem adds the
		 * same view object back later.
		 */
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(mViews.get(position));
		}

		public void finishUpdate(ViewGroup container) {
		}

		/**
		 * Three once onCreate has added the pages. GuideInterceptLinearLayout uses count - 1 to
		 * find the last page.
		 */
		public int getCount() {
			return mViews.size();
		}

		/**
		 * Returns the page View itself as the key object, which is why isViewFromObject can
		 * compare by identity.
		 */
		public Object instantiateItem(ViewGroup container, int position) {
			((ViewPager) container).addView(mViews.get(position));
			return mViews.get(position);
		}

		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		/**
		 * Pages live only in mViews, so there is nothing to save, and restoreState ignores its
		 * input.
		 */
		public Parcelable saveState() {
			return null;
		}

		public void startUpdate(View arg0) {
		}

	}
}
