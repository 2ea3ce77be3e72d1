package com.brivaro.beans.response;

/**
 * A city of a province, built by hand from the cities JSON. Has no no-argument constructor.
 */
public class SecondCityRes {

    /**
     * Note the argument order: the province id comes before the city name and the city id last,
     * as SetCityActivity calls it.
     */
    private int id;
    private String provinceid;
    private String city;
    private String cityid;

    public SecondCityRes(int id, String provinceid, String city, String cityid) {
        this.id = id;
        this.provinceid = provinceid;
        this.city = city;
        this.cityid = cityid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public int getId() {
        return id;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public String getCity() {
        return city;
    }

    public String getCityid() {
        return cityid;
    }

    @Override
    public String toString() {
        return "SecondCityRes{" +
                "id=" + id +
                ", provinceid='" + provinceid + '\'' +
                ", city='" + city + '\'' +
                ", cityid='" + cityid + '\'' +
                '}';
    }
}
