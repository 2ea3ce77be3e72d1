/*
 * Holds the details returned after a successful sign-up: sign-up id and time, party size, mode,
 * fees, the activity's title and times, and the contact's name, sex and phone. All eleven fields
 * are strings, set through the constructor or setters and printed by toString.
 */
package com.brivaro.beans.response.ExpApplyData;

import com.brivaro.beans.response.BaseResp;

public class JoinSuccessData extends BaseResp {
	// 报名信息ID
	private String easId;

	// 报名时间
	private String scheduledTime;

	// 报名人数
	private String scheduledNums;

	// 活动模式
	private String activityModel;

	// 活动费用
	private String feesCount;

	// 活动标题
	private String activityTitle;

	// 活动开始时间
	private String startTime;

	// 活动结束时间
	private String endTime;

	// 联系人姓名
	private String linkman;

	// 联系人性别
	private String sex;

	// 手机号码
	private String telephone;

	/**
	 * Leaves all eleven fields null.
	 */
	public JoinSuccessData() {
		super();
	}

	/**
	 * Arguments follow declaration order, from easId to telephone. Since all are strings, a
	 * swapped pair still compiles and shows up only in the data.
	 */
	public JoinSuccessData(String easId, String scheduledTime, String scheduledNums, String activityModel, String feesCount, String activityTitle, String startTime, String endTime, String linkman, String sex, String telephone) {
		super();
		this.easId = easId;
		this.scheduledTime = scheduledTime;
		this.scheduledNums = scheduledNums;
		this.activityModel = activityModel;
		this.feesCount = feesCount;
		this.activityTitle = activityTitle;
		this.startTime = startTime;
		this.endTime = endTime;
		this.linkman = linkman;
		this.sex = sex;
		this.telephone = telephone;
	}

	public String getEasId() {
		return easId;
	}

	public void setEasId(String easId) {
		this.easId = easId;
	}

	public String getScheduledTime() {
		return scheduledTime;
	}

	public void setScheduledTime(String scheduledTime) {
		this.scheduledTime = scheduledTime;
	}

	/**
	 * scheduledNums and feesCount are text. Parse them before arithmetic, because "10" sorts
	 * before "9" as a string.
	 */
	public String getScheduledNums() {
		return scheduledNums;
	}

	public void setScheduledNums(String scheduledNums) {
		this.scheduledNums = scheduledNums;
	}

	public String getActivityModel() {
		return activityModel;
	}

	public void setActivityModel(String activityModel) {
		this.activityModel = activityModel;
	}

	/**
	 * Returned exactly as stored, with no number or currency formatting applied.
	 */
	public String getFeesCount() {
		return feesCount;
	}

	public void setFeesCount(String feesCount) {
		this.feesCount = feesCount;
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

	public String getLinkman() {
		return linkman;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	/**
	 * Plain text; no set of allowed values is enforced here.
	 */
	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	@Override
	public String toString() {
		// Prints all eleven fields in declaration order, contact name, sex and telephone included,
		// so any log of this object carries them.
		return "JoinSuccessData{" + "easId='" + easId + '\'' + ", scheduledTime='" + scheduledTime + '\'' + ", scheduledNums='" + scheduledNums + '\'' + ", activityModel='" + activityModel + '\'' + ", feesCount='" + feesCount + '\'' + ", activityTitle='"
				+ activityTitle + '\'' + ", startTime='" + startTime + '\'' + ", endTime='" + endTime + '\'' + ", linkman='" + linkman + '\'' + ", sex='" + sex + '\'' + ", telephone='" + telephone + '\'' + '}';
	}
}
