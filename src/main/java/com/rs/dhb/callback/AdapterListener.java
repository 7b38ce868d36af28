/*
 * Callback for adapter items reporting value changes and view clicks by id.
 */
package com.rs.dhb.callback;

import android.view.View;

public interface AdapterListener {
    public void valueChange(int id, Object obj);

    public void adapterViewClicked(int id, View view, Object obj);
}
