/*
 * Turns encrypted server payloads into objects. Each getter passes the data through
 * DesCipher.decryptString, and if the plain text is not null, parses it as JSON with the shared
 * Gson into either a map of ad configuration lists keyed by string or a list of UserBeanShot.
 */
package com.jalmezo.android.stackfallball.reward.base.stat.util;

import com.jalmezo.android.stackfallball.reward.base.netConfig.AdConfigDTO;
import com.jalmezo.android.stackfallball.reward.base.netConfig.UserBeanShot;
import com.jalmezo.android.stackfallball.reward.base.stat.bean.ResponseDTO;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.net.crypto.DesCipher;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class ResponseUtil {

    /**
     * A single instance shared by both parsers. A Gson instance can be used from several threads.
     */
    public static Gson gson = new Gson();

    /**
     * response must not be null.
     */
    public static boolean isResponseSucc(ResponseDTO response) {
        if (!response.isSuccess()) {
            return false;
        }

        return true;
    }

    public static String getRawContent(String data) {
        return DesCipher.decryptString(data);
    }



    public static HashMap<String, List<AdConfigDTO>> getAdConfig(String data) {

        String raw = DesCipher.decryptString(data);

        HashMap<String, List<AdConfigDTO>> dto = null;

        // A null decryption result skips parsing, and the method returns null.
        if (raw != null) {

           // The anonymous TypeToken subclass keeps the full generic type. That lets Gson build
           // AdConfigDTO elements inside the lists, not untyped maps.
           Type type = new TypeToken<HashMap<String, List<AdConfigDTO>>>() {

            }.getType();
            dto = gson.fromJson(raw, type);
        }

        return dto;

    }


    public static List<UserBeanShot> getUserShot(String data) {

        String raw = DesCipher.decryptString(data);

        List<UserBeanShot> dto = null;

        if (raw != null) {

            // Same pattern as getAdConfig: null plain text gives null, and the TypeToken keeps the
            // UserBeanShot element type.
            Type type = new TypeToken<List<UserBeanShot>>() {

            }.getType();
            dto = gson.fromJson(raw, type);
        }

        return dto;

    }

}
