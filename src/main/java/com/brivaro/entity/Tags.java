/*
 * Plain data holder for one label record: the setters and getters only store and return the eight
 * fields, with no checks or conversions.
 */
package com.brivaro.entity;

public class Tags {

	private int eldId;
	private String username;
	private String labelName;
	/**
	 * Description, operator and modify time are held as untyped Object values, so callers must
	 * cast whatever they read back.
	 */
	private Object description;
	private String createTime;
	private Object operator;
	private Object modifyTime;
	/**
	 * Deletion flag kept as a raw int; no allowed values are enforced here.
	 */
	private int isDelete;
	public void setEldId(int eldId) {
		this.eldId = eldId;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}
	public void setDescription(Object description) {
		this.description = description;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setOperator(Object operator) {
		this.operator = operator;
	}
	public void setModifyTime(Object modifyTime) {
		this.modifyTime = modifyTime;
	}
	public void setIsDelete(int isDelete) {
		this.isDelete = isDelete;
	}
	public int getEldId() {
		return eldId;
	}
	public String getUsername() {
		return username;
	}
	public String getLabelName() {
		return labelName;
	}
	public Object getDescription() {
		return description;
	}
	public String getCreateTime() {
		return createTime;
	}
	public Object getOperator() {
		return operator;
	}
	public Object getModifyTime() {
		return modifyTime;
	}
	public int getIsDelete() {
		return isDelete;
	}

}
