/*
 * Bean in the response package that extends the request class AccessReq. It pairs an access token
 * with a user id, username, message, message code and head source string, and can be built empty
 * for setters or filled in one call through the six-argument constructor.
 */
package com.brivaro.beans.response;

import com.brivaro.beans.request.AccessReq;

public class DynamicAndCommonLoginQ extends AccessReq {

    /**
     * Kept as a String here, unlike the int or long euiId in other beans, so numeric use needs
     * parsing.
     */
    private String euiId;
    private String username;
    private String message;
    private String messageCode;
    private String headSrc;

    public DynamicAndCommonLoginQ() {
    }

    /**
     * All six arguments are Strings, so passing them out of order compiles and stores values in
     * the wrong fields.
     */
    public DynamicAndCommonLoginQ(String accessToken, String euiId, String username, String message, String messageCode, String headSrc) {
        super(accessToken);
        this.euiId = euiId;
        this.username = username;
        this.message = message;
        this.messageCode = messageCode;
        this.headSrc = headSrc;
    }

    public String getHeadSrc() {
        return headSrc;
    }

    public String getEuiId() {
        return euiId;
    }

    public void setHeadSrc(String headSrc) {
        this.headSrc = headSrc;
    }

    public void setEuiId(String euiId) {
        this.euiId = euiId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    @Override
    public String toString() {
        // Prints only the five fields declared here; the access token is not included.
        return "DynamicAndCommonLoginQ{" +
                "euiId='" + euiId + '\'' +
                ", username='" + username + '\'' +
                ", message='" + message + '\'' +
                ", messageCode='" + messageCode + '\'' +
                ", headSrc='" + headSrc + '\'' +
                '}';
    }
}
