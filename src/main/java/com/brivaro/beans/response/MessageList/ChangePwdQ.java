package com.brivaro.beans.response.MessageList;

import com.brivaro.beans.response.GetCheckCodeQ;

/**
 * 修改密码的结果. Success is told by the message text ("修改成功"); the server then hands out a new
 * access token.
 */
public class ChangePwdQ extends GetCheckCodeQ {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
