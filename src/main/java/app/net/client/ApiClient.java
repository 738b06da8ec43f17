/*
 * Lazily builds one shared Retrofit instance for the whole process. Its OkHttp client re-sends
 * failed responses, logs traffic, and gives connect, read and write 15 seconds each. The base URL
 * comes from a system property, with a fallback. Double-checked locking on the class ensures the
 * client and Retrofit are built once, and httpClient is set before retrofit is published.
 */
package app.net.client;

import app.common.params.JsonConverterFactory;
import app.net.retry.RetryInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {

    public static OkHttpClient httpClient;
    /**
     * Must stay volatile so the unlocked first check never sees a partly built Retrofit.
     */
    public static volatile Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (ApiClient.class) {
                if (retrofit == null) {
                    HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // Application interceptors run in the order added. The retry interceptor
                    // therefore wraps logging, and every retried attempt is logged.
                    builder.addInterceptor(new RetryInterceptor(new RetryInterceptor.RetryConfig()));
                    builder.addInterceptor(logInterceptor);
                    builder.connectTimeout(15L, TimeUnit.SECONDS);
                    builder.readTimeout(15L, TimeUnit.SECONDS);
                    builder.writeTimeout(15L, TimeUnit.SECONDS);
                    builder.retryOnConnectionFailure(true);
                    httpClient = builder.build();

                    Retrofit.Builder rBuilder = new Retrofit.Builder();
                    rBuilder.baseUrl(System.getProperty("stats.base.url", "https://stats.analytics.example"));
                    rBuilder.client(httpClient);
                    // Retrofit asks converter factories in order, so scalar types are claimed
                    // before the JSON converter sees them.
                    rBuilder.addConverterFactory(ScalarsConverterFactory.create());
                    rBuilder.addConverterFactory(JsonConverterFactory.create());

                    retrofit = rBuilder.build();

                }
            }
        }
        return retrofit;
    }
}
