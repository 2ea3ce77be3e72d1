package com.brivaro.beans.request;

/**
 * Base of the requests that carry the login token. The field is sent as the "accessToken"
 * parameter, like every hand-built URL does.
 */
public class AccessReq extends BaseReq {
    private String accessToken;

    public AccessReq() {
    }

    public AccessReq(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
