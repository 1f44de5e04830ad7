/*
 * Base of every back-end answer. Gson fills status and msg, and ApiResponse extends it with a
 * typed data field, so every cloud and partner call shares one success test.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

/** The back end's answer: status 100 is success, any other status comes with a message. */
public class SimpleResult {
    protected int status;
    protected String msg;

    public boolean isSuccess() {
        return status == 100;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
