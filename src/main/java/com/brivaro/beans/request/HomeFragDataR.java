package com.brivaro.beans.request;

/**
 * Paged request (home page data, messages). The page index is kept as text.
 */
public class HomeFragDataR extends AccessReq {
    private String indexPage;

    public HomeFragDataR() {
    }

    public HomeFragDataR(String accessToken, String indexPage) {
        super(accessToken);
        this.indexPage = indexPage;
    }

    public String getIndexPage() {
        return indexPage;
    }

    public void setIndexPage(String indexPage) {
        this.indexPage = indexPage;
    }

    @Override
    public String toString() {
        return "HomeFragDataR{" +
                "indexPage='" + indexPage + '\'' +
                '}';
    }
}
