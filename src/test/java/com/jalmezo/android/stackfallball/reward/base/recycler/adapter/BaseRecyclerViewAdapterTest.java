/*
 * Exercises BaseRecyclerViewAdapter through a minimal holder and adapter. It covers list edits and
 * the observer notifications they send, binding by position including out-of-range positions and a
 * null list, and how the item click handler is attached to holders created after it is set. Holder
 * writes the position and the item into a TextView, so each bind shows up in its text.
 */
package com.jalmezo.android.stackfallball.reward.base.recycler.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmezo.android.stackfallball.reward.base.recycler.holder.BaseViewHolder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.view.ViewClickHandler;
import support.AppTestBase;

public class BaseRecyclerViewAdapterTest extends AppTestBase {

    /**
     * The holder's root view is its only view, and initViews picks up that TextView for
     * updateViews to write into.
     */
    static class Holder extends BaseViewHolder<String> {
        TextView text;

        Holder(ViewGroup parent) {
            super(new TextView(parent.getContext()));
        }

        @Override public void initViews() {
            text = (TextView) itemView;
        }

        @Override public void updateViews(String data, int position) {
            // Writes position:item; for example, position 1 with item b gives 1:b.
            text.setText(position + ":" + data);
        }
    }

    /**
     * Every view type gets the same holder.
     */
    static class Adapter extends BaseRecyclerViewAdapter<String> {
        @Override public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
            return new Holder(parent);
        }
    }

    /**
     * Parent for the created holders; Holder uses only its context.
     */
    private final ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());

    @Test
    public void keepsItemsAndBindsThoseInRange() {
        Adapter adapter = new Adapter();
        assertEquals(0, adapter.getItemCount());
        List<String> changes = new ArrayList<>();
        // Records which notification each edit sends: a full change, an insert at a start
        // position, or a removal at a start position.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { changes.add("all"); }
            @Override public void onItemRangeInserted(int start, int count) { changes.add("+" + start); }
            @Override public void onItemRangeRemoved(int start, int count) { changes.add("-" + start); }
        });
        // setDatas sends onChanged, add(1, x) sends an insert at 1, and remove(0) sends a removal
        // at 0, leaving [x, b].
        adapter.setDatas(List.of("a", "b"));
        adapter.add(1, "x");
        adapter.remove(0);
        assertEquals(List.of("x", "b"), adapter.getDatas());
        assertEquals(2, adapter.getItemCount());
        assertEquals(List.of("all", "+1", "-0"), changes);

        Holder holder = (Holder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals("1:b", holder.text.getText().toString());
        // Position 2 equals the item count, so the holder is not bound and keeps its text.
        adapter.onBindViewHolder(holder, 2); // past the end: left as it was
        assertEquals("1:b", holder.text.getText().toString());

        // A null list counts as zero items, and binding then does nothing.
        adapter.mItems = null;
        assertEquals(0, adapter.getItemCount());
        adapter.onBindViewHolder(holder, 0);
        assertEquals("1:b", holder.text.getText().toString());
    }

    @Test
    public void itemClicksReachTheHandlerSetBeforeHoldersAreCreated() {
        Adapter adapter = new Adapter();
        // Created before any handler is set, so this holder gets no click listener.
        View early = adapter.onCreateViewHolder(parent, 0).itemView;
        List<View> clicks = new ArrayList<>();
        adapter.setItemClickSupport(new ViewClickHandler() {
            @Override public void handleClick(View view) { clicks.add(view); }
            @Override public boolean handleLongClick(View view) { return true; }
        });
        View item = adapter.onCreateViewHolder(parent, 0).itemView;
        // performClick returns true only when a click listener was attached and called.
        assertTrue(item.performClick());
        assertSame(item, clicks.get(0));
        // The handler's handleLongClick returns true, and performLongClick passes that back.
        assertTrue(item.performLongClick());

        // Clicking the early holder returns false and never reaches the handler.
        assertFalse(early.performClick()); // no listener on a holder made before
        assertEquals(1, clicks.size());

        // A plain ViewClickHandler replaces the first handler. The listener already on the item
        // still handles the click, and the plain handler's long click answers false.
        adapter.setItemClickSupport(new ViewClickHandler());
        assertTrue(item.performClick());
        assertFalse(adapter.mLongClickListener.onLongClick(item));
    }
}
