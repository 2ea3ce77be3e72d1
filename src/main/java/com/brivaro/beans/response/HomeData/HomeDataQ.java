/*
 * Carries the home-page payload: a message and message code, a send code, the banner list and a
 * ResultExperience value. Callers fill it through the full constructor or the setters and read it
 * back through the getters; no field is checked or derived.
 */
package com.brivaro.beans.response.HomeData;

import com.brivaro.beans.response.BaseResp;

import java.util.ArrayList;

/**
 * 首页数据
 */
public class HomeDataQ extends BaseResp {
    private String message;//成功失败的中文标识
    private String messageCode;//成功失败标识
    private String sendCode;
    /**
     * The list is stored by reference in both the constructor and the setter, so later changes to
     * the caller's list show up here.
     */
    private ArrayList<AppBannerModel> appBannerModels;//Banner列表
    private ResultExperience resultExperience;//体验

    public HomeDataQ() {
    }

    public HomeDataQ(String message, String messageCode, String sendCode, ArrayList<AppBannerModel> appBannerModels, ResultExperience resultExperience) {
        this.message = message;
        this.messageCode = messageCode;
        this.sendCode = sendCode;
        this.appBannerModels = appBannerModels;
        this.resultExperience = resultExperience;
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

    public ResultExperience getResultExperience() {
        return resultExperience;
    }

    public void setResultExperience(ResultExperience resultExperience) {
        this.resultExperience = resultExperience;
    }

    @Override
    public String toString() {
        // The banner list prints through ArrayList.toString, which calls AppBannerModel.toString
        // for each entry, e.g. appBannerModels=[AppBannerModel{eabId=1, ...}]; a null list prints
        // as null.
        return "HomeDataQ{" +
                "message='" + message + '\'' +
                ", messageCode='" + messageCode + '\'' +
                ", sendCode='" + sendCode + '\'' +
                ", appBannerModels=" + appBannerModels +
                ", resultExperience=" + resultExperience +
                '}';
    }
}
