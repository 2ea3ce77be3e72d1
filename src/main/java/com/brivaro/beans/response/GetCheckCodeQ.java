/*
 * Carries three String fields on top of whatever BaseResp supplies, set either all at once through
 * the three-argument constructor or one by one through the setters.
 */
package com.brivaro.beans.response;

public class GetCheckCodeQ extends BaseResp {

    private String message;
    private String messageCode;
    private String sendCode;

    /**
     * Leaves all three fields null until the setters run.
     */
    public GetCheckCodeQ() {
    }

    public GetCheckCodeQ(String message, String messageCode, String sendCode) {
        this.message = message;
        this.messageCode = messageCode;
        this.sendCode = sendCode;
    }


    public String getMessage() {
        return message;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public String getSendCode() {
        return sendCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public void setSendCode(String sendCode) {
        this.sendCode = sendCode;
    }
}
