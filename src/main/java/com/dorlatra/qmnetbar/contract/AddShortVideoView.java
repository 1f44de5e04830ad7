/*
 * AddShortVideoPresenter calls onSubmitResult with the parsed answer, or onLoadFailed on any
 * error.
 */
package com.dorlatra.qmnetbar.contract;

import com.dorlatra.qmnetbar.bean.Common;

/** 提交短视频链接。 */
public interface AddShortVideoView {
    void onSubmitResult(Common result);

    void onLoadFailed();
}
