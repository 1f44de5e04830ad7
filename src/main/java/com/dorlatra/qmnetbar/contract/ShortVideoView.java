/*
 * Receives the ShortVideoTaskBean to show, then complete, or onLoadFailed on a failure.
 */
package com.dorlatra.qmnetbar.contract;

import com.dorlatra.qmnetbar.bean.ShortVideoTaskBean;

/** 短视频任务页。 */
public interface ShortVideoView {
    void showTask(ShortVideoTaskBean data);

    void complete();

    void onLoadFailed();
}
