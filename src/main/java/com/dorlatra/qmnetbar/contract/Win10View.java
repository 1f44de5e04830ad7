/*
 * Game data, news and a GameBean each arrive from a separate load, onCloudModeChanged switches the
 * cloud-PC mode, and complete and showError end loading.
 */
package com.dorlatra.qmnetbar.contract;

import com.dorlatra.qmnetbar.bean.GameBean;
import com.dorlatra.qmnetbar.bean.GameDateList;
import com.dorlatra.qmnetbar.bean.NewsBean;

import java.util.List;

public interface Win10View {
    void complete();

    void showError();

    void onGameDataLoaded(GameDateList gameDateList);

    void onNewsLoaded(List<NewsBean> newsBeans);

    void onGameBeanLoaded(GameBean gameBean);

    /** 0 standard, 1 senior cloud PCs. */
    void onCloudModeChanged(int mode);
}
