/*
 * Lazily builds one shared Retrofit instance, using double-checked locking on a volatile field so
 * that concurrent first callers build it only once. Its OkHttp client adds a retry interceptor and
 * then a logging interceptor, with 15-second connect, read and write timeouts. The base URL can be
 * overridden through the "kochava.base.url" system property.
 */
package kochava;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.common.params.JsonConverterFactory;
import app.net.retry.RetryInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {

    /**
     * Assigned only while the Retrofit instance is being built, so it is null until the first
     * getRetrofit call.
     */
    public static OkHttpClient httpClient;
    /**
     * retrofit
     */
    public static volatile Retrofit retrofit;

    public static Retrofit getRetrofit() {

        if (retrofit == null) {
            synchronized (ApiClient.class) {
                if (retrofit == null) {
                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                    OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

                    //set retry and log Interceptor
                    httpClientBuilder.addInterceptor(new RetryInterceptor(new RetryInterceptor.RetryConfig()));
                    // The logging interceptor is created without setting a level, so it logs at
                    // its default level.
                    httpClientBuilder.addInterceptor(logging);
                    httpClientBuilder.connectTimeout(15, TimeUnit.SECONDS);
                    httpClientBuilder.readTimeout(15, TimeUnit.SECONDS);
                    httpClientBuilder.writeTimeout(15, TimeUnit.SECONDS);
                    httpClientBuilder.retryOnConnectionFailure(true);
                    httpClient = httpClientBuilder.build();

                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    retrofitBuilder.baseUrl(System.getProperty("kochava.base.url", "https://control.kochava.com/"));
                    retrofitBuilder.client(httpClient);
                    // Retrofit tries converter factories in the order they were added: scalars
                    // handles strings and primitives, and everything else goes to the JSON
                    // converter.
                    retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create());
                    retrofitBuilder.addConverterFactory(JsonConverterFactory.create());
                    retrofit = retrofitBuilder.build();
                }
            }
        }

        return retrofit;
    }
}
