/*
 * Carries a message, a message code and an untyped sendCode for one reply, stored and returned
 * exactly as given.
 */
package com.brivaro.beans.response.Comment;

public class CommentRes {
    private   String message;
    private   String messageCode;
    private   Object sendCode;

    public void setMessage(String message) {
        this.message = message;
    }
    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }
    public void setSendCode(Object sendCode) {
        this.sendCode = sendCode;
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

    @Override
    public String toString() {
        // Ends with a newline, unlike the collection replies, so consecutive printed replies
        // appear on separate lines.
        return "CommentRes{" +
                "message='" + message + '\'' +
                ", messageCode='" + messageCode + '\'' +
                ", sendCode=" + sendCode +
                "}\n";
    }
}
