/*
 * Describes one photo attached to an activity: its id, the activity-info id, an isFirst marker, a
 * title and an image source, all stored as strings. ExpApplyData carries these in photoForms.
 */
package com.brivaro.beans.response.ExpApplyData;

import com.brivaro.beans.response.BaseResp;

public class PhotoFormsResp extends BaseResp {

    private String eapId;

	// 活动信息ID
	private String eaiRid;

	/**
	 * A string rather than a boolean, so callers compare its text; nothing here limits its values.
	 */
	private String isFirst;

	private String title;

	private String photoSrc;

	public PhotoFormsResp() {
		super();
	}

	public PhotoFormsResp(String eapId, String eaiRid, String isFirst, String title, String photoSrc) {
		super();
		this.eapId = eapId;
		this.eaiRid = eaiRid;
		this.isFirst = isFirst;
		this.title = title;
		this.photoSrc = photoSrc;
	}

	public String getEapId() {
		return eapId;
	}

	public void setEapId(String eapId) {
		this.eapId = eapId;
	}

	public String getEaiRid() {
		return eaiRid;
	}

	public void setEaiRid(String eaiRid) {
		this.eaiRid = eaiRid;
	}

	public String getIsFirst() {
		return isFirst;
	}

	public void setIsFirst(String isFirst) {
		this.isFirst = isFirst;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPhotoSrc() {
		return photoSrc;
	}

	public void setPhotoSrc(String photoSrc) {
		this.photoSrc = photoSrc;
	}

	@Override
	public String toString() {
		// Prints the five fields in constructor order.
		return "PhotoFormsResp{" + "eapId='" + eapId + '\'' + ", eaiRid='" + eaiRid + '\'' + ", isFirst='" + isFirst + '\'' + ", title='" + title + '\'' + ", photoSrc='" + photoSrc + '\'' + '}';
	}
}
