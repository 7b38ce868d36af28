/*
 * Scroll handler for ListView. It installs a listener that raises the target view once the list
 * leaves its very top and flattens it when the first row sits flush at the top. Both states are
 * applied through ElevationUtils with the shared ScrollConfig.
 */
package app.scroll;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class ListScrollHandler implements ScrollHandler {

    @Override
    public void attach(final ScrollConfig config) {
        // The factory creates this handler only for a ListView, so the cast holds when attaching
        // goes through ScrollBinder.
        final ListView listView = (ListView) config.listView;
        // Replaces any scroll listener already set on the list.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(
                    AbsListView view,
                    int firstVisibleItem,
                    int visibleItemCount,
                    int totalItemCount
            ) {
                // Any first item past 0 means the list is scrolled. Elevation is set again on
                // every scroll callback, not just when the state changes.
                if (firstVisibleItem > 0) {
                    raise(config);
                } else if (firstVisibleItem == 0) {
                    View childAt = listView.getChildAt(0);
                    // With no child, as in an empty list, the elevation is left as it was.
                    if (childAt != null) {
                        // A first row that is partly scrolled off counts as scrolled; for example,
                        // a top of -12 raises the target.
                        if (Math.abs(childAt.getTop()) > 0) {
                            raise(config);
                        } else {
                            flatten(config);
                        }
                    }
                } else {
                    flatten(config);
                }

            }
        });
    }

    @Override
    public void flatten(ScrollConfig config) {
        ElevationUtils.resetElevation(this, config);
    }

    @Override
    public void raise(ScrollConfig config) {
        ElevationUtils.applyElevation(this, config);
    }
}
