/*
 * Builds an encrypted device description for reporting. It takes StatisticsManager's Mobile
 * object, copies in the stored campaign, media source and CPI price, serializes it with Gson and
 * encrypts the result with DesCipher. It returns an empty string when encryption yields null.
 */
package mobileinfo;

import com.jalmezo.android.stackfallball.reward.base.stat.bean.Mobile;

import app.net.crypto.DesCipher;
import app.stat.StatisticsManager;
import app.stat.prefs.StatPrefs;

import com.google.gson.Gson;

public class MobileInfoHelper {

    public static Gson gson = new Gson();

    public static String getMobileInfoJson() {
        Mobile mobile = StatisticsManager.getInstance().getMobile();

        fillAdInfo(mobile);

        String mobileStr = gson.toJson(mobile);
        String resultEncryptedText = DesCipher.encryptString(mobileStr);

        if (resultEncryptedText != null) {
            return resultEncryptedText;
        }
        return "";
    }

    public static void fillAdInfo(Mobile mobile) {

        // Preferences that were never written come back as empty strings, so the Mobile fields are
        // set to "" rather than left untouched.
        String adCampaignName = StatPrefs.getInstance().getString("shot_adc", "");
        String mediaSource = StatPrefs.getInstance().getString("shot_ms", "");
        String cpiPrice = StatPrefs.getInstance().getString("shot_cp", "");
        mobile.setAdCampaign(adCampaignName);
        mobile.setMediaSource(mediaSource);
        mobile.setCpiPrice(cpiPrice);
    }

}
