/*
 * Response bean holding status fields (message, message code and send code), a title, an issuer
 * time and a nickname, plus a list of review entries, each with a description and a photo list. It
 * has only the implicit no-argument constructor, so it is built empty and filled through setters.
 * Its toString prints the nested entries through each entry's own toString by way of the list.
 */
package com.brivaro.beans.response;

import java.util.List;

public class ActivityReviewResponse {

    private String message;
    private String messageCode;
    /**
     * Typed as Object, so it can hold any value, including null; callers must check its type
     * before casting.
     */
    private Object sendCode;
    private String title;
    private String issuerTime;
    private String nickname;
    private List<ResultActivityReviewsEntity> resultActivityReviews;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public void setSendCode(Object sendCode) {
        this.sendCode = sendCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIssuerTime(String issuerTime) {
        this.issuerTime = issuerTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show up here, and a
     * null stays null.
     */
    public void setResultActivityReviews(List<ResultActivityReviewsEntity> resultActivityReviews) {
        this.resultActivityReviews = resultActivityReviews;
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

    public String getTitle() {
        return title;
    }

    public String getIssuerTime() {
        return issuerTime;
    }

    public String getNickname() {
        return nickname;
    }

    public List<ResultActivityReviewsEntity> getResultActivityReviews() {
        return resultActivityReviews;
    }

    @Override
    public String toString() {
        // For one entry with description x and photos [a], the list part prints as
        // [ResultActivityReviewsEntity{description='x', photos=[a]}].
        return "ActivityReviewResponse{" +
                "message='" + message + '\'' +
                ", messageCode='" + messageCode + '\'' +
                ", sendCode=" + sendCode +
                ", title='" + title + '\'' +
                ", issuerTime='" + issuerTime + '\'' +
                ", nickname='" + nickname + '\'' +
                ", resultActivityReviews=" + resultActivityReviews +
                '}';
    }

    /**
     * Static nested, so an entry can be created without an outer instance.
     */
    public static class ResultActivityReviewsEntity {
        private String description;
        private List<String> photos;

        public void setDescription(String description) {
            this.description = description;
        }

        public void setPhotos(List<String> photos) {
            this.photos = photos;
        }

        public String getDescription() {
            return description;
        }

        public List<String> getPhotos() {
            return photos;
        }

        @Override
        public String toString() {
            return "ResultActivityReviewsEntity{" +
                    "description='" + description + '\'' +
                    ", photos=" + photos +
                    '}';
        }
    }
}
