// Stand-in for the Aliyun push SDK's Huawei channel: that vendor's push service is not on this
// machine, so registering does nothing (the SDK itself skips unsupported phones).
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
