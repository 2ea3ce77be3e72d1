/*
 * Represents one content block as a mutable value object extending BaseResp, holding two long ids,
 * a sort key, text and a list of photo strings. It has no logic beyond constructors, accessors and
 * toString. Nothing here orders blocks by sortCode or checks that the ids match anything.
 */
package com.brivaro.beans.response.ExpDetailsData;

import com.brivaro.beans.response.BaseResp;

import java.util.ArrayList;

public class ResultExperienceContentQ extends BaseResp {
    private long eecId;
    private long eaeRid;
    /**
     * Defaults to 0 when the object is built with the no-arg constructor and the setter is never
     * called.
     */
    private long sortCode;
    private String content;
    private ArrayList<String> contentPhotos;

    public ResultExperienceContentQ() {

    }

    public ResultExperienceContentQ(long eecId, long eaeRid, long sortCode, String content, ArrayList<String> contentPhotos) {
        this.eecId = eecId;
        this.eaeRid = eaeRid;
        this.sortCode = sortCode;
        this.content = content;
        this.contentPhotos = contentPhotos;
    }

    public long getEecId() {
        return eecId;
    }

    public void setEecId(long eecId) {
        this.eecId = eecId;
    }

    public long getEaeRid() {
        return eaeRid;
    }

    public void setEaeRid(long eaeRid) {
        this.eaeRid = eaeRid;
    }

    public long getSortCode() {
        return sortCode;
    }

    public void setSortCode(long sortCode) {
        this.sortCode = sortCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference show up in
     * this object; a null list stays null.
     */
    public ArrayList<String> getContentPhotos() {
        return contentPhotos;
    }

    public void setContentPhotos(ArrayList<String> contentPhotos) {
        this.contentPhotos = contentPhotos;
    }

    @Override
    public String toString() {
        return "ResultExperienceContentQ{" +
                "eecId=" + eecId +
                ", eaeRid=" + eaeRid +
                ", sortCode=" + sortCode +
                ", content='" + content + '\'' +
                ", contentPhotos=" + contentPhotos +
                '}';
    }
}
