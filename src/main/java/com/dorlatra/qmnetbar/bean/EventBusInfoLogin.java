/*
 * Immutable event carrying one tip string from the publisher to its subscribers.
 */
package com.dorlatra.qmnetbar.bean;

/** EventBus 事件：资料修改等失败时给用户的提示。 */
public class EventBusInfoLogin {
    private final String tipStr;

    public EventBusInfoLogin(String tipStr) {
        this.tipStr = tipStr;
    }

    public String getTipStr() { return tipStr; }
}
