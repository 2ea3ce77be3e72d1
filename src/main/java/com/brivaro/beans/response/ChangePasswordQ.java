package com.brivaro.beans.response;

/**
 * 找回密码的结果 (00014 成功, 00012 账号不存在).
 */
public class ChangePasswordQ extends GetCheckCodeQ {
}
