/*
 * Two eagerly created singletons. DLConfig offers only a read of debugLog, which defaults to
 * false. Helper holds the host's common callback and a fixed log tag; setCommonCallBack returns
 * the Helper, so calls can be chained.
 */
package com.lornelia.cloudpcsdk.cloudpc.api;

import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;

/** The SDK's settings, set by the host app: debug logging and the callback that hears about auto-login. */
public class DLConfig {
    private static final DLConfig INSTANCE = new DLConfig();
    private boolean debugLog;

    public static DLConfig getInstance() {
        return INSTANCE;
    }

    public boolean isDebugLog() {
        return debugLog;
    }

    public static class Helper {
        private static final Helper HELPER = new Helper();
        /**
         * Null until the host sets it; readers must check, and DLText carries a message for that
         * case.
         */
        private DLPcCallBack.CommonCallBack commonCallBack;

        public static Helper getInstance() {
            return HELPER;
        }

        public DLPcCallBack.CommonCallBack getCommonCallBack() {
            return commonCallBack;
        }

        public Helper setCommonCallBack(DLPcCallBack.CommonCallBack callBack) {
            commonCallBack = callBack;
            return this;
        }

        /**
         * Always the same constant log tag.
         */
        public String getTAG() {
            return "DLPcSdk";
        }
    }
}
