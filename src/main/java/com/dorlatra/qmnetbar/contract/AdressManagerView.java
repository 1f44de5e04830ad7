/*
 * AdressManagerPresenter calls showAdress after a load and onSaveResult after a save, and calls
 * onLoadFailed when either request fails.
 */
package com.dorlatra.qmnetbar.contract;

import com.dorlatra.qmnetbar.bean.Message;
import com.dorlatra.qmnetbar.bean.ReceiveAdressBean;

/** 收货地址：读取与保存。 */
public interface AdressManagerView {
    void showAdress(ReceiveAdressBean adress);

    void onSaveResult(Message result);

    void onLoadFailed();
}
