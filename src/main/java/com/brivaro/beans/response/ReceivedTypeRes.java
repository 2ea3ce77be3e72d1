package com.brivaro.beans.response;

/**
 * 消息接收方式; sendCode 为接收类型 "1"/"2"/"3" (0030 成功).
 */
public class ReceivedTypeRes extends GetCheckCodeQ {
}
