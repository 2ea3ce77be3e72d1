/*
 * Holds a response made of top-level message fields, sponsor details and a type code, plus one
 * nested ActivityListEntity. That entity carries paging counters and a list of ActivityFormsEntity
 * items, each of which can list ResultSCHUsersEntity records. Data goes in only through setters
 * and comes out through getters. No method computes, validates or copies anything, so every list
 * and nested object is shared by reference with whoever set it. The int, double and boolean fields
 * start at 0, 0.0 and false, so an unset value reads the same as a real zero or false.
 */
package com.brivaro.beans.response;

import java.util.List;

public class HolderRes {
    private String message;
    private String messageCode;
    /**
     * Declared Object, so any value type can be stored. The getter returns it unchanged, and
     * callers must cast or check it.
     */
    private Object sendCode;
    /**
     * Holds one ActivityListEntity object, not a collection; the activity items themselves sit in
     * its activityForms list. Null until setActivityList runs.
     */
    private ActivityListEntity activityList;
    /**
     * sponsorName, sponsorSyn and logoSrc are plain Strings with no format checks, and each is
     * null until its setter runs.
     */
    private String sponsorName;
    private String sponsorSyn;
    private String logoSrc;

    /**
     * The accessors for type sit above its field. Java resolves fields anywhere in the class body,
     * so this order has no effect.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Defaults to 0 when never set, so a 0 cannot tell an unset type from a real one.
     */
    private int type;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public void setSendCode(Object sendCode) {
        this.sendCode = sendCode;
    }

    public void setActivityList(ActivityListEntity activityList) {
        this.activityList = activityList;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public void setSponsorSyn(String sponsorSyn) {
        this.sponsorSyn = sponsorSyn;
    }

    public void setLogoSrc(String logoSrc) {
        this.logoSrc = logoSrc;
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

    public ActivityListEntity getActivityList() {
        return activityList;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public String getSponsorSyn() {
        return sponsorSyn;
    }

    public String getLogoSrc() {
        return logoSrc;
    }

    /**
     * Static nested, so it is built on its own and attached with setActivityList. It is a separate
     * class from MainActivity2Res.ActivityListEntity: there headSrc is Object, here it is String.
     * Instances cannot be passed between the two.
     */
    public static class ActivityListEntity {

        /**
         * These three are Object-typed, unlike the String message fields of the enclosing class,
         * so they give readers no type.
         */
        private Object message;
        private Object messageCode;
        private Object sendCode;
        /**
         * pageIndex, totalPage and totalElement are stored as given. Nothing derives one from
         * another, and nothing keeps pageIndex within totalPage.
         */
        private int pageIndex;
        private int totalPage;
        private int totalElement;
        private String headSrc;
        /**
         * loginType is an int with no named values, and it reads 0 when unset.
         */
        private int loginType;
        /**
         * Null until set. The setter keeps the given list itself, so changes the caller makes
         * afterwards are visible through getActivityForms.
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

        public void setHeadSrc(String headSrc) {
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

        public String getHeadSrc() {
            return headSrc;
        }

        public int getLoginType() {
            return loginType;
        }

        public List<ActivityFormsEntity> getActivityForms() {
            return activityForms;
        }

        /**
         * One activity item. praise, browse and share are held as Strings while schNums is an int,
         * so any arithmetic on the first three needs parsing first. Compared with the item class
         * in MainActivity2Res, this one adds createTime.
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
             * Stored as a double, so fee amounts are binary floating point, and an unset fee reads
             * 0.0.
             */
            private double activityFees;
            private int activityStatus;
            private int schNums;
            /**
             * The boolean getters use the is prefix, so under JavaBeans rules isCurPraise exposes
             * a property named curPraise; curSch and curCollection follow the same pattern.
             */
            private boolean curPraise;
            private boolean curSch;
            private boolean curCollection;
            /**
             * Both lists are null until their setters run, so code that iterates them should check
             * for null first.
             */
            private List<String> typeNames;
            private List<ResultSCHUsersEntity> resultSCHUsers;

            /**
             * createTime and eaiId are declared beside their setters rather than with the other
             * fields; this placement does not change behaviour.
             */
            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            private String createTime;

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

            public void setCurCollection(boolean curCollection) {
                this.curCollection = curCollection;
            }

            public void setCurPraise(boolean curPraise) {
                this.curPraise = curPraise;
            }

            public void setCurSch(boolean curSch) {
                this.curSch = curSch;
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

            public String getCreateTime() {
                return createTime;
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
             * One user record nested in an activity item. Four of its seven fields are
             * Object-typed, so their values come back untyped from the getters.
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

                public void setScheduledTime(Object scheduledTime) {
                    this.scheduledTime = scheduledTime;
                }

                public void setSignature(Object signature) {
                    this.signature = signature;
                }

                public void setSex(Object sex) {
                    this.sex = sex;
                }

                /**
                 * Separate from HolderRes.type: this one is an Object on the user record, while
                 * the other is an int on the outer response.
                 */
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
}
