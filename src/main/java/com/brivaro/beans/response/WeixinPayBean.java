/*
 * Holds ten public string fields that are read and written directly, with no accessors, and are
 * all null until assigned.
 */
package com.brivaro.beans.response;

public class WeixinPayBean {
      public String  appId;
    public String partnerid;
    public String   prepay_id;
    public String   packages;
    public String  nonceStr;
    public String  timeStamp;
    public String   sign;
    public String signios;
    public String message;
    public String messageCode;
}
