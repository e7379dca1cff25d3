// Stand-in for the Aliyun push SDK (a cloud push service): registering answers success with this
// install's device id (a random id kept in the app's preferences); nothing leaves the machine.
package com.alibaba.sdk.android.push.noonesdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {

    private static Application application;

    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public void register(Context context, CommonCallback callback) {
            if (application == null) {
                callback.onFailed("init", "PushServiceFactory.init was not called");
            } else {
                callback.onSuccess("success");
            }
        }

        @Override
        public String getDeviceId() {
            SharedPreferences sp = application.getSharedPreferences("cloud_push", Context.MODE_PRIVATE);
            String id = sp.getString("deviceId", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString("deviceId", id).apply();
            }
            return id;
        }
    };

    public static void init(PushInitConfig config) {
        application = config.application;
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
