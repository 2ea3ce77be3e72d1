/*
 * Holds a paged list response: a message, two untyped code fields, two int counters and a list of
 * AutSortModelsEntity records. Each record is a flat set of fields reached only through its getter
 * and setter pair. Nothing is computed, checked or copied, so the counters and the list are
 * exactly what the caller set.
 */
package com.brivaro.beans.response;

import java.util.List;

public class HomeHolderRes {
    private String message;
    /**
     * Unlike in GetCheckCodeQ and MainActivity2Res, messageCode here is Object, so a caller
     * expecting a String must cast.
     */
    private Object messageCode;
    private Object sendCode;
    private int totalCount;
    private int totalPage;
    private List<AutSortModelsEntity> autSortModels;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(Object messageCode) {
        this.messageCode = messageCode;
    }

    public void setSendCode(Object sendCode) {
        this.sendCode = sendCode;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setAutSortModels(List<AutSortModelsEntity> autSortModels) {
        this.autSortModels = autSortModels;
    }

    public String getMessage() {
        return message;
    }

    public Object getMessageCode() {
        return messageCode;
    }

    public Object getSendCode() {
        return sendCode;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<AutSortModelsEntity> getAutSortModels() {
        return autSortModels;
    }

    /**
     * Static nested record for one entry of autSortModels. When not set, the numeric fields
     * default to 0 and avgScore to 0.0f, so a zero reads the same as a missing value.
     */
    public static class AutSortModelsEntity {
        private int eauId;
        private int auttNums;
        private int schNums;
        private int acNums;
        /**
         * The only untyped field in this record; getCharitableLength returns whatever was stored,
         * with no conversion.
         */
        private Object charitableLength;
        private String sponsorName;
        private String photoSrc;
        private String sponsorSyn;
        /**
         * An int, not a boolean, and getIsAutt with setIsAutt gives a JavaBeans property named
         * isAutt.
         */
        private int isAutt;
        private String cityName;
        /**
         * Null until set; the setter stores the given list reference.
         */
        private List<String> serviceNames;
        /**
         * A float keeps about seven significant digits, so a score such as 4.35 is stored only
         * approximately.
         */
        private float avgScore;
        private int autType;

        /**
         * The accessors for autType and avgScore sit before the others, but they behave the same
         * as every other getter and setter pair here.
         */
        public int getAutType() {
            return autType;
        }

        public void setAutType(int autType) {
            this.autType = autType;
        }

        public float getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(float avgScore) {
            this.avgScore = avgScore;
        }

        public void setEauId(int eauId) {
            this.eauId = eauId;
        }

        public void setAuttNums(int auttNums) {
            this.auttNums = auttNums;
        }

        public void setSchNums(int schNums) {
            this.schNums = schNums;
        }

        public void setAcNums(int acNums) {
            this.acNums = acNums;
        }

        public void setCharitableLength(Object charitableLength) {
            this.charitableLength = charitableLength;
        }

        public void setSponsorName(String sponsorName) {
            this.sponsorName = sponsorName;
        }

        public void setPhotoSrc(String photoSrc) {
            this.photoSrc = photoSrc;
        }

        public void setSponsorSyn(String sponsorSyn) {
            this.sponsorSyn = sponsorSyn;
        }

        public void setIsAutt(int isAutt) {
            this.isAutt = isAutt;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setServiceNames(List<String> serviceNames) {
            this.serviceNames = serviceNames;
        }

        public int getEauId() {
            return eauId;
        }

        public int getAuttNums() {
            return auttNums;
        }

        public int getSchNums() {
            return schNums;
        }

        public int getAcNums() {
            return acNums;
        }

        public Object getCharitableLength() {
            return charitableLength;
        }

        public String getSponsorName() {
            return sponsorName;
        }

        public String getPhotoSrc() {
            return photoSrc;
        }

        public String getSponsorSyn() {
            return sponsorSyn;
        }

        public int getIsAutt() {
            return isAutt;
        }

        public String getCityName() {
            return cityName;
        }

        public List<String> getServiceNames() {
            return serviceNames;
        }
    }
}
