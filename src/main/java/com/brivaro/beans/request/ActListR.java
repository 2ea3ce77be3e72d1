/*
 * Carries the filters for an activity list query together with an access token, as a plain bean.
 * The full constructor fills every field in one call, and the no-argument constructor leaves them
 * unset for setters. Status is the only int; start time, page index, step, order type, properties
 * and category all travel as strings, so any number formatting is up to the caller.
 */
package com.brivaro.beans.request;

public class ActListR extends AccessReq {
    private String startTime;
    private int status;
    private String pageIndex;
    private String step;
    private String orderType;
    private String properties;
    private String category;

    /**
     * Leaves status at 0 and every String field null until the setters run.
     */
    public ActListR() {

    }

    /**
     * After the token and the int status, six String arguments follow in field order; because they
     * share a type, swapping two of them still compiles and silently stores values in the wrong
     * fields.
     */
    public ActListR(String accessToken, int status, String starTime, String pageIndex, String step, String orderType, String properties, String category) {
        super(accessToken);
        this.startTime = starTime;
        this.status = status;
        this.pageIndex = pageIndex;
        this.step = step;
        this.orderType = orderType;
        this.properties = properties;
        this.category = category;

    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String starTime) {
        this.startTime = starTime;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints status under the label scheduledStatus and in quotes, so status 2 shows as
        // scheduledStatus='2'; the access token is not part of the string.
        return "ActListR{" +
                "startTime='" + startTime + '\'' +
                ", pageIndex='" + pageIndex + '\'' +
                ", step='" + step + '\'' +
                ", orderType='" + orderType + '\'' +
                ", properties='" + properties + '\'' +
                ", category='" + category + '\'' +
                ", scheduledStatus='" + status + '\'' +
                '}';
    }
}
