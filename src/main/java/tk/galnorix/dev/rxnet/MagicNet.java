/*
 * Holds one lazily created networking object that owns a shared OkHttp builder and hands out two
 * Retrofit service proxies, one per base URL. It also offers a callback-style helper for raw
 * calls. The constructor fixes timeouts and interceptors on the builder, and each getter builds
 * its own client from it and caches the proxy on first use. callAppData reads a JSON body whose
 * capitalised Code field picks success or failure, and reports the outcome through a NetListener.
 */
package tk.galnorix.dev.rxnet;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MagicNet {

    /**
     * Both URLs are read only when the matching service is first created, so changing them
     * afterwards does not affect a service already cached.
     */
    public static String BASE_URL = "https://api.example/";
    public static String PANDA_URL = "https://api.example/";
    /**
     * Appended to request bodies by MagicRequestBodyCreator.create at the moment each body is
     * built.
     */
    public static String TOKEN = "";

    private static MagicNet mInstance;
    private final OkHttpClient.Builder okHttpClientBuilder;
    private AppService mAppService;
    private AppService mPandaService;

    /**
     * 获取网络通信
     */
    public static MagicNet getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each creating one.
        if (mInstance == null) {
            synchronized (MagicNet.class) {
                if (mInstance == null) {
                    mInstance = new MagicNet();
                }
            }
        }
        return mInstance;
    }

    private MagicNet() {
        okHttpClientBuilder = new OkHttpClient.Builder();

        // 超时时间
        okHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(30, TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(60, TimeUnit.SECONDS);

        okHttpClientBuilder.addInterceptor(new HeaderInterceptor());

        // isDebug is read once here, so setting it after the first getInstance call does not add
        // the logging interceptor.
        if (MagicLog.isDebug) {
            okHttpClientBuilder.addInterceptor(getHttpLoggingInterceptor());
        }
    }


    /**
     * 服务委托实例
     */
    public AppService getAppService() {
        // Built on first call and then cached; the client is built from the shared builder at that
        // moment, so interceptors added to the builder later are not part of it.
        if (mAppService == null) {

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    // 支持GSON
                    .addConverterFactory(GsonConverterFactory.create())
                    // 支持RxJava
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .client(okHttpClientBuilder.build())
                    .build();
            mAppService = retrofit.create(AppService.class);
        }
        return mAppService;
    }

    /**
     * 服务委托实例
     */
    public AppService getPandaService() {
        if (mPandaService == null) {

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(PANDA_URL)
                    // 支持GSON
                    .addConverterFactory(GsonConverterFactory.create())
                    // 支持RxJava
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .client(okHttpClientBuilder.build())
                    .build();
            mPandaService = retrofit.create(AppService.class);
        }
        return mPandaService;
    }

    /**
     * call Data
     */
    public void callAppData(Call<ResponseBody> call, final NetListener listener) {

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String responseData = "";
                try {
                    if (response.isSuccessful()) {
                        responseData = response.body().string();
                        JSONObject jsonObject = new JSONObject(responseData);
                        // Only a Code of exactly 1 counts as success, and -1 maps to a fixed token
                        // message; any other value, or a missing Code, takes the server's Msg, and
                        // a missing Msg throws and falls to the generic message below.
                        if (jsonObject.has("Code") && jsonObject.getInt("Code") == 1) {
                            listener.onSuccess(responseData);
                        } else if (jsonObject.has("Code") && jsonObject.getInt("Code") == -1) {
                            listener.onFailed("token invalid");
                        } else {
                            String errorMsg = jsonObject.getString("Msg");
                            listener.onFailed(errorMsg);
                        }
                    } else {
                        // Non-2xx responses read Msg from the error body; a body that is
                        // unparseable or has no Msg ends in the catch.
                        responseData = response.errorBody().string();
                        JSONObject jsonObject = new JSONObject(responseData);
                        String errorMsg = jsonObject.getString("Msg");
                        listener.onFailed(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFailed("Error,try again");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures pass the throwable's own message, which can be null.
                String error = t.getMessage();
                listener.onFailed(error);
            }
        });
    }

    /**
     * 日志拦截器
     *
     * @return
     */
    private static HttpLoggingInterceptor getHttpLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE means the interceptor is attached in debug builds but writes nothing until
        // the level is raised.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor;
    }
}
