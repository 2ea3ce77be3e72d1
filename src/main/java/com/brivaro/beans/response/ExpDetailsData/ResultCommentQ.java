/*
 * Holds one page of comments for a response: a list of ResultExperienceCommentQ entries plus page
 * and element totals, alongside whatever BaseResp carries. Fields are filled either by the
 * three-argument constructor or by the no-arg constructor followed by setters, and are plain
 * mutable state with no checks between them.
 */
package com.brivaro.beans.response.ExpDetailsData;

import com.brivaro.beans.response.BaseResp;

import java.util.ArrayList;

public class ResultCommentQ extends BaseResp {
    private ArrayList<ResultExperienceCommentQ> resultExperienceComments;
    /**
     * Stored as given; nothing here derives it from totalElement or the list size, so keeping the
     * three consistent is up to the caller.
     */
    private long totalPage;
    private long totalElement;

    public ResultCommentQ() {
    }

    public ResultCommentQ(ArrayList<ResultExperienceCommentQ> resultExperienceComments, long totalPage, long totalElement) {
        this.resultExperienceComments = resultExperienceComments;
        this.totalPage = totalPage;
        this.totalElement = totalElement;
    }

    public ArrayList<ResultExperienceCommentQ> getResultExperienceComments() {
        return resultExperienceComments;
    }

    public void setResultExperienceComments(ArrayList<ResultExperienceCommentQ> resultExperienceComments) {
        this.resultExperienceComments = resultExperienceComments;
    }

    public long getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(long totalPage) {
        this.totalPage = totalPage;
    }

    public long getTotalElement() {
        return totalElement;
    }

    public void setTotalElement(long totalElement) {
        this.totalElement = totalElement;
    }

    @Override
    public String toString() {
        return "ResultCommentQ{" +
                "resultExperienceComments=" + resultExperienceComments +
                ", totalPage=" + totalPage +
                ", totalElement=" + totalElement +
                '}';
    }
}
