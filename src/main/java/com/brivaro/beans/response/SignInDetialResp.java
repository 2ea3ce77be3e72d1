/*
 * Holds one detailed record as a mutable bean: a result message and code, several int identifiers
 * and counters, text fields such as times, address and contact, and a list of
 * ResUserSigninfosEntity rows. Each row has a sign time, a sign-out time and a status. Every
 * member is a plain field behind a getter and setter with no checks or derived values. Neither
 * class overrides toString, so printing one shows only its class name and hash.
 */
package com.brivaro.beans.response;

import java.util.List;

public class SignInDetialResp {

    private String message;
    private String messageCode;
    private Object sendCode;
    /**
     * The int ids and codes default to 0 when never set, so a 0 here may mean either an unset
     * value or a real one.
     */
    private int easId;
    private int eaiId;
    private int eauId;
    private int status;
    /**
     * Times are kept as raw Strings with no parsing, so ordering or comparing them is left to the
     * caller.
     */
    private String scheduledTime;
    private int scheduledNums;
    private int activityModel;
    /**
     * A double, so fee values carry binary rounding (0.1 is not stored exactly); keep that in mind
     * when summing or comparing fees.
     */
    private double feesCount;
    private String activityTitle;
    private String startTime;
    private String endTime;
    private String address;
    private String linkman;
    private String telephone;
    private int sex;
    private int totalMinute;
    private String description;
    private String photoSrc;
    /**
     * Null until setResUserSigninfos is called. The setter keeps the caller's list itself, so
     * later edits to that list show through the getter.
     */
    private List<ResUserSigninfosEntity> resUserSigninfos;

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

    public void setEaiId(int eaiId) {
        this.eaiId = eaiId;
    }

    public void setEauId(int eauId) {
        this.eauId = eauId;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTotalMinute(int totalMinute) {
        this.totalMinute = totalMinute;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPhotoSrc(String photoSrc) {
        this.photoSrc = photoSrc;
    }

    public void setResUserSigninfos(List<ResUserSigninfosEntity> resUserSigninfos) {
        this.resUserSigninfos = resUserSigninfos;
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

    public int getEaiId() {
        return eaiId;
    }

    public int getEauId() {
        return eauId;
    }

    public int getStatus() {
        return status;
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

    public String getAddress() {
        return address;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getSex() {
        return sex;
    }

    public int getTotalMinute() {
        return totalMinute;
    }

    public String getDescription() {
        return description;
    }

    public String getPhotoSrc() {
        return photoSrc;
    }

    public List<ResUserSigninfosEntity> getResUserSigninfos() {
        return resUserSigninfos;
    }

    /**
     * One sign-in row. signTime is typed String while signoutTime is Object, so a sign-out value
     * is held as given and must be type-checked before use.
     */
    public static class ResUserSigninfosEntity {

        private String signTime;
        private Object signoutTime;
        /**
         * Defaults to 0 when never set and is separate from the outer status field.
         */
        private int status;

        public void setSignTime(String signTime) {
            this.signTime = signTime;
        }

        public void setSignoutTime(Object signoutTime) {
            this.signoutTime = signoutTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSignTime() {
            return signTime;
        }

        public Object getSignoutTime() {
            return signoutTime;
        }

        public int getStatus() {
            return status;
        }
    }
}
