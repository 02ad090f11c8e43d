/*
 * Lets the user pick insured persons from an order and submit them for cancellation. onCreate
 * reads the serialized QueryResponse and OrderItem from the intent, builds position-keyed
 * selection flags, and drops persons whose status is ABORTED. It then wires the list and buttons.
 * TuibaoItemClickListener toggles the flags, TuibaoConfirmClickListener gathers the flagged
 * persons into loadTuibao, and TuibaoAbortCallback handles the server reply.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.baoxian.OrderItem;
import com.solvarex.tdx.entity.baoxiandetail.InsuredInfo;
import com.solvarex.tdx.entity.baoxiandetail.QueryResponse;
import com.solvarex.tdx.entity.baoxiandetail.UnderWritePerson;
import com.solvarex.tdx.entity.tuibao.AbortPerson;
import com.solvarex.tdx.entity.tuibao.AbortRequest;
import com.solvarex.tdx.entity.tuibao.AbortResponse;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.entity.StringEntity;

public class ActivityTuibao extends BaseActivity {
	Activity mActivity ;

	private ImageView mImgBack;
	private ListView mListView;
	private Button mBtnTuibao;
	/**
	 * Backs the list; the adapter and the listeners read it by list position.
	 */
	List<UnderWritePerson> mUnderWritePerson;
	private int size;
	private QueryResponse mQueryResponse;
	private OrderItem orderItem;
	private int selectItem = -1; 
	private AbortResponse abortResponse;
	/**
	 * Maps a list position to its selected flag. Keys run from 0 upward, one per person present
	 * when initSelect ran.
	 */
	HashMap<Integer, Boolean> mSelectedItem = new HashMap<Integer, Boolean>();
	/**
	 * Creates one false flag per person; it must run before any flag is read, since a missing key
	 * unboxes a null.
	 */
	private void initSelect(){
		for(int i=0;i<mUnderWritePerson.size();i++){
			mSelectedItem.put(i, false);
		}
	}
	/**
	 * Returns false as soon as any flag is true, and true when none are. For example, flags
	 * {0:false, 1:true} return false at i=1.
	 */
	final boolean isNull(){
		boolean isNull = true;
		for(int i= 0 ; i < mSelectedItem.size(); i++){
			if(mSelectedItem.get(i)){
				isNull = false;
				return isNull;
			}
		}
		return isNull;
	}
	MyAdapter myAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuibao);
		mActivity = this;
		
		mListView = (ListView)findViewById(R.id.lv_tuibao);
		mImgBack = (ImageView)findViewById(R.id.img_back);
		mBtnTuibao = (Button)findViewById(R.id.btn_tuibao);
		mUnderWritePerson = new ArrayList<UnderWritePerson>();
		// Both extras must be present; mQueryResponse is dereferenced right away.
		mQueryResponse = (QueryResponse)this.getIntent().getSerializableExtra("mQueryResponse");
		orderItem = (OrderItem)this.getIntent().getSerializableExtra("orderItem");
		mUnderWritePerson =  mQueryResponse.getUnderwritePersons();
		// Flags are created for every person returned, before aborted persons are removed below.
		initSelect();
		for(int i = 0 ;i<mUnderWritePerson.size(); i++){
			// The i-- re-checks the same index, because removal shifts the next person into it.
			// For example, [A(ABORTED), B] removes A at 0, i goes to -1 then 0, and B is checked.
			if(StringUtils.isEquals(mUnderWritePerson.get(i).getInsuredInfo().getStatus(), "ABORTED")){
				mUnderWritePerson.remove(mUnderWritePerson.get(i));
				i--;
			}
		}
		
		mImgBack.setOnClickListener(new TuibaoBackClickListener(this));
		
		mBtnTuibao.setOnClickListener(new TuibaoConfirmClickListener(this));
		
		myAdapter = new MyAdapter(this);
		mListView.setAdapter(myAdapter);
		mListView.setOnItemClickListener(new TuibaoItemClickListener(this));
	}
	
	static class ViewHolder {
		public TextView tv_id;
		public TextView tv_name;
		public TextView tv_type;
		public TextView tv_IDtype;
		public TextView tv_phone;
		public TextView tv_birthday;
		public View view;
		public ImageView mImgIsxuanzhong;
	}

	/**
	 * Reads mUnderWritePerson live, so a call to notifyDataSetChanged redraws rows from the
	 * current list and flags.
	 */
	public class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater = null;

		public MyAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mUnderWritePerson.size();
		}

		@Override
		public Object getItem(int position) {
			return mUnderWritePerson.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; the click listener relies on position, not id.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates and caches the child views only when no recycled row is offered; otherwise
			// it reuses the holder stored in the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_tuibao, null);

				holder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				
				holder.tv_type = (TextView) convertView
						.findViewById(R.id.tv_type);
				holder.tv_IDtype = (TextView) convertView
						.findViewById(R.id.tv_IDtype);
				holder.tv_phone = (TextView) convertView
						.findViewById(R.id.tv_phone);
				holder.tv_id = (TextView) convertView
						.findViewById(R.id.tv_id);
				holder.tv_birthday = (TextView) convertView
						.findViewById(R.id.tv_birthday);
				holder.mImgIsxuanzhong = (ImageView) convertView
						.findViewById(R.id.img_isxuanzhong);
				holder.view = (View) convertView.findViewById(R.id.view);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			InsuredInfo insured = mUnderWritePerson.get(position).getInsuredInfo();
			// Hides the divider under the last row.
			if((mUnderWritePerson.size() -1) == position){
				holder.view.setVisibility(View.GONE);
			}
			holder.tv_name.setText(insured.getName());
			
			String type = insured.getType();
			// Maps the type codes ADU, CHD and INF to adult, child and infant labels; any other
			// code leaves the text unchanged.
			if(StringUtils.isEquals("ADU", type)){
				holder.tv_type.setText("成人");
			}else if(StringUtils.isEquals("CHD", type)){
				holder.tv_type.setText("儿童");
			}else if(StringUtils.isEquals("INF", type)){
				holder.tv_type.setText("婴儿");
			}
			String credentialIdType = insured.getCredentialIdType();
			// Maps the IDENTIFY, MILITARY and PASSPORT credential codes to their display names in
			// the same way.
			if(StringUtils.isEquals("IDENTIFY", credentialIdType)){
				holder.tv_IDtype.setText("身份证");
			}else if(StringUtils.isEquals("MILITARY", credentialIdType)){
				holder.tv_IDtype.setText("军官证");
			}else if(StringUtils.isEquals("PASSPORT", credentialIdType)){
				holder.tv_IDtype.setText("护照");
			}
			holder.tv_id.setText(insured.getCredentialId());
			holder.tv_phone.setText(insured.getPhone());
			holder.tv_birthday.setText(insured.getBirthday());
			
			// Picks the checked or unchecked image from the flag at this position.
			if(mSelectedItem.get(position)){
				holder.mImgIsxuanzhong.setImageResource(R.drawable.xuanzhongbutton);
			}else{
				holder.mImgIsxuanzhong.setImageResource(R.drawable.weixuanzhong);
			}

			return convertView;
		}
	}
	

	/**
	 * Posts a cancellation request for the given persons on this order. The body is assembled by
	 * hand as one JSON object holding the gson output of the request meta info and of an
	 * AbortRequest, under the keys requestMetaInfo and AbortRequest.
	 */
	final void loadTuibao(List<AbortPerson> persons){
		String requestMetaInfo = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		// Only the order id and the persons list are filled; the other constructor arguments are
		// null.
		AbortRequest request = new AbortRequest(mQueryResponse.getOrderId(),null,null,persons,null);
		String aString = gson.toJson(request);
		String requestString = "{\"requestMetaInfo\":" + requestMetaInfo + ",\"AbortRequest\":" + aString + "}";
		LogUtils.e("保险退保请求：", requestString);
		RequestParams params = new RequestParams();
		try {
			// If UTF-8 encoding fails, the error is only printed and the request is sent without a
			// body entity.
			params.setBodyEntity(new StringEntity(requestString, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// HttpUtils is given 60000 milliseconds, that is 60 seconds, as its timeout.
		HttpUtils httpUtils = new HttpUtils(60000);

		// The reply is handled by TuibaoAbortCallback, which finishes this screen on success.
		httpUtils.send(HttpRequest.HttpMethod.POST, Urls.INSURE, params,
				new TuibaoAbortCallback(this, mActivity));
	}
}
