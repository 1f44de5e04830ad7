/*
 * Answer of CloudApi.getUsedTime, carrying ApiResponse's status and message plus a Data object
 * whose two use-time counts stay 0 when the answer omits them.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

import com.lornelia.cloudpcsdk.cloudpc.network.api.ApiResponse;

/** Minutes of cloud-PC use, today and in all. */
public class UsedTimeLen extends ApiResponse<UsedTimeLen.Data> {
    public static class Data {
        private long todayUseTime, useTime;

        public long getTodayUseTime() {
            return todayUseTime;
        }

        public long getUseTime() {
            return useTime;
        }
    }
}
