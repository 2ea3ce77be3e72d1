/*
 * Holds a reply made of a message, a message code and an untyped sendCode, set and read with no
 * checks; toString prints the two strings quoted and sendCode unquoted through its own toString.
 */
package com.brivaro.beans.response.Collection;

public class AddCollectionRes {
    private  String message;
    private  String messageCode;
    /**
     * Typed as Object, so any value or null can be stored.
     */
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
        return "AddCollectionRes{" +
                "message='" + message + '\'' +
                ", messageCode='" + messageCode + '\'' +
                ", sendCode=" + sendCode +
                '}';
    }
}
