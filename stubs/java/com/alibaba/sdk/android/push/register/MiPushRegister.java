// Stand-in for the Aliyun push SDK's Xiaomi channel: that vendor's push service is not on this
// machine, so registering does nothing (the SDK itself skips unsupported phones).
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
