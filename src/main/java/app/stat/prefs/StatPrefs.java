/*
 * A process-wide singleton over one private SharedPreferences file opened with the application
 * context. The typed accessors ignore a null key: puts do nothing and gets return the default.
 * Writes use apply, except the first-install version code, which is committed synchronously.
 * checkFirstInstall records that code and the first open, and logs start-up events through
 * StatisticsManager. isVersionChanged can only return true after a code has been stored.
 */
package app.stat.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.stat.StatisticsManager;

import com.jalmezo.android.stackfallball.reward.base.stat.util.StatAppUtil;
import com.jalmezo.android.stackfallball.reward.base.util.AppUtils;

public class StatPrefs {

    public Context context;
    public SharedPreferences prefs;
    public static StatPrefs instance;

    /**
     * Synchronized so concurrent first calls create a single instance. The constructor needs
     * AppUtils to already hold the application context.
     */
    public synchronized static StatPrefs getInstance() {
        if (instance == null) {
            instance = new StatPrefs();
        }
        return instance;
    }

    public StatPrefs() {
        context = AppUtils.getAppContext();
        prefs = context.getSharedPreferences("sharedpreferences_file_name", Context.MODE_PRIVATE);
    }

    public void putLong(String key, long value) {
        if(key == null) {
            return;
        }
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * The int default is widened to long before lookup.
     */
    public long getLong(String key, int def) {
        if(key == null) {
            return def;
        }
        return prefs.getLong(key, def);
    }

    public void putInt(String key, int value) {
        if(key == null) {
            return;
        }
        prefs.edit().putInt(key, value).apply();
    }

    public long getUserId() {
        return prefs.getLong("key_user_id", 0L);
    }

    public String getUserToken() {
        return prefs.getString("key_user_token", "");
    }

    /**
     * Stores the current version code only when none is stored (0). It then always runs
     * recordFirstOpen, so calling it on every launch logs app_start each time.
     */
    public void checkFirstInstall() {
        //第一次安装时存储版本号
        if (getFirstInstallCode() == 0) {
            saveFirstInstallCode(AppUtils.getVersionCode(context));
        }

        recordFirstOpen();
    }

    /**
     * Example: stored 10 and current 12 returns true; stored 0 returns false whatever the current
     * code.
     */
    public boolean isVersionChanged() {
        //如果第一次安装时找不到版本号，则认为没升级
        if(getFirstInstallCode() == 0) {
            return false;
        }
        return getFirstInstallCode() != AppUtils.getVersionCode(context);
    }

    public float getFloat(String key, float def) {
        if(key == null) {
            return def;
        }
        return prefs.getFloat(key, def);
    }

    public void putFloat(String key, float value) {
        if(key == null) {
            return;
        }
        prefs.edit().putFloat(key, value).apply();
    }

    public int getInt(String key, int defVal) {
        if(key == null) {
            return defVal;
        }
        return prefs.getInt(key, defVal);
    }

    /**
     * A null value is ignored too, so this cannot be used to remove a key.
     */
    public void putString(String key, String value) {
        if(key == null || value == null) {
            return;
        }
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defVal) {
        if(key == null) {
            return defVal;
        }
        return prefs.getString(key, defVal);
    }

    public void putBoolean(String key, boolean value) {
        if(key == null) {
            return;
        }
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defVal) {
        if(key == null) {
            return defVal;
        }
        return prefs.getBoolean(key, defVal);
    }

    public int getFirstInstallCode() {
        return prefs.getInt("key_first_install_code", 0);
    }

    public void saveFirstInstallCode(int code) {
        prefs.edit().putInt("key_first_install_code", code).commit();
    }
    /**
     * first_open_self is logged once, guarded by the key_first_open flag. app_start and
     * install_days are logged on every call, with install_days carrying the day count as a string.
     */
    public final void recordFirstOpen() {
        if(!StatPrefs.getInstance().getBoolean("key_first_open", false)) {
            StatPrefs.getInstance().putBoolean("key_first_open", true);
            StatPrefs.getInstance().putLong("key_first_open_time", System.currentTimeMillis());
            // Writes the same key as saveFirstInstallCode again, using StatAppUtil's version code
            // and an asynchronous apply.
            StatPrefs.getInstance().putInt("key_first_install_code", StatAppUtil.getVersionCode(context));
            StatisticsManager.logEventDetail("first_open_self", null, null, null);
        }
        StatisticsManager.logEventDetail("app_start", null, null, null);
        String installDay = "" + StatAppUtil.getInstallDays();
        StatisticsManager.logEventDetail("install_days", null, null, installDay);
    }
}
