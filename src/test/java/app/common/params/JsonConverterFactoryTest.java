/*
 * Checks that JsonConverterFactory decrypts the body of a Retrofit method annotated with @Decrypt
 * before parsing it into ResponseDTO. A local HTTP server on a free port answers every path with
 * JSON encrypted by DesUtils. The encryption key is the same as the annotation's. The test reads
 * the parsed fields back.
 */
package app.common.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalmezo.android.stackfallball.reward.base.stat.bean.ResponseDTO;
import com.jalmezo.android.stackfallball.reward.base.util.DesUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.net.decrypt.Decrypt;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import support.AppTestBase;

public class JsonConverterFactoryTest extends AppTestBase {

    interface SecretApi {
        /**
         * This key must match the one used to encrypt the test body below, or decryption would
         * fail.
         */
        @Decrypt("12345678")
        @GET("secret")
        Call<ResponseDTO> secret();
    }

    @Test
    public void decryptAnnotationDecryptsTheBodyBeforeParsing() throws Exception {
        byte[] body = DesUtils.encrypt("{\"code\":20000,\"success\":true,\"content\":\"t-net\"}", "12345678")
                .getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free port, which is read back through getAddress for the
        // base URL.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        try {
            ResponseDTO dto = new Retrofit.Builder()
                    .baseUrl("http://127.0.0.1:" + http.getAddress().getPort() + "/")
                    .addConverterFactory(JsonConverterFactory.create())
                    .build().create(SecretApi.class).secret().execute().body();
            assertTrue(dto.isSuccess());
            assertEquals(20000, dto.getCode());
            assertEquals("t-net", dto.getContent());
        } finally {
            // Stopped with no wait inside finally, so a failed assertion does not leave the server
            // bound.
            http.stop(0);
        }
    }
}
