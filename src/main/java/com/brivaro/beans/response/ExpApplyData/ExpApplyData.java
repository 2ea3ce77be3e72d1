/*
 * Gathers the full detail response for one activity. It holds the result code and message, title,
 * organiser, times, place and coordinate, recruitment and sign-up counts, description, mode and
 * review flag. It also holds five lists: rally points, comments, sign-ups, trip steps and photos.
 * ExpDescriptionDialogActivity gets an instance through its request callback and checks getMessage
 * against a fixed success text. It then reads getTripForms for its process tab and getDescription
 * for its base tab. Values are only stored and returned here; no field is checked or derived.
 */
package com.brivaro.beans.response.ExpApplyData;

import com.brivaro.beans.response.BaseResp;

import java.util.ArrayList;

public class ExpApplyData extends BaseResp{

    /**
     * Declared first here, but passed second to the full constructor, after messageCode.
     */
    private String scheduledRule;

    /**
     * ExpDescriptionDialogActivity decides success from message, not from this code.
     */
    private String messageCode;// 操作结果代码

    /**
     * Must match the activity's success text exactly, character for character, or its trip-process
     * tab gets no click handler.
     */
    private String message;// 操作结果信息

    private String activityTitle;// 活动标题

    private String activityParty;// 主办方

    private String startTime;// 活动开始时间

    private String endTime;// 活动结束时间

    private String activityAddress;// 活动地点

    private String activityCoordinate;// 活动坐标

    /**
     * Held as a string, as is numsCount, so any arithmetic needs parsing first. Comparing them as
     * strings would rank "9" above "30".
     */
    private String mostNums;// 招募人数

    private String description;// 活动描述

    private String activityModel;// 活动模式

    private String isReview;// 是否限制

    private String numsCount;// 已经报名人数

    /**
     * The constructor and setters store the caller's list reference as given, so later changes to
     * that list show through the getter. A list left unset stays null.
     */
    private ArrayList<RallFormsResp> rallForms;// 聚集点List

    private ArrayList<CommentForm> commentForms;// 评论信息

    private ArrayList<SchFormsResp> schForms;// 报名成功后的部分信息

    private ArrayList<TripFormsResp> tripForms;// 行程安排的描述

    private ArrayList<PhotoFormsResp> photoForms;// 相关的照片

    /**
     * Passed to the constructor between activityAddress and activityCoordinate, not in its
     * declared place.
     */
    private String activitySubdName;

    /**
     * Primitive, so it reads false until set, while the other fields read null.
     */
    private boolean sch;

    public String getScheduledRule() {
        return scheduledRule;
    }

    public void setScheduledRule(String scheduledRule) {
        this.scheduledRule = scheduledRule;
    }

    public String getActivitySubdName() {
        return activitySubdName;
    }

    public void setActivitySubdName(String activitySubdName) {
        this.activitySubdName = activitySubdName;
    }

    /**
     * Leaves every field at its default: null for strings and lists, false for sch.
     */
    public ExpApplyData() {
        super();
    }

    /**
     * The twenty-one parameters do not follow field order: messageCode comes before scheduledRule,
     * and activitySubdName sits between activityAddress and activityCoordinate. Most are strings,
     * so a misplaced argument still compiles; match each call against this parameter list.
     */
    public ExpApplyData(String messageCode, String scheduledRule, String message, String activityTitle, String activityParty, String startTime, String endTime, String activityAddress, String activitySubdName, String activityCoordinate, String mostNums, String description, String activityModel, String isReview, String numsCount, ArrayList<RallFormsResp> rallForms, ArrayList<CommentForm> commentForms, ArrayList<SchFormsResp> schForms, ArrayList<TripFormsResp> tripForms, ArrayList<PhotoFormsResp> photoForms, boolean sch) {
        this.messageCode = messageCode;
        this.scheduledRule = scheduledRule;
        this.message = message;
        this.activityTitle = activityTitle;
        this.activityParty = activityParty;
        this.startTime = startTime;
        this.endTime = endTime;
        this.activityAddress = activityAddress;
        this.activityCoordinate = activityCoordinate;
        this.mostNums = mostNums;
        this.description = description;
        this.activityModel = activityModel;
        this.isReview = isReview;
        this.numsCount = numsCount;
        this.rallForms = rallForms;
        this.commentForms = commentForms;
        this.schForms = schForms;
        this.tripForms = tripForms;
        this.photoForms = photoForms;
        this.activitySubdName = activitySubdName;
        this.sch = sch;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getActivityParty() {
        return activityParty;
    }

    public void setActivityParty(String activityParty) {
        this.activityParty = activityParty;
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

    public String getActivityCoordinate() {

        return activityCoordinate;
    }

    public void setActivityCoordinate(String activityCoordinate) {
        this.activityCoordinate = activityCoordinate;
    }

    public String getMostNums() {

        return mostNums;
    }

    public void setMostNums(String mostNums) {
        this.mostNums = mostNums;
    }

    /**
     * Once details have loaded, the base-description tab shows this value instead of the
     * description passed in the intent.
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getActivityModel() {
        return activityModel;
    }

    public void setActivityModel(String activityModel) {
        this.activityModel = activityModel;
    }

    public String getIsReview() {
        return isReview;
    }

    public void setIsReview(String isReview) {
        this.isReview = isReview;
    }

    public String getNumsCount() {
        return numsCount;
    }

    public void setNumsCount(String numsCount) {
        this.numsCount = numsCount;
    }

    public ArrayList<RallFormsResp> getRallForms() {
        return rallForms;
    }

    public void setRallForms(ArrayList<RallFormsResp> rallForms) {
        this.rallForms = rallForms;
    }

    public ArrayList<CommentForm> getCommentForms() {
        return commentForms;
    }

    public void setCommentForms(ArrayList<CommentForm> commentForms) {
        this.commentForms = commentForms;
    }

    public ArrayList<SchFormsResp> getSchForms() {
        return schForms;
    }

    public void setSchForms(ArrayList<SchFormsResp> schForms) {
        this.schForms = schForms;
    }

    /**
     * Returns the stored list itself. ExpDescriptionDialogActivity copies its elements into its
     * own list with addAll, so clearing that list leaves this one untouched.
     */
    public ArrayList<TripFormsResp> getTripForms() {
        return tripForms;
    }

    public void setTripForms(ArrayList<TripFormsResp> tripForms) {
        this.tripForms = tripForms;
    }

    public ArrayList<PhotoFormsResp> getPhotoForms() {
        return photoForms;
    }

    public void setPhotoForms(ArrayList<PhotoFormsResp> photoForms) {
        this.photoForms = photoForms;
    }

    public boolean isSch() {
        return sch;
    }

    public void setSch(boolean sch) {
        this.sch = sch;
    }

    /**
     * Lists all twenty-one fields, and the lists print through their elements' own toString. A
     * response with many comments and sign-ups therefore gives one long line.
     */
    @Override
    public String toString() {
        return "ExpApplyData{" +
                "messageCode='" + messageCode + '\'' +
                ", message='" + message + '\'' +
                ", activityTitle='" + activityTitle + '\'' +
                ", activityParty='" + activityParty + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", activityAddress='" + activityAddress + '\'' +
                ", activityCoordinate='" + activityCoordinate + '\'' +
                ", mostNums='" + mostNums + '\'' +
                ", description='" + description + '\'' +
                ", activityModel='" + activityModel + '\'' +
                ", isReview='" + isReview + '\'' +
                ", numsCount='" + numsCount + '\'' +
                ", activitySubdName='" + activitySubdName + '\'' +
                ", rallForms=" + rallForms +
                ", commentForms=" + commentForms +
                ", schForms=" + schForms +
                ", tripForms=" + tripForms +
                ", photoForms=" + photoForms +
                ", sch=" + sch +
                ", scheduledRule="+scheduledRule+
                '}';
    }
}
