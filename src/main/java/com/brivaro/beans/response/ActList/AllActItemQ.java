/*
 * Holds one record with two long identifiers, an int status and eleven string fields, built either
 * empty and then filled through setters or all at once through the thirteen-argument constructor.
 * Nothing is checked or converted: times, sex and signature stay as strings. Unlike the other
 * activity item it does not implement Serializable, and its toString ends without a newline.
 */
package com.brivaro.beans.response.ActList;

public class AllActItemQ {

    /**
     * Both identifiers are long here, while the other activity item class uses int for eaiId, so
     * values beyond int range fit only in this one.
     */
    private long eaiId;
    private long easId;
    /**
     * Besides the two ids, this status is the only primitive field; all three read 0 when the
     * no-argument constructor is used and no setter runs.
     */
    private int scheduledStatus;
    private String scheduledUn;
    private String activityTitle;
    private String activityAddress;
    private String headSrc;
    private String scheduledTime;
    private String nickname;
    private String startTime;
    private String endTime;
    private String sex;
    private String signature;

    /**
     * Leaves every string field null and every number at 0 until the setters fill them.
     */
    public AllActItemQ() {
    }

    /**
     * Arguments are assigned strictly by position; eaiId and easId are both long and the other
     * eleven are mostly strings, so swapped arguments compile without error and land in the wrong
     * fields.
     */
    public AllActItemQ(long eaiId, long easId, int scheduledStatus, String scheduledUn, String activityTitle, String activityAddress, String headSrc, String scheduledTime, String nickname, String startTime, String endTime, String sex, String signature) {
        this.eaiId = eaiId;
        this.easId = easId;
        this.scheduledStatus = scheduledStatus;
        this.scheduledUn = scheduledUn;
        this.activityTitle = activityTitle;
        this.activityAddress = activityAddress;
        this.headSrc = headSrc;
        this.scheduledTime = scheduledTime;
        this.nickname = nickname;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sex = sex;
        this.signature = signature;
    }

    public long getEaiId() {
        return eaiId;
    }

    public void setEaiId(long eaiId) {
        this.eaiId = eaiId;
    }

    public long getEasId() {
        return easId;
    }

    public void setEasId(long easId) {
        this.easId = easId;
    }

    public int getScheduledStatus() {
        return scheduledStatus;
    }

    public void setScheduledStatus(int scheduledStatus) {
        this.scheduledStatus = scheduledStatus;
    }

    public String getScheduledUn() {
        return scheduledUn;
    }

    public void setScheduledUn(String scheduledUn) {
        this.scheduledUn = scheduledUn;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(String activityAddress) {
        this.activityAddress = activityAddress;
    }

    public String getHeadSrc() {
        return headSrc;
    }

    public void setHeadSrc(String headSrc) {
        this.headSrc = headSrc;
    }

    public String getScheduledTime() {
        return scheduledTime;
    }

    public void setScheduledTime(String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public String toString() {
        // Produces a single line with no trailing newline, so a printed list of these separates
        // items only by commas.
        return "AllActItemQ{" +
                "eaiId=" + eaiId +
                ", easId=" + easId +
                ", scheduledStatus=" + scheduledStatus +
                ", scheduledUn='" + scheduledUn + '\'' +
                ", activityTitle='" + activityTitle + '\'' +
                ", activityAddress='" + activityAddress + '\'' +
                ", headSrc='" + headSrc + '\'' +
                ", scheduledTime='" + scheduledTime + '\'' +
                ", nickname='" + nickname + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", sex='" + sex + '\'' +
                ", signature='" + signature + '\'' +
                '}';
    }
}
