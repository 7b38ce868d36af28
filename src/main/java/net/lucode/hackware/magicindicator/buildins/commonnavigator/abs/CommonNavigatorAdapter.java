/*
 * Abstract adapter for a navigator. Subclasses give the count, indicator, title views and optional
 * weights. The final notify and register methods all go through one DataSetObservable.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Base adapter: subclasses supply the item count and views; registered observers are told through
 * the shared observable when the data changes or becomes invalid.
 */
public abstract class CommonNavigatorAdapter {
    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerIndicator getIndicator(Context context);

    public abstract IPagerTitleView getTitleView(Context context,int index);

    /**
     * Defaults every index to a weight of 1.0; subclasses may override it per index.
     */
    public float getTitleWeight(Context context,int index) {
        return 1.0f;
    }

    public final void notifyDataSetChanged() {
        // Calls onChanged on every registered observer; notifyDataSetInvalidated calls
        // onInvalidated instead.
        mDataSetObservable.notifyChanged();
    }

    public final void notifyDataSetInvalidated() {
        mDataSetObservable.notifyInvalidated();
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        // DataSetObservable rejects a null observer or one that is already registered.
        // Unregistering an observer that was never registered also throws.
        mDataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

}
