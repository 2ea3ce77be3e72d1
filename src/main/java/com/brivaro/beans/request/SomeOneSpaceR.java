/*
 * Request bean pairing an access token with a username and a long page index.
 */
package com.brivaro.beans.request;

public class SomeOneSpaceR extends AccessReq {
    private String username;
    /**
     * A long, unlike the String page index in ActListR; it is 0 after the no-argument constructor.
     */
    private long indexPage;

    public SomeOneSpaceR() {
    }

    public SomeOneSpaceR(String accessToken, String username, long indexPage) {
        super(accessToken);
        this.username = username;
        this.indexPage = indexPage;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getIndexPage() {
        return indexPage;
    }

    public void setIndexPage(long indexPage) {
        this.indexPage = indexPage;
    }

    @Override
    public String toString() {
        return "SomeOneSpaceR{" +
                "username='" + username + '\'' +
                ", indexPage=" + indexPage +
                '}';
    }
}
