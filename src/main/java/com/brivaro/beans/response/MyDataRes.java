/*
 * Holds one profile-style result as a mutable bean: a message and code, user details, two
 * counters, and a nested ResultSchListEntity whose TreeMap groups MySchActivity arrays under
 * String keys. Every member is a plain field behind a getter and setter with no checks, so an
 * object is filled by calling setters in any order and read back unchanged. The three toString
 * methods nest, so printing the outer object also prints the list entity and its map.
 */
package com.brivaro.beans.response;

import java.util.TreeMap;

public class MyDataRes {

    private String message;
    private String messageCode;
    /**
     * Declared as Object, like most of the fields below, so whatever value is set (text, number or
     * null) is kept as it is, and callers must check its runtime type before casting.
     */
    private Object sendCode;
    private Object euiId;
    private String username;
    private String nickname;
    private Object headSrc;
    private Object phone;
    private Object email;
    private Object name;
    private Object sex;
    private Object birthday;
    private Object signature;
    private Object address;
    private Object education;
    private Object province;
    private Object city;
    private Object area;
    private Object industryName;
    private Object type;
    /**
     * The int counters start at 0 when never set, so an unset count cannot be told apart from a
     * real zero.
     */
    private int memberType;
    private int attentionCount;
    private int beAttentionCount;
    /**
     * Null until setResultSchList is called; toString then prints "null" for it rather than
     * failing.
     */
    private ResultSchListEntity resultSchList;
    /**
     * Like type and memberType, this field is not part of toString, so it never shows in printed
     * output.
     */
    private int charitableLength;

    public int getCharitableLength() {
        return charitableLength;
    }

    public void setCharitableLength(int charitableLength) {
        this.charitableLength = charitableLength;
    }

    public Object getType() {
        return type;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public void setSendCode(Object sendCode) {
        this.sendCode = sendCode;
    }

    public void setEuiId(Object euiId) {
        this.euiId = euiId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadSrc(Object headSrc) {
        this.headSrc = headSrc;
    }

    public void setPhone(Object phone) {
        this.phone = phone;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public void setSex(Object sex) {
        this.sex = sex;
    }

    public void setBirthday(Object birthday) {
        this.birthday = birthday;
    }

    public void setSignature(Object signature) {
        this.signature = signature;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public void setEducation(Object education) {
        this.education = education;
    }

    public void setProvince(Object province) {
        this.province = province;
    }

    public void setCity(Object city) {
        this.city = city;
    }

    public void setArea(Object area) {
        this.area = area;
    }

    public void setIndustryName(Object industryName) {
        this.industryName = industryName;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public void setBeAttentionCount(int beAttentionCount) {
        this.beAttentionCount = beAttentionCount;
    }

    /**
     * Keeps the given object itself, so later changes made through that reference also show
     * through getResultSchList.
     */
    public void setResultSchList(ResultSchListEntity resultSchList) {
        this.resultSchList = resultSchList;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public Object getSendCode() {
        return sendCode;
    }

    public Object getEuiId() {
        return euiId;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public Object getHeadSrc() {
        return headSrc;
    }

    public Object getPhone() {
        return phone;
    }

    public Object getEmail() {
        return email;
    }

    public Object getName() {
        return name;
    }

    public Object getSex() {
        return sex;
    }

    public Object getBirthday() {
        return birthday;
    }

    public Object getSignature() {
        return signature;
    }

    public Object getAddress() {
        return address;
    }

    public Object getEducation() {
        return education;
    }

    public Object getProvince() {
        return province;
    }

    public Object getCity() {
        return city;
    }

    public Object getArea() {
        return area;
    }

    public Object getIndustryName() {
        return industryName;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public int getBeAttentionCount() {
        return beAttentionCount;
    }

    public ResultSchListEntity getResultSchList() {
        return resultSchList;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation, which turns null fields into "null". phone is
        // wrapped in single quotes like the String fields even though it is an Object, and type,
        // memberType and charitableLength are not included.
        return "MyDataRes{" +
                "message='" + message + '\'' +
                ", messageCode='" + messageCode + '\'' +
                ", sendCode=" + sendCode +
                ", euiId=" + euiId +
                ", username='" + username + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headSrc=" + headSrc +
                ", phone='" + phone + '\'' +
                ", email=" + email +
                ", name=" + name +
                ", sex=" + sex +
                ", birthday=" + birthday +
                ", signature=" + signature +
                ", address=" + address +
                ", education=" + education +
                ", province=" + province +
                ", city=" + city +
                ", area=" + area +
                ", industryName=" + industryName +
                ", attentionCount=" + attentionCount +
                ", beAttentionCount=" + beAttentionCount +
                ", resultSchList=" + resultSchList +
                '}';
    }

    /**
     * Paging wrapper for the grouped entries: totalElement and totalPage are plain ints and
     * pageIndex is an Object, and nothing here ties them to the number of entries in resultMap.
     */
    public static class ResultSchListEntity {

        private Object resultSchModels;
        /**
         * TreeMap keeps its keys in natural String order, so iteration is lexicographic: keys "10"
         * and "9" come out as "10" then "9", not in numeric order.
         */
        private TreeMap<String, MySchActivity[]> resultMap;
        private Object pageIndex;
        private int totalElement;
        private int totalPage;

        public TreeMap<String, MySchActivity[]> getResultMap() {
            return resultMap;
        }

        /**
         * Stores the caller's map itself rather than a copy, so entries added later through
         * getResultMap change this object's state.
         */
        public void setResultMap(TreeMap<String, MySchActivity[]> resultMap) {
            this.resultMap = resultMap;
        }

        public void setResultSchModels(Object resultSchModels) {
            this.resultSchModels = resultSchModels;
        }

        public void setPageIndex(Object pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setTotalElement(int totalElement) {
            this.totalElement = totalElement;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public Object getResultSchModels() {
            return resultSchModels;
        }

        public Object getPageIndex() {
            return pageIndex;
        }

        public int getTotalElement() {
            return totalElement;
        }

        public int getTotalPage() {
            return totalPage;
        }

        @Override
        public String toString() {
            // Concatenating resultMap uses the map's own toString, which prints each
            // MySchActivity[] value as an array identity, not the activities inside it.
            return "ResultSchListEntity{" +
                    "resultSchModels=" + resultSchModels +
                    ", resultMap=" + resultMap +
                    ", pageIndex=" + pageIndex +
                    ", totalElement=" + totalElement +
                    ", totalPage=" + totalPage +
                    '}';
        }

        /**
         * One entry inside a resultMap array. Its five fields are independent values with no
         * checks, and startTime is kept as the raw String it was given.
         */
        public static class MySchActivity {
            private int eaiId;
            private String title;
            private String description;
            private String startTime;
            private String address;

            public void setEaiId(int eaiId) {
                this.eaiId = eaiId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getEaiId() {
                return eaiId;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getAddress() {
                return address;
            }

            @Override
            public String toString() {
                // Quotes the four String fields but not eaiId, so a null String prints as 'null'
                // inside quotes.
                return "MySchActivity{" +
                        "eaiId=" + eaiId +
                        ", title='" + title + '\'' +
                        ", description='" + description + '\'' +
                        ", startTime='" + startTime + '\'' +
                        ", address='" + address + '\'' +
                        '}';
            }
        }
    }

}
