/*
 * Same three-field reply shape as the add reply: message and messageCode strings plus an Object
 * sendCode, each set and read directly with no validation.
 */
package com.brivaro.beans.response.Collection;

public class CancelCollectionRes {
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
        // Quotes the strings but not sendCode, so a null sendCode shows as sendCode=null while a
        // null message shows as message='null'.
        return "CancelCollectionRes{" +
                "message='" + message + '\'' +
                ", messageCode='" + messageCode + '\'' +
                ", sendCode=" + sendCode +
                '}';
    }
}
