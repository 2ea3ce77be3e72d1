/*
 * Carries one activity's data as plain fields, each reached through a setter and a getter (an
 * is-getter for the booleans) with no validation or conversion. Setters store whatever they
 * receive, including null. The list setter keeps the caller's list itself, so later changes to
 * that list show through getTypeNames. The toString output ends with a newline, so when a list of
 * these is printed each item starts on its own line.
 */
package com.brivaro.beans.response.ActList;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so every field value must also be serializable when an instance is
 * serialized; the three Object fields and the list meet this only if the values put into them do.
 */
public class ActItemQ implements Serializable
{

    private int eaiId;
    private String activityTitle;
    private String description;
    private String photoSrc;
    /**
     * The praise, browse and share counts are kept as strings, so numeric use needs parsing, and
     * an unset value stays null rather than zero.
     */
    private String praise;
    private String browse;
    private String share;
    private String startTime;
    private String endTime;
    private int activityModel;
    /**
     * Typed as Object, so this field, activityFees and resultSCHUsers accept any value, and
     * toString prints them through their own toString or as null.
     */
    private Object activityAddress;
    private Object activityFees;
    private int activityStatus;
    private Object resultSCHUsers;
    /**
     * Primitive int and boolean fields default to 0 and false when never set, so an unset value
     * cannot be told apart from a real zero or false.
     */
    private int schNums;
    private boolean curPraise;
    private boolean curSch;
    private boolean curCollection;
    private List<String> typeNames;

    public void setEaiId(int eaiId) {
        this.eaiId = eaiId;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPhotoSrc(String photoSrc) {
        this.photoSrc = photoSrc;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public void setBrowse(String browse) {
        this.browse = browse;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setActivityModel(int activityModel) {
        this.activityModel = activityModel;
    }

    public void setActivityAddress(Object activityAddress) {
        this.activityAddress = activityAddress;
    }

    public void setActivityFees(Object activityFees) {
        this.activityFees = activityFees;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setResultSCHUsers(Object resultSCHUsers) {
        this.resultSCHUsers = resultSCHUsers;
    }

    public void setSchNums(int schNums) {
        this.schNums = schNums;
    }

    public void setCurPraise(boolean curPraise) {
        this.curPraise = curPraise;
    }

    public void setCurSch(boolean curSch) {
        this.curSch = curSch;
    }

    public void setCurCollection(boolean curCollection) {
        this.curCollection = curCollection;
    }

    /**
     * Keeps the given list itself rather than a copy, so the caller and this object share it.
     */
    public void setTypeNames(List<String> typeNames) {
        this.typeNames = typeNames;
    }

    public int getEaiId() {
        return eaiId;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getPhotoSrc() {
        return photoSrc;
    }

    public String getPraise() {
        return praise;
    }

    public String getBrowse() {
        return browse;
    }

    public String getShare() {
        return share;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getActivityModel() {
        return activityModel;
    }

    public Object getActivityAddress() {
        return activityAddress;
    }

    public Object getActivityFees() {
        return activityFees;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public Object getResultSCHUsers() {
        return resultSCHUsers;
    }

    public int getSchNums() {
        return schNums;
    }

    public boolean isCurPraise() {
        return curPraise;
    }

    public boolean isCurSch() {
        return curSch;
    }

    public boolean isCurCollection() {
        return curCollection;
    }

    public List<String> getTypeNames() {
        return typeNames;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes while numbers, booleans and the Object fields are
        // not, so a null title prints as activityTitle='null' but a null address as
        // activityAddress=null.
        return "ActItemQ{" +
                "eaiId=" + eaiId +
                ", activityTitle='" + activityTitle + '\'' +
                ", description='" + description + '\'' +
                ", photoSrc='" + photoSrc + '\'' +
                ", praise='" + praise + '\'' +
                ", browse='" + browse + '\'' +
                ", share='" + share + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", activityModel=" + activityModel +
                ", activityAddress=" + activityAddress +
                ", activityFees=" + activityFees +
                ", activityStatus=" + activityStatus +
                ", resultSCHUsers=" + resultSCHUsers +
                ", schNums=" + schNums +
                ", curPraise=" + curPraise +
                ", curSch=" + curSch +
                ", curCollection=" + curCollection +
                ", typeNames=" + typeNames +
                "}\n";
    }
}
