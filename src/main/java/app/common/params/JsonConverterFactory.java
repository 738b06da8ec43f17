/*
 * Supplies Retrofit with JSON converters that share one Gson. For responses it builds the adapter
 * for the type, takes the key from a Decrypt annotation on the service method, and wraps both in
 * DecryptResponseBodyConverter; for requests it wraps the adapter in JsonRequestBodyConverter.
 */
package app.common.params;

import app.net.decrypt.Decrypt;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory extends Converter.Factory {
    public final Gson gson;

    public static JsonConverterFactory create() {
        return createWith(new Gson());
    }

    public static JsonConverterFactory createWith(Gson gson) {
        return new JsonConverterFactory(gson);
    }

    public JsonConverterFactory(Gson gson) {
        // Null is rejected here so neither converter method can reach a null Gson.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));

        String key = "";
        // Without a Decrypt annotation the key stays the empty string, which the response
        // converter treats as plain, unencrypted JSON.
        for (Annotation annotation : annotations) {
            if (annotation instanceof Decrypt) {
                key = ((Decrypt) annotation).value();
            }
        }
        return new DecryptResponseBodyConverter<>(gson, adapter, key);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonRequestBodyConverter<>(gson, adapter);
    }
}
