/*
 * Reads a response body as text, DES-decrypts it with the given key when the key is non-empty, and
 * parses the result into T through the Gson adapter.
 */
package app.common.params;

import android.text.TextUtils;

import com.jalmezo.android.stackfallball.reward.base.util.DesUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Converter;

public final class DecryptResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final TypeAdapter<T> adapter;
    public final String key;

    public DecryptResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, String key) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String str = value.string();
        // An empty key skips decryption; if decryption throws, the trace is printed and the
        // undecrypted text is parsed as is.
        if (!TextUtils.isEmpty(key)) {
            try {
                str = DesUtils.decrypt(str, key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            return adapter.fromJson(str);
        } finally {
            value.close();
        }
    }
}
