/*
 * Carries status text and a code together with an int id, a scheduled time and count, activity
 * details (model, fee, title, start and end time) and a contact's name, sex and telephone. Each
 * field is written by a setter and read by a getter. Like CancelSignInRes, it stands alone rather
 * than extending BaseResp. Times are kept as Strings, so nothing here parses or compares them.
 */
package com.brivaro.beans.response.SignIn;

public class SignInRes {

    private String message;
    private String messageCode;
    private Object sendCode;
    private int easId;
    private String scheduledTime;
    private int scheduledNums;
    private int activityModel;
    /**
     * Stored as a double but written only through setFeesCount, which takes an int, so once set it
     * always holds a whole number; for example, setFeesCount(15) makes getFeesCount return 15.0.
     */
    private double feesCount;
    private String activityTitle;
    private String startTime;
    private String endTime;
    private String linkman;
    /**
     * A plain int with no range check; 0 is also the value when unset.
     */
    private int sex;
    private String telephone;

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

    /**
     * The int argument is widened to double on assignment. Because the setter and getter types
     * differ, a double argument does not compile here without a cast.
     */
    public void setFeesCount(int feesCount) {
        this.feesCount =feesCount;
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

    /**
     * Puts a line break after the opening brace and another at the end, so the dump spans several
     * lines; feesCount prints in double form, such as 15.0.
     */
    @Override
    public String toString() {
        return "SignInRes{" + "\n" +
                "message='" + message + '\'' +
                ", messageCode='" + messageCode + '\'' +
                ", sendCode=" + sendCode +
                ", easId=" + easId +
                ", scheduledTime='" + scheduledTime + '\'' +
                ", scheduledNums=" + scheduledNums +
                ", activityModel=" + activityModel +
                ", feesCount=" + feesCount +
                ", activityTitle='" + activityTitle + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", linkman='" + linkman + '\'' +
                ", sex=" + sex +
                ", telephone='" + telephone + '\'' +
                '}' + "\n";
    }
}
