/*
 * Reply to an Android version check: a download URL and an update status string, both exposed to
 * Gson.
 */
package com.solvarex.tdx.entity.version;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class UpdateAndroidVersionResponse implements Serializable
{
	/**
	 * The fixed serialVersionUID keeps serialized instances readable across compatible changes to
	 * the fields.
	 */
	private static final long	serialVersionUID	= -3315751732244802085L;

	@Expose
	private String				downloadUrl;		// 下載url
	@Expose
	private String				updateVersionStatus;// 升級後的版本號

	public String getDownloadUrl()
	{
		return downloadUrl;
	}

	public String getUpdateVersionStatus()
	{
		return updateVersionStatus;
	}

	public void setDownloadUrl(String downloadUrl)
	{
		this.downloadUrl = downloadUrl;
	}

	public void setUpdateVersionStatus(String updateVersionStatus)
	{
		this.updateVersionStatus = updateVersionStatus;
	}

}
