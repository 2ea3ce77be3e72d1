/*
 * Holds an int euiId, a username, headSrc, an access token, and a message with its code, each a
 * plain field behind a getter and setter with no checks.
 */
package com.brivaro.beans.response;

public class ThirdLoginRes {

    /**
     * An int here, not an Object as in MyDataRes, and it reads 0 when never set.
     */
    private int euiId;
    private String username;
    private String headSrc;
    /**
     * No toString is overridden, so printing this object shows the class name and hash, never the
     * token text.
     */
    private String accessToken;
    private String message;
    private String messageCode;

    public void setEuiId(int euiId) {
        this.euiId = euiId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setHeadSrc(String headSrc) {
        this.headSrc = headSrc;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public int getEuiId() {
        return euiId;
    }

    public String getUsername() {
        return username;
    }

    public String getHeadSrc() {
        return headSrc;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageCode() {
        return messageCode;
    }


}
