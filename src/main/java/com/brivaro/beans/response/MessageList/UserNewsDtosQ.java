/*
 * Describes one message entry with a numeric type and a String identifier, status, title, content
 * and send time. It can be built empty and filled by setters, or built in one step through the
 * six-argument constructor, and toString prints every field. It is the element type of
 * MessageListQ's list.
 */
package com.brivaro.beans.response.MessageList;

import com.brivaro.beans.response.BaseResp;

public class UserNewsDtosQ extends BaseResp {
    
    private int newsType;
    /**
     * A String here, while the entry type nested in MessageListQ2 stores eunId and newsStatus as
     * int, so values moving between the two types need converting.
     */
    private String eunId;
    private String newsStatus;
    private String newsTitle;
    private String newsContent;
    private String sendTime;

    public UserNewsDtosQ() {
        super();
    }

    /**
     * Arguments are assigned in declaration order; swapping two String arguments compiles but
     * silently stores them in the wrong fields.
     */
    public UserNewsDtosQ(int newsType, String eunId, String newsStatus, String newsTitle, String newsContent, String sendTime) {
        this.newsType = newsType;
        this.eunId = eunId;
        this.newsStatus = newsStatus;
        this.newsTitle = newsTitle;
        this.newsContent = newsContent;
        this.sendTime = sendTime;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public String getEunId() {
        return eunId;
    }

    public void setEunId(String eunId) {
        this.eunId = eunId;
    }

    public String getNewsStatus() {
        return newsStatus;
    }

    public void setNewsStatus(String newsStatus) {
        this.newsStatus = newsStatus;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public void setNewsContent(String newsContent) {
        this.newsContent = newsContent;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * Quotes each String field, but not the int newsType.
     */
    @Override
    public String toString() {
        return "UserNewsDtosQ{" +
                "newsType=" + newsType +
                ", eunId='" + eunId + '\'' +
                ", newsStatus='" + newsStatus + '\'' +
                ", newsTitle='" + newsTitle + '\'' +
                ", newsContent='" + newsContent + '\'' +
                ", sendTime='" + sendTime + '\'' +
                '}';
    }
}
