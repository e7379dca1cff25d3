// Stand-in for XXPermissions (runtime permission library): the permission names the app asks for.
package com.hjq.permissions;

public final class Permission {

    public static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    public static final String CAMERA = "android.permission.CAMERA";

    private Permission() {
    }
}
