/*
 * Base holder that inflates an item layout into its parent without attaching it, then lets
 * subclasses look up their views once in initViews and fill them per item in updateViews.
 */
package com.jalmezo.android.stackfallball.reward.base.recycler.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

  public BaseViewHolder(ViewGroup parent,int itemLayout) {
    this(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false));
  }

  /**
   * initViews runs inside this constructor, before a subclass's own field initializers have run.
   */
  public BaseViewHolder(View itemView) {
    super(itemView);
    initViews();
  }

  public <K extends View> K findViewById(int id) {
    return itemView.findViewById(id);
  }

  public Context getContext() {
    return itemView.getContext();
  }

  public abstract void initViews();

  public abstract void updateViews(T data,int position);

}
