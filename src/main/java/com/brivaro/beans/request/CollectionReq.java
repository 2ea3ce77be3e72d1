/*
 * Request bean for ApiProvider.addCollection, which posts its fields, the inherited accessToken
 * and activityId, and also derives the target address from activityId.
 */
package com.brivaro.beans.request;

/**
 * Collects one activity. The id also goes into the URL (user/{id}/collection).
 */
public class CollectionReq extends AccessReq {
    private int activityId;

    /**
     * Leaves activityId at 0 until setActivityId is called.
     */
    public CollectionReq() {
    }

    public CollectionReq(int activityId, String accessToken) {
        super(accessToken);
        this.activityId = activityId;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    @Override
    public String toString() {
        return "CollectionReq{" +
                "activityId=" + activityId +
                '}';
    }
}
