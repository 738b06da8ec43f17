package app.common.params;

import e.i.d.f_2;

import h.b0;
import h.v;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import k.e_2;

public final class JsonRequestBodyConverter<T> implements e_2<T, b0> {
    public static final v MEDIA_TYPE = v.b("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final f_2 gson;
    public final e.i.d.v<T> adapter;

    public JsonRequestBodyConverter(f_2 gson, e.i.d.v<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public b0 convert(T value) throws IOException {
        i.c buffer = new i.c();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.d(), UTF_8);

        e.i.d.a0.c jsonWriter = gson.a(writer);
        adapter.write(jsonWriter, value);
        jsonWriter.close();

        return b0.a(MEDIA_TYPE, buffer.f());
    }
}
