package com.dorlatra.qmnetbar.bean;

/**
 * 兑换礼包、保存收货地址的结果（与 Common 同形）。
 */
public class Message extends Common {
}
