// Stand-in for the MoPub SDK reward handed to a completed rewarded video.
package com.mopub.common;

public class MoPubReward {
    private final int amount;

    public MoPubReward(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
