/*
 * Turns Android eUICC operations into blocking calls to an LPA server over gRPC, while a second,
 * bidirectional Connect stream carries the server's card requests to the ProxyService. connect()
 * opens the channel and the stream together under the object's lock, first sends the device's
 * IMEI, mode and session, and returns a blocking stub on that channel. call() wraps every
 * operation: a failure is logged, drops the channel it used and returns null, which the operations
 * map to RESULT_CONNECTION_ERROR or a null result. The next operation then opens a fresh channel
 * and stream.
 */
package com.bradator.lpad.grpc;

import android.telephony.euicc.EuiccManager;
import android.util.Log;

import android_.service.euicc.EuiccProfileInfo;
import android_.service.euicc.GetDownloadableSubscriptionMetadataResult;
import android_.service.euicc.GetEuiccProfileInfoListResult;
import android_.telephony.euicc.DownloadableSubscription;

import com.bradator.lpad.PrivateInterfaceImpl;
import com.bradator.lpad.ProxyService;
import com.bradator.lpad.device.EuiccDeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BiFunction;

import io.grpc.ManagedChannel;
import io.grpc.stub.StreamObserver;

/**
 * The phone's side of the LPA server. On the first operation it opens the channel and the Connect
 * stream, names the device on it, and from then on hands every card request the server sends to
 * its ProxyService, which answers on the same stream. The on... operations are blocking calls
 * (the names and results follow Android's EuiccService) that the server carries out by sending
 * such card requests.
 */
public abstract class GrpcClient {

    private static final String TAG = "GrpcClient";
    /** Android's detailed code OPERATION_SYSTEM / ERROR_CONNECTION_ERROR: no answer from the server. */
    private static final int RESULT_CONNECTION_ERROR = (EuiccManager.OPERATION_SYSTEM << 24) | EuiccManager.ERROR_CONNECTION_ERROR;
    /**
     * Deadline for each operation, long enough for downloads that need many card requests in
     * between.
     */
    private static final long CALL_TIMEOUT_MINUTES = 5;

    private final String serverAddress;
    private final EuiccDeviceInfo device;
    private final ProxyService client;
    /** Names this client's stream to the server, so that its operations reach this device's stream. */
    private final String session = UUID.randomUUID().toString();
    /**
     * Guarded by this object's lock; null until the first operation and again after a failure.
     */
    private ManagedChannel channel;
    /**
     * Volatile because the stream's onNext reads it on a gRPC thread to answer card requests.
     */
    private volatile StreamObserver<ClientMessage> upstream;

    public GrpcClient(String serverAddress, EuiccDeviceInfo device, ProxyService client) {
        this.serverAddress = serverAddress;
        this.device = device;
        this.client = client;
    }

    /** The channel to the server ("host:port"). */
    protected abstract ManagedChannel buildChannel(String serverAddress);

    protected abstract PrivateInterfaceImpl getPrivateInterface();

    public GetEuiccProfileInfoListResult onGetEuiccProfileInfoList(int slotId) {
        LpaResponse rsp = call(LpaServiceGrpc.LpaServiceBlockingStub::getEuiccProfileInfoList,
                request(slotId).build());
        // Null means the call failed, as opposed to a nonzero result, which the server returned
        // and is passed on unchanged.
        if (rsp == null) {
            return new GetEuiccProfileInfoListResult(RESULT_CONNECTION_ERROR, null);
        }
        if (rsp.getResult() != 0) {
            return new GetEuiccProfileInfoListResult(rsp.getResult(), null);
        }
        List<EuiccProfileInfo> profiles = new ArrayList<>();
        // The server's profile message shares its simple name with Android's class, hence the full
        // name.
        for (com.bradator.lpad.grpc.EuiccProfileInfo p : rsp.getProfilesList()) {
            profiles.add(new EuiccProfileInfo(p.getIccid(), p.getNickname(),
                    p.getServiceProviderName(), p.getProfileName(), p.getState()));
        }
        return new GetEuiccProfileInfoListResult(0, profiles);
    }

    /** The EID of the watch's eUICC, or null. */
    public String onGetEid(int slotId) {
        LpaResponse rsp = call(LpaServiceGrpc.LpaServiceBlockingStub::getEid, request(slotId).build());
        return rsp == null || rsp.getResult() != 0 ? null : rsp.getEid();
    }

    public GetDownloadableSubscriptionMetadataResult onGetDownloadableSubscriptionMetadata(
            int slotId, DownloadableSubscription subscription, boolean forceDeactivateSim) {
        LpaResponse rsp = call(LpaServiceGrpc.LpaServiceBlockingStub::getDownloadableSubscriptionMetadata,
                request(slotId, subscription).setForceDeactivateSim(forceDeactivateSim).build());
        if (rsp == null) {
            return new GetDownloadableSubscriptionMetadataResult(RESULT_CONNECTION_ERROR, null);
        }
        if (rsp.getResult() != 0) {
            return new GetDownloadableSubscriptionMetadataResult(rsp.getResult(), null);
        }
        // The returned subscription keeps the caller's activation and confirmation codes and adds
        // only the server's carrier name.
        return new GetDownloadableSubscriptionMetadataResult(0, new DownloadableSubscription.Builder()
                .setEncodedActivationCode(subscription.getEncodedActivationCode())
                .setConfirmationCode(subscription.getConfirmationCode())
                .setCarrierName(rsp.getCarrierName())
                .build());
    }

    /** 0 when the profile is on the card, -2 when a confirmation code is needed, else an error. */
    public int onDownloadSubscription(int slotId, DownloadableSubscription subscription,
                                      boolean switchAfterDownload, boolean forceDeactivateSim) {
        return result(call(LpaServiceGrpc.LpaServiceBlockingStub::downloadSubscription,
                request(slotId, subscription).setSwitchAfterDownload(switchAfterDownload)
                        .setForceDeactivateSim(forceDeactivateSim).build()));
    }

    public int onSwitchToSubscription(int slotId, String iccid, boolean forceDeactivateSim) {
        return result(call(LpaServiceGrpc.LpaServiceBlockingStub::switchToSubscription,
                request(slotId).setIccid(iccid).setForceDeactivateSim(forceDeactivateSim).build()));
    }

    public int onDisableSubscription(int slotId, String iccid) {
        return result(call(LpaServiceGrpc.LpaServiceBlockingStub::disableSubscription,
                request(slotId).setIccid(iccid).build()));
    }

    public int onDeleteSubscription(int slotId, String iccid) {
        return result(call(LpaServiceGrpc.LpaServiceBlockingStub::deleteSubscription,
                request(slotId).setIccid(iccid).build()));
    }

    public int onUpdateSubscriptionNickname(int slotId, String iccid, String nickname) {
        return result(call(LpaServiceGrpc.LpaServiceBlockingStub::updateSubscriptionNickname,
                request(slotId).setIccid(iccid).setNickname(nickname).build()));
    }

    private LpaRequest.Builder request(int slotId) {
        // Protobuf setters reject null, so a missing IMEI is sent as an empty string.
        return LpaRequest.newBuilder().setImei(nonNull(device.getImei())).setSlotId(slotId).setSession(session);
    }

    private LpaRequest.Builder request(int slotId, DownloadableSubscription subscription) {
        return request(slotId)
                .setActivationCode(nonNull(subscription.getEncodedActivationCode()))
                .setConfirmationCode(nonNull(subscription.getConfirmationCode()));
    }

    private static int result(LpaResponse rsp) {
        return rsp == null ? RESULT_CONNECTION_ERROR : rsp.getResult();
    }

    /** One operation on the server; null when the server could not be reached or failed. */
    private LpaResponse call(BiFunction<LpaServiceGrpc.LpaServiceBlockingStub, LpaRequest, LpaResponse> rpc,
                             LpaRequest request) {
        // Remembers which channel the stub used, so a failure drops that channel and not a newer
        // one opened meanwhile.
        ManagedChannel used = null;
        try {
            LpaServiceGrpc.LpaServiceBlockingStub stub = connect();
            used = (ManagedChannel) stub.getChannel();
            // The deadline is set per call; the channel and its stream stay open between
            // operations.
            return rpc.apply(stub.withDeadlineAfter(CALL_TIMEOUT_MINUTES, TimeUnit.MINUTES), request);
        } catch (Exception e) {
            Log.e(TAG, "LPA server call failed", e);
            synchronized (this) {
                // If connect() itself threw, no channel is known from the stub, so the current one
                // is dropped.
                disconnect(used != null ? used : channel);
            }
            return null;
        }
    }

    private synchronized LpaServiceGrpc.LpaServiceBlockingStub connect() {
        if (channel == null) {
            // Kept in a local so the stream's callbacks can later drop only the channel they
            // belong to.
            ManagedChannel opened = buildChannel(serverAddress);
            channel = opened;
            upstream = LpaServiceGrpc.newStub(channel).connect(new StreamObserver<EuiccClientReq>() {
                @Override
                public void onNext(EuiccClientReq request) {
                    // Each card request is answered by the ProxyService on this same stream.
                    client.handleRequest(upstream, request);
                }

                @Override
                public void onError(Throwable t) {
                    Log.w(TAG, "card request stream closed", t);
                    // A dead stream drops its channel, so the next operation reconnects and sends
                    // the device info again.
                    disconnect(opened);
                }

                @Override
                public void onCompleted() {
                    disconnect(opened);
                }
            });
            // The first stream message names the device and session; the server needs it before it
            // can route card requests for this client's operations.
            upstream.onNext(ClientMessage.newBuilder().setDeviceInfo(DeviceInfo.newBuilder()
                    .setImei(nonNull(device.getImei()))
                    .setScardMode(device.isSCardMode()).setSession(session)).build());
        }
        // A new blocking stub is cheap; it always uses the current channel.
        return LpaServiceGrpc.newBlockingStub(channel);
    }

    /** Drops the channel if it is still the current one; the next operation opens a new one. */
    private synchronized void disconnect(ManagedChannel which) {
        // A stale channel, already replaced, is left alone; shutdownNow cancels its calls and its
        // card request stream.
        if (which != null && which == channel) {
            channel.shutdownNow();
            channel = null;
        }
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
