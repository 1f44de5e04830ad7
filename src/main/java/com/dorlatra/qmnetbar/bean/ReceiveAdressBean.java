/*
 * A delivery address returned with the Common result fields; the field names, AddUress included,
 * mirror the JSON keys and must stay as spelled for parsing.
 */
package com.dorlatra.qmnetbar.bean;

/** 收货地址。 */
public class ReceiveAdressBean extends Common {
    private String Name;
    private int Sex;
    private String Phone;
    private String AddUress;
    private String DoorPlate;
    private String PostalCode;

    public String getName() { return Name; }
    public int getSex() { return Sex; }
    public String getPhone() { return Phone; }
    public String getAddUress() { return AddUress; }
    public String getDoorPlate() { return DoorPlate; }
    public String getPostalCode() { return PostalCode; }
}
