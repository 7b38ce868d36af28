/*
 * Wraps whatever adapter is set in an inner WrapAdapter that reports the header views first and
 * the real rows after them, so every row position is shifted by the header count. The wrapper
 * listens to the real adapter and re-posts each of its change notices with that offset, so callers
 * keep notifying the adapter they passed in. The header list is shared by the view and its
 * wrapper. Adding a header refreshes the whole list, and setting a new adapter detaches the old
 * wrapper's observer before the new adapter is wrapped.
 */
package com.zenvidex.dhbplugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView that can show header views above its adapter's rows; the adapter set is wrapped so
 * its positions stay its own.
 */
public class WrapRecyclerView extends RecyclerView {
    /**
     * Each header's view type is HEADER_TYPE plus its index, counting up from the smallest int;
     * header 2 gets Integer.MIN_VALUE + 2.
     */
    private static final int HEADER_TYPE = Integer.MIN_VALUE;
    private final List<View> headers = new ArrayList<>();
    private WrapAdapter wrapAdapter;

    public WrapRecyclerView(@NonNull Context context) {
        super(context);
    }

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        // Adding the same view object again is ignored, so one view never holds two positions.
        if (headers.contains(view)) return;
        headers.add(view);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Unregistering first stops the previous adapter from pushing change notices into a
        // wrapper that is no longer shown.
        if (wrapAdapter != null) wrapAdapter.release();
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                // Inner position 0 is outer position headers.size(); with two headers, a change at
                // inner position 3 is reported at 5.
                notifyItemRangeChanged(start + headers.size(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, @Nullable Object payload) {
                notifyItemRangeChanged(start + headers.size(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + headers.size(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + headers.size(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                // A move is reported as a full refresh, not as a shifted move.
                notifyDataSetChanged();
            }
        };

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer);
        }

        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            int h = headers.size();
            return position < h ? HEADER_TYPE + position : inner.getItemViewType(position - h);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The range check maps a header type back to its index in headers; any other type goes
            // to the real adapter.
            if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + headers.size()) {
                View header = headers.get(viewType - HEADER_TYPE);
                // A View can have only one parent, so a header still attached elsewhere is
                // detached before it becomes a holder's item view.
                if (header.getParent() instanceof ViewGroup) ((ViewGroup) header.getParent()).removeView(header);
                // ViewHolder is abstract, so headers get an empty anonymous subclass.
                return new ViewHolder(header) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int h = headers.size();
            // Header rows have nothing to bind; real rows are bound at their position minus the
            // header count.
            if (position >= h) inner.onBindViewHolder(holder, position - h);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            int h = headers.size();
            if (position >= h) inner.onBindViewHolder(holder, position - h, payloads);
        }
    }
}
