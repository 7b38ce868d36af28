/*
 * Chooses a scroll handler by the list view's runtime type. It returns a ListScrollHandler for a
 * ListView and null for any other type, which ScrollBinder turns into an exception.
 */
package app.scroll;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollHandlerFactory {

    public static ScrollHandler create(ScrollConfig config) {
        ScrollHandler handler = null;
        View listView = config.listView;
        if (listView instanceof ListView) {
            handler = new ListScrollHandler();
        } else if (listView instanceof RecyclerView) {

        } else if (listView instanceof ScrollView) {

        }
        return handler;
    }
}
