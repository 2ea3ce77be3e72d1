/*
 * Holds a three-level tree. The top object has a ResultMessageEntity with the message and code,
 * its own title, photo and colour strings, and a list of ThemeTwoModelsEntity. Each of those holds
 * a list of ThemeThreeModelsEntity entries with activity details. Unlike the other response beans
 * here, the message and code sit in a nested object, so they are read through getResultMessage.
 * All members are plain fields behind getters and setters with no checks, and lists are kept as
 * the same references.
 */
package com.brivaro.beans.response;

import java.util.List;

public class ThemeResp {

    /**
     * Null until set, so getResultMessage().getMessage() throws NullPointerException when no
     * message object was attached.
     */
    private ResultMessageEntity resultMessage;
    private int etoId;
    private String title;
    private String firstPhoto;
    private String mainPhoto;
    private String lastPhoto;
    /**
     * Kept as the raw String given, with no format check or parsing.
     */
    private String colour;
    private Object describes;
    /**
     * Null until setThemeTwoModels is called, so walking the tree needs a null check at this level
     * and again at each themeThreeModels list.
     */
    private List<ThemeTwoModelsEntity> themeTwoModels;

    public void setResultMessage(ResultMessageEntity resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setEtoId(int etoId) {
        this.etoId = etoId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFirstPhoto(String firstPhoto) {
        this.firstPhoto = firstPhoto;
    }

    public void setMainPhoto(String mainPhoto) {
        this.mainPhoto = mainPhoto;
    }

    public void setLastPhoto(String lastPhoto) {
        this.lastPhoto = lastPhoto;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public void setDescribes(Object describes) {
        this.describes = describes;
    }

    public void setThemeTwoModels(List<ThemeTwoModelsEntity> themeTwoModels) {
        this.themeTwoModels = themeTwoModels;
    }

    public ResultMessageEntity getResultMessage() {
        return resultMessage;
    }

    public int getEtoId() {
        return etoId;
    }

    public String getTitle() {
        return title;
    }

    public String getFirstPhoto() {
        return firstPhoto;
    }

    public String getMainPhoto() {
        return mainPhoto;
    }

    public String getLastPhoto() {
        return lastPhoto;
    }

    public String getColour() {
        return colour;
    }

    public Object getDescribes() {
        return describes;
    }

    public List<ThemeTwoModelsEntity> getThemeTwoModels() {
        return themeTwoModels;
    }

    /**
     * Groups message, messageCode and sendCode; sendCode is Object and is held as given.
     */
    public static class ResultMessageEntity {

        private String message;
        private String messageCode;
        private Object sendCode;

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMessageCode(String messageCode) {
            this.messageCode = messageCode;
        }

        public void setSendCode(Object sendCode) {
            this.sendCode = sendCode;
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
    }

    public static class ThemeTwoModelsEntity {

        private int ettId;
        private int etoRid;
        /**
         * title and describes are Object here while photoSrc is a String, so only photoSrc can be
         * read without a type check.
         */
        private Object title;
        private String photoSrc;
        private Object describes;
        private List<ThemeThreeModelsEntity> themeThreeModels;

        public void setEttId(int ettId) {
            this.ettId = ettId;
        }

        public void setEtoRid(int etoRid) {
            this.etoRid = etoRid;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        public void setPhotoSrc(String photoSrc) {
            this.photoSrc = photoSrc;
        }

        public void setDescribes(Object describes) {
            this.describes = describes;
        }

        public void setThemeThreeModels(List<ThemeThreeModelsEntity> themeThreeModels) {
            this.themeThreeModels = themeThreeModels;
        }

        public int getEttId() {
            return ettId;
        }

        public int getEtoRid() {
            return etoRid;
        }

        public Object getTitle() {
            return title;
        }

        public String getPhotoSrc() {
            return photoSrc;
        }

        public Object getDescribes() {
            return describes;
        }

        public List<ThemeThreeModelsEntity> getThemeThreeModels() {
            return themeThreeModels;
        }

        /**
         * Leaf entry of the tree. The description getter and setter come after the others but work
         * the same way.
         */
        public static class ThemeThreeModelsEntity {
            private int eaiId;
            private String activityTitle;
            private String photoSrc;
            private String address;
            private int activityModel;
            /**
             * Typed Object, where SortActivityResp uses double for the same kind of value, so a
             * numeric fee must be cast or parsed before arithmetic.
             */
            private Object activityFees;

            private String description;

            public void setEaiId(int eaiId) {
                this.eaiId = eaiId;
            }

            public void setActivityTitle(String activityTitle) {
                this.activityTitle = activityTitle;
            }

            public void setPhotoSrc(String photoSrc) {
                this.photoSrc = photoSrc;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setActivityModel(int activityModel) {
                this.activityModel = activityModel;
            }

            public void setActivityFees(Object activityFees) {
                this.activityFees = activityFees;
            }

            public int getEaiId() {
                return eaiId;
            }

            public String getActivityTitle() {
                return activityTitle;
            }

            public String getPhotoSrc() {
                return photoSrc;
            }

            public String getAddress() {
                return address;
            }

            public int getActivityModel() {
                return activityModel;
            }

            public Object getActivityFees() {
                return activityFees;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }
}
