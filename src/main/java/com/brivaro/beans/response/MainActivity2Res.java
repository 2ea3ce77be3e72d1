/*
 * Holds a response that combines message fields, an untyped resultExperience value, one nested
 * ActivityListEntity and a list of AppBannerModelsEntity records. The ActivityListEntity has an
 * activityForms list of ActivityFormsEntity items, each with its own ResultSCHUsersEntity list.
 * Every class is fields plus getters and setters with no logic, so values, lists and nested
 * objects pass in and out by reference, unchecked. The nested classes share names and most fields
 * with those in HolderRes but are separate types, so one cannot be assigned to the other.
 */
package com.brivaro.beans.response;

import java.util.List;

public class MainActivity2Res {
    /**
     * These top-level message fields are plain Strings, while the ActivityListEntity copies of
     * message and messageCode are Object-typed.
     */
    private String message;
    private String messageCode;
    private Object sendCode;
    /**
     * Object-typed, with no nested class to describe it, so its shape is left to whoever sets it;
     * read it with a cast or type check.
     */
    private Object resultExperience;
    /**
     * One nested object whose activityForms list holds the items; null until setActivityList runs.
     */
    private ActivityListEntity activityList;
    /**
     * headSrc and loginType appear both here and inside ActivityListEntity. The two copies are
     * independent fields, so setting one does not update the other.
     */
    private Object headSrc;
    /**
     * An int, so it reads 0 when not set, the same as a real value of 0.
     */
    private int loginType;
    /**
     * Null until set; getAppBannerModels returns the same list object the setter received.
     */
    private List<AppBannerModelsEntity> appBannerModels;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public void setSendCode(Object sendCode) {
        this.sendCode = sendCode;
    }

    public void setResultExperience(Object resultExperience) {
        this.resultExperience = resultExperience;
    }

    public void setActivityList(ActivityListEntity activityList) {
        this.activityList = activityList;
    }

    public void setHeadSrc(Object headSrc) {
        this.headSrc = headSrc;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setAppBannerModels(List<AppBannerModelsEntity> appBannerModels) {
        this.appBannerModels = appBannerModels;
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

    public Object getResultExperience() {
        return resultExperience;
    }

    public ActivityListEntity getActivityList() {
        return activityList;
    }

    public Object getHeadSrc() {
        return headSrc;
    }

    public int getLoginType() {
        return loginType;
    }

    public List<AppBannerModelsEntity> getAppBannerModels() {
        return appBannerModels;
    }

    /**
     * Static nested class with its own paging counters. Its headSrc is Object here, whereas the
     * HolderRes counterpart declares it as a String.
     */
    public static class ActivityListEntity {
        private Object message;
        private Object messageCode;
        private Object sendCode;
        /**
         * pageIndex, totalPage and totalElement are not checked against each other or against
         * activityForms, so a pageIndex beyond totalPage is kept as set.
         */
        private int pageIndex;
        private int totalPage;
        private int totalElement;
        private Object headSrc;
        private int loginType;
        /**
         * Null until setActivityForms runs, so code that loops over it should handle null as well
         * as an empty list.
         */
        private List<ActivityFormsEntity> activityForms;

        public void setMessage(Object message) {
            this.message = message;
        }

        public void setMessageCode(Object messageCode) {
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

        public Object getMessage() {
            return message;
        }

        public Object getMessageCode() {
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

        /**
         * One activity item. It has no createTime field, unlike the same-named class in HolderRes,
         * so code moving data between the two must leave that value out.
         */
        public static class ActivityFormsEntity {
            private String activityTitle;
            private String description;
            private String photoSrc;
            private String praise;
            private String browse;
            private String share;
            private String startTime;
            private String endTime;
            private int activityModel;
            private String activityAddress;
            /**
             * Held as a double; a fee that was never set reads 0.0, the same as a fee of zero.
             */
            private double activityFees;
            private int activityStatus;
            private int schNums;
            /**
             * Under JavaBeans naming, isCurPraise, isCurSch and isCurCollection expose the
             * properties curPraise, curSch and curCollection.
             */
            private boolean curPraise;
            private boolean curSch;
            private boolean curCollection;
            private List<String> typeNames;
            private List<ResultSCHUsersEntity> resultSCHUsers;

            /**
             * eaiId's setter comes before its field declaration, and field order in Java does not
             * affect how the setter works. Unset, eaiId reads 0.
             */
            public void setEaiId(int eaiId) {
                this.eaiId = eaiId;
            }

            private int eaiId;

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

            public void setCurPraise(boolean curPraise) {
                this.curPraise = curPraise;
            }

            public void setCurSch(boolean curSch) {
                this.curSch = curSch;
            }

            public void setCurCollection(boolean curCollection) {
                this.curCollection = curCollection;
            }

            public void setTypeNames(List<String> typeNames) {
                this.typeNames = typeNames;
            }

            /**
             * Stores the given list reference, so later changes the caller makes to that list show
             * through getResultSCHUsers.
             */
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

            public boolean isCurPraise() {
                return curPraise;
            }

            public boolean isCurSch() {
                return curSch;
            }

            public boolean isCurCollection() {
                return curCollection;
            }

            public List<String> getTypeNames() {
                return typeNames;
            }

            public List<ResultSCHUsersEntity> getResultSCHUsers() {
                return resultSCHUsers;
            }

            /**
             * A user record in an activity item. scheduledTime, signature, sex and type are
             * Object-typed and come back untyped, while the three String fields hold text as set.
             */
            public static class ResultSCHUsersEntity {
                private String username;
                private String nickname;
                private String headSrc;
                private Object scheduledTime;
                private Object signature;
                private Object sex;
                private Object type;

                public void setUsername(String username) {
                    this.username = username;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public void setHeadSrc(String headSrc) {
                    this.headSrc = headSrc;
                }

                /**
                 * Accepts any object; nothing ties it to a date or time type.
                 */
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

                public Object getType() {
                    return type;
                }
            }
        }
    }

    /**
     * Static nested record for one banner. isDetail, status and showCode are plain ints with no
     * named values here, so their meaning rests on whatever code sets and reads them; unset, each
     * reads 0.
     */
    public static class AppBannerModelsEntity {
        private int eabId;
        private String title;
        private String photoSrc;
        /**
         * detailSrc and deadlineTime are Object-typed, so no format is enforced for them.
         */
        private Object detailSrc;
        private int isDetail;
        private Object deadlineTime;
        private int status;
        private int showCode;

        /**
         * eabId is a plain int, so an unset banner reads 0 here.
         */
        public void setEabId(int eabId) {
            this.eabId = eabId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPhotoSrc(String photoSrc) {
            this.photoSrc = photoSrc;
        }

        public void setDetailSrc(Object detailSrc) {
            this.detailSrc = detailSrc;
        }

        /**
         * Any int is accepted; nothing limits the value to a range.
         */
        public void setIsDetail(int isDetail) {
            this.isDetail = isDetail;
        }

        public void setDeadlineTime(Object deadlineTime) {
            this.deadlineTime = deadlineTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setShowCode(int showCode) {
            this.showCode = showCode;
        }

        public int getEabId() {
            return eabId;
        }

        public String getTitle() {
            return title;
        }

        public String getPhotoSrc() {
            return photoSrc;
        }

        public Object getDetailSrc() {
            return detailSrc;
        }

        public int getIsDetail() {
            return isDetail;
        }

        public Object getDeadlineTime() {
            return deadlineTime;
        }

        public int getStatus() {
            return status;
        }

        public int getShowCode() {
            return showCode;
        }
    }
}
