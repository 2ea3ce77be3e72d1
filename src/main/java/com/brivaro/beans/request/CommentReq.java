/*
 * Request bean carrying an access token, comment content and an activity id stored as eaiId.
 */
package com.brivaro.beans.request;

public class CommentReq extends AccessReq {
    private int eaiId;
    private String content;

    public CommentReq() {
        super();
    }

    /**
     * The activityId argument lands in eaiId and comes before the token, unlike the other
     * constructors here, which take the token first.
     */
    public CommentReq(int activityId, String accessToken, String content) {
        super(accessToken);
        this.eaiId = activityId;
        this.content = content;
    }


    public void setEaiId(int eaiId) {
        this.eaiId = eaiId;
    }

    public int getEaiId() {
        return eaiId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "CommentReq{" +
                "content='" + content + '\'' +
                ", eaiId=" + eaiId +
                '}';
    }
}
