/*
 * Registration request bean holding a username, password and send code. It extends BaseReq
 * directly, which declares no fields, so it carries nothing from AccessReq.
 */
package com.brivaro.beans.request;

public class RegisterR extends BaseReq {
    private String username;      //登录用户名
    private String password;      //对应的密码
    /**
     * Kept as a String, so leading zeros in a code survive; nothing here checks its format.
     */
    private String sendCode;

    public RegisterR() {
    }

    /**
     * All three arguments are Strings in field order, so swapping two of them compiles without
     * complaint.
     */
    public RegisterR(String username, String password, String sendCode) {
        this.username = username;
        this.password = password;
        this.sendCode = sendCode;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getSendCode() {
        return sendCode;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSendCode(String sendCode) {
        this.sendCode = sendCode;
    }

    @Override
    public String toString() {
        return "RegisterR{" +
                "username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", sendCode='" + sendCode + '\'' +
                '}';
    }
}
