/*
 * An OkHttp application interceptor that re-sends the same request while the response is missing
 * or not 2xx. It pauses retryDelay milliseconds between attempts and gives up after maxRetries
 * extra attempts. Both limits are copied once from a RetryConfig at construction.
 */
package app.net.retry;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.io.InterruptedIOException;

public class RetryInterceptor implements Interceptor {

    public int maxRetries;//最大重试次数
    public long retryDelay;//重试等待间隔(毫秒)

    public RetryInterceptor(RetryConfig config) {
        maxRetries = RetryConfig.getMaxRetries(config);
        retryDelay = RetryConfig.getRetryDelay(config);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();   //获得请求实例

        Response response = chain.proceed(request);//执行并获得响应
        int retryCount = 0;
        // With the defaults (2 retries) there are at most three attempts. After the third failure
        // the last failing response is returned, still open, to the caller.
        while (response == null || !response.isSuccessful()) {  //请求不成功
            if (retryCount >= maxRetries) {
                return response;
            }
            retryCount++;
            // The failed response is closed before retrying so its connection is released.
            if (response != null) response.close();

            try {
                Thread.sleep(getRetryDelay());
            } catch (InterruptedException e) {
                // intercept may only throw IOException, so the interrupt flag is restored and the
                // interrupt is reported as an InterruptedIOException.
                Thread.currentThread().interrupt();
                throw new InterruptedIOException();
            }
            response = chain.proceed(request);
        }
        return response;
    }

    public long getRetryDelay() {
        return retryDelay;
    }

    public static final class RetryConfig {

        public int maxRetries = 2;
        /**
         * In milliseconds, so the default pause is 1 ms.
         */
        public long retryDelay = 1;//mills
        public static int getMaxRetries(RetryConfig config) {
            return config.maxRetries;
        }
        public static long getRetryDelay(RetryConfig config) {
            return config.retryDelay;
        }

    }
}
