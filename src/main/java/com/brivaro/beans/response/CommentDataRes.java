/*
 * Response bean for a page of comment messages: status fields, paging counters (page index, total
 * pages and total elements) and a list of ResCommentMessagesEntity. Each message holds two nested
 * user records, ResRepllyUserEntity and BeResRepllyUserEntity, which share the same eleven field
 * names but differ in type for five of them. All classes here have only the implicit no-argument
 * constructor and are filled through setters, and none overrides toString. The nested classes are
 * static, so they can be created without an outer instance.
 */
package com.brivaro.beans.response;

import java.util.List;

public class CommentDataRes {

    private String message;
    private String messageCode;
    private Object sendCode;
    /**
     * The paging counters are plain ints with no checks relating them, so a page index past
     * totalPage is stored as given.
     */
    private int pageIndex;
    private int totalPage;
    private int totalElement;

    /**
     * Holds whatever list reference the setter was given and is null until set; entries are not
     * copied.
     */
    private List<ResCommentMessagesEntity> resCommentMessages;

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
     * Stores the reference it is given, with no copy and no null check.
     */
    public void setResCommentMessages(List<ResCommentMessagesEntity> resCommentMessages) {
        this.resCommentMessages = resCommentMessages;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageCode() {
        return messageCode;
    }

    /**
     * Object-typed and null until setSendCode runs.
     */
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

    public List<ResCommentMessagesEntity> getResCommentMessages() {
        return resCommentMessages;
    }

    /**
     * One comment message: its type code, ids, reply time, title, photo source string, text and
     * isDelete int, plus the two user records.
     */
    public static class ResCommentMessagesEntity {
        /**
         * An int code with no validation here; it reads 0 when unset.
         */
        private int commentType;
        /**
         * The one long id in this entity; the other ids, eaiId and eclId, are ints, so only this
         * one can hold values above Integer.MAX_VALUE.
         */
        private long eauId;
        private ResRepllyUserEntity resRepllyUser;
        private BeResRepllyUserEntity beResRepllyUser;
        private String repllyTime;
        private int eaiId;
        private String title;
        private String photoSrc;
        private String desContent;
        /**
         * An int rather than a boolean, so any int value can be stored; nothing here limits it to
         * two states.
         */
        private int isDelete;

        /**
         * Like every int field here, it reads 0 when nothing set it.
         */
        private int eclId;

        public void setCommentType(int commentType) {
            this.commentType = commentType;
        }

        public void setEauId(long eauId) {
            this.eauId = eauId;
        }

        public int getCommentType() {
            return commentType;
        }

        public long getEauId() {
            return eauId;
        }

        public void setEclId(int eclId) {
            this.eclId = eclId;
        }

        public int getEclId() {
            return eclId;
        }

        /**
         * Either user record may be null, and the getters return them as stored with no default
         * object.
         */
        public void setResRepllyUser(ResRepllyUserEntity resRepllyUser) {
            this.resRepllyUser = resRepllyUser;
        }

        public void setBeResRepllyUser(BeResRepllyUserEntity beResRepllyUser) {
            this.beResRepllyUser = beResRepllyUser;
        }

        public void setRepllyTime(String repllyTime) {
            this.repllyTime = repllyTime;
        }

        public void setEaiId(int eaiId) {
            this.eaiId = eaiId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPhotoSrc(String photoSrc) {
            this.photoSrc = photoSrc;
        }

        public void setDesContent(String desContent) {
            this.desContent = desContent;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public ResRepllyUserEntity getResRepllyUser() {
            return resRepllyUser;
        }

        public BeResRepllyUserEntity getBeResRepllyUser() {
            return beResRepllyUser;
        }

        public String getRepllyTime() {
            return repllyTime;
        }

        public int getEaiId() {
            return eaiId;
        }

        public String getTitle() {
            return title;
        }

        public String getPhotoSrc() {
            return photoSrc;
        }

        public String getDesContent() {
            return desContent;
        }

        public int getIsDelete() {
            return isDelete;
        }

        /**
         * Fully typed user record: usernames, nicknames and head source strings, int ids for both
         * the plain and the be-prefixed fields, and the reply content.
         */
        public static class ResRepllyUserEntity {
            private String username;
            private String nickname;
            private int euiId;
            private String heahSrc;
            private int earId;
            private int eacId;
            private String beNickname;
            private String beUsername;
            /**
             * An int here but an Object in BeResRepllyUserEntity, so code that moves values
             * between the two classes must convert them.
             */
            private int beEuiid;
            private String beHeadSrc;

            private String content;

            public void setEuiId(int euiId) {
                this.euiId = euiId;
            }

            public void setEarId(int earId) {
                this.earId = earId;
            }

            public void setEacId(int eacId) {
                this.eacId = eacId;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setHeahSrc(String heahSrc) {
                this.heahSrc = heahSrc;
            }

            public void setBeUsername(String beUsername) {
                this.beUsername = beUsername;
            }

            public void setBeNickname(String beNickname) {
                this.beNickname = beNickname;
            }

            public void setBeHeadSrc(String beHeadSrc) {
                this.beHeadSrc = beHeadSrc;
            }

            public void setBeEuiid(int beEuiid) {
                this.beEuiid = beEuiid;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getEuiId() {
                return euiId;
            }

            public int getEarId() {
                return earId;
            }

            public int getEacId() {
                return eacId;
            }

            public String getUsername() {
                return username;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeahSrc() {
                return heahSrc;
            }

            public String getBeUsername() {
                return beUsername;
            }

            public String getBeNickname() {
                return beNickname;
            }

            public String getBeHeadSrc() {
                return beHeadSrc;
            }

            public int getBeEuiid() {
                return beEuiid;
            }

            public String getContent() {
                return content;
            }
        }


        /**
         * Has the same field names as ResRepllyUserEntity, but earId, beUsername, beNickname,
         * beEuiid and beHeadSrc are Object. They accept any value or null, and their getters
         * return an Object that callers must check and cast.
         */
        public static class BeResRepllyUserEntity {
            private Object beUsername;
            private Object beNickname;
            private Object beEuiid;
            private String content;
            private String nickname;

            /**
             * Setters and field declarations are interleaved; Java resolves fields anywhere in the
             * class, so reordering them changes nothing.
             */
            public void setEuiId(int euiId) {
                this.euiId = euiId;
            }

            public void setEarId(Object earId) {
                this.earId = earId;
            }

            public void setEacId(int eacId) {
                this.eacId = eacId;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setHeahSrc(String heahSrc) {
                this.heahSrc = heahSrc;
            }

            /**
             * These fields are declared after the methods that use them; they default to 0 or null
             * like the ones above.
             */
            private int euiId;
            private String heahSrc;
            private Object earId;
            private int eacId;
            private String username;


            public void setBeUsername(Object beUsername) {
                this.beUsername = beUsername;
            }

            public void setBeNickname(Object beNickname) {
                this.beNickname = beNickname;
            }

            public void setBeHeadSrc(Object beHeadSrc) {
                this.beHeadSrc = beHeadSrc;
            }

            /**
             * Accepts any Object, so an Integer, a String or null is stored without conversion,
             * and getBeEuiid hands back the same reference.
             */
            public void setBeEuiid(Object beEuiid) {
                this.beEuiid = beEuiid;
            }

            /**
             * Declared here, after its setter, and typed Object, unlike the String beHeadSrc in
             * ResRepllyUserEntity.
             */
            private Object beHeadSrc;


            public void setContent(String content) {
                this.content = content;
            }

            public int getEuiId() {
                return euiId;
            }

            public Object getEarId() {
                return earId;
            }

            public int getEacId() {
                return eacId;
            }

            public String getUsername() {
                return username;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeahSrc() {
                return heahSrc;
            }

            /**
             * Returns an Object, so a caller expecting a String must check instanceof before
             * casting to avoid a ClassCastException.
             */
            public Object getBeUsername() {
                return beUsername;
            }

            public Object getBeNickname() {
                return beNickname;
            }

            public Object getBeHeadSrc() {
                return beHeadSrc;
            }

            public Object getBeEuiid() {
                return beEuiid;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
