/*
 * Holds a paged response that lists scheduled activities, with a status message and code, and
 * paging values kept as strings.
 */
package com.brivaro.SignInActivity;

import java.util.ArrayList;

public class ActivityBean {

    public String totalElement;
    public String message;
    public String messageCode;
    public String sendCode;
    public String pageIndex;
    public String totalPage;

    public ArrayList<SchForms> schForms;

    /**
     * Each entry describes one scheduled activity, its user and its timing. As an inner class, it
     * needs an ActivityBean instance to be created.
     */
    public class SchForms {
        public int eaiId;
        public String easId;
        public String scheduledUn;
        public String nickname;
        public String headSrc;
        public String sex;
        public String photoSrc;
        public String activityTitle;
        public String activityAddress;
        public String startTime;
        public String endTime;
        public String scheduledStatus;
        public String scheduledTime;
        public String signature;
    }
}
