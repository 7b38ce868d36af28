/*
 * Callback receiving a value set for an id at a position.
 */
package com.rs.dhb.callback;

public interface IndexedCallback {
    public void onValueSet(int id, int position, Object obj);
}
