/*
 * Receives the gift-exchange answer as a Message, plus complete and a failure callback.
 */
package com.dorlatra.qmnetbar.contract;

import com.dorlatra.qmnetbar.bean.Message;

public interface ExchangeGiftView {
    void onExchangeResult(Message result);

    void complete();

    void onLoadFailed();
}
