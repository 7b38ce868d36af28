/*
 * One-method callback through which a banner reports the index of the page it now shows.
 */
package com.rs.dhb.utils;

/** Told which banner page is showing, so the screen can take on that page's colours. */
public interface ThemeChangeListener {
    void onThemeChanged(int position);
}
