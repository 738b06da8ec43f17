package app.net.retry;

import h.a0;
import h.c0;
import h.u;

import java.io.IOException;
import java.io.InterruptedIOException;

public class RetryInterceptor implements u {

    public int maxRetries;//最大重试次数
    public long retryDelay;//重试等待间隔(毫秒)

    public RetryInterceptor(RetryConfig execution) {
        maxRetries = RetryConfig.getMaxRetries(execution);
        retryDelay = RetryConfig.getRetryDelay(execution);
    }

    @Override
    public c0 a(u.a chain) throws IOException {
        a0 request = chain.request();   //获得请求实例

        c0 response = chain.a(request);//执行并获得响应
        int retryCount = 0;
        while (response == null || !response.q()) {  //请求不成功
            if (retryCount > maxRetries) {
                return response;
            }
            retryCount++;

            long sleep = getRetryDelay();
            try {
                Thread.sleep(sleep);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new InterruptedIOException();
            } finally {
                response = chain.a(request);
            }
        }
        return response;
    }

    public long getRetryDelay() {
        return retryDelay;
    }

    public static final class RetryConfig {

        public int maxRetries = 2;
        public long retryDelay = 1;//mills
        public static int getMaxRetries(RetryConfig config) {
            return config.maxRetries;
        }
        public static long getRetryDelay(RetryConfig config) {
            return config.retryDelay;
        }

    }
}
