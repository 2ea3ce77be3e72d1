/*
 * Bean for one area record: an int id plus the area id, area and city id strings.
 */
package com.brivaro.beans.response;

public class CityAreaRes {

    private int id;
    private String areaid;
    private String area;
    private String cityid;

    /**
     * This is the only constructor and it takes all four values, so Java supplies no no-argument
     * constructor and any code creating this bean must pass every field.
     */
    public CityAreaRes(int id, String areaid, String area, String cityid) {
        this.id = id;
        this.areaid = areaid;
        this.area = area;
        this.cityid = cityid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public int getId() {
        return id;
    }

    public String getAreaid() {
        return areaid;
    }

    public String getArea() {
        return area;
    }

    public String getCityid() {
        return cityid;
    }

    @Override
    public String toString() {
        // Quotes the three string fields but not the int id, for example CityAreaRes{id=1,
        // areaid='a', area='b', cityid='c'}.
        return "CityAreaRes{" +
                "id=" + id +
                ", areaid='" + areaid + '\'' +
                ", area='" + area + '\'' +
                ", cityid='" + cityid + '\'' +
                '}';
    }
}
