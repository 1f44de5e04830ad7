package com.lornelia.base.communication.nvstream.http;

import java.io.Serializable;

/** An application offered by a stream host: the game a virtual keyboard is edited for. */
public class GStreamApp implements Serializable {
    public String appName;
    public int appId;
    /** The account signed in on the host (the Meal's login_name): owner of the keyboard configs saved for it. */
    public String userName;

    public String getUserName() {
        return userName;
    }
}
