/*
 * One in-app message with an id, a type code, a title, content and a time text; unlike most beans
 * here it is not Serializable.
 */
package com.dorlatra.qmnetbar.bean;

/** 一条站内消息。 */
public class NotifyMessage {
    private String Id;
    private int Type;
    private String Title;
    private String Content;
    private String Time;

    public String getId() { return Id; }
    public int getType() { return Type; }
    public String getTitle() { return Title; }
    public String getContent() { return Content; }
    public String getTime() { return Time; }
}
