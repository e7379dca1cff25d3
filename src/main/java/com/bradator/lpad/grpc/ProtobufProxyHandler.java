/*
 * Forwards a client request, eUICC or smart card, as serialized protobuf bytes to a
 * DirectDataInterface and turns its asynchronous callback into a reply on the response observer.
 * The constructor picks the router: a DirectRequestRouter over the interface, or a RequestRouter
 * over a DirectTransport with the default proxy. handleRequest serializes whichever inner message
 * is set, tags it with a type, and parses the callback's bytes as the matching response type. A
 * failed or unparsable reply becomes a response that echoes the command with result -1.
 */
package com.bradator.lpad.grpc;

import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.bradator.lpad.DirectRequestRouter;
import com.bradator.lpad.ProxyFactory;
import com.bradator.lpad.ProxyService;
import com.bradator.lpad.RequestRouter;
import com.bradator.lpad.DirectTransport;
import com.bradator.lpad.device.DirectDataInterface;

import io.grpc.stub.StreamObserver;

public class ProtobufProxyHandler implements ProxyService {

    public final DirectDataInterface<byte[]> dataInterface;
	public final RequestRouter requestRouter;

    public ProtobufProxyHandler(DirectDataInterface<byte[]> dataInterface, boolean isDirect){
        this.dataInterface = dataInterface;
		// Both routers wrap the same dataInterface that handleRequest talks to directly.
		if (isDirect){
			this.requestRouter = new DirectRequestRouter(dataInterface);
		} else {
			this.requestRouter = new RequestRouter(
					new DirectTransport(dataInterface), ProxyFactory.getInstance().getDefault());
		}
    }

	@Override
	public RequestRouter getRequestRouter() {
		return requestRouter;
	}

	@Override
	public void handleRequest(StreamObserver<ClientMessage> responseObserver,
							  EuiccClientReq request) {
		boolean isEuicc;
		byte[] data;
		int cmd;

		if (request.hasEuicc()){
			isEuicc = true;
			cmd = request.getEuicc().getCmdValue();
			// Only the inner card message is serialized, not the whole request.
			data = request.getEuicc().toByteArray();
		} else if (request.hasScard()){
			isEuicc = false;
			cmd = request.getScard().getCmdValue();
			data = request.getScard().toByteArray();
		} else {
			responseObserver.onError(new GrpcException("Invalid Request"));
			return;
		}

		Log.d("ProtobufProxyServer",
				Thread.currentThread().getName()
						+ " onRequest: "
						+ cmd);

        // 1 for eUICC requests, 2 for smart card requests; a response code of 0 means success
        this.dataInterface.request(
                isEuicc ? 1 : DirectDataInterface.TYPE_SMART_CARD,
                data,
                (response, bytes) -> {
					SmartCardRsp scardRsp = null;
					EuiccCardRsp euiccRsp = null;
					// A nonzero code or null bytes skips parsing. A parse failure is only logged.
					// Both cases fall through to the -1 reply below, for example a response of 0
					// with bytes that do not parse.
					if (response == 0 && bytes != null) {
						try {
							if (isEuicc) {
								euiccRsp = EuiccCardRsp.parseFrom(bytes);
							} else {
								scardRsp = SmartCardRsp.parseFrom(bytes);
							}
						} catch (InvalidProtocolBufferException e) {
							Log.d("ProtobufProxyServer", "failed to parse response");
						}
					}

					EuiccClientRsp.Builder builder = EuiccClientRsp.newBuilder();
					// isEuicc and cmd are assigned exactly once, so the callback can capture them
					// and rebuild a reply of the right type.
					if (isEuicc) {
						builder.setEuicc(euiccRsp == null
								? EuiccCardRsp.newBuilder()
									.setCmdValue(cmd).setResult(-1).build()
								: euiccRsp);
					} else {
						builder.setScard(scardRsp == null
								? SmartCardRsp.newBuilder()
									.setCmdValue(cmd).setResult(-1).build()
								: scardRsp);

					}

					ClientMessage cmsg = ClientMessage.newBuilder()
							.setEuiccRsp(builder).build();
                    responseObserver.onNext(cmsg);
                });
    }
}
