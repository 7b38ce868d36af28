/*
 * Holder kept in a row's tag. getView caches each findViewById result by id in a SparseArray, so
 * later binds of the recycled row skip the search. setText returns the holder so calls can be
 * chained.
 */
package kit.base.adapter.list;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/** Row views of a CommonListAdapter, looked up once by id. */
public class CommonViewHolder {
    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // A missing id is cached as null, which reads back as a miss, so it is searched for again
        // every time.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with a ClassCastException
        // where the result is used.
        return (V) view;
    }

    public CommonViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }
}
