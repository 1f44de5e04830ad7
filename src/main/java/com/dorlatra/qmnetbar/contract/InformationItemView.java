/*
 * Takes a page of Information items with an isRefresh flag, then complete, or showError on a
 * failure.
 */
package com.dorlatra.qmnetbar.contract;

import com.dorlatra.qmnetbar.bean.Information;

import java.util.List;

/** 资讯列表（分类页与搜索页）。 */
public interface InformationItemView {
    void showList(List<Information> data, boolean isRefresh);

    void complete();

    void showError();
}
