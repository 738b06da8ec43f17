/*
 * Base RecyclerView adapter that keeps its own item list, asks subclasses for a holder per view
 * type through getViewHolder, and hands each item and its position to the holder's updateViews
 * when a row is bound. Clicks and long clicks on every row go through two shared listeners to one
 * optional ViewClickHandler. That handler must be set before holders are created, because the
 * listeners are attached only in onCreateViewHolder.
 */
package com.jalmezo.android.stackfallball.reward.base.recycler.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.view.ViewClickHandler;
import com.jalmezo.android.stackfallball.reward.base.recycler.holder.BaseViewHolder;
import com.jalmezo.android.stackfallball.reward.base.util.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

  public List<T> mItems;
  public ViewClickHandler mItemClickSupport;

  public BaseRecyclerViewAdapter() {
    super();
    mItems = new ArrayList<>(0);
  }

  @Override public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    final BaseViewHolder holder = getViewHolder(parent, viewType);
    if (mItemClickSupport != null) {
      holder.itemView.setOnClickListener(mClickListener);
      holder.itemView.setOnLongClickListener(mLongClickListener);
    }
    return holder;
  }

  @Override public void onBindViewHolder(BaseViewHolder holder, int position) {
    final List<T> items = mItems;
    // Skips binding when the list is empty or the position is past its end, which leaves the
    // holder's previous content on screen.
    if (! ToolUtil.isEmpty(mItems) && items.size() > position) {
      holder.updateViews(items.get(position),position);
    }
  }

  @Override public int getItemCount() {
    if (ToolUtil.isEmpty(mItems)) {
      return 0;
    }
    return mItems.size();
  }

  public abstract BaseViewHolder getViewHolder(ViewGroup parent, int viewType);

  /**
   * Copies the given items into the adapter's own list and redraws every row; a null argument
   * makes addAll throw after the old items have already been cleared.
   */
  public void setDatas(List<T> datas) {
    mItems.clear();
    mItems.addAll(datas);
    notifyDataSetChanged();
  }

  /**
   * Position must lie from 0 to the current size, or ArrayList throws; only the inserted row is
   * announced, so existing rows keep their views.
   */
  public void add(int position, T item) {
    mItems.add(position, item);
    notifyItemInserted(position);
  }

  public void remove(int position) {
    mItems.remove(position);
    notifyItemRemoved(position);
  }

  public List<T> getDatas() {
    return mItems;
  }

  public void setItemClickSupport(ViewClickHandler clickHandler) {
    this.mItemClickSupport = clickHandler;
  }

  public View.OnClickListener mClickListener = new View.OnClickListener() {

    @Override public void onClick(final View v) {
      if (mItemClickSupport != null) {
        mItemClickSupport.handleClick(v);
      }
    }
  };

  public View.OnLongClickListener mLongClickListener = new View.OnLongClickListener() {

    @Override public boolean onLongClick(final View v) {
      if (mItemClickSupport != null) {
        return mItemClickSupport.handleLongClick(v);
      }
      return false;
    }
  };

  public void addAndNotifyDataSetChanged(int position, T item) {
    mItems.add(position, item);
    notifyDataSetChanged();
  }
}
