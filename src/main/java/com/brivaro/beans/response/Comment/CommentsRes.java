/*
 * Holds one page of comments: paging counters, a reply status, and a list of comments in which
 * each comment carries its own list of replies. The two static nested classes form a three-level
 * tree, CommentsRes to CommentFormsEntity to ResultActivityReplysEntity, and the deepest level's
 * own reply field is an untyped Object, so typed nesting stops after two levels. Every setter
 * stores its argument as given, lists included, so callers share those lists. Printing the top
 * object prints every comment through its own toString, each ending in a newline.
 */
package com.brivaro.beans.response.Comment;

import java.util.List;

public class CommentsRes {
    private   String message;
    private   String messageCode;
    private   Object sendCode;
    /**
     * The three paging counts are independent ints; nothing ties pageIndex to totalPage or
     * totalPage to totalElement, and each reads 0 if never set.
     */
    private   int pageIndex;
    private   int totalPage;
    private   int totalElement;
    /**
     * Untyped, so any value is held here and printed through its own toString.
     */
    private   Object hearSrc;
    /**
     * Null until set, so an unset list and an empty page differ: getCommentForms returns null for
     * the first and an empty list for the second.
     */
    private   List<CommentFormsEntity> commentForms;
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
    public void setHearSrc(Object hearSrc) {
        this.hearSrc = hearSrc;
    }
    /**
     * Keeps the caller's list rather than a copy.
     */
    public void setCommentForms(List<CommentFormsEntity> commentForms) {
        this.commentForms = commentForms;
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
    public Object getHearSrc() {
        return hearSrc;
    }
    public List<CommentFormsEntity> getCommentForms() {
        return commentForms;
    }

    @Override
    public String toString() {
        // commentForms is printed through List.toString, which calls each CommentFormsEntity's
        // toString; since each ends in a newline, a page of three comments spans at least three
        // lines.
        return "CommentsRes{" +
                "message='" + message + '\'' +
                ", messageCode='" + messageCode + '\'' +
                ", sendCode=" + sendCode +
                ", pageIndex=" + pageIndex +
                ", totalPage=" + totalPage +
                ", totalElement=" + totalElement +
                ", hearSrc=" + hearSrc +
                ", commentForms=" + commentForms +
                "}\n";
    }

    /**
     * Static nested, so it can be created without a CommentsRes instance; each instance holds one
     * comment and its replies.
     */
    public static class CommentFormsEntity {
        private int eacId;
        private String commentUn;
        private String headSrc;
        private String nickname;
        private String commentContent;
        private String commentTime;
        /**
         * Sex is an int here, whereas the scheduling record in the activity list package keeps it
         * as a String.
         */
        private int sex;
        private boolean mine;
        /**
         * Replies at this level are typed entities, but replies to those replies are held only as
         * Object inside each entity.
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
        public void setSex(int sex) {
            this.sex = sex;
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
        public int getSex() {
            return sex;
        }
        public boolean isMine() {
            return mine;
        }
        public List<ResultActivityReplysEntity> getResultActivityReplys() {
            return resultActivityReplys;
        }

        @Override
        public String toString() {
            // Reply entities have no toString of their own, so their entries in this string use
            // Object's default form of class name and hash code.
            return "CommentFormsEntity{" +
                    "eacId=" + eacId +
                    ", commentUn='" + commentUn + '\'' +
                    ", headSrc='" + headSrc + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", commentContent='" + commentContent + '\'' +
                    ", commentTime='" + commentTime + '\'' +
                    ", sex=" + sex +
                    ", mine=" + mine +
                    ", resultActivityReplys=" + resultActivityReplys +
                    "}\n";
        }

        /**
         * Static nested inside CommentFormsEntity, so outside code names it
         * CommentsRes.CommentFormsEntity.ResultActivityReplysEntity and needs no enclosing
         * instance.
         */
        public static class ResultActivityReplysEntity {
            private int earId;
            /**
             * eacRid is an int that defaults to 0 when unset, while earRid is an Object and so can
             * also be null.
             */
            private int eacRid;
            private Object earRid;
            private String replyUn;
            private String replyContent;
            private String replyTime;
            private String nickname;
            private String upUsername;
            private String upNickName;
            private boolean mine;
            /**
             * Untyped holder for further nested replies; code reading it must check and cast the
             * runtime type itself.
             */
            private Object resultActivityReplys;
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
            public void setUpUsername(String upUsername) {
                this.upUsername = upUsername;
            }
            public void setUpNickName(String upNickName) {
                this.upNickName = upNickName;
            }
            public void setMine(boolean mine) {
                this.mine = mine;
            }
            /**
             * Accepts any object, so nothing stops a value of an unexpected type from being
             * stored.
             */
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
            public String getUpUsername() {
                return upUsername;
            }
            public String getUpNickName() {
                return upNickName;
            }
            public boolean isMine() {
                return mine;
            }
            public Object getResultActivityReplys() {
                return resultActivityReplys;
            }
        }
    }
}
