// Stand-in for ShapeView (not served by any registry): reads the shape_* XML attributes by name (no library R), so layouts keep working.
package com.hjq.shape.builder;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

final class ShapeAttrs {
    private final Context context;
    private final AttributeSet attrs;

    ShapeAttrs(Context context, AttributeSet attrs) {
        this.context = context;
        this.attrs = attrs;
    }

    private TypedArray find(String... names) {
        if (attrs == null) return null;
        for (String name : names) {
            // Looks attributes up by name at runtime, so one not defined in the app's resources
            // reads as unset, whereas ShapeView reads its own declared styleables.
            int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
            if (id == 0) continue;
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{id});
            if (array.hasValue(0)) return array;
            array.recycle();
        }
        return null;
    }

    Integer color(String... names) {
        TypedArray array = find(names);
        if (array == null) return null;
        try { return array.getColor(0, 0); } finally { array.recycle(); }
    }

    Float dimension(String... names) {
        TypedArray array = find(names);
        if (array == null) return null;
        try { return array.getDimension(0, 0); } finally { array.recycle(); }
    }

    Integer integer(String... names) {
        TypedArray array = find(names);
        if (array == null) return null;
        try { return array.getInt(0, 0); } finally { array.recycle(); }
    }
}
