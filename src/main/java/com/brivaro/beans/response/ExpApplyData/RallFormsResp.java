/*
 * Holds one rally point for an activity: leave time, address, coordinate and rally time, all as
 * strings. ExpApplyData keeps a list of them in rallForms.
 */
package com.brivaro.beans.response.ExpApplyData;

import com.brivaro.beans.response.BaseResp;

public class RallFormsResp extends BaseResp {

	private String leaveTime;

	private String rallyAddress;

	/**
	 * Kept as one string; nothing here splits it into parts.
	 */
	private String rallyCoordinate;

	private String rallyTime;

	public RallFormsResp() {
		super();

	}

	/**
	 * leaveTime comes first here, although toString prints it last. All four are strings, so
	 * argument order must be checked by hand.
	 */
	public RallFormsResp(String leaveTime, String rallyAddress, String rallyCoordinate, String rallyTime) {
		super();
		this.leaveTime = leaveTime;
		this.rallyAddress = rallyAddress;
		this.rallyCoordinate = rallyCoordinate;
		this.rallyTime = rallyTime;
	}

	public String getRallyAddress() {
		return rallyAddress;
	}

	public void setRallyAddress(String rallyAddress) {
		this.rallyAddress = rallyAddress;
	}

	public String getRallyCoordinate() {
		return rallyCoordinate;
	}

	public void setRallyCoordinate(String rallyCoordinate) {
		this.rallyCoordinate = rallyCoordinate;
	}

	public String getRallyTime() {
		return rallyTime;
	}

	public void setRallyTime(String rallyTime) {
		this.rallyTime = rallyTime;
	}

	public String getLeaveTime() {
		return leaveTime;
	}

	public void setLeaveTime(String leaveTime) {
		this.leaveTime = leaveTime;
	}

	@Override
	public String toString() {
		return "RallFormsResp{" + "rallyAddress='" + rallyAddress + '\'' + ", rallyCoordinate='" + rallyCoordinate + '\'' + ", rallyTime='" + rallyTime + '\'' + ", leaveTime='" + leaveTime + '\'' + '}';
	}
}
