// Stand-in for the Aliyun push SDK (a cloud push service): registering answers success with this
// install's device id, kept in the app's preferences; nothing leaves the machine. Messages arrive
// through MessageReceiver.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    String getDeviceId();
}
