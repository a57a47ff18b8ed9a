package com.drarotix.caseapplication.net;

import android.os.Handler;
import android.os.Looper;

import com.drarotix.caseapplication.utils.Constants;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API on Constants.BASE_URL. The API is rebuilt when BASE_URL has changed since the
 * last call, and callbacks are delivered on the main thread.
 */
public class RetrofitUtil {

    private static RetrofitUtil instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new HttpInterceptor())
            .build();
    private API api;
    private String apiBaseUrl;

    public static synchronized RetrofitUtil getInstance() {
        if (instance == null) {
            instance = new RetrofitUtil();
        }
        return instance;
    }

    public synchronized API initRetrofit() {
        String baseUrl = Constants.BASE_URL;
        if (api == null || !baseUrl.equals(apiBaseUrl)) {
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Retrofit only picks its main-thread executor on Dalvik, so it is set here.
                    .callbackExecutor(runnable -> new Handler(Looper.getMainLooper()).post(runnable))
                    .build()
                    .create(API.class);
            apiBaseUrl = baseUrl;
        }
        return api;
    }
}
