/*
 * Base of most response beans: subclasses inherit Success and Message, so callers can check any
 * response the same way.
 */
package com.dorlatra.qmnetbar.bean;

import java.io.Serializable;

/**
 * 接口的通用结果：Success 为 1 表示成功，Message 是给用户看的提示。
 */
public class Common implements Serializable {
    private int Success;
    private String Message;

    public int getSuccess() { return Success; }
    public String getMessage() { return Message; }
}
