/*
 * Shows a hotel's facilities in an animated popup, with one list row per facility type and a grid
 * of that type's facility names. The caller passes the facilities as the first element of the
 * "facility" parcelable list extra. onCreate reduces them to distinct types, FacilityAdapter lists
 * those types, and each row's GridAdapter shows the matching names. Both finish() and the back key
 * run closePopup, so the activity ends only after its shrink-and-fade animation.
 */
package com.solvarex.tdx.ui.hotel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.adapter.BaseListAdapter;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.hotelsearch.Facility;
import com.solvarex.tdx.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityFacility extends BaseActivity {

	private LinearLayout mPopupHotel;
	private List<String> mFacilityList = new ArrayList<String>();
	private	List<Facility>  mFacility = new ArrayList<Facility>();
	/**
	 * Set when the activity is constructed so that the adapters and the animation listener can
	 * reach the activity.
	 */
	Activity mActivity=this;

	/**
	 * Any finish() call, including the close button's, first plays the close animation. The real
	 * finish happens in closePopup's end listener.
	 */
	@Override
	public void finish() {
		closePopup();
	}

	@Override
	public void onBackPressed() {
		closePopup();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_facility);
		mPopupHotel = (LinearLayout) findViewById(R.id.popup_hotel);
		showPopup();

		// Requires the "facility" extra to be present with at least one element, and that first
		// element is cast to the whole facility list.
		mFacility = (List<Facility>) getIntent().getExtras().getParcelableArrayList("facility").get(0);
		ListView listView = (ListView) findViewById(R.id.lv_facility);
		ImageView imageView = (ImageView)findViewById(R.id.img_close);
		// The types are computed before the adapter is built, because FacilityAdapter reads
		// mFacilityList for its rows.
		mFacilityList = getNewList(mFacility);
		FacilityAdapter adapter = new FacilityAdapter(mActivity, mFacilityList);

		listView.setAdapter(adapter);
		listView.setVerticalScrollBarEnabled(true);
		
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}


	/**
	 * Collects each distinct facility type in order of first appearance. For example, types
	 * [Business, Restaurant, Business] give [Business, Restaurant].
	 */
	private List<String> getNewList(List<Facility> mFacility2) {
		List<String> newList = new ArrayList<String>();
		String type;
		for(int i=0;i<mFacility2.size();i++){
			type = mFacility2.get(i).getFacilityType();
			if(!newList.contains(type)){
				newList.add(type);
			}
		}

		return newList;
	}

	/**
	 * Grows and fades the popup in from zero over 300 ms, so mPopupHotel must already be looked
	 * up.
	 */
	private void showPopup() {

		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(mPopupHotel, "scaleX", 0f, 1f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(mPopupHotel, "scaleY", 0f, 1f);
		ObjectAnimator alpha = ObjectAnimator.ofFloat(mPopupHotel, "alpha", 0f, 1f);

		animatorSet.playTogether(scaleX, scaleY, alpha);
		animatorSet.setDuration(300).start();
	}

	private void closePopup() {

		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(mPopupHotel, "scaleX", 1f, 0f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(mPopupHotel, "scaleY", 1f, 0f);
		ObjectAnimator alpha = ObjectAnimator.ofFloat(mPopupHotel, "alpha", 1f, 0f);
		animatorSet.playTogether(scaleX, scaleY, alpha);
		animatorSet.setDuration(300).start();
		// the activity really finishes only once the close animation is done
		animatorSet.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Calling finish() here would run closePopup and animate again. The zero
				// transition stops a window animation from playing after the popup's own.
				ActivityFacility.this.defaultFinish();
				mActivity.overridePendingTransition(0, 0);
			}

			public void onAnimationCancel(Animator animation) {

			}
		});
	}
	
	/**
	 * Caches a facility row's views in the row's tag, so recycled rows skip findViewById.
	 */
	static class ViewHolder { 
		TextView text;
		ImageView select;
		View view;
		GridView gridView ;
        } 

	private class FacilityAdapter extends BaseListAdapter<String> {
		public FacilityAdapter(Context context, List<String> data) {
			super(context, data);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder; 
			String string = mFacilityList.get(position);
			if (convertView == null) {
                holder = new ViewHolder(); 
                convertView = mInflater.inflate(R.layout.item_facility, null);
                holder.view=convertView.findViewById(R.id.view);
                holder.text = (TextView)convertView.findViewById(R.id.tv_title);
                holder.select = (ImageView)convertView.findViewById(R.id.img_title);
                holder.gridView = (GridView)convertView.findViewById(R.id.gridView);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder)convertView.getTag(); 
            }
			// The divider view is hidden only on the last row, so recycled rows must have it set
			// back to visible.
			if(position==mFacilityList.size()-1){
				holder.view.setVisibility(View.GONE);
			}else{
				holder.view.setVisibility(View.VISIBLE);
			}
			// The four known English type names map to a label and an icon. Any other type leaves
			// the row's earlier text and icon in place.
			if(StringUtils.isEquals("General Service",string)){
				holder.text.setText("酒店服务");
				holder.select.setImageResource(R.drawable.jiudianxiangqing);
			}else if(StringUtils.isEquals("Restaurant",string)){
				holder.text.setText("酒店餐饮");
				holder.select.setImageResource(R.drawable.canyingsheshi);
			}else if(StringUtils.isEquals("Entertainment",string)){
				holder.text.setText("娱乐设施");
				holder.select.setImageResource(R.drawable.xiuxianyule);
			}else if(StringUtils.isEquals("Business",string)){
				holder.text.setText("商务设施");
				holder.select.setImageResource(R.drawable.shangwusheshi);
			}
			
			// Gathers the name of every facility of this row's type. The list is never empty,
			// because each type came from at least one facility, and getHeight relies on that.
			List<String> strList = new ArrayList<String>();
			for(int i=0;i<mFacility.size();i++){
				if(StringUtils.isEquals(mFacility.get(i).getFacilityType(), mFacilityList.get(position))){
					strList.add(mFacility.get(i).getFacilityName());
				}
			}
			GridAdapter facilityAdapter = new GridAdapter(mActivity, strList);
			holder.gridView.setAdapter(facilityAdapter);
			// The last row's grid gets 10 extra pixels of height.
			if(position==getCount()-1){
				facilityAdapter.getHeight(holder.gridView, 10);
			}else{
				facilityAdapter.getHeight(holder.gridView, 0);
			}
			
			return convertView;
		}
	}
	
	 public   class   GridAdapter   extends   BaseListAdapter<String> {  

			public GridAdapter(Context context, List<String> data) {
				super(context, data);
			}
		   
		    // sizes the grid to show all rows (3 columns) plus the extra height h
		    public  void getHeight(GridView gridView,int h) {  
		    	// a is the number of grid rows, the item count divided by 3 and rounded up: 7
		    	// items give 7/3+1 = 3 rows, and 6 items give 2.
		    	int a;
		    	if(getCount()%3==0){
		    		a=getCount()/3;
		    	}else{
		    		a=getCount()/3+1;
		    	}
		    	
		       // One cell is measured with no limits (0 is an UNSPECIFIED measure spec), and its
		       // height is used for every row. For example, 3 rows of a 40 px cell with h = 10
		       // make the grid 130 px tall.
		       View temp = getView(0, null, gridView);
		       temp.measure(0, 0);
		       int height = a*temp.getMeasuredHeight();
		       ViewGroup.LayoutParams params = gridView.getLayoutParams();
		       params.height = height+h;
		       gridView.setLayoutParams(params);   
		       
		    }  
		   
		    @Override
		    public   View getView(int position, View convertView, ViewGroup parent) {  
		       // Recycled cells are reused, and only the text changes per position.
		       if  (convertView ==  null ) {  
		           convertView = mInflater.inflate(R.layout.item_gridview_facility,  null );  
		       }  
		       TextView text = (TextView) convertView.findViewById(R.id.tv_facility);  
		       text.setText(mList.get(position));  
		       return  convertView;  
		    }  
		   
		}  

}
