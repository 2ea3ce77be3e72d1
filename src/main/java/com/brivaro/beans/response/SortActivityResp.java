/*
 * Holds one page of a listed result: a message and code, paging counters, a login type, and a list
 * of ActivityFormsEntity items. Each item carries its own list of type names and a list of
 * ResultSCHUsersEntity users. Every member is a plain field behind a getter and setter with no
 * checks, so nothing here keeps pageIndex, totalPage, totalElement and the list size consistent.
 * Lists are stored and returned as the same references, and no class overrides toString.
 */
package com.brivaro.beans.response;

import java.util.List;

/**
 * 功能：分类列表的网络反馈实体类
 */
public class SortActivityResp {

    private String message;
    private String messageCode;
    private Object sendCode;
    /**
     * Paging values are plain ints that default to 0. For example, totalElement 25 with totalPage
     * 3 is accepted as given and never recomputed here.
     */
    private int pageIndex;
    private int totalPage;
    private int totalElement;
    /**
     * Typed Object, unlike headSrc in ResultSCHUsersEntity, which is a String, so read it with a
     * type check.
     */
    private Object headSrc;
    private int loginType;
    /**
     * Null until setActivityForms is called, so callers must handle null as well as an empty list.
     */
    private List<ActivityFormsEntity> activityForms;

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

    public void setHeadSrc(Object headSrc) {
        this.headSrc = headSrc;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setActivityForms(List<ActivityFormsEntity> activityForms) {
        this.activityForms = activityForms;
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

    public Object getHeadSrc() {
        return headSrc;
    }

    public int getLoginType() {
        return loginType;
    }

    public List<ActivityFormsEntity> getActivityForms() {
        return activityForms;
    }

    public static class ActivityFormsEntity {
        private int eaiId;
        private String activityTitle;
        private String description;
        private String photoSrc;
        /**
         * praise, browse and share are Strings, not numbers, so sorting them compares text ("100"
         * comes before "99") and any arithmetic needs parsing first.
         */
        private String praise;
        private String browse;
        private String share;
        private String startTime;
        private String endTime;
        private int activityModel;
        private String activityAddress;
        /**
         * A double, unlike the Object-typed fee in ThemeResp's activity entries. It defaults to
         * 0.0 when unset, which looks the same as a real zero fee.
         */
        private double activityFees;
        private int activityStatus;
        private int schNums;
        private String createTime;
        /**
         * The three flags default to false and use is-prefixed getters, following the JavaBeans
         * naming for boolean properties.
         */
        private boolean curCollection;
        private boolean curSch;
        private boolean curPraise;
        /**
         * Held as the caller's list, so changes made through getTypeNames later alter this item.
         */
        private List<String> typeNames;
        private List<ResultSCHUsersEntity> resultSCHUsers;

        public void setEaiId(int eaiId) {
            this.eaiId = eaiId;
        }

        public void setActivityTitle(String activityTitle) {
            this.activityTitle = activityTitle;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setPhotoSrc(String photoSrc) {
            this.photoSrc = photoSrc;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public void setBrowse(String browse) {
            this.browse = browse;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setActivityModel(int activityModel) {
            this.activityModel = activityModel;
        }

        public void setActivityAddress(String activityAddress) {
            this.activityAddress = activityAddress;
        }

        public void setActivityFees(double activityFees) {
            this.activityFees = activityFees;
        }

        public void setActivityStatus(int activityStatus) {
            this.activityStatus = activityStatus;
        }

        public void setSchNums(int schNums) {
            this.schNums = schNums;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCurCollection(boolean curCollection) {
            this.curCollection = curCollection;
        }

        public void setCurSch(boolean curSch) {
            this.curSch = curSch;
        }

        public void setCurPraise(boolean curPraise) {
            this.curPraise = curPraise;
        }

        public void setTypeNames(List<String> typeNames) {
            this.typeNames = typeNames;
        }

        public void setResultSCHUsers(List<ResultSCHUsersEntity> resultSCHUsers) {
            this.resultSCHUsers = resultSCHUsers;
        }

        public int getEaiId() {
            return eaiId;
        }

        public String getActivityTitle() {
            return activityTitle;
        }

        public String getDescription() {
            return description;
        }

        public String getPhotoSrc() {
            return photoSrc;
        }

        public String getPraise() {
            return praise;
        }

        public String getBrowse() {
            return browse;
        }

        public String getShare() {
            return share;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getActivityModel() {
            return activityModel;
        }

        public String getActivityAddress() {
            return activityAddress;
        }

        public double getActivityFees() {
            return activityFees;
        }

        public int getActivityStatus() {
            return activityStatus;
        }

        public int getSchNums() {
            return schNums;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isCurCollection() {
            return curCollection;
        }

        public boolean isCurSch() {
            return curSch;
        }

        public boolean isCurPraise() {
            return curPraise;
        }

        public List<String> getTypeNames() {
            return typeNames;
        }

        public List<ResultSCHUsersEntity> getResultSCHUsers() {
            return resultSCHUsers;
        }

        /**
         * One user attached to an item. Apart from username, nickname and headSrc, every field is
         * Object, so values such as sex and scheduledTime keep whatever runtime type they were
         * given.
         */
        public static class ResultSCHUsersEntity {
            private Object euiId;
            private String username;
            private String nickname;
            private String headSrc;
            private Object scheduledTime;
            private Object signature;
            private Object sex;
            private Object type;

            public void setEuiId(Object euiId) {
                this.euiId = euiId;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setHeadSrc(String headSrc) {
                this.headSrc = headSrc;
            }

            public void setScheduledTime(Object scheduledTime) {
                this.scheduledTime = scheduledTime;
            }

            public void setSignature(Object signature) {
                this.signature = signature;
            }

            public void setSex(Object sex) {
                this.sex = sex;
            }

            public void setType(Object type) {
                this.type = type;
            }

            public Object getEuiId() {
                return euiId;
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

            public Object getScheduledTime() {
                return scheduledTime;
            }

            public Object getSignature() {
                return signature;
            }

            public Object getSex() {
                return sex;
            }

            /**
             * Returns Object, so a caller comparing it with a number or string must cast it or use
             * equals, not ==.
             */
            public Object getType() {
                return type;
            }
        }
    }
}
