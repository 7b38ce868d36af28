/*
 * Emptiness checks for lists that also accept null, treating a null list as empty.
 */
package com.zenvidex.dhbplugin.collection;

import java.util.List;

public class ListUtils {
    public static boolean isNullOrEmpty(List list) {
        return (list == null || list.isEmpty()) ? true : false;
    }

    /**
     * Gives the same result as isNullOrEmpty, so null returns true.
     */
    public static boolean isEmpty(List list) {
        return isNullOrEmpty(list);
    }
}
