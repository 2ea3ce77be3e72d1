/*
 * Response bean for a user's profile, returned by ApiProvider.getMineData. A parser fills the
 * private fields and screens read them through the getters. Every field is text except euiId, so
 * values arrive exactly as the server wrote them.
 */
package com.brivaro.beans.response;

/**
 * 个人资料 (user/queryUserInfo). sex is "1" for male and "0" for female.
 */
public class MineSpaceDataQ extends BaseResp {

    /**
     * Kept as received; this class gives no meaning to the values of message or messageCode.
     */
    private String message;
    private String messageCode;
    private String sendCode;
    /**
     * A long, so ids beyond the int range survive; a missing key leaves it at 0.
     */
    private long euiId;
    /**
     * username and nickname are separate fields, so a screen that wants a display name has to pick
     * one.
     */
    private String username;
    private String nickname;
    private String headSrc;
    private String phone;
    private String email;
    private String name;
    /**
     * Plain text; SetBirthdayActivity submits birthdays in the zero-padded year-month-day form,
     * for example 1990-01-15.
     */
    private String birthday;
    private String sex;
    /**
     * Province, city and area are independent strings, and nothing here checks that they belong
     * together.
     */
    private String province;
    private String city;
    private String area;
    private String industryName;
    private String signature;

    /**
     * Gson, as BaseCallback uses it, creates the bean through this no-argument constructor and
     * then sets the fields by reflection without calling the setters.
     */
    public MineSpaceDataQ() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public String getSendCode() {
        return sendCode;
    }

    public void setSendCode(String sendCode) {
        this.sendCode = sendCode;
    }

    public long getEuiId() {
        return euiId;
    }

    public void setEuiId(long euiId) {
        this.euiId = euiId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadSrc() {
        return headSrc;
    }

    public void setHeadSrc(String headSrc) {
        this.headSrc = headSrc;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * A missing key yields null, which matches neither sex code.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    /**
     * Null when the key is absent; the getters return the raw field and supply no defaults.
     */
    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Lists all 17 fields, phone and email included; an unset String prints as 'null' in quotes
     * and an unset euiId prints as 0.
     */
    @Override
    public String toString() {
        return "MineSpaceDataQ{" +
                "message='" + message + '\'' +
                ", messageCode='" + messageCode + '\'' +
                ", sendCode='" + sendCode + '\'' +
                ", euiId=" + euiId +
                ", username='" + username + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headSrc='" + headSrc + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", name='" + name + '\'' +
                ", birthday='" + birthday + '\'' +
                ", sex='" + sex + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", industryName='" + industryName + '\'' +
                ", signature='" + signature + '\'' +
                '}';
    }
}
