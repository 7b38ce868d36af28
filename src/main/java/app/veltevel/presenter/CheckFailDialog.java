/*
 * Shows a dialog that lists the errors which stopped checkout, one row for each error, and reports
 * back through a listener when the modify button is tapped. showCheckFailDialog builds and shows
 * the dialog first, then fills its RecyclerView through an adapter. The adapter formats each error
 * as a colored, bracketed type followed by the message. The listener is optional; with a null
 * listener the tap only closes the dialog.
 */
package app.veltevel.presenter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baselibrary.dialog.AlertDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.ipc.R;

import java.util.ArrayList;

import rs.dhb.manager.veltevel.model.MCheckCartErrorModel;

/**
 * 结算失败后提示
 */
public class CheckFailDialog {

    private Context context;
    private CheckFailListener listener;

    public interface CheckFailListener {
        /**
         * 修改购物项
         */
        void onModifyClick();
    }

    public CheckFailDialog(Context context, CheckFailListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void showCheckFailDialog(ArrayList<MCheckCartErrorModel> errorModels) {
        // The dialog is built and shown in one chain. The returned object is used below both to
        // find the list view and to bind the button.
        AlertDialog alertView = new AlertDialog.Builder(context)
                .setContentView(R.layout.dialog_check_fail_goods_list)
                .show();

        // 操作与提示
        RecyclerView clickCenterRecycleView = (RecyclerView) alertView.getView(R.id.centerRecycleView);

        // Without a layout manager the RecyclerView lays out no rows. LinearLayoutManager gives a
        // vertical list by default.
        clickCenterRecycleView.setLayoutManager(new LinearLayoutManager(context));

        BaseQuickAdapter<MCheckCartErrorModel, BaseViewHolder> baseQuickAdapterCenterMsg = new BaseQuickAdapter<MCheckCartErrorModel, BaseViewHolder>(R.layout.item_dialog_error_goods, errorModels) {
            @Override
            protected void convert(BaseViewHolder helper, MCheckCartErrorModel item) {
                TextView errorMsgTv = helper.getView(R.id.errorMsgTv);
                errorMsgTv.setVisibility(View.VISIBLE);

                String typeStr = item.getType();
                String msg = item.getMessage();

                // A row with an empty type or an empty message is hidden rather than shown
                // half-filled.
                if (!TextUtils.isEmpty(typeStr) && !TextUtils.isEmpty(msg)) {
                    errorMsgTv.setVisibility(View.VISIBLE);

                    typeStr = "[" + typeStr + "]";

                    SpannableStringBuilder builder = new SpannableStringBuilder(typeStr + " " + msg);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.orange1));
                    // Example: type "Stock" with message "short" gives "[Stock] short". The span
                    // covers indices 0 to 7, which is exactly the bracketed type, so the space and
                    // the message keep the default color.
                    builder.setSpan(redSpan, 0, typeStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    errorMsgTv.setText(builder);
                } else {
                    errorMsgTv.setVisibility(View.GONE);
                }

            }
        };


        clickCenterRecycleView.setAdapter(baseQuickAdapterCenterMsg);

        alertView.setOnClickListener(R.id.clickModificationTv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes on this tap whether or not a listener was given, and it closes
                // before the listener runs.
                alertView.dismiss();
                if (listener != null) listener.onModifyClick();
            }
        });
    }
}
