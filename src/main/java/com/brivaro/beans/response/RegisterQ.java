/*
 * Holds three String values, which can be set all at once through the three-argument constructor
 * or one by one through setters after the empty constructor.
 */
package com.brivaro.beans.response;

/**
 * 功能：注册的返回内容
 */
public class RegisterQ extends BaseResp {
    private String message;
    private String messageCode;
    private String username;

    /**
     * Leaves all three fields null until setters fill them.
     */
    public RegisterQ() {
    }

    public RegisterQ(String message, String messageCode, String username) {
        this.message = message;
        this.messageCode = messageCode;
        this.username = username;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public String getUsername() {
        return username;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Prints only the three fields declared in this class.
        return "RegisterQ{" +
                "message='" + message + '\'' +
                ", messageCode='" + messageCode + '\'' +
                ", username='" + username + '\'' +
                '}';
    }
}
