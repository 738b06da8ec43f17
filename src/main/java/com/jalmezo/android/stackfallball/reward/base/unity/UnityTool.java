/*
 * Queues and runs MoPub interstitial and rewarded-video ad loads and the show calls for them, with
 * a few helpers for rating, email and time. initAdUnit seeds the static pending sets interLoadSet
 * and rewardLoadSet, then loads the interstitial. Each tool's load callback removes its entrance
 * and asks getOrderEntrance for the next one, so loadInterAd and loadRewardAd run one after
 * another. Built tools are kept in interMap and rewardMap, which the ready and show methods read;
 * when nothing is cached they fall back to initAdUnit or a reload. loadInterAd, loadRewardAd and
 * both show methods post their work to the UI thread through TaskManager.
 */
package com.jalmezo.android.stackfallball.reward.base.unity;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.mopub.mobileads.MoPubRewardedVideos;
import com.jalmezo.android.stackfallball.reward.base.ad.common.adListener.AdCloseListener;
import com.jalmezo.android.stackfallball.reward.base.ad.common.adListener.AdLoadedListener;
import com.jalmezo.android.stackfallball.reward.base.ad.common.adListener.RewardAdCloseListener;
import com.jalmezo.android.stackfallball.reward.base.ad.common.media.MopubMediaAdUtil;
import com.jalmezo.android.stackfallball.reward.base.ad.common.media.MpMediaInterTool;
import com.jalmezo.android.stackfallball.reward.base.ad.common.media.MpMediaRewardTool;
import com.jalmezo.android.stackfallball.reward.base.listener.LoadingDialogListener;
import com.jalmezo.android.stackfallball.reward.base.listener.RateDialogListener;
import com.jalmezo.android.stackfallball.reward.base.netConfig.AdConfigManager;
import com.jalmezo.android.stackfallball.reward.base.netConfig.EmailManager;
import com.jalmezo.android.stackfallball.reward.base.util.AppUtils;
import com.jalmezo.android.stackfallball.reward.base.util.LogUtil;
import com.jalmezo.android.stackfallball.reward.base.util.TaskManager;

import app.rate.RateHelper;
import app.stat.prefs.StatPrefs;
import ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * unity相关
 */
public class UnityTool {
    private static final String TAG = "mopub_inter";
    private static final String TAG_R = "mopub_reward";

    /**
     * 60,000 ms (1 × 60 × 1000); isInterShowByDelay lets an entrance in delayOneMinEntrances
     * through only when at least this long has passed since the last recorded pass.
     */
    public static final int DELAY_SHOW_TIME = 1 * 60 * 1000; // 广告多久才显示一次

    //插屏入口标识
    public static final String INTER_TYPE = "inter_type";
    /**
     * Listed in delayOneMinEntrances but not in interEntrances, so isInterEntrance is false for
     * it, and a load callback that gets it from getOrderEntrance starts no load.
     */
    public static final String INTER_GAME_VICTORY_NEXT = "inter_game_victory_next";

    //奖励视频广告入口标识
    public static final String REWARD_TYPE = "reward_type";
    public static final String REWARD_TYPE_LUCKY = "reward_type_lucky";

    // 无条件删除广告入口汇总
    public static List<String> deleteEntrances = Arrays.asList();

    /**
     * Holds one interstitial tool per entrance key; loadInterAd builds a tool only when the lookup
     * is null and never replaces an existing one, so a reload of a stored tool goes through its
     * loadAd instead.
     */
    public static HashMap<String, MpMediaInterTool> interMap = new HashMap<>();
    /**
     * This class writes only the REWARD_TYPE key, whatever entrance loadRewardAd is given.
     */
    public static HashMap<String, MpMediaRewardTool> rewardMap = new HashMap<>();

    // 存放这些入口
    public static Set<String> interLoadSet = Collections.synchronizedSet(new LinkedHashSet<String>());
    /**
     * Both pending sets are synchronized wrappers around LinkedHashSet, so toArray()[0] yields the
     * oldest entrance still waiting; an entrance leaves its set when its tool reports a load or
     * when its config is found closed.
     */
    public static Set<String> rewardLoadSet = Collections.synchronizedSet(new LinkedHashSet<String>());
    // 奖励广告入口汇总
    public static List<String> rewardEntrances = Arrays.asList(REWARD_TYPE, REWARD_TYPE_LUCKY);
    // 插屏广告广告入口汇总
    public static List<String> interEntrances = Arrays.asList(INTER_TYPE);
    //需要优先缓存的广告顺序 最高优先级
    public static List<String> priorEntrancesSuper = new ArrayList<>();
    //需要优先缓存的广告顺序 第一优先级
    public static List<String> priorEntrances1 = Arrays.asList();
    //执行间隔时间一段时间的广告入口
    public static List<String> delayOneMinEntrances = Arrays.asList(INTER_GAME_VICTORY_NEXT);


    @Keep
    public static void email(String email, EmailManager.EmailResponseListener responseListener) {
        EmailManager.getInstance().email(email, responseListener);
    }


    /**
     * Set by initAdUnit on its first call only; later calls leave it unchanged.
     */
    public static long currenTime = 0;

    /**
     * Starts the load chain: it seeds one inter and one reward entrance, then loads the
     * interstitial, and the reward load follows from the interstitial's callback. Trace: the sets
     * become {inter_type} and {reward_type}, inter_type loads and leaves its set, getOrderEntrance
     * finds reward_type first in rewardLoadSet and, if its config is open, loadRewardAd runs.
     */
    @Keep
    public static void initAdUnit(final Activity activity) {
        LogUtil.e(TAG, "initAdUnit");

        if (currenTime == 0) {
            currenTime = System.currentTimeMillis();
        }

        // A non-empty set once a tool exists means a load chain is already under way, so it is not
        // restarted. Entrances queued before any tool was made do not count. Once both sets
        // drain, a later call seeds and loads again.
        if ((interLoadSet.size() > 0 || rewardLoadSet.size() > 0) && !(interMap.isEmpty() && rewardMap.isEmpty())) {
            return;
        }
        interLoadSet.add(INTER_TYPE);
        rewardLoadSet.add(REWARD_TYPE);

        // 插屏缓存
        loadInterAd(activity, INTER_TYPE);
    }

    /**
     * Routes an entrance by membership in rewardEntrances; every other name, including unknown
     * ones, lands in interLoadSet.
     */
    public static void addLoadedSet(String entrance) {
        if (UnityTool.rewardEntrances.contains(entrance)) {
            rewardLoadSet.add(entrance);
        } else {
            interLoadSet.add(entrance);
        }
    }

    /**
     * 添加到优先开启列表中 ： super
     *
     * @param entrance
     */
    public static void addSuperLoadEntrance(String entrance) {

        // Marks an entrance for first pick by getOrderEntrance and queues it; the contains check
        // keeps the list free of duplicates, so the single remove in checkSuperLoadEntrance clears
        // it.
        if (!priorEntrancesSuper.contains(entrance)) {
            priorEntrancesSuper.add(entrance);
        }

        addLoadedSet(entrance);
    }

    public static void checkSuperLoadEntrance(String entrance) {

        // Called from both load callbacks before getOrderEntrance, so a just-loaded entrance is
        // not picked from the super list again.
        if (priorEntrancesSuper.contains(entrance)) {
            priorEntrancesSuper.remove(entrance);
        }
    }

    /**
     * 获取优先级入口
     * 优先级顺序为：super ---> 1 ---> interLoadSet
     *
     * @return
     */
    public static String getOrderEntrance() {


        // Picks the next entrance to load, in order: priorEntrancesSuper, then priorEntrances1,
        // then the oldest pending interstitial, then the oldest pending reward. A listed entrance
        // counts only while it is still pending in one of the sets. Each candidate passes through
        // checkEntranceByAdConfig, which drops closed ones from their set, so a call can shrink
        // the sets. Only the first element of each set is tried per call; a closed one is removed
        // and the search moves on.
        AdConfigManager adConfigManager = AdConfigManager.getInstance();

        // 优先 优先级 super 的广告
        for (String entrance : priorEntrancesSuper) {
            if (interLoadSet.contains(entrance) && checkEntranceByAdConfig(adConfigManager, interLoadSet, entrance)) { // 插屏优先 优先级 super 的广告
                return entrance;
            } else if (rewardLoadSet.contains(entrance) && checkEntranceByAdConfig(adConfigManager, rewardLoadSet, entrance)) { // 奖励 优先 优先级 super 的广告
                return entrance;
            }
        }

        // 优先 优先级 1 的广告
        for (String entrance : priorEntrances1) {
            if (interLoadSet.contains(entrance) && checkEntranceByAdConfig(adConfigManager, interLoadSet, entrance)) {
                return entrance;
            } else if (rewardLoadSet.contains(entrance) && checkEntranceByAdConfig(adConfigManager, rewardLoadSet, entrance)) { // 奖励 优先 优先级 1 的广告
                return entrance;
            }
        }

        // 优先看插屏 是否有需要缓存的
        if (interLoadSet.size() > 0) {
            String entrance = interLoadSet.toArray()[0].toString();
            if (checkEntranceByAdConfig(adConfigManager, interLoadSet, entrance)) {
                return entrance;
            }
        }
        // 插屏没有收缓存，看奖励是否需要收缓存
        if (rewardLoadSet.size() > 0) {
            String entrance = rewardLoadSet.toArray()[0].toString();
            if (checkEntranceByAdConfig(adConfigManager, rewardLoadSet, entrance)) {
                return entrance;
            }
        }
        // A null result ends the load chain, since both callbacks skip loading on an empty name.
        return null;
    }

    /**
     * Returns false and removes the entrance from the given set when AdConfigManager reports it
     * closed, so it is not offered again; an open entrance is left in place.
     */
    public static boolean checkEntranceByAdConfig(AdConfigManager adConfigManager, Set set, String entrance) {
        if (!adConfigManager.isConfigOpen(entrance)) {
            set.remove(entrance);

            return false;
        }
        return true;
    }


    /**
     * Only INTER_TYPE is listed, so other interstitial names such as INTER_GAME_VICTORY_NEXT
     * return false here.
     */
    public static boolean isInterEntrance(String entrance) {
        return interEntrances.contains(entrance);
    }

    public static boolean isRewardEntrance(String entrance) {
        return rewardEntrances.contains(entrance);
    }

    /**
     * The entrance is ignored; every entrance gets the same MopubMediaAdUtil interstitial id.
     */
    public static String getInterId(String entrance) {
        return MopubMediaAdUtil.interId();
    }

    public static String getRewardId() {
        return MopubMediaAdUtil.rewardId();
    }


    /**
     * 加载插屏
     *
     * @param activity
     * @param entrance
     */
    public static void loadInterAd(final Activity activity, String entrance) {

        // Posts to the UI thread with zero delay. An empty entrance means the oldest pending
        // interstitial, and nothing happens if none is pending. A tool is built only when interMap
        // has none for the entrance, and its callback continues the chain.
        TaskManager.execTaskOnUIThreadDelay(new Runnable() {
            @Override
            public void run() {

                String interentrance = entrance;
                if (TextUtils.isEmpty(entrance)) {
                    if (interLoadSet.size() > 0) {
                        interentrance = interLoadSet.toArray()[0].toString();
                    } else {
                        return;
                    }
                }
                String interId = getInterId(interentrance);
                LogUtil.e(TAG, "getInterId:" + interentrance);
                if (interMap == null) {
                    return;
                }
                MpMediaInterTool mpInterTool = interMap.get(interentrance);
                if (mpInterTool != null) {
                    return;
                }
                // The entrance leaves the pending set whatever adSuccess is. The next entrance is
                // then picked, so loads run one after another.
                mpInterTool = new MpMediaInterTool(activity, interId, interentrance, new AdLoadedListener() {
                    @Override
                    public void adLoaded(String entrance, boolean adSuccess) {

                        // 加载成功
                        checkSuperLoadEntrance(entrance);
                        // Both removals must run before getOrderEntrance; otherwise it could
                        // return this same entrance, loadInterAd would find the existing tool and
                        // return, and the chain would stop.
                        interLoadSet.remove(entrance);

                        LogUtil.e(TAG, "adLoaded:" + entrance + " interLoadSet:" + interLoadSet.toString());

                        // 取一个优先级规划中的下一个入口，加载缓存
                        String nextEntrance = getOrderEntrance();
                        if (!TextUtils.isEmpty(nextEntrance)) {
                            LogUtil.e("getOrderEntrance", nextEntrance);
                            // A name found in neither entrance list ends the chain here while it
                            // stays in its pending set.
                            if (isInterEntrance(nextEntrance)) {
                                LogUtil.e(TAG, "adLoaded:" + entrance + " interLoadSet:next:" + nextEntrance);
                                loadInterAd(activity, nextEntrance);
                            } else if (isRewardEntrance(nextEntrance)) {
                                LogUtil.e(TAG, "adLoaded:" + entrance + " rewardLoadSet:next:" + nextEntrance);
                                loadRewardAd(activity, nextEntrance);
                            }
                        }

                        return;
                    }
                });
                // Stored right after construction, so later calls for this entrance return early
                // instead of building a second tool.
                interMap.put(interentrance, mpInterTool);

            }
        }, 0);
    }

    /**
     * 加载奖励视频广告
     */
    public static void loadRewardAd(final Activity activity, final String remarkEntrance) {
        // Posts to the UI thread with zero delay. remarkEntrance is only logged: the tool is
        // always created and stored under REWARD_TYPE, so once it exists every call returns at
        // once, whatever entrance is passed.
        TaskManager.execTaskOnUIThreadDelay(new Runnable() {
            @Override
            public void run() {
                LogUtil.e(TAG_R, "initRewardAd:" + remarkEntrance);

                String rewardId = getRewardId();

                if (rewardMap == null) {
                    return;
                }
                LogUtil.e(TAG_R, "rewardMap.get:" + REWARD_TYPE);

                MpMediaRewardTool mpMediaRewardTool = rewardMap.get(REWARD_TYPE);
                if (mpMediaRewardTool != null) {
                    return;
                }
                LogUtil.e(TAG_R, "MpMediaRewardTool:" + REWARD_TYPE);
                // 缓存
                mpMediaRewardTool = new MpMediaRewardTool(activity, rewardId, REWARD_TYPE, new AdLoadedListener() {
                    @Override
                    public void adLoaded(String entrance, boolean adSuccess) {
                        // The entrance leaves both the pending set and the super list before the
                        // next one is chosen, for the same reason as in the interstitial callback.
                        rewardLoadSet.remove(entrance);
                        checkSuperLoadEntrance(entrance);

                        LogUtil.e(TAG_R, "adLoaded:" + entrance + " rewardLoadSet:" + rewardLoadSet.toString());

                        // 取一个优先级规划中的下一个入口，加载缓存
                        String nextEntrance = getOrderEntrance();
                        if (!TextUtils.isEmpty(nextEntrance)) {
                            LogUtil.e("getOrderEntrance", nextEntrance);
                            if (isInterEntrance(nextEntrance)) {
                                LogUtil.e(TAG, "adLoaded:" + entrance + " interLoadSet:next:" + nextEntrance);
                                loadInterAd(activity, nextEntrance);
                            } else if (isRewardEntrance(nextEntrance)) {
                                LogUtil.e(TAG, "adLoaded:" + entrance + " rewardLoadSet:next:" + nextEntrance);
                                loadRewardAd(activity, nextEntrance);
                            }
                        }

                        return;
                    }
                });
                // 存入缓存列表中
                rewardMap.put(REWARD_TYPE, mpMediaRewardTool);

            }
        }, 0);
    }

    @Keep
    public static void showRateDialog(final Activity activity, final RateDialogListener
            rateDialogListener) {
        // Leaves the decision of when to show the rate dialog to RateHelper, using the given
        // activity.
        RateHelper.shouldShowRateDialogLater(activity, rateDialogListener);
    }

    public static void showRateDialog(final RateDialogListener
                                              rateDialogListener) {
        // Resolves the activity itself on the UI thread; with none available the listener gets
        // finish(false), so a caller waiting on it is not left hanging.
        TaskManager.execTaskOnUIThread(new Runnable() {
            @Override
            public void run() {

                Activity activity = AppUtils.getWeakActivity(true);
                if (activity == null) {
                    if (rateDialogListener != null) {
                        rateDialogListener.finish(false);
                    }
                    return;
                }

                RateHelper.shouldShowRateDialog(activity, rateDialogListener);
            }
        });
    }


    /**
     * Always checks the single INTER_TYPE tool, whatever remarkEntrance is. Entrances in
     * deleteEntrances give false; an entrance whose config is closed gives true without looking at
     * any tool. With no tool, INTER_TYPE is put first in the load order and initAdUnit starts the
     * chain; with a tool that is not ready, its loadAd is called. The result is the readiness seen
     * before that load request.
     */
    @Keep
    public static boolean isInterReady(Activity activity, String remarkEntrance) {

        if (deleteEntrances.contains(remarkEntrance)) {
            return false;
        }

        if (!AdConfigManager.getInstance().isConfigOpen(remarkEntrance)) {
            return true;
        }

        boolean isReady = false;
        if (interMap != null) {
            MpMediaInterTool mpMediaTool = interMap.get(INTER_TYPE);
            if (mpMediaTool != null) {
                isReady = mpMediaTool.isReady();
            } else {
                //准备下一个
                addSuperLoadEntrance(INTER_TYPE);
            }
        }
        LogUtil.e(TAG, "isInterReady : " + isReady + " " + remarkEntrance);

        if (!isReady) {
            // 没有的话加载
            if (interMap != null) {
                LogUtil.e(TAG, "loadInter: " + remarkEntrance);

                MpMediaInterTool interTool = interMap.get(INTER_TYPE);
                if (interTool != null) {
                    interTool.loadAd();
                } else {
                    initAdUnit(activity);
                }
            } else {
                initAdUnit(activity);
            }
        }
        return isReady;
    }


    /**
     * 插屏展示间隔时间
     *
     * @param entrance
     * @return
     */
    public static boolean isInterShowByDelay(String entrance) {
        // 判断啊哟播放下一关
        if (delayOneMinEntrances.contains(entrance)) {

            // Only entrances in delayOneMinEntrances are throttled; all others return true. One
            // shared timestamp key covers every throttled entrance. Math.abs makes a clock moved
            // backwards count like elapsed time. Example: a pass stored 30,000 ms ago gives 30,000
            // < 60,000, so false; with no stored value the default 0 gives a delta equal to the
            // current time, so true.
            long lastTime = StatPrefs.getInstance().getLong("key_ad_deday_time_inter_type_cash_level_finish", 0);
            long currentMillis = System.currentTimeMillis();
            long deltaTime = Math.abs(currentMillis - lastTime);
            if (deltaTime >= DELAY_SHOW_TIME) {
                // The timestamp is stored as soon as the gate passes, before any ad is shown, so
                // the next minute stays blocked even if showInterAD then finds no ready ad.
                StatPrefs.getInstance().putLong("key_ad_deday_time_inter_type_cash_level_finish", currentMillis);

                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 展示插屏广告
     *
     * @param isFromUnity
     * @param remarkEntrance
     */
    @Keep
    public static void showInterAD(final boolean isFromUnity, final String remarkEntrance, final AdCloseListener listener) {

        // Runs on the UI thread and calls listener.adClose(false) when it shows no ad because the
        // entrance is deleted, its config is closed, no activity is found, the delay gate blocks
        // it, or no ready tool is found.
        TaskManager.execTaskOnUIThread(new Runnable() {
            @Override
            public void run() {

                if (deleteEntrances.contains(remarkEntrance)) {
                    if (listener != null) {
                        listener.adClose(false);
                    }
                    return;
                }

                if (!AdConfigManager.getInstance().isConfigOpen(remarkEntrance)) {
                    if (listener != null) {
                        listener.adClose(false);
                    }
                    return;
                }

                Activity activity = AppUtils.getWeakActivity(isFromUnity);
                if (activity == null) {
                    if (listener != null) {
                        listener.adClose(false);
                    }
                    return;
                }

                if (interMap != null) {
                    // tool is read once here; a tool that initAdUnit creates later, through its
                    // posted load, is not seen by the delayed check below, which then reports
                    // adClose(false).
                    final MpMediaInterTool tool = interMap.get(INTER_TYPE);

                    // A missing tool starts the load chain but does not end this call; it goes on
                    // to the delay gate and the readiness check.
                    if (tool == null) {
                        initAdUnit(activity);
                    }
                    if (!isInterShowByDelay(remarkEntrance)) {
                        if (listener != null) {
                            listener.adClose(false);
                        }
                        return;
                    }
                    // isInterReady also requests a load when not ready, so the three-second wait
                    // below gives that load time before tool.isReady() is checked again.
                    if (!isInterReady(activity, remarkEntrance)) {

                        // The dialog's finish callback is empty; the dialog is dismissed only by
                        // the delayed task.
                        final LoadingDialog dialog = new LoadingDialog(activity, new LoadingDialogListener() {
                            @Override
                            public void finish() {

                            }
                        });
                        dialog.show();
                        TaskManager.execTaskOnUIThreadDelay(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }

                                if (tool != null && tool.isReady()) {
                                    tool.showAd(remarkEntrance, listener);
                                } else {
                                    if (listener != null) {
                                        listener.adClose(false);
                                    }
                                }

                            }
                        }, 3000);
                        return;
                    }
                    if (tool != null && tool.isReady()) {
                        tool.showAd(remarkEntrance, listener);
                    } else {
                        if (listener != null) {
                            listener.adClose(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * 展示奖励广告
     *
     * @param isFromUnity
     * @param remarkEntrance 视频播放的地方
     */
    @Keep
    public static void showRewardAD(final boolean isFromUnity, final String remarkEntrance, final RewardAdCloseListener listener) {

        // When AppUtils.isFastDoubleClick() reports true the call is dropped with no listener
        // call. Otherwise, on the UI thread, a closed config or missing activity gives
        // adClose(false, 0); if MoPub already holds a rewarded video for the id, the stored tool
        // shows it; if not, a loading dialog waits five seconds and checks again.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        LogUtil.e(TAG_R, "showRewardAD: " + remarkEntrance);
        TaskManager.execTaskOnUIThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = null;
                if (!AdConfigManager.getInstance().isConfigOpen(remarkEntrance)) {
                    if (listener != null) {
                        listener.adClose(false, 0);
                    }
                    return;
                }
                activity = AppUtils.getWeakActivity(isFromUnity);

                if (activity == null) {
                    if (listener != null) {
                        listener.adClose(false, 0);
                    }
                    return;
                }

                final String id = getRewardId();

                // Called for its side effect: when MoPub has no video for the id, it moves
                // REWARD_TYPE to the front of the load order and reloads or starts the chain; the
                // returned value is not used.
                isRewardReady(activity, UnityTool.REWARD_TYPE);


                // Readiness comes from MoPubRewardedVideos for the shared reward id, not from the
                // tool; if the stored tool is null here, the listener is not called.
                if(MoPubRewardedVideos.hasRewardedVideo(id)) {
                    if (rewardMap != null) {
                        LogUtil.e(TAG_R, "showRewardAD2: " + REWARD_TYPE);
                        final MpMediaRewardTool tool = rewardMap.get(REWARD_TYPE);
                        TaskManager.execTaskOnUIThreadDelay(new Runnable() {
                            @Override
                            public void run() {

                                if (tool != null) {
                                    tool.showAd(remarkEntrance, listener);
                                }

                            }
                        }, 0);
                    }
                }else {
                    final LoadingDialog dialog = new LoadingDialog(activity, new LoadingDialogListener() {
                        @Override
                        public void finish() {

                        }
                    });
                    dialog.show();
                    TaskManager.execTaskOnUIThreadDelay(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            // rewardMap is read again after the wait, so a tool built during the
                            // five seconds by the load started above is found.
                            final MpMediaRewardTool tool = rewardMap.get(REWARD_TYPE);

                            if (MoPubRewardedVideos.hasRewardedVideo(id) && tool != null) {
                                tool.showAd(remarkEntrance, listener);
                            } else {
                                if (listener != null) {
                                    listener.adClose(false, 0);
                                }
                            }
                        }
                    }, 5000);
                }

            }
        });
    }

    /**
     * 奖励广告是否准备好(防止出现没有预加载)
     *
     * @param activity
     * @param remarkEntrance
     * @return
     */
    @Keep
    public static boolean isRewardReady(Activity activity, String remarkEntrance) {
        // Returns true in every case; its effect is the load request. When MoPub reports no
        // rewarded video for the id, REWARD_TYPE goes to the front of the load order, then an
        // existing tool reloads or, with no tool, initAdUnit starts the chain.
        LogUtil.e(TAG_R, "isRewardReady: remarkEntrance：" + remarkEntrance);
        if (!MoPubRewardedVideos.hasRewardedVideo(getRewardId())) {
            addSuperLoadEntrance(REWARD_TYPE);
            if (rewardMap != null) {
                MpMediaRewardTool tool = rewardMap.get(REWARD_TYPE);
                if (tool != null) {
                    tool.loadAd();
                } else {
                    // 初始化缓存
                    initAdUnit(activity);
                }

            } else {
                // 初始化缓存
                initAdUnit(activity);
            }
        }

        return true;
    }

    /**
     * Estimates network time as the stored network timestamp plus the local time elapsed since the
     * stored local timestamp. Example: net 1,000,000, local 400,000 and now 700,000 give 1,000,000
     * + 300,000 = 1,300,000. Both keys default to -1 when unset.
     */
    public static long getNetTimeStamp() {
        long netTime = StatPrefs.getInstance().getLong("key_net_timestamp", -1); // 网络时间戳
        long localTime = StatPrefs.getInstance().getLong("key_local_timestamp", -1); // 本地运行时间戳
        long interSysTime = System.currentTimeMillis() - localTime;
        long time = netTime + interSysTime;
        LogUtil.e("cqw", "interSysTime:" + interSysTime + " currNetTIme:" + time);
        return time;
    }

    /**
     * Fixed to false; no state in this class changes it.
     */
    public static boolean isDebug() {
        return false;
    }
}
