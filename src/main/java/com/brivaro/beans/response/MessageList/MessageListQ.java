/*
 * Holds a list of UserNewsDtosQ entries in a BaseResp subtype, set through the list constructor or
 * the setter and read back through the getter.
 */
package com.brivaro.beans.response.MessageList;

import com.brivaro.beans.response.BaseResp;

import java.util.ArrayList;

public class MessageListQ extends BaseResp {
    
    private ArrayList<UserNewsDtosQ> userNewsDtos;

    public MessageListQ() {
        super();
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getUserNewsDtos; null is accepted.
     */
    public MessageListQ(ArrayList<UserNewsDtosQ> userNewsDtos) {
        this.userNewsDtos = userNewsDtos;
    }

    public ArrayList<UserNewsDtosQ> getUserNewsDtos() {
        return userNewsDtos;
    }

    public void setUserNewsDtos(ArrayList<UserNewsDtosQ> userNewsDtos) {
        this.userNewsDtos = userNewsDtos;
    }

    @Override
    public String toString() {
        return "MessageListQ{" +
                "userNewsDtos=" + userNewsDtos +
                '}';
    }
}
