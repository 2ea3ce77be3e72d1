/*
 * Describes one sign-up on an activity, as carried in ExpApplyData's schForms list. It holds the
 * sign-up id, the signer's id, avatar, nickname and signature, the sign-up status and time, and
 * the activity's title, times and address. Every field is a string, passed through the constructor
 * or setters unchanged.
 */
package com.brivaro.beans.response.ExpApplyData;

import com.brivaro.beans.response.BaseResp;

public class SchFormsResp extends BaseResp {
	// 报名信息ID
	private String easId;

	// 报名者ID
	private String scheduledUn;

	// 头像路径
	private String headSrc;

	// 昵称
	private String nickName;

	// 状态
	private String scheduledStatus;

	// 活动标题
	private String activityTitle;

	// 开始时间
	private String startTime;

	// 结束时间
	private String endTime;

	// 活动地点
	private String activityAddress;

	// 活动报名时间
	private String scheduledTime;

	// 用户签名
	private String signature;

	/**
	 * Leaves every field null.
	 */
	public SchFormsResp() {
		super();
	}

	/**
	 * Takes eleven strings in declaration order, from easId to signature. The accessors are
	 * declared in a different order, so follow this parameter list, not the getters, when calling.
	 */
	public SchFormsResp(String easId, String scheduledUn, String headSrc, String nickName, String scheduledStatus, String activityTitle, String startTime, String endTime, String activityAddress, String scheduledTime, String signature) {
		super();
		this.easId = easId;
		this.scheduledUn = scheduledUn;
		this.headSrc = headSrc;
		this.nickName = nickName;
		this.scheduledStatus = scheduledStatus;
		this.activityTitle = activityTitle;
		this.startTime = startTime;
		this.endTime = endTime;
		this.activityAddress = activityAddress;
		this.scheduledTime = scheduledTime;
		this.signature = signature;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	/**
	 * Separate from startTime and endTime, which describe the activity rather than the sign-up.
	 */
	public String getScheduledTime() {
		return scheduledTime;
	}

	public void setScheduledTime(String scheduledTime) {
		this.scheduledTime = scheduledTime;
	}

	public String getEasId() {
		return easId;
	}

	public void setEasId(String easId) {
		this.easId = easId;
	}

	/**
	 * Identifies the signer, the way CommentForm's commentUn identifies a commenter.
	 */
	public String getScheduledUn() {
		return scheduledUn;
	}

	public void setScheduledUn(String scheduledUn) {
		this.scheduledUn = scheduledUn;
	}

	public String getHeadSrc() {
		return headSrc;
	}

	public void setHeadSrc(String headSrc) {
		this.headSrc = headSrc;
	}

	/**
	 * Spelled nickName here but nickname in CommentForm, so code copying between the two needs the
	 * matching getter.
	 */
	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * Free text here; no set of allowed status values is checked.
	 */
	public String getScheduledStatus() {
		return scheduledStatus;
	}

	public void setScheduledStatus(String scheduledStatus) {
		this.scheduledStatus = scheduledStatus;
	}

	public String getActivityTitle() {
		return activityTitle;
	}

	public void setActivityTitle(String activityTitle) {
		this.activityTitle = activityTitle;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getActivityAddress() {
		return activityAddress;
	}

	public void setActivityAddress(String activityAddress) {
		this.activityAddress = activityAddress;
	}

	@Override
	public String toString() {
		// Prints all eleven fields in constructor order.
		return "TripFormsResp{" + "easId='" + easId + '\'' + ", scheduledUn='" + scheduledUn + '\'' + ", headSrc='" + headSrc + '\'' + ", nickName='" + nickName + '\'' + ", scheduledStatus='" + scheduledStatus + '\'' + ", activityTitle='" + activityTitle
				+ '\'' + ", startTime='" + startTime + '\'' + ", endTime='" + endTime + '\'' + ", activityAddress='" + activityAddress + '\'' + ", scheduledTime='" + scheduledTime + '\'' + ", signature='" + signature + '\'' + '}';
	}
}
