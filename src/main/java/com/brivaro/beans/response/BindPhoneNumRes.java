package com.brivaro.beans.response;

/**
 * 绑定手机号的结果 (0033 成功).
 */
public class BindPhoneNumRes extends GetCheckCodeQ {
}
