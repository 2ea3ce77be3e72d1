/*
 * Carries the home-page payload with the same message, code and banner fields as HomeDataQ, but
 * with an ActListQ activity list in place of the ResultExperience value. It is filled through the
 * full constructor or the setters and read through the getters, with nothing checked or derived.
 */
package com.brivaro.beans.response.HomeData;

import com.brivaro.beans.response.ActList.ActListQ;
import com.brivaro.beans.response.BaseResp;

import java.util.ArrayList;

/**
 * 首页数据
 */
public class HomeDataQ_v2 extends BaseResp {
    private String message;//成功失败的中文标识
    private String messageCode;//成功失败标识
    /**
     * Has no description; it is held as a String here, while ResultSCHUsers holds its sendCode as
     * an Object.
     */
    private String sendCode;
    private ArrayList<AppBannerModel> appBannerModels;//Banner列表
    private ActListQ actList;//活动列表

    public HomeDataQ_v2() {
    }

    /**
     * Arguments are stored as given; the banner list and the ActListQ are kept by reference, not
     * copied.
     */
    public HomeDataQ_v2(String message, String messageCode, String sendCode, ArrayList<AppBannerModel> appBannerModels, ActListQ actList) {
        this.message = message;
        this.messageCode = messageCode;
        this.sendCode = sendCode;
        this.appBannerModels = appBannerModels;
        this.actList = actList;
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

    public String getSendCode() {
        return sendCode;
    }

    public void setSendCode(String sendCode) {
        this.sendCode = sendCode;
    }

    public ArrayList<AppBannerModel> getAppBannerModels() {
        return appBannerModels;
    }

    public void setAppBannerModels(ArrayList<AppBannerModel> appBannerModels) {
        this.appBannerModels = appBannerModels;
    }

    public ActListQ getActList() {
        return actList;
    }

    public void setActList(ActListQ actList) {
        this.actList = actList;
    }

    @Override
    public String toString() {
        // Nested values print through their own toString methods, so one banner appears as
        // appBannerModels=[AppBannerModel{...}].
        return "HomeDataQ_v2{" +
                "message='" + message + '\'' +
                ", messageCode='" + messageCode + '\'' +
                ", sendCode='" + sendCode + '\'' +
                ", appBannerModels=" + appBannerModels +
                ", actList=" + actList +
                '}';
    }
}
