package app.common.params;

import app.net.decrypt.Decrypt;

import e.i.d.f_2;
import e.i.d.v;

import h.b0;
import h.d0;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import k.e_2;
import k.m;

public class JsonConverterFactory extends e_2.a {
    public final f_2 gson;

    public static JsonConverterFactory create() {
        return createWith(new f_2());
    }

    public static JsonConverterFactory createWith(f_2 gson) {
        return new JsonConverterFactory(gson);
    }

    public JsonConverterFactory(f_2 gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public e_2<d0, ?> a(Type type, Annotation[] annotations, m retrofit) {
        v adapter = gson.a(e.i.d.z.a.get(type));

        String key = "";
        for (Annotation annotation : annotations) {
            if (annotation instanceof Decrypt) {
                key = ((Decrypt) annotation).value();
            }
        }
        return new DecryptResponseBodyConverter<>(gson, adapter, key);
    }

    @Override
    public e_2<?, b0> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, m retrofit) {
        v adapter = gson.a(e.i.d.z.a.get(type));
        return new JsonRequestBodyConverter<>(gson, adapter);
    }
}
