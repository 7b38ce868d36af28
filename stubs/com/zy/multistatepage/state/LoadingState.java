// Stand-in for MultiStatePage (not served by any registry): the loading state; shows a progress spinner.
package com.zy.multistatepage.state;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.zy.multistatepage.MultiState;
import com.zy.multistatepage.MultiStateContainer;

public class LoadingState extends MultiState {
    @Override
    public View onCreateMultiStateView(Context context, LayoutInflater inflater, MultiStateContainer container) {
        return new ProgressBar(context);
    }

    @Override
    public void onMultiStateViewCreate(View view) {
    }
}
