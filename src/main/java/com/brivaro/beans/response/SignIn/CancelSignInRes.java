/*
 * Holds the status text, code and Object-typed sendCode of a response, with accessors and a
 * toString. Unlike the message-list responses, it does not extend BaseResp.
 */
package com.brivaro.beans.response.SignIn;

public class CancelSignInRes {

    private String message;
    private String messageCode;
    private Object sendCode;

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

    /**
     * Prints all three fields on one line, quoting the two Strings; an unset field prints as null.
     */
    @Override
    public String toString() {
        return "CancelSignInRes{" +
                "message='" + message + '\'' +
                ", messageCode='" + messageCode + '\'' +
                ", sendCode=" + sendCode +
                '}';
    }
}
