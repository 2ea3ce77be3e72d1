/*
 * Bean for one province record: an int id plus the province id and province strings, all set by
 * its only constructor.
 */
package com.brivaro.beans.response;

public class CityRes {
    private int id;
    private String provinceid;
    private String province;

    /**
     * Declaring this constructor removes the default one, so every instance must be given all
     * three values up front.
     */
    public CityRes(int id, String provinceid, String province) {
        this.id = id;
        this.provinceid = provinceid;
        this.province = province;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getId() {
        return id;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public String getProvince() {
        return province;
    }

    @Override
    public String toString() {
        // Prints id unquoted and both strings in quotes.
        return "CityRes{" +
                "id=" + id +
                ", provinceid='" + provinceid + '\'' +
                ", province='" + province + '\'' +
                '}';
    }
}
