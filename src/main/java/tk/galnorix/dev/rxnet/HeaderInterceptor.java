package tk.galnorix.dev.rxnet;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.db.entity.BoundDeviceEntity;
import tk.galnorix.dev.util.MagicSPUtil;

/**
 * Adds the session headers to every MagicNet call: the stored token (already "Bearer ..."), the
 * current watch's IMEI and that watch's tenant id.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String imei = MagicSPUtil.getImei();
        BoundDeviceEntity device = MagicUtil.isEmpty(imei) ? null : DbManager.getInstance().getDeviceByImei(imei);
        Request request = chain.request().newBuilder()
                .header("Authorization", MagicSPUtil.getToken())
                .header("imei", imei)
                .header("tenant-id", device == null ? "" : String.valueOf(device.getTenantId()))
                .build();
        return chain.proceed(request);
    }
}
