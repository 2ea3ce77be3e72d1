/*
 * Carries one page of attention entries with status text, a code and paging totals. Every field is
 * set and read through plain accessors, with no validation. Each entry is a
 * ResultUserAttentionsEntity, and the list of them is kept by reference. Unset int fields read as
 * 0 and unset reference fields as null.
 */
package com.brivaro.beans.response.MessageList;

import com.brivaro.beans.response.BaseResp;

import java.util.List;

public class MyAttentionQ extends BaseResp {

    private String message;
    private String messageCode;
    /**
     * Object-typed like pageIndex, so it can hold any value; check its type before casting.
     */
    private Object sendCode;
    private Object pageIndex;
    private int totalPage;
    private int totalElement;
    private List<ResultUserAttentionsEntity> resultUserAttentions;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public void setSendCode(Object sendCode) {
        this.sendCode = sendCode;
    }

    public void setPageIndex(Object pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalElement(int totalElement) {
        this.totalElement = totalElement;
    }

    /**
     * Stores the caller's list reference, so later changes to that list are visible through
     * getResultUserAttentions.
     */
    public void setResultUserAttentions(List<ResultUserAttentionsEntity> resultUserAttentions) {
        this.resultUserAttentions = resultUserAttentions;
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

    public Object getPageIndex() {
        return pageIndex;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalElement() {
        return totalElement;
    }

    public List<ResultUserAttentionsEntity> getResultUserAttentions() {
        return resultUserAttentions;
    }

    /**
     * Static nested, so instances are built on their own with the implicit no-arg constructor and
     * then filled by setters.
     */
    public static class ResultUserAttentionsEntity {

        private int euiId;
        private String username;
        private String nickname;
        /**
         * Object rather than String, unlike username and nickname, so code reading it cannot
         * assume text.
         */
        private Object signature;
        /**
         * An int, so an unset value reads as 0 and cannot be told apart from a stored 0.
         */
        private int sex;
        /**
         * Also Object, so its stored type is whatever the setter received.
         */
        private Object headSrc;
        private int type;

        public void setEuiId(int euiId) {
            this.euiId = euiId;
        }
        public int getEuiId() {
            return euiId;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSignature(Object signature) {
            this.signature = signature;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setHeadSrc(Object headSrc) {
            this.headSrc = headSrc;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public Object getSignature() {
            return signature;
        }

        public int getSex() {
            return sex;
        }

        public Object getHeadSrc() {
            return headSrc;
        }

        public int getType() {
            return type;
        }
    }
}
