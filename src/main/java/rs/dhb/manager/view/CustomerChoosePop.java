/*
 * Partial-shadow XPopup popup that inflates layout_pop_customer_choose and, on creation, finds and
 * initialises the MCustomChooseView inside it. getCustomChooseView returns null until onCreate has
 * run.
 */
package rs.dhb.manager.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.rs.dhb.view.MCustomChooseView;
import com.rs.ipc.R;

public class CustomerChoosePop extends PartShadowPopupView {

    private MCustomChooseView chooseView;

    public CustomerChoosePop(@NonNull Context context) {

        super(context);

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        chooseView = findViewById(R.id.mCustomChooseView);
        chooseView.init();
    }

    @Override
    protected int getImplLayoutId() {
        return com.rs.ipc.R.layout.layout_pop_customer_choose;
    }

    public MCustomChooseView getCustomChooseView() {
        return chooseView;
    }
}
