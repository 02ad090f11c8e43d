/*
 * Bundles the current password, the new one and an app type for a password-change call, all as
 * Strings filled by the constructor. Setters can replace any of them afterwards, and no check here
 * compares the two passwords.
 */
package com.solvarex.tdx.entity.register;

import java.io.Serializable;

public class AppChangePasswordRequest implements Serializable{
	
	private String oldPassword;		//原密码
	private String newPassword;		//新密码
	private String appType;			//应用类型
	
	public AppChangePasswordRequest(String oldPassword, String newPassword,
			String appType) {
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
		this.appType = appType;
	}
	
	public String getAppType() {
		return appType;
	}
	public String getNewPassword() {
		return newPassword;
	}
	public String getOldPassword() {
		return oldPassword;
	}
	public void setAppType(String appType) {
		this.appType = appType;
	}
	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}
}
