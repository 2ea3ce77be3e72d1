/*
 * Holds a response with a status message, a code, a comment count, a page count and a list of
 * comment entries, each described by the nested AutCommetEntity. There is no explicit constructor,
 * so instances start with null references and zero ints and are filled through setters. Neither
 * class validates or computes anything, and the counts are stored independently of the list.
 */
package com.brivaro.beans.response.Holder;

import java.util.List;

public class HolderCommentRes {


    private String message;
    private String messageCode;
    /**
     * Typed as Object, so any value, a number, a string or null, can be stored, and callers must
     * cast or inspect it before use.
     */
    private Object sendCode;
    private int commentNums;
    /**
     * Set separately from autCommet, so it is not checked against the list size; it reads 0 if
     * never set.
     */
    private int pageCount;
    private List<AutCommetEntity> autCommet;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public void setSendCode(Object sendCode) {
        this.sendCode = sendCode;
    }

    public void setCommentNums(int commentNums) {
        this.commentNums = commentNums;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setAutCommet(List<AutCommetEntity> autCommet) {
        this.autCommet = autCommet;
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

    public int getCommentNums() {
        return commentNums;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<AutCommetEntity> getAutCommet() {
        return autCommet;
    }

    /**
     * Static nested, so entries can be created without an outer HolderCommentRes instance; each
     * holds one comment with four int ids, an int score, text, an anonymity flag, a creation time
     * and author display fields.
     */
    public static class AutCommetEntity {
        private int eacId;
        private int eauRid;
        private int euiRid;
        private int eaiRid;
        /**
         * Plain int with no range check here, so any value set is kept as is.
         */
        private int score;
        private String commentContent;
        /**
         * Stored as an int rather than a boolean, so this class accepts any number and attaches no
         * meaning to particular values.
         */
        private int isAnonymous;
        private String createTime;
        private String title;
        private String nickName;
        private String userPhoto;
        private String username;

        public void setEacId(int eacId) {
            this.eacId = eacId;
        }

        public void setEauRid(int eauRid) {
            this.eauRid = eauRid;
        }

        public void setEuiRid(int euiRid) {
            this.euiRid = euiRid;
        }

        public void setEaiRid(int eaiRid) {
            this.eaiRid = eaiRid;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public void setIsAnonymous(int isAnonymous) {
            this.isAnonymous = isAnonymous;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserPhoto(String userPhoto) {
            this.userPhoto = userPhoto;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getEacId() {
            return eacId;
        }

        public int getEauRid() {
            return eauRid;
        }

        public int getEuiRid() {
            return euiRid;
        }

        public int getEaiRid() {
            return eaiRid;
        }

        public int getScore() {
            return score;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public int getIsAnonymous() {
            return isAnonymous;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTitle() {
            return title;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public String getUsername() {
            return username;
        }
    }
}
