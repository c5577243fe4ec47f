/*
 * Holds a single entry, not a list: a time value, content text, a name and an avatar URL string,
 * each with a plain getter and setter.
 */
package com.dorrira.dashboard.model;

public class DutyRemindList {
   /**
    * Primitive long, so an unset time reads as 0.
    */
   private long exchangeTime;
   private String content;
   private String name;
   private String avatarURL;

    public long getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(long exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public void setAvatarURL(String avatarURL) {
        this.avatarURL = avatarURL;
    }
}
