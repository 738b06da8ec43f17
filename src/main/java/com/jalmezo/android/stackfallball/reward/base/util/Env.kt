/*
 * Holds app-wide storage path strings, built from the external storage root and SD_CARD_NAME when
 * the object initializes.
 */
package com.jalmezo.android.stackfallball.reward.base.util

import android.os.Environment

object Env {

    /**
     * sd card目录名称
     */
    val SD_CARD_NAME = "palmreader"

    /**
     * 隐私政策
     */
    val PRIVACY_POLICY_TEXT = "https://static.app.example/policy/chengyu_policy.html"

    /**
     * 使用条款
     */
    val PRIVACY_TERM_OF_USE = "https://static.app.example/policy/chengyu_user_agreement.html"

    /**
     * APP_FILE ends in "/", so the derived paths contain "//", as in
     * root/palmreader//cache/image/.
     */
    var APP_FILE = Environment.getExternalStorageDirectory().toString() + "/" + SD_CARD_NAME + "/"

    var IMAGES_DIR = "$APP_FILE/cache/image/"

    var IMAGES_SAVE_DIR = "$APP_FILE/DCIM/futureMe/"

    var PDF_DIR = "$APP_FILE/cache/pdf/"

    /**
     * Rebuilds only APP_FILE and IMAGES_DIR; IMAGES_SAVE_DIR and PDF_DIR keep their values from
     * initialization.
     */
    fun updateFilePathConfig(dirPath: String) {
        APP_FILE = "$dirPath/$SD_CARD_NAME/"
        IMAGES_DIR = "$APP_FILE/cache/image/"
    }
}
