package android_.service.euicc;

import android_.telephony.euicc.DownloadableSubscription;

/** The subscription an activation code offers (with its carrier name), or an error code. */
public class GetDownloadableSubscriptionMetadataResult {

    private final int result;
    private final DownloadableSubscription subscription;

    public GetDownloadableSubscriptionMetadataResult(int result, DownloadableSubscription subscription) {
        this.result = result;
        this.subscription = subscription;
    }

    public int getResult() {
        return result;
    }

    /** Null unless the result is 0. */
    public DownloadableSubscription getDownloadableSubscription() {
        return subscription;
    }
}
