/*
 * Callbacks reporting a file download's start, progress, errors and resulting path.
 */
package com.pellara.commonlib.update;

public interface FileCallback {

    void beforeDownload();

    boolean onError(int what, int reason, Exception ex);

    void onSuccess(String absServicePath);

    void onStart();

    void downloadProgress(long curr, long total);
}
