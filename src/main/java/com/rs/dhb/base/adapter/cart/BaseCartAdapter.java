/*
 * Provides a generic RecyclerView adapter base that shows optional header rows, then a list of
 * data items, then optional footer rows. When the data list is empty, it shows a single
 * empty-state row instead. Headers and footers are kept in flat int arrays of triples, and every
 * view type is a layout resource id, which onCreateViewHolder inflates directly. Subclasses supply
 * item layouts and binding through abstract methods, while the final onBindViewHolder routes each
 * adapter position to the header, item or footer hook. Data changes turn data indices into adapter
 * positions by adding the header count, and notify through wrappers that post the call when the
 * RecyclerView is mid-layout.
 */
package com.rs.dhb.base.adapter.cart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * T is the data item type; the adapter owns its data list and copies the elements of lists passed
 * in rather than keeping those lists.
 */
public abstract class BaseCartAdapter<T> extends RecyclerView.Adapter<BaseCartViewHolder> {
    /**
     * Shared by every adapter instance and read only while a new adapter's fields are initialised,
     * so replacing it affects adapters created afterwards.
     */
    @NonNull
    protected static EmptyLayoutProvider layoutProvider = new DefaultEmptyLayoutProvider();
    /**
     * Holds only data items; headers, footers and the empty row are not stored here, so an item's
     * adapter position is its index plus getHeaderCount().
     */
    protected final List<T> data = new ArrayList<>();
    /**
     * Each triple is a layout id, a full-span flag (1 or 0) and a grid span size; the live entries
     * are the leading triples up to the first zero layout id, and cleared slots stay in the array
     * as zeros.
     */
    private int[] headers = {};// layout, full span, span size per entry
    private int[] footers = {};// layout, full span, span size per entry
    /**
     * View type of the single row shown while data is empty; onCreateViewHolder recognises that
     * row by this value.
     */
    @LayoutRes
    private int emptyLayoutRes = layoutProvider.getEmptyLayoutRes();
    /**
     * View type returned for positions past the last footer triple; holders of this type go to
     * onFooterCreated.
     */
    @LayoutRes
    private int footerLayoutRes = layoutProvider.getEmptyGoodsLayoutRes();
    /**
     * When null, setData replaces the list with a full refresh; when set, setData diffs the old
     * list against the new one.
     */
    private DiffCallback<T> diffCallback;
    protected BaseCartViewHolder.ItemActionListener clickListener;
    private int cachedSpanCount;
    /**
     * Set only while attached, so the notify wrappers can ask whether a layout pass is running.
     */
    private RecyclerView recyclerView;
    private boolean enabled = false;
    /**
     * Passed to DiffUtil.calculateDiff; false skips move detection, so moved items are reported as
     * removals plus insertions.
     */
    private boolean detectMoves = true;

    /**
     * Only adapters constructed after this call pick up the new layouts, because the two layout
     * fields copy their values at construction.
     */
    public static void setLayoutProvider(@NonNull EmptyLayoutProvider layoutProvider) {
        BaseCartAdapter.layoutProvider = layoutProvider;
    }

    /**
     * A null list leaves data empty. Repeating the call with the same list gives the same
     * contents, which setData relies on when it calls this once per update.
     */
    private void replaceData(List<? extends T> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
    }

    /**
     * RecyclerView throws if notified while computing a layout, so in that case the call is posted
     * to run after the pass, using the start and count captured now. The other notify wrappers
     * below follow the same pattern.
     */
    public void notifyRangeChangedSafe(final int start, final int count) {
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemRangeChanged(start, count);
                }
            });
        } else {
            notifyItemRangeChanged(start, count);
        }
    }

    /**
     * The payload is passed on unchanged, so a partial bind can read it from onBindViewHolder's
     * payload list.
     */
    public void notifyRangeChangedWithPayload(final int start, final int count, final Object payload) {
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemRangeChanged(start, count, payload);
                }
            });
        } else {
            notifyItemRangeChanged(start, count, payload);
        }
    }

    public void notifyRangeInsertedSafe(final int start, final int count) {
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemRangeInserted(start, count);
                }
            });
        } else {
            notifyItemRangeInserted(start, count);
        }
    }

    public void notifyRangeRemovedSafe(final int start, final int count) {
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemRangeRemoved(start, count);
                }
            });
        } else {
            notifyItemRangeRemoved(start, count);
        }
    }

    /**
     * The position is an adapter position, so callers add the header count to a data index first.
     */
    public void notifyItemRemovedSafe(final int position) {
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemRemoved(position);
                }
            });
        } else {
            notifyItemRemoved(position);
        }
    }

    public DiffCallback<T> getDiffCallback() {
        return diffCallback;
    }

    @CheckResult
    @Nullable
    public T getItem(int position) {
        // Turns an adapter position into a data index. For example, with two headers, position 2
        // is data index 0; positions on headers, footers or the empty row return null.
        position -= getHeaderCount();
        if (position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    public int getFooterCount() {
        int start;
        // Counts leading triples until the first zero layout id or the end of the array; for
        // example, {a,1,0, 0,0,0, 0,0,0} gives 1.
        for (start = 0; start < footers.length / 3; start++) {
            if (footers[start * 3] == 0) {
                break;
            }
        }
        return start;
    }

    public int getHeaderCount() {
        int start;
        // Same counting as getFooterCount, on the headers array.
        for (start = 0; start < headers.length / 3; start++) {
            if (headers[start * 3] == 0) {
                break;
            }
        }
        return start;
    }

    /**
     * Receives the data index, not the adapter position; the returned layout id doubles as the
     * view type and is inflated as is.
     */
    @LayoutRes
    public abstract int getItemLayout(int viewType);

    public BaseCartViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // viewType is inflated as a layout id, which holds because every view type this adapter
        // reports is a layout resource.
        return new BaseCartViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    /**
     * Default does nothing; index counts from the first header, and layoutRes is that header's
     * layout id.
     */
    public void onBindHeader(BaseCartViewHolder holder, @LayoutRes int layoutRes, int index) {

    }

    public void onBindEmpty(BaseCartViewHolder holder) {

    }

    /**
     * Default does nothing; index counts from the first footer.
     */
    public void onBindFooter(BaseCartViewHolder holder, @LayoutRes int layoutRes, int index) {

    }

    /**
     * @return has header
     */
    public boolean hasHeader() {
        return getHeaderCount() > 0;
    }

    /**
     * @return has header
     */
    public boolean isHeaderPresent() {
        return getHeaderCount() > 0;
    }

    @Override
    public final void onBindViewHolder(BaseCartViewHolder holder, int position) {
        // While data is empty, getItemCount reports one row, so position 0 binds the empty view.
        if (data.isEmpty()) {
            if (position == 0) {
                onBindEmpty(holder);
            } else {
                position -= 1;
                if (position < getFooterCount()) {
                    onBindFooter(holder, footers[position * 3], position);
                } else {
                    onBindEmpty(holder);
                }
            }
        } else {
            // Walks the position through headers, then items, then footers. For example, with two
            // headers, three items and one footer, position 5 becomes 3 after headers, is not
            // below the item count, and becomes footer index 0.
            if (position < getHeaderCount()) {
                onBindHeader(holder, headers[position * 3], position);
            } else {
                position -= getHeaderCount();
                if (position < data.size()) {
                    // The third argument is the data index, since the header count has already
                    // been subtracted.
                    bindItem(holder, data.get(position), position);
                } else {
                    position = position - data.size();
                    if (position < getFooterCount()) {
                        onBindFooter(holder, footers[position * 3], position);
                    }
                }
            }
        }
    }

    /**
     * Called once per created holder, from initItemView, with the view type (a layout id); binding
     * that depends on position belongs in bindItem.
     */
    public abstract void bindItemView(BaseCartViewHolder holder, int dataViewType);

    @NonNull
    @Override
    public BaseCartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final BaseCartViewHolder holder = inflateViewHolder(parent, viewType);
        // Header and footer layouts from the triples are not matched here, so they go through
        // initItemView like data items. A triple whose layout equals emptyLayoutRes or
        // footerLayoutRes would take those hooks instead.
        if (viewType == emptyLayoutRes) {
            onEmptyViewCreated(holder);
        } else if (viewType == footerLayoutRes) {
            onFooterCreated(holder);
        } else {
            initItemView(holder, viewType);
        }
        return holder;
    }

    /**
     * Default does nothing.
     */
    protected void onEmptyViewCreated(BaseCartViewHolder holder) {
        // hook this when init emptyView
    }

    protected void onFooterCreated(BaseCartViewHolder holder) {
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseCartViewHolder holder) {
        // Staggered grids have no span lookup, so the full-span choice is made per holder when it
        // attaches, following the same header, item and footer order as the view types.
        super.onViewAttachedToWindow(holder);
        // full span only applies to StaggeredGridLayoutManager
        final ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            final StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            int adapterPosition = holder.getAdapterPosition();
            if (data.isEmpty()) {
                p.setFullSpan(true);
            } else if (adapterPosition < getHeaderCount()) {
                // header case
                p.setFullSpan(headers[adapterPosition * 3 + 1] == 1);
            } else {
                // footer case
                boolean isFooter = false;
                // Becomes a footer index; data items come out negative, and rows past the footers
                // come out at or above the footer count.
                adapterPosition = adapterPosition
                        - (getHeaderCount() + data.size());
                if (adapterPosition >= 0 && adapterPosition < getFooterCount()) {
                    p.setFullSpan(footers[adapterPosition * 3 + 1] == 1);
                    isFooter = true;
                }
                if (!isFooter) {
                    if (adapterPosition >= 0) {
                        // out of data range case
                        p.setFullSpan(true);
                    } else {
                        // item case
                        T item = getItem(holder.getAdapterPosition());
                        // getItem maps the adapter position back to a data item. Items that are
                        // not Selectable keep whatever full-span setting their layout params
                        // already had.
                        if (item instanceof Selectable) {
                            p.setFullSpan(((Selectable) item).isSelectable());
                        }
                    }
                }
            }
        }
    }

    public void clearData() {
        // Leaves only the empty row, since getItemCount then reports 1.
        data.clear();
        notifyDataSetChangedSafe();
    }

    public void removeFooters() {
        // Taken before the triples are zeroed, because getFooterCount returns 0 afterwards.
        int footerCount = getFooterCount();
        for (int i = 0; i < footers.length / 3; i++) {
            if (footers[i * 3] == 0) {
                break;
            }
            footers[i * 3] = footers[i * 3 + 1] = footers[i * 3 + 2] = 0;
        }
        // The removed range starts right after the last data item.
        notifyRangeRemovedSafe(getHeaderCount() + data.size(), footerCount);
    }

    public void removeHeaders() {
        int headerCount = getHeaderCount();
        for (int i = 0; i < headers.length / 3; i++) {
            if (headers[i * 3] == 0) {
                break;
            }
            headers[i * 3] = headers[i * 3 + 1] = headers[i * 3 + 2] = 0;
        }
        // Headers always start at adapter position 0, so the whole removed range begins there.
        notifyRangeRemovedSafe(0, headerCount);
    }

    public void removeItem(T item) {
        // Removes the first element equal to item. Its index is read before removal, so the
        // notified position is that index plus the header count; null or absent items change
        // nothing.
        if (item != null && data.contains(item)) {
            int position = data.indexOf(item);
            data.remove(item);
            notifyItemRemovedSafe(getHeaderCount() + position);
        }
    }

    public void setDiffCallback(DiffCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
        // Also switches move detection back on, undoing a false set through
        // setDiffCallbackWithMoves.
        this.detectMoves = true;
    }

    public void setDiffCallbackWithMoves(DiffCallback<T> diffCallback, boolean detectMoves) {
        this.diffCallback = diffCallback;
        this.detectMoves = detectMoves;
    }

    public void setClickListener(@Nullable BaseCartViewHolder.ItemActionListener clickListener) {
        this.clickListener = clickListener;
    }

    public void addData(T item) {
        if (item == null) {
            return;
        }
        // The item is inserted at its adapter position and the footers shift down by one row.
        // Replacing the empty view with the first item changes every row, so all are redrawn.
        int start = data.size()
                + getHeaderCount();
        // Read before the add, because it decides between a full refresh and a single insertion.
        boolean wasEmpty = data.isEmpty();
        data.add(item);
        if (wasEmpty) {
            notifyDataSetChangedSafe();
        } else {
            notifyItemInsertedSafe(start);
        }
    }

    public List<T> getData() {
        // Returns the owned list itself, so changes made through it send no notifications.
        return data;
    }

    @Override
    public int getItemCount() {
        // For example, one header, four items and two footers give 7, while an empty data list
        // gives 1 whatever headers and footers exist.
        return !data.isEmpty() ? getHeaderCount() + data.size() + getFooterCount() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (data.isEmpty()) { //empty view事件
            // Every type returned here is a layout id, which onCreateViewHolder inflates directly.
            return emptyLayoutRes;
        }
        if (position < getHeaderCount()) { //header view事件
            return headers[position * 3];
        }
        position = position
                - getHeaderCount();
        if (position < data.size()) { //item view事件
            // Subclasses receive the data index, here already reduced by the header count.
            return getItemLayout(position);
        }
        position = position
                - data.size();
        if (position < getFooterCount()) {
            return footers[position * 3];
        }
        // Positions beyond the last footer triple fall back to this type.
        return footerLayoutRes;
    }

    /**
     * @param layoutRes layout
     */
    public void addFooter(@LayoutRes int layoutRes) {
        addFooter(layoutRes, true);
    }

    /**
     * @param layoutRes layout
     * @param enabled   full span
     */
    public void addFooter(@LayoutRes int layoutRes, boolean enabled) {
        addFooter(layoutRes, enabled, 0);
    }

    /**
     * @param layoutRes layout
     * @param enabled   full span
     * @param spanSize  span size in a grid, 0 to use full span setting
     */
    public void addFooter(@LayoutRes int layoutRes, boolean enabled, int spanSize) {
        // Reuses the first triple with a zero layout id, else grows the array: an empty array
        // becomes 3 ints, and any other length n becomes 3n (3 becomes 9, room for two more
        // footers). Nothing is notified, so a shown list displays the footer only after a later
        // notify.
        int availableIndex = -1;
        // if available
        for (int i = 0; i < footers.length; i += 3) {
            if (footers[i] == 0) {
                availableIndex = i;
                break;
            }
        }
        // if space not enough
        if (availableIndex == -1) {
            availableIndex = footers.length;
            footers = Arrays.copyOf(footers, availableIndex < 3 ? 3 : availableIndex * 3);
            for (int i = availableIndex; i < footers.length; i++) {
                footers[i] = 0;
            }
        }
        // add
        footers[availableIndex] = layoutRes;
        // Stored as 1 or 0, read as the full-span flag by both the grid lookup and the staggered
        // attach logic.
        footers[availableIndex + 1] = enabled ? 1 : 0;
        footers[availableIndex + 2] = spanSize;
    }

    /**
     * @param layoutRes layout
     */
    public void addHeader(@LayoutRes int layoutRes) {
        addHeader(layoutRes, true);
    }

    /**
     * @param layoutRes layout
     * @param enabled   full span
     */
    public void addHeader(@LayoutRes int layoutRes, boolean enabled) {
        addHeader(layoutRes, enabled, 0);
    }

    /**
     * @param layoutRes layout
     * @param enabled   full span
     * @param spanSize  span size in a grid, 0 to use full span setting
     */
    public void addHeader(@LayoutRes int layoutRes, boolean enabled, int spanSize) {
        // Same slot search, growth and lack of notification as addFooter, on the headers array.
        int availableIndex = -1;
        // if available
        for (int i = 0; i < headers.length; i += 3) {
            if (headers[i] == 0) {
                availableIndex = i;
                break;
            }
        }
        // if space not enough
        if (availableIndex == -1) {
            availableIndex = headers.length;
            headers = Arrays.copyOf(headers, availableIndex < 3 ? 3 : availableIndex * 3);
            for (int i = availableIndex; i < headers.length; i++) {
                headers[i] = 0;
            }
        }
        // add
        headers[availableIndex] = layoutRes;
        headers[availableIndex + 1] = enabled ? 1 : 0;
        headers[availableIndex + 2] = spanSize;
    }

    protected void initItemView(BaseCartViewHolder holder, int viewType) {
        // The wrapper reads clickListener at click time, so setClickListener also reaches holders
        // created earlier; onItemAction events are dropped here.
        holder.setItemListener(new BaseCartViewHolder.ItemActionListener() {
            @Override
            public void onItemClick(@NonNull View view, int position) {
                if (clickListener != null) {
                    clickListener.onItemClick(view, position);
                }
            }

            @Override
            public void onItemAction(View view, int position, Object object) {

            }
        });
        bindItemView(holder, viewType);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // The span lookup is installed only if the manager is already a GridLayoutManager when the
        // adapter attaches; a manager set later gets no lookup from here.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // fix the span size
        if (!(layoutManager instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (data.isEmpty()) {
                    return gridManager.getSpanCount();
                }
                if (position < getHeaderCount()) {
                    // A positive span size wins, clamped to the span count; otherwise the flag
                    // picks all spans or one. With span count 4: (l,1,0) gives 4, (l,0,0) gives 1,
                    // (l,0,6) gives 4, (l,0,2) gives 2.
                    if (headers[position * 3 + 2] > 0) {
                        int maxSpan = gridManager.getSpanCount();
                        return headers[position * 3 + 2] <= maxSpan ? headers[position * 3 + 2] : maxSpan;
                    } else {
                        if (headers[position * 3 + 1] == 0) {
                            return 1;
                        } else {
                            return gridManager.getSpanCount();
                        }
                    }
                }
                // Becomes a footer index; data items come out negative.
                position -= getHeaderCount() + data.size();
                if (position >= 0 && position < getFooterCount()) {
                    if (footers[position * 3 + 2] > 0) {
                        int maxSpan = gridManager.getSpanCount();
                        return footers[position * 3 + 2] <= maxSpan ? footers[position * 3 + 2] : maxSpan;
                    } else {
                        if (footers[position * 3 + 1] == 0) {
                            return 1;
                        } else {
                            return gridManager.getSpanCount();
                        }
                    }
                }
                // Positions past the footers take the full width.
                if (position >= 0) {
                    return gridManager.getSpanCount();
                }
                // Adding back what was subtracted restores the adapter position for getItem. An
                // AdapterItem's span is clamped to the span count, and zero or less becomes 1; for
                // example, span count 3 and size 5 give 3.
                T item = getItem(position + getHeaderCount() + data.size());
                if (item instanceof AdapterItem) {
                    int spanSize = ((AdapterItem) item).getSpanSize();
                    return spanSize > 0 ? spanSize > gridManager.getSpanCount() ?
                            gridManager.getSpanCount() : spanSize : 1;
                }
                return 1;
            }
        });
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // With no RecyclerView, the notify wrappers notify directly.
        this.recyclerView = null;
    }

    /**
     * adapterPosition actually holds the index into data, with headers already subtracted.
     */
    public abstract void bindItem(BaseCartViewHolder holder, T item, int adapterPosition);

    public void removeData(int position) {
        // Takes an adapter position; rows outside data are ignored. For example, with one header,
        // position 3 removes data index 2 and notifies position 3.
        position -= getHeaderCount();
        if (position < 0 || position >= data.size()) {
            return;
        }
        data.remove(position);
        notifyItemRemovedSafe(position + getHeaderCount());
    }

    public void setData(@Nullable final List<? extends T> data) {
        // Without a diff callback, the list is replaced and every row redrawn.
        if (diffCallback == null) {
            replaceData(data);
            notifyDataSetChangedSafe();
            return;
        }
        // Both lists are snapshots, so the diff sees a stable old state even though this.data is
        // replaced while updates are dispatched.
        final List<T> oldList = new ArrayList<>(this.data);
        final List<? extends T> newList = new ArrayList<>(data == null ? Collections.<T>emptyList() : data);
        DiffUtil.Callback callback = new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                T oldItem = oldList.get(oldItemPosition);
                T newItem = newList.get(newItemPosition);
                return diffCallback.areItemsTheSame(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                T oldItem = oldList.get(oldItemPosition);
                T newItem = newList.get(newItemPosition);
                return diffCallback.areContentsTheSame(oldItem, newItem);
            }

            @Nullable
            @Override
            public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                T oldItem = oldList.get(oldItemPosition);
                T newItem = newList.get(newItemPosition);
                return diffCallback.getChangePayload(oldItem, newItem);
            }
        };
        // The diff runs synchronously on the calling thread, and its cost grows with both list
        // sizes.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback, detectMoves);
        // Each update first replaces data with the new list, so the first notification already
        // sees the final list, and later updates repeat the same copy. Diff positions are data
        // indices shifted by the header count. If the diff finds no updates, none of these run and
        // data keeps the old objects.
        diffResult.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                replaceData(data);
                notifyRangeInsertedSafe(position + getHeaderCount(), count);
            }

            @Override
            public void onRemoved(int position, int count) {
                replaceData(data);
                notifyRangeRemovedSafe(position + getHeaderCount(), count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                replaceData(data);
                notifyItemMovedSafe(fromPosition + getHeaderCount(), toPosition + getHeaderCount());
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                replaceData(data);
                notifyRangeChangedWithPayload(position + getHeaderCount(), count, payload);
            }
        });
    }

    public void notifyDataSetChangedSafe() {
        // A full refresh carries no positions, so posting it cannot leave it pointing at stale
        // rows.
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        } else {
            notifyDataSetChanged();
        }
    }

    public void notifyItemChangedSafe(final int position) {
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemChanged(position);
                }
            });
        } else {
            notifyItemChanged(position);
        }
    }

    public void notifyItemChangedWithPayload(final int position, final Object payload) {
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemChanged(position, payload);
                }
            });
        } else {
            notifyItemChanged(position, payload);
        }
    }

    public void notifyItemInsertedSafe(final int position) {
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemInserted(position);
                }
            });
        } else {
            notifyItemInserted(position);
        }
    }

    public void notifyItemMovedSafe(final int fromPosition, final int toPosition) {
        // Both positions are adapter positions; setData passes data indices shifted by the header
        // count.
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemMoved(fromPosition, toPosition);
                }
            });
        } else {
            notifyItemMoved(fromPosition, toPosition);
        }
    }

}
