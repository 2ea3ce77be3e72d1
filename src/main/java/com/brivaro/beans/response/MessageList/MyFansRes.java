/*
 * Holds status text, a code and paging totals plus one Object-typed payload, each reachable
 * through a setter and a getter, and toString prints every field. Unset ints read as 0 and unset
 * references as null.
 */
package com.brivaro.beans.response.MessageList;

import com.brivaro.beans.response.BaseResp;

public class MyFansRes extends BaseResp {

    private String message;
    private String messageCode;
    private Object sendCode;
    /**
     * Object, not a typed list, so whatever the setter received is stored as is; callers must
     * check its type before use.
     */
    private Object resultUserAttentions;
    private Object pageIndex;
    private int totalPage;
    /**
     * totalPage and totalElement are stored independently, and nothing here checks that they agree
     * with each other.
     */
    private int totalElement;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public void setSendCode(Object sendCode) {
        this.sendCode = sendCode;
    }

    public void setResultUserAttentions(Object resultUserAttentions) {
        this.resultUserAttentions = resultUserAttentions;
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

    public String getMessage() {
        return message;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public Object getSendCode() {
        return sendCode;
    }

    public Object getResultUserAttentions() {
        return resultUserAttentions;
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

    /**
     * Builds a single-line dump of all seven fields. String fields are wrapped in single quotes,
     * and null references print as the text null.
     */
    @Override
    public String toString() {
        return "MyFansRes{" +
                "message='" + message + '\'' +
                ", messageCode='" + messageCode + '\'' +
                ", sendCode=" + sendCode +
                ", resultUserAttentions=" + resultUserAttentions +
                ", pageIndex=" + pageIndex +
                ", totalPage=" + totalPage +
                ", totalElement=" + totalElement +
                '}';
    }
}
