/*
 * Empty marker interface in the unity package; declares no members.
 */
package com.jalmezo.android.stackfallball.reward.base.unity;

public interface unityReadMe {}
