// Stand-in for the Aliyun push SDK (a cloud push service): the result callback of a call.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
