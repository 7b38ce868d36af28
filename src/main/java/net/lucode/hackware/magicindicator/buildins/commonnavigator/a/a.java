package net.lucode.hackware.magicindicator.buildins.commonnavigator.a;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Base adapter: subclasses supply the item count and views; registered observers are told through
 * the shared observable when the data changes or becomes invalid.
 */
public abstract class a {
    private final DataSetObservable a = new DataSetObservable();

    public abstract int a();

    public abstract net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator b(Context context);

    public abstract net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView c(Context context,int index);

    /**
     * Defaults every index to a weight of 1.0; subclasses may override it per index.
     */
    public float d(Context context,int index) {
        return 1.0f;
    }

    public final void e() {
        a.notifyChanged();
    }

    public final void f() {
        a.notifyInvalidated();
    }

    public final void g(DataSetObserver observer) {
        a.registerObserver(observer);
    }

    public final void h(DataSetObserver observer) {
        a.unregisterObserver(observer);
    }

}
