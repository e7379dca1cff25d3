/*
 * Answers one eUICC card request from a gRPC client with a single reply. It first checks that the
 * command carries the fields it needs. It then runs the matching card operation through helper
 * calls on this handler and writes one EuiccCardRsp back through the response observer. Validation
 * and dispatch are two switches over the same command value, so a command must pass the first
 * switch to reach the second. Each reply echoes the command and carries a result code, plus at
 * most one payload: a profile list, a rules table list, a notification list, an address or raw
 * bytes. A request that fails validation gets onError instead of a reply.
 */
package com.bradator.lpad.grpc;

import com.google.protobuf.ByteString;
import com.bradator.lpad.CarrierId;
import com.bradator.lpad.ProxyFactory;
import com.bradator.lpad.ProxyService;
import com.bradator.lpad.RequestRouter;
import com.bradator.lpad.ServiceHandler;
import com.bradator.lpad.Transport;

import io.grpc.stub.StreamObserver;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class EuiccRequestHandler extends ServiceHandler<StreamObserver<ClientMessage>> implements ProxyService {

    /**
     * Built once per handler over the given transport and the default proxy from the ProxyFactory
     * singleton, and final, so it cannot be replaced after construction.
     */
    public final RequestRouter requestRouter;

    public EuiccRequestHandler(Transport transport) {
        this.requestRouter = new RequestRouter(transport, ProxyFactory.getInstance().getDefault());
    }

    @Override
    public void handleRequest(StreamObserver<ClientMessage> responseObserver,
                               EuiccClientReq req){

        // For a request without the euicc field, getEuicc returns the protobuf default instance
        // rather than null. Only the hasEuicc check below decides whether the request is valid.
        EuiccCardReq euiccRequest = req.getEuicc();
        if (!req.hasEuicc()){
            // Every rejection in this method uses this same message text, whichever check failed.
            responseObserver.onError(new GrpcException("Invalid EuiccCard Request"));
            return;
        }

        // This first pass only validates. Every listed command needs a non-empty card id.
        // DISABLE_PROFILE, SWITCH_TO_PROFILE and DELETE_PROFILE also need an ICCID;
        // AUTHENTICATE_SERVER, PREPARE_DOWNLOAD, CANCEL_SESSION, SET_NICKNAME and
        // SET_DEFAULT_SMDP_ADDRESS need their parameter message; and LOAD_BOUND_PROFILE_PACKAGE
        // needs package bytes. Any unlisted command value is rejected.
        switch (euiccRequest.getCmdValue()){
            case EuiccCardCmd.GET_ALL_PROFILES_VALUE:
            case EuiccCardCmd.RESET_MEMORY_VALUE:
            case EuiccCardCmd.GET_RULES_AUTH_TABLE_VALUE:
            case EuiccCardCmd.GET_EUICC_CHALLENGE_VALUE:
            case EuiccCardCmd.GET_EUICC_INFO1_VALUE:
            case EuiccCardCmd.GET_EUICC_INFO2_VALUE:
            case EuiccCardCmd.RETRIEVE_NOTIFICATION_LIST_VALUE:
            case EuiccCardCmd.REMOVE_NOTIFICATION_FROM_LIST_VALUE:
            case EuiccCardCmd.GET_DEFAULT_SMDP_ADDRESS_VALUE:
            case EuiccCardCmd.GET_SMDS_ADDRESS_VALUE:
            case EuiccCardCmd.GET_EID_VALUE:
                // length() == 0 catches an unset card id, because protobuf string fields read as
                // the empty string when unset, not as null.
                if (euiccRequest.getCardId().length() == 0){
                    responseObserver.onError(new GrpcException("Invalid EuiccCard Request"));
                    return;
                }
                break;
            case EuiccCardCmd.DISABLE_PROFILE_VALUE:
            case EuiccCardCmd.SWITCH_TO_PROFILE_VALUE:
            case EuiccCardCmd.DELETE_PROFILE_VALUE:
                if (euiccRequest.getCardId().length() == 0 || euiccRequest.getIccid().length() == 0){
                    responseObserver.onError(new GrpcException("Invalid EuiccCard Request"));
                    return;
                }
                break;
            case EuiccCardCmd.SET_NICKNAME_VALUE:
                // hasNickname checks only that the nickname message is present. A nickname message
                // with an empty ICCID or empty nickname text still passes.
                if (euiccRequest.getCardId().length() == 0 || !euiccRequest.hasNickname()){
                    responseObserver.onError(new GrpcException("Invalid EuiccCard Request"));
                    return;
                }
                break;
            case EuiccCardCmd.SET_DEFAULT_SMDP_ADDRESS_VALUE:
                // An empty address counts as missing, so the set operation below never receives an
                // empty address.
                if (euiccRequest.getCardId().length() == 0 || euiccRequest.getAddress().isEmpty()){
                    responseObserver.onError(new GrpcException("Invalid EuiccCard Request"));
                    return;
                }
                break;
            case EuiccCardCmd.AUTHENTICATE_SERVER_VALUE:
                if (euiccRequest.getCardId().length() == 0 || !euiccRequest.hasAuthenticateServer()){
                    responseObserver.onError(new GrpcException("Invalid EuiccCard Request"));
                    return;
                }
                break;
            case EuiccCardCmd.PREPARE_DOWNLOAD_VALUE:
                if (euiccRequest.getCardId().length() == 0 || !euiccRequest.hasPrepareDownload()){
                    responseObserver.onError(new GrpcException("Invalid EuiccCard Request"));
                    return;
                }
                break;
            case EuiccCardCmd.LOAD_BOUND_PROFILE_PACKAGE_VALUE:
                // An empty bound profile package is rejected here, so the load step below never
                // receives zero bytes.
                if (euiccRequest.getCardId().length() == 0 || euiccRequest.getBoundProfilePackage().isEmpty()){
                    responseObserver.onError(new GrpcException("Invalid EuiccCard Request"));
                    return;
                }
                break;
            case EuiccCardCmd.CANCEL_SESSION_VALUE:
                if (euiccRequest.getCardId().length() == 0 || !euiccRequest.hasCancelSession()){
                    responseObserver.onError(new GrpcException("Invalid EuiccCard Request"));
                    return;
                }
                break;
            // getCmdValue returns the raw enum number. Any value not listed above, including one
            // with no enum constant, ends here.
            default:
                responseObserver.onError(new GrpcException("Invalid EuiccCard Request"));
                return;
        }

        // Every reply built from here on echoes the request's command, whatever the outcome.
        EuiccCardRsp.Builder builder = EuiccCardRsp.newBuilder();
        builder.setCmd(euiccRequest.getCmd());

        String cardId = euiccRequest.getCardId();
        // Stays null unless a byte-returning command yields bytes. A non-null value later forces
        // the result to 0.
        byte[] data = null;
        // -1 means the result code is taken from errorCode
        int result = -1;
        // A mutable holder passed to the lookup helpers, holding -1 until changed. When a lookup
        // yields nothing, its current value becomes the result. For example, if requestEid returns
        // null and errorCode now holds 3, the reply carries result 3 and no data.
        AtomicReference<Integer> errorCode = new AtomicReference<>(-1);
        switch (euiccRequest.getCmdValue()){
            case EuiccCardCmd.GET_ALL_PROFILES_VALUE: {
                // A null array leaves result at -1, so the errorCode value is reported. An empty
                // array still gives result 0 with an empty profile list.
                android_.service.euicc.EuiccProfileInfo[] profileInfosArray = requestAllProfiles(cardId, errorCode);
                if (profileInfosArray != null){
                    EuiccProfileInfoList.Builder listBuilder = EuiccProfileInfoList.newBuilder();
                    for (android_.service.euicc.EuiccProfileInfo profile : profileInfosArray){
                        listBuilder.addProfileInfo(convertProfileInfo(profile));
                    }
                    builder.setProfileList(listBuilder);
                    result = 0;
                }
                break;
            }
            case EuiccCardCmd.DISABLE_PROFILE_VALUE:
                // Int-returning operations set result directly. These calls never receive
                // errorCode, so if one returns -1, the fallback below substitutes errorCode's
                // untouched -1 and the reply carries -1.
                result = disableProfile(cardId, euiccRequest.getIccid(), false);
                break;
            case EuiccCardCmd.SWITCH_TO_PROFILE_VALUE: {
                android_.service.euicc.EuiccProfileInfo switchedProfile =
                        switchToProfile(cardId, euiccRequest.getIccid(), false, errorCode);
                // Only the switched-to profile is returned, wrapped as a one-entry profile list.
                if (switchedProfile != null){
                    EuiccProfileInfoList.Builder listBuilder = EuiccProfileInfoList.newBuilder();
                    listBuilder.addProfileInfo(convertProfileInfo(switchedProfile));
                    builder.setProfileList(listBuilder);
                    result = 0;
                }
                break;
            }
            case EuiccCardCmd.DELETE_PROFILE_VALUE:
                result = deleteProfile(cardId, euiccRequest.getIccid());
                break;
            case EuiccCardCmd.RESET_MEMORY_VALUE:
                result = resetMemory(cardId);
                break;
            case EuiccCardCmd.GET_RULES_AUTH_TABLE_VALUE: {
                android_.telephony.euicc.EuiccRulesAuthTable authTable =
                        requestRulesAuthTable(cardId, errorCode);
                // A table with no policy rules is handled like a failed lookup. Result stays -1,
                // the errorCode value is reported, and no table list is set.
                if (authTable != null && authTable.getPolicyRules().length > 0){
                    EuiccRulesAuthTableList.Builder listBuilder = EuiccRulesAuthTableList.newBuilder();
                    // Policy rules, flags and carrier ids are read in parallel by the same index.
                    // The flag and carrier-id arrays must therefore have at least as many entries
                    // as there are policy rules.
                    for (int idx = 0; idx < authTable.getPolicyRules().length; idx++){
                        EuiccRulesAuthTable.Builder tableBuilder = EuiccRulesAuthTable.newBuilder();
                        tableBuilder
                                .setPolicyRule(authTable.getPolicyRules()[idx])
                                .setPolicyRuleFlag(authTable.getPolicyRuleFlags()[idx]);
                        CarrierId[] carrierIds = authTable.getCarrierIds()[idx];
                        // A null carrier-id entry adds no identifiers for that rule and does not
                        // stop the loop.
                        if (carrierIds != null){
                            for (CarrierId carrierId : carrierIds){
                                tableBuilder.addCarrierIdentifier(CarrierIdentifier.newBuilder()
                                        .setMcc(carrierId.mcc)
                                        .setMnc(carrierId.mnc)
                                        .setImsi(carrierId.imsi)
                                        .setSpn(carrierId.spn)
                                        .setGid1(carrierId.gid1)
                                        .setGid2(carrierId.gid2)
                                        .build());
                            }
                        }
                        listBuilder.addRulesAuthTable(tableBuilder);
                    }
                    builder.setRulesAuthTableList(listBuilder);
                    result = 0;
                }
                break;
            }
            case EuiccCardCmd.GET_EUICC_CHALLENGE_VALUE:
                // Byte-returning commands only set data here. Their result code is settled after
                // the switch.
                data = requestEuiccChallenge(cardId, errorCode);
                break;
            case EuiccCardCmd.GET_EUICC_INFO1_VALUE:
                data = requestEuiccInfo1(cardId, errorCode);
                break;
            case EuiccCardCmd.GET_EUICC_INFO2_VALUE:
                data = requestEuiccInfo2(cardId, errorCode);
                break;
            case EuiccCardCmd.AUTHENTICATE_SERVER_VALUE:
                data = authenticateServer(cardId,
                        euiccRequest.getAuthenticateServer().getMatchingId(),
                        euiccRequest.getAuthenticateServer().getServerSigned1().toByteArray(),
                        euiccRequest.getAuthenticateServer().getServerSignature1().toByteArray(),
                        euiccRequest.getAuthenticateServer().getEuiccCiPkIdToBeUsed().toByteArray(),
                        euiccRequest.getAuthenticateServer().getServerCertificate().toByteArray(),
                        errorCode);
                break;
            case EuiccCardCmd.PREPARE_DOWNLOAD_VALUE:
                // An empty hashCc is passed as null rather than as a zero-length array. The other
                // three fields are always passed as byte arrays, even when empty.
                data = prepareDownload(cardId,
                        euiccRequest.getPrepareDownload().getHashCc().isEmpty() ?
                                null : euiccRequest.getPrepareDownload().getHashCc().toByteArray(),
                        euiccRequest.getPrepareDownload().getSmdpSigned2().toByteArray(),
                        euiccRequest.getPrepareDownload().getSmdpSignature2().toByteArray(),
                        euiccRequest.getPrepareDownload().getSmdpCertificate().toByteArray(),
                        errorCode);
                break;
            case EuiccCardCmd.LOAD_BOUND_PROFILE_PACKAGE_VALUE:
                data = loadBoundProfilePackage(cardId,
                        euiccRequest.getBoundProfilePackage().toByteArray(), errorCode);
                break;
            case EuiccCardCmd.CANCEL_SESSION_VALUE:
                data = cancelSession(cardId,
                        euiccRequest.getCancelSession().getTransactionId().toByteArray(),
                        euiccRequest.getCancelSession().getReason(),
                        errorCode);
                break;
            case EuiccCardCmd.RETRIEVE_NOTIFICATION_LIST_VALUE: {
                // The validation switch checked only the card id for this command, so an unset
                // argument reaches the operation as its protobuf default.
                List<android_.telephony.euicc.EuiccNotification> notifications =
                        retrieveNotificationList(cardId,
                                euiccRequest.getRetrieveNotificationList(), errorCode);
                // A null list reports the errorCode value. An empty list gives result 0 with an
                // empty notification list.
                if (notifications != null){
                    EuiccNotificationList.Builder listBuilder = EuiccNotificationList.newBuilder();
                    for (android_.telephony.euicc.EuiccNotification notification : notifications){
                        EuiccNotification.Builder notifBuilder = EuiccNotification.newBuilder();
                        notifBuilder
                                .setSeq(notification.getSeq())
                                .setEvent(notification.getEvent())
                                .setTargetAddr(notification.getTargetAddr())
                                .setData(ByteString.copyFrom(notification.getData()));
                        listBuilder.addNotification(notifBuilder);
                    }
                    builder.setNotificationList(listBuilder);
                    result = 0;
                }
                break;
            }
            case EuiccCardCmd.REMOVE_NOTIFICATION_FROM_LIST_VALUE:
                // As with retrieving notifications, only the card id was validated, so an unset
                // argument arrives as its protobuf default.
                result = removeNotificationFromList(cardId, euiccRequest.getRemoveNotificationFromList());
                break;
            case EuiccCardCmd.SET_NICKNAME_VALUE:
                result = setNickname(cardId,
                        euiccRequest.getNickname().getIccid(),
                        euiccRequest.getNickname().getNickname());
                break;
            case EuiccCardCmd.GET_DEFAULT_SMDP_ADDRESS_VALUE:
            case EuiccCardCmd.GET_SMDS_ADDRESS_VALUE: {
                String address;
                // GET_DEFAULT_SMDP_ADDRESS and GET_SMDS_ADDRESS share the reply handling, and
                // only the address lookup differs.
                if (euiccRequest.getCmdValue() == EuiccCardCmd.GET_DEFAULT_SMDP_ADDRESS_VALUE){
                    address = requestDefaultSmdpAddress(euiccRequest.getCardId(), errorCode);
                } else {
                    address = requestSmdsAddress(euiccRequest.getCardId(), errorCode);
                }
                // A null address leaves result at -1 and reports the errorCode value. An empty but
                // non-null address still counts as success with result 0.
                if (address != null){
                    builder.setAddress(address);
                    result = 0;
                }
                break;
            }
            case EuiccCardCmd.SET_DEFAULT_SMDP_ADDRESS_VALUE:
                result = setDefaultSmdpAddress(cardId, euiccRequest.getAddress());
                break;
            case EuiccCardCmd.GET_EID_VALUE:
                data = requestEid(cardId, errorCode);
                break;
        }
        // This fallback runs before the data check. A command that returned bytes therefore ends
        // with 0, even if its helper also wrote a code into errorCode.
        if (result == -1){
            result = errorCode.get().intValue();
        }
        // For example, if GET_EUICC_INFO1 returns 20 bytes, the reply carries them with result 0.
        // If it returns null, there is no data and the result is whatever errorCode holds.
        if (data != null){
            builder.setData(ByteString.copyFrom(data));
            result = 0;
        }
        builder.setResult(result);
        // The card reply is wrapped first in EuiccClientRsp and then in ClientMessage, the
        // envelope type the observer accepts.
        responseObserver.onNext(ClientMessage.newBuilder()
                .setEuiccRsp(EuiccClientRsp.newBuilder().setEuicc(builder.build()))
                .build());

    }

    @Override
    public RequestRouter getRequestRouter() {
        return requestRouter;
    }
}
