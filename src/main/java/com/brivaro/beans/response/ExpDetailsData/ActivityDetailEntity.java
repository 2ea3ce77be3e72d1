/*
 * Holds the full detail of one activity as a tree of plain mutable objects. The top-level record
 * keeps scalar values, counts and flags, plus lists of nested records: photos, rally entries,
 * comments that each carry their replies, SchFormsEntity records, and trip entries that each hold
 * a list of timed segments. Apart from two toString methods, every method either stores the value
 * it is given or returns the stored reference, so whatever fills the object decides its contents
 * and whether lists are null. Every class here implements Serializable, so a whole instance with
 * its nested lists can pass through Java serialization, provided the list implementations and any
 * values placed in Object-typed fields are serializable too.
 */
package com.brivaro.beans.response.ExpDetailsData;

import com.brivaro.beans.response.BaseResp;

import java.io.Serializable;
import java.util.List;

/**
 * Extends BaseResp, so it also carries whatever state that class declares; if BaseResp is not
 * itself Serializable, Java serialization skips its fields and requires it to have an accessible
 * no-arg constructor. No serialVersionUID is declared, so the JVM derives one from the class
 * shape, and adding, removing or retyping a member makes streams written before the change fail to
 * deserialize.
 */
public class ActivityDetailEntity extends BaseResp implements Serializable {

    /**
     * This is the only public field and the only one without a getter or setter, so code reads and
     * writes it directly. Tools that work through accessors will not see it, while tools that read
     * fields will.
     */
    public int schStatus;
    private int easId;
    private int issuerId;
    private int loginType;
    private String issuerUn;
    private int issuerType;
    private String message;
    private String messageCode;
    /**
     * Typed as Object, so any value fits: readers must check or cast its runtime type, and for
     * Java serialization the value stored here must itself be serializable.
     */
    private Object sendCode;
    private String activityTitle;
    private String activityParty;
    /**
     * Times are kept as the raw strings they were set with; nothing here parses or compares them,
     * so their format, and whether start comes before end, are up to the source.
     */
    private String startTime;
    private String endTime;
    private String activityAddress;
    /**
     * The coordinate stays an unparsed string; any split into latitude and longitude, and any
     * check of its format, happens outside this class.
     */
    private String activityCoordinate;
    /**
     * Like every int and boolean field here, this stays 0 or false if it is never set, so a zero
     * count cannot be told apart from a value that was never supplied.
     */
    private int mostNums;
    private String description;
    private String scheduledRule;
    /**
     * Mode, review and status values are plain ints with no range check; which numbers are valid
     * is set by whatever fills the object, and 0 is also what an unset field reads as.
     */
    private int activityModel;
    private int eaiId;
    private int chargeModel;
    private int isReview;
    private String activitySubdName;
    /**
     * Binary floating point: a fee such as 0.1 is stored only approximately, so round or format it
     * before display or equality checks.
     */
    private double activityFees;
    private String partyLong;
    private int numsCount;
    private String deadlineTime;
    private int activityStatus;
    /**
     * Also Object-typed, with the same cast and serializability rules as sendCode.
     */
    private Object resultActivityReview;
    private int collectionNums;
    private int commentNums;
    private int browseNums;
    /**
     * These three flags use is-prefixed getters (isCollection, isSch, isPraise), so bean
     * introspection names the properties collection, sch and praise.
     */
    private boolean collection;
    private boolean sch;
    private boolean praise;
    /**
     * Each list setter keeps the list it is given without copying it, and each list getter returns
     * that same reference. Changes made through either side therefore show up in this object. A
     * list that was never set stays null, so check for null before iterating.
     */
    private List<PhotoFormsEntity> photoForms;
    private List<RallFormsEntity> rallForms;
    private List<CommentFormsEntity> commentForms;
    private List<SchFormsEntity> schForms;
    private List<TripFormsEntity> tripForms;
    private List<String> typeNames;

    public void setEasId(int easId) {
        this.easId = easId;
    }

    public int getEasId() {
        return easId;
    }

    public void setIssuerId(int issuerId) {
        this.issuerId = issuerId;
    }

    public int getIssuerId() {
        return issuerId;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getIssuerUn() {
        return issuerUn;
    }

    public void setIssuerUn(String issuerUn) {
        this.issuerUn = issuerUn;
    }

    public void setIssuerType(int issuerType) {
        this.issuerType = issuerType;
    }

    public int getIssuerType() {
        return issuerType;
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

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setActivityParty(String activityParty) {
        this.activityParty = activityParty;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setActivityAddress(String activityAddress) {
        this.activityAddress = activityAddress;
    }

    public void setActivityCoordinate(String activityCoordinate) {
        this.activityCoordinate = activityCoordinate;
    }

    public void setMostNums(int mostNums) {
        this.mostNums = mostNums;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setScheduledRule(String scheduledRule) {
        this.scheduledRule = scheduledRule;
    }

    public void setActivityModel(int activityModel) {
        this.activityModel = activityModel;
    }

    public void setEaiId(int eaiId) {
        this.eaiId = eaiId;
    }

    public void setChargeModel(int chargeModel) {
        this.chargeModel = chargeModel;
    }

    public void setIsReview(int isReview) {
        this.isReview = isReview;
    }

    public void setActivitySubdName(String activitySubdName) {
        this.activitySubdName = activitySubdName;
    }

    public void setActivityFees(double activityFees) {
        this.activityFees = activityFees;
    }

    public void setPartyLong(String partyLong) {
        this.partyLong = partyLong;
    }

    public void setNumsCount(int numsCount) {
        this.numsCount = numsCount;
    }

    public void setDeadlineTime(String deadlineTime) {
        this.deadlineTime = deadlineTime;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setResultActivityReview(Object resultActivityReview) {
        this.resultActivityReview = resultActivityReview;
    }

    public void setCollectionNums(int collectionNums) {
        this.collectionNums = collectionNums;
    }

    public void setCommentNums(int commentNums) {
        this.commentNums = commentNums;
    }

    public void setBrowseNums(int browseNums) {
        this.browseNums = browseNums;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public void setSch(boolean sch) {
        this.sch = sch;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public void setPhotoForms(List<PhotoFormsEntity> photoForms) {
        this.photoForms = photoForms;
    }

    public void setRallForms(List<RallFormsEntity> rallForms) {
        this.rallForms = rallForms;
    }

    public void setCommentForms(List<CommentFormsEntity> commentForms) {
        this.commentForms = commentForms;
    }

    public void setSchForms(List<SchFormsEntity> schForms) {
        this.schForms = schForms;
    }

    public void setTripForms(List<TripFormsEntity> tripForms) {
        this.tripForms = tripForms;
    }

    public void setTypeNames(List<String> typeNames) {
        this.typeNames = typeNames;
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

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getActivityParty() {
        return activityParty;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public String getActivityCoordinate() {
        return activityCoordinate;
    }

    public int getMostNums() {
        return mostNums;
    }

    public String getDescription() {
        return description;
    }

    public String getScheduledRule() {
        return scheduledRule;
    }

    public int getActivityModel() {
        return activityModel;
    }

    public int getEaiId() {
        return eaiId;
    }

    public int getChargeModel() {
        return chargeModel;
    }

    public int getIsReview() {
        return isReview;
    }

    public String getActivitySubdName() {
        return activitySubdName;
    }

    public double getActivityFees() {
        return activityFees;
    }

    public String getPartyLong() {
        return partyLong;
    }

    public int getNumsCount() {
        return numsCount;
    }

    public String getDeadlineTime() {
        return deadlineTime;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public Object getResultActivityReview() {
        return resultActivityReview;
    }

    public int getCollectionNums() {
        return collectionNums;
    }

    public int getCommentNums() {
        return commentNums;
    }

    public int getBrowseNums() {
        return browseNums;
    }

    public boolean isCollection() {
        return collection;
    }

    public boolean isSch() {
        return sch;
    }

    public boolean isPraise() {
        return praise;
    }

    public List<PhotoFormsEntity> getPhotoForms() {
        return photoForms;
    }

    public List<RallFormsEntity> getRallForms() {
        return rallForms;
    }

    public List<CommentFormsEntity> getCommentForms() {
        return commentForms;
    }

    public List<SchFormsEntity> getSchForms() {
        return schForms;
    }

    public List<TripFormsEntity> getTripForms() {
        return tripForms;
    }

    public List<String> getTypeNames() {
        return typeNames;
    }

    /**
     * One photo record; isFirst is an int rather than a boolean, so its meaning rests on the
     * numbers the source sends, and it reads 0 when unset.
     */
    public static class PhotoFormsEntity implements Serializable {

        private int eapId;
        private int eaiRid;
        private String photoSrc;
        private String title;
        private int isFirst;

        public void setEapId(int eapId) {
            this.eapId = eapId;
        }

        public void setEaiRid(int eaiRid) {
            this.eaiRid = eaiRid;
        }

        public void setIsFirst(int isFirst) {
            this.isFirst = isFirst;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPhotoSrc(String photoSrc) {
            this.photoSrc = photoSrc;
        }

        public int getEapId() {
            return eapId;
        }

        public int getEaiRid() {
            return eaiRid;
        }

        public int getIsFirst() {
            return isFirst;
        }

        public String getTitle() {
            return title;
        }

        public String getPhotoSrc() {
            return photoSrc;
        }
    }

    /**
     * Holds an address, a coordinate and two times, all as unparsed strings, with no check that
     * the times are in order or that the coordinate matches the address.
     */
    public static class RallFormsEntity implements Serializable {

        private String rallyAddress;
        private String rallyCoordinate;
        private String rallyTime;
        private String leaveTime;

        public void setRallyAddress(String rallyAddress) {
            this.rallyAddress = rallyAddress;
        }

        public void setRallyCoordinate(String rallyCoordinate) {
            this.rallyCoordinate = rallyCoordinate;
        }

        public void setRallyTime(String rallyTime) {
            this.rallyTime = rallyTime;
        }

        public void setLeaveTime(String leaveTime) {
            this.leaveTime = leaveTime;
        }

        public String getRallyAddress() {
            return rallyAddress;
        }

        public String getRallyCoordinate() {
            return rallyCoordinate;
        }

        public String getRallyTime() {
            return rallyTime;
        }

        public String getLeaveTime() {
            return leaveTime;
        }
    }

    /**
     * One comment with its author fields and a typed list of replies. Each reply's own
     * resultActivityReplys field is an untyped Object, so only this first level of nesting has a
     * declared element type.
     */
    public static class CommentFormsEntity implements Serializable {

        private int eacId;
        private String commentUn;
        private String headSrc;
        private String nickname;
        private String commentContent;
        private String commentTime;
        /**
         * Pairs with setMine and isMine, so bean-style tools see a property named mine.
         */
        private boolean mine;
        /**
         * Null until set, and kept and returned by reference like the top-level lists.
         */
        private List<ResultActivityReplysEntity> resultActivityReplys;

        public void setEacId(int eacId) {
            this.eacId = eacId;
        }

        public void setCommentUn(String commentUn) {
            this.commentUn = commentUn;
        }

        public void setHeadSrc(String headSrc) {
            this.headSrc = headSrc;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        public void setMine(boolean mine) {
            this.mine = mine;
        }

        public void setResultActivityReplys(List<ResultActivityReplysEntity> resultActivityReplys) {
            this.resultActivityReplys = resultActivityReplys;
        }

        public int getEacId() {
            return eacId;
        }

        public String getCommentUn() {
            return commentUn;
        }

        public String getHeadSrc() {
            return headSrc;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public boolean isMine() {
            return mine;
        }

        public List<ResultActivityReplysEntity> getResultActivityReplys() {
            return resultActivityReplys;
        }

        /**
         * Builds a dump of this one record that ends in a newline. String fields are wrapped in
         * single quotes, and a null prints as the text null inside them, for example
         * commentUn='null'. The replies list goes through List.toString, which calls each reply's
         * own toString. Two replies therefore print as [ResultActivityReplysEntity{...}\n,
         * ResultActivityReplysEntity{...}\n], and an unset list prints as
         * resultActivityReplys=null.
         */
        @Override
        public String toString() {
            return "CommentFormsEntity{" +
                    "eacId=" + eacId +
                    ", commentUn='" + commentUn + '\'' +
                    ", headSrc='" + headSrc + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", commentContent='" + commentContent + '\'' +
                    ", commentTime='" + commentTime + '\'' +
                    ", mine=" + mine +
                    ", resultActivityReplys=" + resultActivityReplys +
                    '}' + "\n";
        }

        /**
         * One reply record with int ids, strings for author and text, and two Object-typed fields
         * that hold whatever value was set.
         */
        public static class ResultActivityReplysEntity implements Serializable {

            private int earId;
            private int eacRid;
            /**
             * Object-typed, unlike the int ids beside it, so it can hold null where an int field
             * would read 0.
             */
            private Object earRid;
            private String replyUn;
            private String replyContent;
            private String replyTime;
            private String nickname;
            /**
             * The field is isMine, its getter is isMine() and its setter is setIsMine(). Bean
             * introspection therefore reads the getter as a property mine and the setter as a
             * property isMine, while code that maps by field name uses isMine. Keep all three
             * names in step when renaming, since each kind of tool relies on a different one.
             */
            private boolean isMine;
            private String upNickName;
            private String upUsername;
            /**
             * Declared as a bare Object, so any nested replies here carry no declared element type
             * and must be cast by the reader.
             */
            private Object resultActivityReplys;

            public void setIsMine(boolean mine) {
                isMine = mine;
            }

            public boolean isMine() {
                return isMine;
            }

            public void setEarId(int earId) {
                this.earId = earId;
            }

            public void setEacRid(int eacRid) {
                this.eacRid = eacRid;
            }

            public void setEarRid(Object earRid) {
                this.earRid = earRid;
            }

            public void setReplyUn(String replyUn) {
                this.replyUn = replyUn;
            }

            public void setReplyContent(String replyContent) {
                this.replyContent = replyContent;
            }

            public void setReplyTime(String replyTime) {
                this.replyTime = replyTime;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setUpNickName(String upNickName) {
                this.upNickName = upNickName;
            }

            public void setUpUsername(String upUsername) {
                this.upUsername = upUsername;
            }

            public void setResultActivityReplys(Object resultActivityReplys) {
                this.resultActivityReplys = resultActivityReplys;
            }

            public int getEarId() {
                return earId;
            }

            public int getEacRid() {
                return eacRid;
            }

            public Object getEarRid() {
                return earRid;
            }

            public String getReplyUn() {
                return replyUn;
            }

            public String getReplyContent() {
                return replyContent;
            }

            public String getReplyTime() {
                return replyTime;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUpNickName() {
                return upNickName;
            }

            public String getUpUsername() {
                return upUsername;
            }

            public Object getResultActivityReplys() {
                return resultActivityReplys;
            }

            /**
             * Same layout as the comment dump: quoted strings, null printed as null, and a
             * trailing newline. The Object fields earRid and resultActivityReplys print through
             * their own toString, or as null.
             */
            @Override
            public String toString() {
                return "ResultActivityReplysEntity{" +
                        "earId=" + earId +
                        ", eacRid=" + eacRid +
                        ", earRid=" + earRid +
                        ", replyUn='" + replyUn + '\'' +
                        ", replyContent='" + replyContent + '\'' +
                        ", replyTime='" + replyTime + '\'' +
                        ", nickname='" + nickname + '\'' +
                        ", upNickName='" + upNickName + '\'' +
                        ", upUsername='" + upUsername + '\'' +
                        ", resultActivityReplys=" + resultActivityReplys +
                        '}' + "\n";
            }
        }
    }

    /**
     * Typed differently from the outer class: activityTitle, startTime, endTime, activityAddress
     * and eaiId are Object here, while the outer class types the same names as String or int.
     * These fields take whatever value is set and must be cast before use; the remaining fields
     * have concrete types.
     */
    public static class SchFormsEntity implements Serializable {

        private Object activityTitle;
        private Object startTime;
        private Object endTime;
        private Object activityAddress;
        private int easId;
        private String scheduledUn;
        /**
         * The time arrives and stays as an unparsed string, like every other time in this file.
         */
        private String scheduledTime;
        private String headSrc;
        private String nickname;
        private String signature;
        /**
         * Plain ints with no range check: any value set is kept, and 0 is also what they read when
         * unset.
         */
        private int sex;
        private int scheduledStatus;
        private Object eaiId;

        public void setEasId(int easId) {
            this.easId = easId;
        }

        public void setScheduledUn(String scheduledUn) {
            this.scheduledUn = scheduledUn;
        }

        public void setHeadSrc(String headSrc) {
            this.headSrc = headSrc;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setScheduledStatus(int scheduledStatus) {
            this.scheduledStatus = scheduledStatus;
        }

        public void setActivityTitle(Object activityTitle) {
            this.activityTitle = activityTitle;
        }

        public void setStartTime(Object startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public void setActivityAddress(Object activityAddress) {
            this.activityAddress = activityAddress;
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

        public void setEaiId(Object eaiId) {
            this.eaiId = eaiId;
        }

        public int getEasId() {
            return easId;
        }

        public String getScheduledUn() {
            return scheduledUn;
        }

        public String getHeadSrc() {
            return headSrc;
        }

        public String getNickname() {
            return nickname;
        }

        public int getScheduledStatus() {
            return scheduledStatus;
        }

        public Object getActivityTitle() {
            return activityTitle;
        }

        public Object getStartTime() {
            return startTime;
        }

        public Object getEndTime() {
            return endTime;
        }

        public Object getActivityAddress() {
            return activityAddress;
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

        public Object getEaiId() {
            return eaiId;
        }
    }

    /**
     * Holds a start time and a description plus a nested list of segment entries; that list is
     * kept and returned by reference and is null until set.
     */
    public static class TripFormsEntity implements Serializable {

        private String tripStartTime;
        private String tripDescription;
        private List<EveryTripModelsEntity> everyTripModels;

        public void setTripStartTime(String tripStartTime) {
            this.tripStartTime = tripStartTime;
        }

        public void setTripDescription(String tripDescription) {
            this.tripDescription = tripDescription;
        }

        public void setEveryTripModels(List<EveryTripModelsEntity> everyTripModels) {
            this.everyTripModels = everyTripModels;
        }

        public String getTripStartTime() {
            return tripStartTime;
        }

        public String getTripDescription() {
            return tripDescription;
        }

        public List<EveryTripModelsEntity> getEveryTripModels() {
            return everyTripModels;
        }

        /**
         * Each segment has its own start and end time strings. Nothing here relates them to
         * tripStartTime or sorts the entries, so list order is whatever order the setter received.
         */
        public static class EveryTripModelsEntity implements Serializable {

            private String startTime;
            private String endTime;
            private String description;


            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
