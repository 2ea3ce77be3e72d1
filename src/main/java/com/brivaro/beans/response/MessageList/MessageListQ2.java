/*
 * Carries one page of message entries together with status text, a code, paging figures and a
 * count. Each field is written by its setter and read by its getter, with no checks between them.
 * The nested UserNewsDtosEntity type describes each entry, and the outer list holds those entries
 * by reference. Fields left unset keep Java defaults: null for the String, Object and List fields,
 * and 0 for the int fields.
 */
package com.brivaro.beans.response.MessageList;

import com.brivaro.beans.response.BaseResp;

import java.util.List;

public class MessageListQ2 extends BaseResp {

    private String message;
    private String messageCode;
    /**
     * Typed as Object, so any value type can be stored here; callers must check or cast what they
     * read back.
     */
    private Object sendCode;
    /**
     * Also Object, unlike the int paging counts below, so a caller cannot assume it is numeric
     * without checking.
     */
    private Object pageIndex;
    private int totalPage;
    private int totalElement;
    private int commNums;
    private List<UserNewsDtosEntity> userNewsDtos;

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

    public void setCommNums(int commNums) {
        this.commNums = commNums;
    }

    /**
     * Keeps the caller's list itself, not a copy, so adding to or clearing it afterwards changes
     * what getUserNewsDtos returns.
     */
    public void setUserNewsDtos(List<UserNewsDtosEntity> userNewsDtos) {
        this.userNewsDtos = userNewsDtos;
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

    public int getCommNums() {
        return commNums;
    }

    public List<UserNewsDtosEntity> getUserNewsDtos() {
        return userNewsDtos;
    }

    /**
     * Static nested, so entries can be created without an enclosing MessageListQ2. It has only the
     * implicit no-arg constructor and is filled field by field through setters.
     */
    public static class UserNewsDtosEntity {

        private int newsType;
        private int eunId;
        private int cnRid;
        private String newsTitle;
        private String newsContent;
        private String sendTime;
        private int newsStatus;

        public void setNewsType(int newsType) {
            this.newsType = newsType;
        }

        public void setEunId(int eunId) {
            this.eunId = eunId;
        }

        public void setCnRid(int cnRid) {
            this.cnRid = cnRid;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        public void setNewsContent(String newsContent) {
            this.newsContent = newsContent;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public void setNewsStatus(int newsStatus) {
            this.newsStatus = newsStatus;
        }

        public int getNewsType() {
            return newsType;
        }

        public int getEunId() {
            return eunId;
        }

        public int getCnRid() {
            return cnRid;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public String getNewsContent() {
            return newsContent;
        }

        public String getSendTime() {
            return sendTime;
        }

        public int getNewsStatus() {
            return newsStatus;
        }
    }
}
