/*
 * Carries one page of ResUserAuthenticationsEntity entries with status text, a code and paging
 * figures. Each field is written through a setter and read through a getter, with no checks.
 * Unlike the similar paging responses in this package, pageIndex here is an int, so an unset value
 * reads as 0 rather than null. The entry list is held by reference.
 */
package com.brivaro.beans.response.MessageList;

import com.brivaro.beans.response.BaseResp;

import java.util.List;

public class MyOrganizationQ extends BaseResp {

    private String message;
    private String messageCode;
    /**
     * Object-typed, so any value can be stored; callers must check its type before casting.
     */
    private Object sendCode;
    private int pageIndex;
    private int totalPage;
    private int totalElement;
    private List<ResUserAuthenticationsEntity> resUserAuthentications;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public void setSendCode(Object sendCode) {
        this.sendCode = sendCode;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalElement(int totalElement) {
        this.totalElement = totalElement;
    }

    /**
     * Keeps the caller's list instance, not a copy, so later edits to it show through
     * getResUserAuthentications.
     */
    public void setResUserAuthentications(List<ResUserAuthenticationsEntity> resUserAuthentications) {
        this.resUserAuthentications = resUserAuthentications;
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

    public int getPageIndex() {
        return pageIndex;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalElement() {
        return totalElement;
    }

    public List<ResUserAuthenticationsEntity> getResUserAuthentications() {
        return resUserAuthentications;
    }

    /**
     * Static nested; instances come from the implicit no-arg constructor and are filled by
     * setters. Its signature and headSrc are Strings, whereas the attention entry in MyAttentionQ
     * types them as Object.
     */
    public static class ResUserAuthenticationsEntity {

        /**
         * id and eauId are both ints that default to 0 when unset.
         */
        private int id;
        private int eauId;
        private String nickname;
        private String signature;
        private String headSrc;
        private int type;

        public void setId(int id) {
            this.id = id;
        }

        public void setEauId(int eauId) {
            this.eauId = eauId;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setHeadSrc(String headSrc) {
            this.headSrc = headSrc;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public int getEauId() {
            return eauId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSignature() {
            return signature;
        }

        public String getHeadSrc() {
            return headSrc;
        }

        public int getType() {
            return type;
        }
    }
}
