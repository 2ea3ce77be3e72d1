/*
 * Carries one comment entry as a mutable value object extending BaseResp, with two long ids and
 * five strings describing the comment and its author. Instances are built whole through the
 * seven-argument constructor or empty and filled through setters. No field is validated, and
 * string fields left unset stay null.
 */
package com.brivaro.beans.response.ExpDetailsData;

import com.brivaro.beans.response.BaseResp;

public class ResultExperienceCommentQ extends BaseResp {
    private long eecId;
    private long eaeRid;
    private String commentUn;
    private String commentContent;
    /**
     * Kept as a String, so any date format comes from whoever sets it; this class neither parses
     * nor checks it.
     */
    private String commentTime;
    private String headSrc;
    private String nickname;

    public ResultExperienceCommentQ() {

    }

    /**
     * Arguments are assigned in declaration order; the five String parameters share one type, so
     * swapping two of them at a call site still compiles.
     */
    public ResultExperienceCommentQ(long eecId, long eaeRid, String commentUn, String commentContent, String commentTime, String headSrc, String nickname) {
        this.eecId = eecId;
        this.eaeRid = eaeRid;
        this.commentUn = commentUn;
        this.commentContent = commentContent;
        this.commentTime = commentTime;
        this.headSrc = headSrc;
        this.nickname = nickname;
    }

    public long getEecId() {
        return eecId;
    }

    public void setEecId(long eecId) {
        this.eecId = eecId;
    }

    public long getEaeRid() {
        return eaeRid;
    }

    public void setEaeRid(long eaeRid) {
        this.eaeRid = eaeRid;
    }

    public String getCommentUn() {
        return commentUn;
    }

    public void setCommentUn(String commentUn) {
        this.commentUn = commentUn;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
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

    @Override
    public String toString() {
        // String fields are wrapped in single quotes while the ids are not, and a null string
        // prints as 'null'.
        return "ResultExperienceCommentQ{" +
                "eecId=" + eecId +
                ", eaeRid=" + eaeRid +
                ", commentUn='" + commentUn + '\'' +
                ", commentContent='" + commentContent + '\'' +
                ", commentTime='" + commentTime + '\'' +
                ", headSrc='" + headSrc + '\'' +
                ", nickname='" + nickname + '\'' +
                '}';
    }
}
