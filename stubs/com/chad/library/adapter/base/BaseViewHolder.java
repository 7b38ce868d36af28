// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): row holder with view cache and setters.
package com.chad.library.adapter.base;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    private final LinkedHashSet<Integer> itemChildLongClickViewIds = new LinkedHashSet<>();
    private BaseQuickAdapter adapter;
    public View convertView;

    public BaseViewHolder(View view) {
        super(view);
        convertView = view;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() { return convertView; }

    public BaseViewHolder setText(int viewId, CharSequence value) { ((TextView) getView(viewId)).setText(value); return this; }
    public BaseViewHolder setText(int viewId, int strId) { ((TextView) getView(viewId)).setText(strId); return this; }
    public BaseViewHolder setTextColor(int viewId, int textColor) { ((TextView) getView(viewId)).setTextColor(textColor); return this; }
    /**
     * The library's setTypeface also adds Paint.SUBPIXEL_TEXT_FLAG to the TextView's paint flags,
     * but this stub only sets the typeface.
     */
    public BaseViewHolder setTypeface(int viewId, Typeface typeface) { ((TextView) getView(viewId)).setTypeface(typeface); return this; }
    public BaseViewHolder setImageResource(int viewId, int imageResId) { ((ImageView) getView(viewId)).setImageResource(imageResId); return this; }
    public BaseViewHolder setImageDrawable(int viewId, Drawable drawable) { ((ImageView) getView(viewId)).setImageDrawable(drawable); return this; }
    public BaseViewHolder setImageBitmap(int viewId, Bitmap bitmap) { ((ImageView) getView(viewId)).setImageBitmap(bitmap); return this; }
    public BaseViewHolder setBackgroundColor(int viewId, int color) { getView(viewId).setBackgroundColor(color); return this; }
    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) { getView(viewId).setBackgroundResource(backgroundRes); return this; }
    public BaseViewHolder setAlpha(int viewId, float value) { getView(viewId).setAlpha(value); return this; }
    public BaseViewHolder setGone(int viewId, boolean visible) { getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE); return this; }
    public BaseViewHolder setVisible(int viewId, boolean visible) { getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE); return this; }
    public BaseViewHolder setTag(int viewId, Object tag) { getView(viewId).setTag(tag); return this; }
    public BaseViewHolder setTag(int viewId, int key, Object tag) { getView(viewId).setTag(key, tag); return this; }
    public BaseViewHolder setChecked(int viewId, boolean checked) {
        View view = getView(viewId);
        if (view instanceof Checkable) ((Checkable) view).setChecked(checked);
        return this;
    }
    public BaseViewHolder setEnabled(int viewId, boolean enable) { getView(viewId).setEnabled(enable); return this; }
    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) { getView(viewId).setOnClickListener(listener); return this; }
    public BaseViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) { getView(viewId).setOnLongClickListener(listener); return this; }
    public BaseViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) { getView(viewId).setOnTouchListener(listener); return this; }

    public BaseViewHolder addOnClickListener(int... viewIds) {
        for (final int viewId : viewIds) {
            childClickViewIds.add(viewId);
            View view = getView(viewId);
            if (view == null) continue;
            if (!view.isClickable()) view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getLayoutPosition();
                    if (adapter == null || position == RecyclerView.NO_POSITION) return;
                    position -= adapter.getHeaderLayoutCount();
                    if (adapter.getOnItemChildClickListener() != null)
                        adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, position);
                }
            });
        }
        return this;
    }

    public BaseViewHolder addOnLongClickListener(int... viewIds) {
        for (final int viewId : viewIds) {
            itemChildLongClickViewIds.add(viewId);
            View view = getView(viewId);
            if (view == null) continue;
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = getLayoutPosition();
                    if (adapter == null || position == RecyclerView.NO_POSITION || adapter.getOnItemChildLongClickListener() == null) return false;
                    return adapter.getOnItemChildLongClickListener().onItemChildLongClick(adapter, v, position - adapter.getHeaderLayoutCount());
                }
            });
        }
        return this;
    }

    public java.util.HashSet<Integer> getChildClickViewIds() { return childClickViewIds; }

    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) { this.adapter = adapter; return this; }
}
