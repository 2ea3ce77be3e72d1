/*
 * Holds one user's experience post: its ID and title, the author's username, nickname and avatar
 * address, a picture address, a creation time and four counters for views, likes, shares and
 * comments. Every field is set either through the eleven-argument constructor or the setters and
 * read back through the getters, with no checks. The counters are plain longs, so nothing here
 * keeps them non-negative or in step with each other.
 */
package com.brivaro.beans.response.HomeData;

import com.brivaro.beans.response.BaseResp;

/**
 * 体验信息
 */
public class ResultActivityExperience extends BaseResp {
    /**
     * The ID is a String here, while AppBannerModel keeps its eabId as a long, so the two kinds of
     * ID are not interchangeable without conversion.
     */
    private String eaeId;//体验ID
    private String username;//用户名
    private String experienceTitle;//体验标题
    /**
     * Kept as text and never parsed here.
     */
    private String createTime;//创建时间
    private long browseCount;//浏览量
    private long praiseCount;//点赞量
    private long shareCount;//分享量
    private long commentCount;//评论量
    private String headSrc;//头像地址
    private String nickname;//昵称
    private String experiencePhoto;//图片

    /**
     * Leaves the String fields null and the four counters at 0.
     */
    public ResultActivityExperience() {
    }

    /**
     * Several adjacent parameters share a type (four longs, then three Strings), so swapped
     * arguments compile without error; the order must match the field list above.
     */
    public ResultActivityExperience(String eaeId, String username, String experienceTitle, String createTime, long browseCount, long praiseCount, long shareCount, long commentCount, String headSrc, String nickname, String experiencePhoto) {
        this.eaeId = eaeId;
        this.username = username;
        this.experienceTitle = experienceTitle;
        this.createTime = createTime;
        this.browseCount = browseCount;
        this.praiseCount = praiseCount;
        this.shareCount = shareCount;
        this.commentCount = commentCount;
        this.headSrc = headSrc;
        this.nickname = nickname;
        this.experiencePhoto = experiencePhoto;
    }

    public String getEaeId() {
        return eaeId;
    }

    public void setEaeId(String eaeId) {
        this.eaeId = eaeId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getExperienceTitle() {
        return experienceTitle;
    }

    public void setExperienceTitle(String experienceTitle) {
        this.experienceTitle = experienceTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(long browseCount) {
        this.browseCount = browseCount;
    }

    public long getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(long praiseCount) {
        this.praiseCount = praiseCount;
    }

    public long getShareCount() {
        return shareCount;
    }

    public void setShareCount(long shareCount) {
        this.shareCount = shareCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public String getHeadSrc() {
        return headSrc;
    }

    public void setHeadSrc(String headSrc) {
        this.headSrc = headSrc;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getExperiencePhoto() {
        return experiencePhoto;
    }

    public void setExperiencePhoto(String experiencePhoto) {
        this.experiencePhoto = experiencePhoto;
    }

    @Override
    public String toString() {
        // eaeId is printed without quotes while the other String fields are quoted, e.g. eaeId=e1,
        // username='u1'.
        return "ResultActivityExperience{" +
                "eaeId=" + eaeId +
                ", username='" + username + '\'' +
                ", experienceTitle='" + experienceTitle + '\'' +
                ", createTime='" + createTime + '\'' +
                ", browseCount=" + browseCount +
                ", praiseCount=" + praiseCount +
                ", shareCount=" + shareCount +
                ", commentCount=" + commentCount +
                ", headSrc='" + headSrc + '\'' +
                ", nickname='" + nickname + '\'' +
                ", experiencePhoto='" + experiencePhoto + '\'' +
                '}';
    }
}
