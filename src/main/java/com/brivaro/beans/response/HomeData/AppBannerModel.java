/*
 * Holds one banner entry as plain mutable state: an ID, title, image and detail addresses, a
 * detail flag, a deadline, a status and a display flag, each with a getter and setter. Nothing is
 * validated or converted, so values come out exactly as they were set.
 */
package com.brivaro.beans.response.HomeData;

import com.brivaro.beans.response.BaseResp;

/**
 * 首页banner轮播数据
 */
public class AppBannerModel extends BaseResp {
    private long eabId;//活动ID
    private String title;//标题
    private String photoSrc;//图片地址
    private String detailSrc;//详情地址
    /**
     * Kept as a long rather than a boolean, so any numeric code passes through unchanged; this
     * class does not decide which values mean yes.
     */
    private long isDetail;//是否有详情地址
    /**
     * Stored as text and never parsed, so its format is whatever the caller set.
     */
    private String deadlineTime;//截止时间
    private long status;//状态
    private long showCode;//是否显示

    /**
     * Leaves every long at 0 and every String at null until the setters run.
     */
    public AppBannerModel() {
    }

    public AppBannerModel(long eabId, String title, String photoSrc, String detailSrc, long isDetail, String deadlineTime, long status, long showCode) {
        this.eabId = eabId;
        this.title = title;
        this.photoSrc = photoSrc;
        this.detailSrc = detailSrc;
        this.isDetail = isDetail;
        this.deadlineTime = deadlineTime;
        this.status = status;
        this.showCode = showCode;
    }

    public long getEabId() {
        return eabId;
    }

    public void setEabId(long eabId) {
        this.eabId = eabId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhotoSrc() {
        return photoSrc;
    }

    public void setPhotoSrc(String photoSrc) {
        this.photoSrc = photoSrc;
    }

    public String getDetailSrc() {
        return detailSrc;
    }

    public void setDetailSrc(String detailSrc) {
        this.detailSrc = detailSrc;
    }

    public long getIsDetail() {
        return isDetail;
    }

    public void setIsDetail(long isDetail) {
        this.isDetail = isDetail;
    }

    public String getDeadlineTime() {
        return deadlineTime;
    }

    public void setDeadlineTime(String deadlineTime) {
        this.deadlineTime = deadlineTime;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public long getShowCode() {
        return showCode;
    }

    public void setShowCode(long showCode) {
        this.showCode = showCode;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, so a null title prints
        // as title='null' while an unset eabId prints as eabId=0.
        return "AppBannerModel{" +
                "eabId=" + eabId +
                ", title='" + title + '\'' +
                ", photoSrc='" + photoSrc + '\'' +
                ", detailSrc='" + detailSrc + '\'' +
                ", isDetail=" + isDetail +
                ", deadlineTime='" + deadlineTime + '\'' +
                ", status=" + status +
                ", showCode=" + showCode +
                '}';
    }
}
