/*
 * Passenger record for traveller queries: several forms of the name, contact number, nationality,
 * a type code and a list of IdentityPaper documents. Ten fields carry @Expose and take part in a
 * Gson exchange that requires it. character and selected lack @Expose, so such a Gson instance
 * skips them. They are held only for local use.
 */
package com.solvarex.tdx.entity.travellerquery;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class Traveller implements Serializable
{

	private static final long serialVersionUID = 1L;
	
	@Expose
	private String				birthday;
	@Expose
	private String				contact;		// 手机号
	@Expose
	private String				enName;			// 英文名
	/**
	 * Starts as MALE, so an object whose gender is never set reports MALE rather than null.
	 */
	@Expose
	private String				gender = "MALE"; // Sex: MALE:男 FEMALE:女
	/**
	 * May be null; setPapers stores the caller's list itself, so later edits to that list show
	 * through getPapers.
	 */
	@Expose
	private List<IdentityPaper>	papers;			// 证件列表
	@Expose
	private String				name;			// 中文名
	@Expose
	private String				nationality;	// 国籍/地区，国家三字码
	@Expose
	private String				pinyin;			// 拼音名
	@Expose
	private String				travellerKey;	// 这名旅客的唯一标识
	@Expose
	private String				type;			// 旅客类型，VA:vip成人，GR:团队，PS:公务舱，SF:舒适经华，SP:超经，SU:升舱
	
	/**
	 * Not exposed; it stays null until setCharacter is called.
	 */
	private String				character;	// 姓名首字母的拼贴
	
	/**
	 * Not exposed; this flag defaults to false and changes only through setSelected.
	 */
	private boolean				selected;
	
	
	public String getBirthday()
	{
		return birthday;
	}
	
	public String getCharacter()
	{
		return character;
	}
	
	public String getContact()
	{
		return contact;
	}
	
	public String getEnName()
	{
		return enName;
	}
	
	public String getGender()
	{
		return gender;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getNationality()
	{
		return nationality;
	}
	
	public List<IdentityPaper> getPapers()
	{
		return papers;
	}
	
	public String getPinyin()
	{
		return pinyin;
	}
	
	public String getTravellerKey()
	{
		return travellerKey;
	}
	
	public String getType()
	{
		return type;
	}
	
	public boolean isSelected()
	{
		return selected;
	}
	
	public void setBirthday(String birthday)
	{
		this.birthday = birthday;
	}
	
	public void setCharacter(String character)
	{
		this.character = character;
	}
	
	public void setContact(String contact)
	{
		this.contact = contact;
	}
	
	public void setEnName(String enName)
	{
		this.enName = enName;
	}
	
	public void setGender(String gender)
	{
		this.gender = gender;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public void setNationality(String nationality)
	{
		this.nationality = nationality;
	}
	
	public void setPapers(List<IdentityPaper> papers)
	{
		this.papers = papers;
	}
	
	public void setPinyin(String pinyin)
	{
		this.pinyin = pinyin;
	}
	
	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}
	
	public void setTravellerKey(String travellerKey)
	{
		this.travellerKey = travellerKey;
	}
	
	public void setType(String type)
	{
		this.type = type;
	}
	
}
