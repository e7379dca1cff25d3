/*
 * Builds one shared Retrofit client for the AppService endpoints. The first getInstance call runs
 * the private constructor, which prepares an OkHttp builder with the platform's default trust
 * store, fixed timeouts and, in debug builds, a logging interceptor. getAppService then builds the
 * client from that builder once and caches the generated proxy, so every caller shares the same
 * OkHttpClient and service.
 */
package tk.galnorix.dev.rxnet;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AloneNet {
    /**
     * Created lazily by getInstance; the inner null check lets threads that waited on the class
     * lock reuse the instance the first thread made instead of building a second one.
     */
    private static AloneNet mInstance;
    /**
     * Configured only in the constructor and read when getAppService first builds the client;
     * changes made after that do not reach the cached service.
     */
    private final OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
    private AppService mAppService;

    public static AloneNet getInstance() {
        if (mInstance == null) {
            synchronized (AloneNet.class) {
                if (mInstance == null) {
                    mInstance = new AloneNet();
                }
            }
        }
        return mInstance;
    }

    private AloneNet() {
        X509TrustManager trustManager = getDefaultTrustManager();
        // Without a trust manager OkHttp keeps its own default TLS setup
        if (trustManager != null) {
            okHttpClientBuilder.sslSocketFactory(
                    getSSLSocketFactory(trustManager),
                    trustManager
            );
        }
        // Connecting and reading each wait up to 30 seconds, while writing a request body may take
        // up to 60.
        okHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(30, TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(60, TimeUnit.SECONDS);
        if (MagicLog.isDebug) {
            okHttpClientBuilder.addInterceptor(getHttpLoggingInterceptor());
        }
    }

    public AppService getAppService() {
        if (mAppService == null) {
            mAppService = new Retrofit.Builder()
                    .baseUrl(MagicNet.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .client(okHttpClientBuilder.build())
                    .build()
                    .create(AppService.class);
        }
        return mAppService;
    }

    private static HttpLoggingInterceptor getHttpLoggingInterceptor() {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return logInterceptor;
    }

    /**
     * Trust manager backed by the platform's default trust store.
     */
    private X509TrustManager getDefaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust anchors.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        // Null when the factory throws or offers no X509 trust manager; the constructor then
        // leaves OkHttp's own TLS settings in place.
        return null;
    }

    private SSLSocketFactory getSSLSocketFactory(X509TrustManager trustManager) {
        SSLSocketFactory ssfFactory = null;

        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            // No key managers are given, so no client certificate is offered; the null random
            // source selects the default one.
            sc.init(null, new X509TrustManager[]{trustManager}, null);

            ssfFactory = sc.getSocketFactory();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }


        return ssfFactory;
    }


}
