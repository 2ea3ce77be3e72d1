/*
 * Adds the page's experience entries to BaseResp; with no setter, only a reflective parser such as
 * Gson can fill the list.
 */
package com.brivaro.beans.response.HomeData;

import com.brivaro.beans.response.BaseResp;

import java.util.List;

/**
 * 体验: one page of experiences.
 */
public class ResultExperience extends BaseResp {

    private List<ResultActivityExperience> resultActivityExperiences;

    public List<ResultActivityExperience> getResultActivityExperiences() {
        return resultActivityExperiences;
    }
}
