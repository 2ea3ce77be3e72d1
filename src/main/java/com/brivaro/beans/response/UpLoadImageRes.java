/*
 * Holds a message, a message code, an untyped sendCode and an array of image entries, each entry
 * pairing a long id with a source string.
 */
package com.brivaro.beans.response;

public class UpLoadImageRes {
    private  String message;
    private    String messageCode;
    private   Object sendCode;
   /**
    * The setter stores the array itself, so element changes the caller makes later show through
    * getImageSrc.
    */
   private ImageDetail[] imageSrc;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public void setSendCode(Object sendCode) {
        this.sendCode = sendCode;
    }

    public void setImageSrc(ImageDetail[] imageSrc) {
        this.imageSrc = imageSrc;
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

    public ImageDetail[] getImageSrc() {
        return imageSrc;
    }

   /**
    * An inner class, not static, so each ImageDetail is created through an UpLoadImageRes instance
    * and keeps a reference to it.
    */
   public class ImageDetail{
        private long id;
       private String src;

       public void setId(long id) {
           this.id = id;
       }

       public void setSrc(String src) {
           this.src = src;
       }

       public long getId() {
           return id;
       }

       public String getSrc() {
           return src;
       }
   }

}
