/*
 * Holds one page of a user list: a message and message code, an untyped send code, the page index,
 * page count and total element count, and the list of user entries. Only the default constructor
 * exists, so the outer object and each ResultSCHUsersEntity are filled field by field through
 * setters. Unlike the other response types in this package, it does not extend BaseResp.
 */
package com.brivaro.beans.response.HomeData;

import java.io.Serializable;
import java.util.List;

/**
 * 用户分页列表
 */
public class ResultSCHUsers {

    private String message;
    private String messageCode;
    /**
     * Typed as Object, so whatever value is set comes back unchanged and callers must cast or
     * check its type.
     */
    private Object sendCode;
    /**
     * Paging values are stored as given; nothing here checks that pageIndex stays within totalPage
     * or that the list size matches totalElement.
     */
    private int pageIndex;
    private int totalPage;
    private int totalElement;
    private List<ResultSCHUsersEntity> resultSCHUsers;

    @Override
    public String toString() {
        // Ends with a newline, and each nested entry also ends with one, so a two-entry list
        // prints as [ResultSCHUsersEntity{...}\n, ResultSCHUsersEntity{...}\n] with each entry on
        // its own line.
        return "ResultSCHUsers{" +
                "message='" + message + '\'' +
                ", messageCode='" + messageCode + '\'' +
                ", sendCode=" + sendCode +
                ", pageIndex=" + pageIndex +
                ", totalPage=" + totalPage +
                ", totalElement=" + totalElement +
                ", resultSCHUsers=" + resultSCHUsers +
                "}\n";
    }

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

    public void setResultSCHUsers(List<ResultSCHUsersEntity> resultSCHUsers) {
        this.resultSCHUsers = resultSCHUsers;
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

    public List<ResultSCHUsersEntity> getResultSCHUsers() {
        return resultSCHUsers;
    }

    /**
     * One user in the page: an int ID, username, nickname, avatar address, a scheduled time kept
     * as text, a signature, and sex and type as plain int codes whose meaning is not defined here;
     * it implements Serializable while the outer class does not.
     */
    public static class ResultSCHUsersEntity implements Serializable {
        private int euiId;
        private String username;
        private String nickname;
        private String headSrc;
        private String scheduledTime;
        private String signature;
        private int sex;
        private int type;
        @Override
        public String toString() {
            // euiId is not part of this text, so it has to be read through getEuiId rather than
            // from the printed form.
            return "ResultSCHUsersEntity{" +
                    "username='" + username + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", headSrc='" + headSrc + '\'' +
                    ", scheduledTime='" + scheduledTime + '\'' +
                    ", signature='" + signature + '\'' +
                    ", sex=" + sex +
                    ", type=" + type +
                    "}\n";
        }
        public void setEuiId(int euiId){this.euiId = euiId;}
        public int getEuiId(){return euiId;}
        public void setUsername(String username) {
            this.username = username;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setHeadSrc(String headSrc) {
            this.headSrc = headSrc;
        }

        public void setScheduledTime(String scheduledTime) {
            this.scheduledTime = scheduledTime;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setSex(int sex) {
            this.sex = sex;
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

        public String getHeadSrc() {
            return headSrc;
        }

        public String getScheduledTime() {
            return scheduledTime;
        }

        public String getSignature() {
            return signature;
        }

        public int getSex() {
            return sex;
        }

        public int getType() {
            return type;
        }
    }
}
