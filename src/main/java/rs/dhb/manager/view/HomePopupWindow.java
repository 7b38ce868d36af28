/*
 * Shows a full-width popup holding a three-column grid of items from MHomePopAdapter over a
 * translucent dark background. The constructor inflates the layout, sizes the window and then
 * wires the dismiss listeners and the grid, which rely on the views found just before. Tapping an
 * item reports its position through the callback with code 0 and closes the popup. Tapping the
 * background or the close button only closes it, and toggle shows or hides it anchored to the
 * bottom.
 */
package rs.dhb.manager.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager;

import rs.dhb.manager.adapter.MHomePopAdapter;

public class HomePopupWindow extends PopupWindow {
    private Activity activity;
    RecyclerView gridView;
    ImageButton closeButton;
    private ResponseCallback itemCallback;
    public HomePopupWindow(Activity context, ResponseCallback itemCallback) {
        super(context);

        activity = context;
        this.itemCallback = itemCallback;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_mhome_bg, null);
        closeButton = view.findViewById(R.id.close_v);
        gridView = view.findViewById(R.id.bar_grid);
        // screen height minus the status bar and the bottom bar
        int h = (int) (AppUtils.screenHeight - AppUtils.getStatusBarHeight(context) - context.getResources().getDimension(R.dimen.dimen_85_dip));
        int w = AppUtils.screenWidth;
        setContentView(view);

        setWidth(w);
        setHeight(h);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#65000000")));
        // Focusable plus outside-touchable, with a background drawable set, lets a tap outside the
        // window dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.AnimationFade);
        // These two calls use closeButton and gridView, so they must stay after the findViewById
        // lines above.
        setupDismissListeners();
        setupGrid();
    }

    private void setupDismissListeners() {
        // Taps on the root that no child consumes close the popup.
        this.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setupGrid() {
        DHBGridLayoutManager layoutManager = new DHBGridLayoutManager(activity, 3);
        gridView.setLayoutManager(layoutManager);
        MHomePopAdapter adapter = new MHomePopAdapter(activity);
        adapter.setItemClickListener(new MHomePopAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The first argument is always 0 here; the position is the tapped item's adapter
                // position.
                itemCallback.callBack(0, position);
                dismiss();
            }
        });
        gridView.setAdapter(adapter);
        // The decoration computes rows as index / 3, matching the span count of 3 set above.
        GridDividerDecoration decoration = new GridDividerDecoration();
        gridView.addItemDecoration(decoration);
    }

    /**
     * Shows the popup if it is hidden and dismisses it otherwise, so repeated calls alternate.
     */
    public void toggle(View anchor) {
        if (!isShowing()) {
            showAtLocation(anchor, Gravity.BOTTOM, 0, -560);
        } else {
            dismiss();
        }
    }
}
