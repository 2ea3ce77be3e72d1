/*
 * Describes one step of an activity's trip schedule: its id, the activity-info id, start and end
 * times and a description, all strings. ExpDescriptionDialogActivity lists these on its process
 * tab, showing only tripStartTime and tripDescription.
 */
package com.brivaro.beans.response.ExpApplyData;

import com.brivaro.beans.response.BaseResp;

public class TripFormsResp extends BaseResp {

	// 行程安排ID
	private String eatId;

	/**
	 * 活动信息ID
	 */
	private String eaiRid;

	/**
	 * 行程  开始时间
	 */
	private String tripStartTime;

	/**
	 * 行程 结束时间
	 */
	private String tripEndTime;

	/**
	 * 行程描述
	 */
	private String tripDescription;

	public TripFormsResp() {
		super();
	}

	/**
	 * Arguments run eatId, eaiRid, start time, end time, description. The two times are both
	 * strings and easy to swap.
	 */
	public TripFormsResp(String eatId, String eaiRid, String tripStartTime, String tripEndTime, String tripDescription) {
		super();
		this.eatId = eatId;
		this.eaiRid = eaiRid;
		this.tripStartTime = tripStartTime;
		this.tripEndTime = tripEndTime;
		this.tripDescription = tripDescription;
	}

	public String getEatId() {
		return eatId;
	}

	public void setEatId(String eatId) {
		this.eatId = eatId;
	}

	public String getEaiRid() {
		return eaiRid;
	}

	public void setEaiRid(String eaiRid) {
		this.eaiRid = eaiRid;
	}

	public String getTripStartTime() {
		return tripStartTime;
	}

	public void setTripStartTime(String tripStartTime) {
		this.tripStartTime = tripStartTime;
	}

	/**
	 * Not shown on the process tab, which joins only start time and description.
	 */
	public String getTripEndTime() {
		return tripEndTime;
	}

	public void setTripEndTime(String tripEndTime) {
		this.tripEndTime = tripEndTime;
	}

	public String getTripDescription() {
		return tripDescription;
	}

	public void setTripDescription(String tripDescription) {
		this.tripDescription = tripDescription;
	}

	@Override
	public String toString() {
		// Prints all five fields in constructor order.
		return "TripFormsResp{" + "eatId='" + eatId + '\'' + ", eaiRid='" + eaiRid + '\'' + ", tripStartTime='" + tripStartTime + '\'' + ", tripEndTime='" + tripEndTime + '\'' + ", tripDescription='" + tripDescription + '\'' + '}';
	}
}
