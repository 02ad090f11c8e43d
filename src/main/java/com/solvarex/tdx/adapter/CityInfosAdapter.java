/*
 * Adapter for a city list that shows each entry as a city name followed by a bracketed code. In
 * search mode the code becomes the first airport's code and name, and letter headers are hidden.
 * It implements SectionIndexer by using the char value of the first uppercased pinyin letter as
 * the section number, so a header letter appears only on the first row of each letter group. The
 * isIneterNet flag adds a "/nation" suffix, and the call view is hidden on every row.
 */
package com.solvarex.tdx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.hotcity.AirPortInfo;
import com.solvarex.tdx.entity.hotcity.CityInfoNew;
import com.solvarex.tdx.entity.hotcity.DomesticCitieyInfo;

import java.util.List;

/**
 * 
 * 功能：这个类是对已经封装的城市列表adapter类的封装，可以去掉每行中的CAll图标
 * 
 */
public class CityInfosAdapter extends 
		BaseListAdapter<DomesticCitieyInfo> implements SectionIndexer {
	
	/**
	 * This is the caller's list itself, not a copy. updatas clears and refills it, so the caller
	 * sees every change.
	 */
	private List<DomesticCitieyInfo> list = null;
	private Context mContext;
	private boolean isIneterNet;
	/**
	 * When true, rows show airport details instead of the city code and show no letter headers.
	 */
	private boolean mSearch = false;

	public CityInfosAdapter(Context mContext, List<DomesticCitieyInfo> planList,boolean isIneterNet) {
		super(mContext, planList);
		this.mContext = mContext;
		this.list = planList;
		this.isIneterNet=isIneterNet;
	}
	public CityInfosAdapter(Context mContext, List<DomesticCitieyInfo> planList,boolean isIneterNet,boolean mSearch) {
		super(mContext, planList);
		this.mContext = mContext;
		this.list = planList;
		this.isIneterNet=isIneterNet;
		this.mSearch = mSearch;
	}
	public List<DomesticCitieyInfo> getList() {
		return list;
	}

	/**
	 * Clears before copying, so passing the adapter's own list leaves it empty.
	 */
	public void updatas(List<DomesticCitieyInfo> newList) {
		list.clear();
		list.addAll(newList);
		notifyDataSetChanged();
	}
	
	public void updatas(List<DomesticCitieyInfo> newList,boolean mSearch) {
		list.clear();
		list.addAll(newList);
		this.mSearch = mSearch;
		notifyDataSetChanged();
	}

	static final class ViewHolder {
		TextView tvLetter;
		TextView tvplanName;
		TextView tvCall;
		
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final DomesticCitieyInfo mContent = list.get(position);
		final CityInfoNew cityInfo = mContent.getCity();
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hangsi, null);
			holder.tvplanName = (TextView) convertView.findViewById(R.id.tv_planName);	
			holder.tvLetter = (TextView) convertView.findViewById(R.id.tv_catalog);
			holder.tvCall = (TextView) convertView.findViewById(R.id.tv_call);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//来显示搜索到的城市
		if(mSearch){
			holder.tvLetter.setVisibility(View.GONE);
			// Search rows need at least one airport, because get(0) throws on an empty list. With
			// a code the text reads "City(CODE/Name)"; with an empty code it reads "City(Name)".
			if(isIneterNet){
				if(!((AirPortInfo) mContent.getAirPort().get(0)).getAirPortCode().equals("")){
					holder.tvplanName.setText(cityInfo.getCityName()+"("+((AirPortInfo) mContent.getAirPort().get(0)).getAirPortCode()+"/"+((AirPortInfo) mContent.getAirPort().get(0)).getAirPortName()+notNull(mContent.getNation())+")");
				}else{
					holder.tvplanName.setText(cityInfo.getCityName()+"("+((AirPortInfo) mContent.getAirPort().get(0)).getAirPortName()+notNull(mContent.getNation())+")");
				}
			}else {
				if(!((AirPortInfo) mContent.getAirPort().get(0)).getAirPortCode().equals("")){
					holder.tvplanName.setText(cityInfo.getCityName()+"("+((AirPortInfo) mContent.getAirPort().get(0)).getAirPortCode()+"/"+((AirPortInfo) mContent.getAirPort().get(0)).getAirPortName()+")");
				}else{
					holder.tvplanName.setText(cityInfo.getCityName()+"("+((AirPortInfo) mContent.getAirPort().get(0)).getAirPortName()+")");
				}
			}
		}else{
			if(isIneterNet){
				holder.tvplanName.setText(cityInfo.getCityName()+"("+cityInfo.getCityCode()+notNull(mContent.getNation())+")");
			}else { 
				holder.tvplanName.setText(cityInfo.getCityName()+"("+cityInfo.getCityCode()+")"); 
			}
			// 根据position获取首字母的Char ascii值
			int section = getSectionForPosition(position);
			// 如果当前位置等于该分类首字母的Char的位置，则认为是第一次出现
			if (position == getPositionForSection(section)) {
				holder.tvLetter.setVisibility(View.VISIBLE);
				holder.tvLetter.setText(cityInfo.getCityPinyin().toUpperCase().charAt(0)+"");
			} else {
				holder.tvLetter.setVisibility(View.GONE);
			}
		}
		
		// Hidden unconditionally, whether or not the row is a search row.
		holder.tvCall.setVisibility(View.GONE);
		return convertView;
	}
	
	/**
	 * Returns the first trimmed character in upper case if it is A–Z, otherwise "#". A blank
	 * string throws from substring.
	 */
	private String getAlpha(String str) {
		String  sortStr = str.trim().substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		if (sortStr.matches("[A-Z]"))
			return sortStr;
		else
			return "#";
	}

	/**
	 * Returns "" for null or empty input, otherwise "/country", so the bracket reads "(CODE)" or
	 * "(CODE/Country)".
	 */
	private String notNull(String country){
		if(country==null||country.equals("")){
			return "";	
		}
		return "/"+country;
	}

	/**
	 * Returns null, so no section labels are supplied. The two mapping methods below do not depend
	 * on this.
	 */
	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// Linear scan from the top that compares each row's first uppercased pinyin char with
		// sectionIndex and returns -1 when no row matches. An empty pinyin string throws at
		// charAt(0).
		for (int i = 0; i < getCount(); i++) {
			char  sortStr = list.get(i).getCity().getCityPinyin().toUpperCase().charAt(0);
			if (sortStr == sectionIndex)
				return i;
		}
		return -1;
	}
	@Override
	public int getSectionForPosition(int position) {
		// The char widens to an int; for example, "shanghai" gives 'S', which is 83.
		return list.get(position).getCity().getCityPinyin().toUpperCase().charAt(0);
	}

}
