/*
 * Plain data holder for one advertisement picture. It has four public strings, each marked with
 * Gson's @Expose, and getters and setters that only read or overwrite the matching field, with no
 * checks.
 */
package com.solvarex.tdx.entity.home;

import com.google.gson.annotations.Expose;

/**
 * 广告图片对象
 */
public class AdImage {
	@Expose
	public String attachmentId;
	@Expose
	public String path;
	@Expose
	public String pathType;
	@Expose
	public String url;
	public String getAttachmentId() {
		return attachmentId;
	}
	public String getPath() {
		return path;
	}
	public String getPathType() {
		return pathType;
	}
	public String getUrl() {
		return url;
	}
	public void setAttachmentId(String attachmentId) {
		this.attachmentId = attachmentId;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public void setPathType(String pathType) {
		this.pathType = pathType;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
