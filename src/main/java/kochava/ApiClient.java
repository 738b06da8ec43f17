package kochava;

import h.i0.a;
import h.x;

import app.common.params.JsonConverterFactory;
import app.net.retry.RetryInterceptor;

import java.util.concurrent.TimeUnit;

import k.m;
import k.p.a.e;

public class ApiClient {

    public static x httpClient;
    /**
     * retrofit
     */
    public static volatile m retrofit;

    public static m getRetrofit() {

        if (retrofit == null) {
            synchronized (ApiClient.class) {
                if (retrofit == null) {
                    a logging = new a();
                    x.b httpClientBuilder = new x.b();

                    //set retry and log Interceptor
                    httpClientBuilder.a(new RetryInterceptor(new RetryInterceptor.RetryConfig()));
                    httpClientBuilder.a(logging);
                    httpClientBuilder.a(15, TimeUnit.SECONDS);
                    httpClientBuilder.b(15, TimeUnit.SECONDS);
                    httpClientBuilder.c(15, TimeUnit.SECONDS);
                    httpClientBuilder.c(true);
                    httpClient = httpClientBuilder.a();

                    m.b retrofitBuilder = new m.b();
                    retrofitBuilder.a("https://control.kochava.com/");
                    retrofitBuilder.a(httpClient);
                    retrofitBuilder.a(e.a());
                    retrofitBuilder.a(JsonConverterFactory.create());
                    retrofit = retrofitBuilder.a();
                }
            }
        }

        return retrofit;
    }
}
