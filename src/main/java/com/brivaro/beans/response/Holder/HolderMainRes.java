/*
 * Holds a response with a status message and codes, an issuer id, sponsor name and photo, several
 * counters, descriptive text, contact details, a follow flag, a page count and a list of entries
 * described by the nested ResultReviewsEntity. With no explicit constructor, instances start with
 * null references and zero ints and are populated through setters that store values without
 * checks. Getters return the stored objects directly, including both lists, so a caller holding a
 * returned list can change this object's contents.
 */
package com.brivaro.beans.response.Holder;

import java.util.List;

public class HolderMainRes {

    private String message;
    private String messageCode;
    /**
     * Both sendCode and certificationTime are typed as Object, so they accept any value, null
     * included, and readers must check the actual type before using it.
     */
    private Object sendCode;
    private int issuerId;
    private String sponsorName;
    private String sponsorPhoto;
    /**
     * These four counters are independent ints that nothing here updates together; each defaults
     * to 0 and is not derived from resultReviews or any other field.
     */
    private int actNums;
    private int participantsNums;
    private int followNums;
    private int evaluateNums;
    private String sponsorSyn;
    private String operatorName;
    private int autType;
    private Object certificationTime;

    /**
     * A list of strings kept as given; a null value stays null rather than being replaced by an
     * empty list.
     */
    private List<String> serviceName;

    private String address;
    private String servicePhone;
    /**
     * An int flag with no constraint; the class does not limit it to 0 and 1.
     */
    private int isFollow;
    private int charitableLength;
    /**
     * Stored independently of resultReviews, so its value is not tied to how many entries the list
     * holds.
     */
    private int pageCount;
    private List<ResultReviewsEntity> resultReviews;

    /**
     * The setter keeps the caller's list reference, so later changes the caller makes to that list
     * show through getServiceName.
     */
    public void setServiceName(List<String> serviceName) {
        this.serviceName = serviceName;
    }

    public List<String> getServiceName() {
        return serviceName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public void setSendCode(Object sendCode) {
        this.sendCode = sendCode;
    }

    public void setIssuerId(int issuerId) {
        this.issuerId = issuerId;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public void setSponsorPhoto(String sponsorPhoto) {
        this.sponsorPhoto = sponsorPhoto;
    }

    public void setActNums(int actNums) {
        this.actNums = actNums;
    }

    public void setParticipantsNums(int participantsNums) {
        this.participantsNums = participantsNums;
    }

    public void setFollowNums(int followNums) {
        this.followNums = followNums;
    }

    public void setEvaluateNums(int evaluateNums) {
        this.evaluateNums = evaluateNums;
    }

    public void setSponsorSyn(String sponsorSyn) {
        this.sponsorSyn = sponsorSyn;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setAutType(int autType) {
        this.autType = autType;
    }

    public void setCertificationTime(Object certificationTime) {
        this.certificationTime = certificationTime;
    }

    public void setCharitableLength(int charitableLength) {
        this.charitableLength = charitableLength;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setResultReviews(List<ResultReviewsEntity> resultReviews) {
        this.resultReviews = resultReviews;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public Object getSendCode() {
        return sendCode;
    }

    public int getIssuerId() {
        return issuerId;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public String getSponsorPhoto() {
        return sponsorPhoto;
    }

    public int getActNums() {
        return actNums;
    }

    public int getParticipantsNums() {
        return participantsNums;
    }

    public int getFollowNums() {
        return followNums;
    }

    public int getEvaluateNums() {
        return evaluateNums;
    }

    public String getSponsorSyn() {
        return sponsorSyn;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public int getAutType() {
        return autType;
    }

    public Object getCertificationTime() {
        return certificationTime;
    }

    public String getAddress() {
        return address;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getCharitableLength() {
        return charitableLength;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<ResultReviewsEntity> getResultReviews() {
        return resultReviews;
    }


    /**
     * Static nested, so it can be instantiated on its own; each entry has an int id plus title,
     * photo and details strings, which stay null until set.
     */
    public static class ResultReviewsEntity {
        private int eaiId;
        private String title;
        private String photo;
        private String details;

        public void setEaiId(int eaiId) {
            this.eaiId = eaiId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public int getEaiId() {
            return eaiId;
        }

        public String getTitle() {
            return title;
        }

        public String getPhoto() {
            return photo;
        }

        public String getDetails() {
            return details;
        }
    }
}
