/*
 * Adds a typed data payload to SimpleResult's status and message; data is null when the answer
 * carries none.
 */
package com.lornelia.cloudpcsdk.cloudpc.network.api;

import com.lornelia.cloudpcsdk.cloudpc.bean.SimpleResult;

/** The back end's answer with its data. */
public class ApiResponse<T> extends SimpleResult {
    private T data;

    public T getData() {
        return data;
    }
}
