package app.net.client;

import app.common.params.JsonConverterFactory;
import app.net.retry.RetryInterceptor;
import h.x;

import java.util.concurrent.TimeUnit;

import k.m;
import k.p.a.e_2;

public class ApiClient {

    public static x httpClient;
    public static volatile m retrofit;

    public static m getRetrofit() {
        if (retrofit == null) {
            synchronized (ApiClient.class) {
                if (retrofit == null) {
                    h.i0.a logInterceptor = new h.i0.a();
                    x.b builder = new x.b();
                    builder.a(new RetryInterceptor(new RetryInterceptor.RetryConfig()));
                    builder.a(logInterceptor);
                    builder.a(15L, TimeUnit.SECONDS);
                    builder.b(15L, TimeUnit.SECONDS);
                    builder.c(15L, TimeUnit.SECONDS);
                    builder.c(true);
                    httpClient = builder.a();

                    m.b rBuilder = new m.b();
                    rBuilder.a("https://stats.analytics.example");
                    rBuilder.a(httpClient);
                    rBuilder.a(e_2.a());
                    rBuilder.a(JsonConverterFactory.create());

                    retrofit = rBuilder.a();

                }
            }
        }
        return retrofit;
    }
}
