/*
 * Gson record pairing an order id with a log time, written under the keys order_id and log_time.
 */
package com.jalmezo.android.stackfallball.reward.base.stat.bean;

import com.google.gson.annotations.SerializedName;

public class OrderBean {

  @SerializedName("order_id")
  public String orderId;

  @SerializedName("log_time")
  public long logTime;

  public OrderBean(String orderId, long logTime) {
    this.orderId = orderId;
    this.logTime = logTime;
  }

}
