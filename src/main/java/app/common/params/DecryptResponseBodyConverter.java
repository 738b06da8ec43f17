package app.common.params;

import android.text.TextUtils;

import com.jalmezo.android.stackfallball.reward.base.util.DesUtils;

import e.i.d.f_2;
import e.i.d.v;

import h.d0;

import java.io.IOException;

import k.e_2;

public final class DecryptResponseBodyConverter<T> implements e_2<d0, T> {
    public final v<T> adapter;
    public final String key;

    public DecryptResponseBodyConverter(f_2 gson, v<T> adapter, String key) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public T convert(d0 value) throws IOException {
        String str = value.q();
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
