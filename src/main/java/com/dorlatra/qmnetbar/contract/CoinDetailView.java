/*
 * CoinDetailPresenter calls showList with isRefresh true only for page 0, then complete, or
 * showError on failure.
 */
package com.dorlatra.qmnetbar.contract;

import com.dorlatra.qmnetbar.bean.CoinDetail;

import java.util.List;

public interface CoinDetailView {
    void showList(List<CoinDetail.Record> data, boolean isRefresh);

    void complete();

    void showError();
}
