/*
 * Builds one Retrofit instance lazily and returns that same instance on every later call. All
 * services created from it therefore share the base URL, the converters and the callback executor.
 */
package com.mivenor.caplinkproject.networkCalls;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mivenor.caplinkproject.R;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The base URL is the api_base_url string resource. Scalars comes before Gson so String bodies go
 * out raw. Callbacks are posted to the main thread.
 */
public class ApiClient {

    /**
     * Cached for the life of the process. Any Context passed after the first build is ignored, and
     * the base URL resource is read only once.
     */
    private static Retrofit retrofit = null;

    public static Retrofit getClient(Context context) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.api_base_url))
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // Each callback gets a fresh Handler on the main looper, so response
                            // code may touch views. Tests see the results only after draining that
                            // looper, which is what AppTest.waitFor does.
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
