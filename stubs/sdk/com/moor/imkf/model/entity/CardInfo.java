// Stand-in for the 7moor customer-service SDK's CardInfo (not served): a goods card for the chat.
package com.moor.imkf.model.entity;

public class CardInfo {
    public String icon;
    public String title;
    public String name;
    public String rightText;
    public String url;

    public CardInfo(String icon, String title, String name, String rightText, String url) {
        this.icon = icon;
        this.title = title;
        this.name = name;
        this.rightText = rightText;
        this.url = url;
    }
}
