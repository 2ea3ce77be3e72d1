/*
 * Carries one experience-share record along with response status strings, identifiers, title and
 * body text, visibility values, four counters, the author's profile and location, a photo string,
 * a linked activity title, a list of content sections and a comment object. An instance is built
 * either empty and then filled through setters, or in one step through the all-fields constructor.
 * All accessors store or return references unchanged. toString flattens the whole tree into one
 * line, calling the nested types' own toString methods.
 */
package com.brivaro.beans.response.ExpDetailsData;

import com.brivaro.beans.response.BaseResp;

import java.util.ArrayList;

/**
 * Extends BaseResp but does not declare Serializable itself, so whether it can be serialized
 * depends on BaseResp. ResultExperienceContentQ and ResultCommentQ are used without imports, so
 * they resolve from this same package.
 */
public class ExpDetailsQ extends BaseResp {

    private String message;     //返回消息概述
    private String messageCode; //返回消息码
    /**
     * A String here, whereas ActivityDetailEntity types sendCode as Object, so a value meant for
     * this field must already be text.
     */
    private String sendCode;    //返回数据

    /**
     * Ids, counters and status values are long; an unset one reads 0, which cannot be told apart
     * from a real 0.
     */
    private long eaeId;     //经验分享业务表主键
    private String username;    //会员编码
    private long eaiRid;        //经验分享表id
    private String experienceTitle;          //标题
    private String experienceDetails;        //分享内容
    /**
     * No range check on either value; any long set is kept, and which numbers mean what is decided
     * by the source.
     */
    private long viewLevel;     //浏览权限
    private long visualStatus;    //是否显示
    private String createTime;       //发布时间

    private long browseCount;       //浏览数量
    private long praiseCount;       //点赞数量
    private long shareCount;        //分享数量
    private long commentCount;      //评论数量

    //用户信息
    private String headSrc;     //头像地址
    private String nickname;    //昵称
    private String province;    //所在省
    private String city;        //所在市
    private String area;        //所在区
    /**
     * A single String, not a list; nothing here splits or parses it.
     */
    private String experiencePhotos;    //经验分享图片
    private long type;
    private String activityTitle;       //经验分享关联的活动名称

    //内容信息
    private ArrayList<ResultExperienceContentQ> resultExperienceContents; //子段内容

    /**
     * A single object rather than a list; it stays null until set.
     */
    private ResultCommentQ resultComment;

    /**
     * Leaves every long at 0 and every reference at null until the setters fill them.
     */
    public ExpDetailsQ() {
    }

    /**
     * Assigns each argument to the field of the same name, in declaration order. There are
     * fourteen String and nine long parameters, so swapping two neighbours of the same type
     * compiles and silently stores the wrong value. The list argument is stored by reference, not
     * copied, so the caller's later changes show up here.
     */
    public ExpDetailsQ(String message, String messageCode, String sendCode,
                       long eaeId, String username, long eaiRid,
                       String experienceTitle, String experienceDetails, long viewLevel,
                       long visualStatus, String createTime, long browseCount, long praiseCount,
                       long shareCount, long commentCount, String headSrc,
                       String nickname, String province, String city,
                       String area, String experiencePhotos, long type,
                       String activityTitle, ArrayList<ResultExperienceContentQ> resultExperienceContents, ResultCommentQ resultComment) {
        this.message = message;
        this.messageCode = messageCode;
        this.sendCode = sendCode;
        this.eaeId = eaeId;
        this.username = username;
        this.eaiRid = eaiRid;
        this.experienceTitle = experienceTitle;
        this.experienceDetails = experienceDetails;
        this.viewLevel = viewLevel;
        this.visualStatus = visualStatus;
        this.createTime = createTime;
        this.browseCount = browseCount;
        this.praiseCount = praiseCount;
        this.shareCount = shareCount;
        this.commentCount = commentCount;
        this.headSrc = headSrc;
        this.nickname = nickname;
        this.province = province;
        this.city = city;
        this.area = area;
        this.experiencePhotos = experiencePhotos;
        this.type = type;
        this.activityTitle = activityTitle;
        this.resultExperienceContents = resultExperienceContents;
        this.resultComment = resultComment;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public String getSendCode() {
        return sendCode;
    }

    public void setSendCode(String sendCode) {
        this.sendCode = sendCode;
    }

    public long getEaeId() {
        return eaeId;
    }

    public void setEaeId(long eaeId) {
        this.eaeId = eaeId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getEaiRid() {
        return eaiRid;
    }

    public void setEaiRid(long eaiRid) {
        this.eaiRid = eaiRid;
    }

    public String getExperienceTitle() {
        return experienceTitle;
    }

    public void setExperienceTitle(String experienceTitle) {
        this.experienceTitle = experienceTitle;
    }

    public String getExperienceDetails() {
        return experienceDetails;
    }

    public void setExperienceDetails(String experienceDetails) {
        this.experienceDetails = experienceDetails;
    }

    public long getViewLevel() {
        return viewLevel;
    }

    public void setViewLevel(long viewLevel) {
        this.viewLevel = viewLevel;
    }

    public long getVisualStatus() {
        return visualStatus;
    }

    public void setVisualStatus(long visualStatus) {
        this.visualStatus = visualStatus;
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getExperiencePhotos() {
        return experiencePhotos;
    }

    public void setExperiencePhotos(String experiencePhotos) {
        this.experiencePhotos = experiencePhotos;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    /**
     * Returns the stored list itself; edits made through it change this object.
     */
    public ArrayList<ResultExperienceContentQ> getResultExperienceContents() {
        return resultExperienceContents;
    }

    /**
     * Keeps the caller's ArrayList as is. Because the parameter is ArrayList rather than List, any
     * other List implementation must be copied into an ArrayList first.
     */
    public void setResultExperienceContents(ArrayList<ResultExperienceContentQ> resultExperienceContents) {
        this.resultExperienceContents = resultExperienceContents;
    }

    public ResultCommentQ getResultComment() {
        return resultComment;
    }

    public void setResultComment(ResultCommentQ resultComment) {
        this.resultComment = resultComment;
    }

    /**
     * Unlike the nested comment classes in ActivityDetailEntity, this adds no trailing newline.
     * Strings are single-quoted, with null shown as 'null'. The content list prints via
     * ArrayList.toString, which calls each element's toString, so two sections give
     * resultExperienceContents=[x, y], and an unset list gives resultExperienceContents=null.
     */
    @Override
    public String toString() {
        return "ExpDetailsQ{" +
                "message='" + message + '\'' +
                ", messageCode='" + messageCode + '\'' +
                ", sendCode='" + sendCode + '\'' +
                ", eaeId=" + eaeId +
                ", username='" + username + '\'' +
                ", eaiRid=" + eaiRid +
                ", experienceTitle='" + experienceTitle + '\'' +
                ", experienceDetails='" + experienceDetails + '\'' +
                ", viewLevel=" + viewLevel +
                ", visualStatus=" + visualStatus +
                ", createTime='" + createTime + '\'' +
                ", browseCount=" + browseCount +
                ", praiseCount=" + praiseCount +
                ", shareCount=" + shareCount +
                ", commentCount=" + commentCount +
                ", headSrc='" + headSrc + '\'' +
                ", nickname='" + nickname + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", experiencePhotos='" + experiencePhotos + '\'' +
                ", type=" + type +
                ", activityTitle='" + activityTitle + '\'' +
                ", resultExperienceContents=" + resultExperienceContents +
                ", resultComment=" + resultComment +
                '}';
    }
}
