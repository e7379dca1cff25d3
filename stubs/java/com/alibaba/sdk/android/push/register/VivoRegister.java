// Stand-in for the Aliyun push SDK's vivo channel: that vendor's push service is not on this
// machine, so registering does nothing (the SDK itself skips unsupported phones).
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
