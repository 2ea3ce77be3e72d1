package com.brivaro.beans.response.AttentionRes;

import com.brivaro.beans.response.GetCheckCodeQ;

/**
 * 关注/取消关注的结果 (0026 已关注用户, 0025 已取消, 0027 已关注主办方).
 */
public class AttentionRes extends GetCheckCodeQ {
}
