/*
 * Supplies a list of strings on request through one method.
 */
package com.rs.dhb.callback;

import java.util.ArrayList;

public interface StringListProvider {
    public ArrayList<String> getItems();
}
