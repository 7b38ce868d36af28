// Stand-in for MultiStatePage (not served by any registry): wraps an activity's content in a MultiStateContainer.
package com.zy.multistatepage;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class MultiStatePage {
    public static MultiStateContainer bindMultiState(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View oldContent = content.getChildAt(0);
        ViewGroup.LayoutParams lp = oldContent.getLayoutParams();
        content.removeView(oldContent);
        MultiStateContainer container = new MultiStateContainer(oldContent.getContext(), oldContent);
        content.addView(container, 0, lp);
        return container;
    }
}
