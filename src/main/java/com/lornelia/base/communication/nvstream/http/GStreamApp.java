/*
 * A plain holder whose public userName field callers set directly; the getter returns it as is,
 * null until it has been set.
 */
package com.lornelia.base.communication.nvstream.http;

/** The stream host's session as the virtual keyboard sees it: whose keyboard configs are saved. */
public class GStreamApp {
    /** The account signed in on the host (the Meal's login_name): owner of the keyboard configs saved for it. */
    public String userName;

    public String getUserName() {
        return userName;
    }
}
