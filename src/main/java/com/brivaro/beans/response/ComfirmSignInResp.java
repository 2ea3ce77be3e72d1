/*
 * Response bean holding status fields, scheduling data and the details of one activity: title,
 * times, contact, fees, content, photo and address. Two fields are public and have no accessors;
 * the rest are private, each with a setter and a getter. There is no toString, so printing shows
 * only Object's class-and-hash form.
 */
package com.brivaro.beans.response;

public class ComfirmSignInResp {

    /**
     * Public and without a getter or setter, so code reads and writes it directly; it stays null
     * until assigned.
     */
    public String nowTime;

    /**
     * Also public with no accessors; as an int it reads 0 until assigned.
     */
    public int activityStatus;

    private String message;
    private String messageCode;
    /**
     * Object-typed, like photoSrc, so any value fits and callers must check the type before
     * casting.
     */
    private Object sendCode;
    /**
     * easId and eaiId are separate int ids; both read 0 when unset.
     */
    private int easId;
    private String scheduledTime;
    private int scheduledNums;
    private int activityModel;
    /**
     * A double, so fee totals are binary floating point; for example, 0.1 plus 0.2 gives
     * 0.30000000000000004, not 0.3.
     */
    private double feesCount;
    private String activityTitle;
    private String startTime;
    private String endTime;
    private String linkman;
    /**
     * The int fields, including this one, read 0 when nothing sets them, so a 0 cannot be told
     * apart from a missing value.
     */
    private int sex;
    private String telephone;
    private String activityContent;
    private Object photoSrc;
    private int eaiId;
    private String address;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public void setSendCode(Object sendCode) {
        this.sendCode = sendCode;
    }

    public void setEasId(int easId) {
        this.easId = easId;
    }

    public void setScheduledTime(String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public void setScheduledNums(int scheduledNums) {
        this.scheduledNums = scheduledNums;
    }

    public void setActivityModel(int activityModel) {
        this.activityModel = activityModel;
    }

    public void setFeesCount(double feesCount) {
        this.feesCount = feesCount;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

    public void setPhotoSrc(Object photoSrc) {
        this.photoSrc = photoSrc;
    }

    public void setEaiId(int eaiId) {
        this.eaiId = eaiId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public Object getSendCode() {
        return sendCode;
    }

    public int getEasId() {
        return easId;
    }

    public String getScheduledTime() {
        return scheduledTime;
    }

    public int getScheduledNums() {
        return scheduledNums;
    }

    public int getActivityModel() {
        return activityModel;
    }

    public double getFeesCount() {
        return feesCount;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLinkman() {
        return linkman;
    }

    public int getSex() {
        return sex;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getActivityContent() {
        return activityContent;
    }

    public Object getPhotoSrc() {
        return photoSrc;
    }

    public int getEaiId() {
        return eaiId;
    }

    public String getAddress() {
        return address;
    }

}
