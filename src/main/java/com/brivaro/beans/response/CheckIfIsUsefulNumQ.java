/*
 * Response bean carrying a numeric user id, a username, a message and a message code, built either
 * empty or through the four-argument constructor.
 */
package com.brivaro.beans.response;

public class CheckIfIsUsefulNumQ extends BaseResp {

    /**
     * A long here, while other beans keep the same-named id as an int or a String, so converting
     * between them needs care with range and parsing.
     */
    private long euiId;
    private String username;
    private String message;
    private String messageCode;

    public CheckIfIsUsefulNumQ() {
    }

    /**
     * Arguments follow field order; username, message and message code are all Strings, so
     * swapping them still compiles.
     */
    public CheckIfIsUsefulNumQ(long euiId, String username, String message, String messageCode) {
        this.euiId = euiId;
        this.username = username;
        this.message = message;
        this.messageCode = messageCode;
    }

    public long getEuiId() {
        return euiId;
    }

    public String getUsername() {
        return username;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setEuiId(long euiId) {
        this.euiId = euiId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    @Override
    public String toString() {
        return "CheckIfIsUsefulNumQ{" +
                "euiId=" + euiId +
                ", username='" + username + '\'' +
                ", message='" + message + '\'' +
                ", messageCode='" + messageCode + '\'' +
                '}';
    }
}
