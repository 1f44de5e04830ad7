/*
 * Immutable event carrying a registration status code and its message; both are fixed at
 * construction.
 */
package com.dorlatra.qmnetbar.bean;

/** EventBus 事件：注册结果，status 1 成功、2 黑名单、0 失败。 */
public class EventBusInfoRegister {
    private final int status;
    private final String msg;

    public EventBusInfoRegister(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public int getStatus() { return status; }
    public String getMsg() { return msg; }
}
