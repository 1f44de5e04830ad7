/*
 * showList receives a page of NotifyMessage items and whether that page starts the list; showError
 * and complete end a load.
 */
package com.dorlatra.qmnetbar.contract;

import com.dorlatra.qmnetbar.bean.NotifyMessage;

import java.util.List;

/** One page of messages for MessageFragment. */
public interface MessageView {
    void showList(List<NotifyMessage> data, boolean isRefresh);

    void showError();

    void complete();
}
