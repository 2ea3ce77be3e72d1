/*
 * Request bean holding an access token, a target username string and an optional numeric id that
 * is stored as a String.
 */
package com.brivaro.beans.request;

public class AttentionR extends AccessReq {
    private String beAttentionUn;
    /**
     * Stays null unless the three-argument constructor or setEuiId has run.
     */
    private String euiId;

    public AttentionR() {
    }

    public AttentionR(String accessToken, String beAttentionUn) {
        super(accessToken);
        this.beAttentionUn = beAttentionUn;
    }

    public AttentionR(String accessToken, String beAttentionUn, int euiId) {
        super(accessToken);
        this.beAttentionUn = beAttentionUn;
        this.euiId = euiId + "";
    }

    public String getBeAttentionUn() {
        return beAttentionUn;
    }

    public void setBeAttentionUn(String beAttentionUn) {
        this.beAttentionUn = beAttentionUn;
    }


    /**
     * Parses the stored text back: setEuiId(42) stores "42" and this returns 42, but while euiId
     * is still null Integer.parseInt throws NumberFormatException.
     */
    public int getEuiId() {
        return Integer.parseInt(euiId);
    }

    public void setEuiId(int euiId) {
        this.euiId = euiId + "";
    }

    @Override
    public String toString() {
        return "AttentionR{" +
                "beAttentionUn='" + beAttentionUn + '\'' +
                ", euiId=" + euiId +
                '}';
    }
}
