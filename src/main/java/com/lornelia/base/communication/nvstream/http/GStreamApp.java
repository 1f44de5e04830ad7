package com.lornelia.base.communication.nvstream.http;

import java.io.Serializable;

/** An application offered by a stream host: the game a virtual keyboard is edited for. */
public class GStreamApp implements Serializable {
    public String appName;
    public int appId;
}
