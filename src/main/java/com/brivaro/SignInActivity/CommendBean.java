/*
 * Holds a paged response that carries two lists, collected activities and scheduled forms, along
 * with a message, a code and paging fields. Unlike ActivityBean, totalPage is an int here.
 */
package com.brivaro.SignInActivity;

import java.util.ArrayList;

public class CommendBean {

    public String totalElement;
    public String message;
    public String messageCode;
    public String sendCode;
    public String pageIndex;
    public int totalPage;

    public ArrayList<ResultUserCollections> resultUserCollections;
    public ArrayList<SchForms> schForms;

    /**
     * Each entry is one collection record, and every field, ids and flags included, is a string.
     */
    public class ResultUserCollections {
        public String eucId;
        public String collectionUn;
        public String eaiId;
        public String photoSrc;
        public String activityTitle;
        public String startTime;
        public String endTime;
        public String activityAddress;
        public String collectionTime;
        public String isDelete;
        public String eaiRid;
        public String operator;
        public String modifyTime;
        public String createTime;
    }

    /**
     * Each entry merges collection fields with activity details; activityModel, activityStatus and
     * easId are ints, and feesCount is a double.
     */
    public class SchForms {
        public String activityAddress;
        public int activityModel;
        public int activityStatus;
        public String activityTitle;
        public String collectionTime;
        public String collectionUn;
        public String createTime;
        public String eaiId;
        public String eaiRid;
        public int easId;
        public String endTime;
        public String eucId;
        public double feesCount;
        public String isDelete;
        public String modifyTime;
        public String operator;
        public String photoSrc;
        public String scheduledStatus;
        public String sponsorLogo;
        public String sponsorName;
        public String startTime;

        /**
         * The only accessor in this model; every other field is read directly.
         */
        public String getEaiId() {
            return eaiId;
        }
    }
}
