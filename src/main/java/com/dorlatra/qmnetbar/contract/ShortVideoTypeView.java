/*
 * showList gets a page of ShortVideo entries and an isRefresh flag; showError reports a failure
 * and complete ends loading.
 */
package com.dorlatra.qmnetbar.contract;

import com.dorlatra.qmnetbar.bean.HistoryShortVideoBean;

import java.util.List;

/** 一种类型的短视频提交历史。 */
public interface ShortVideoTypeView {
    void showList(List<HistoryShortVideoBean.ShortVideo> data, boolean isRefresh);

    void showError();

    void complete();
}
