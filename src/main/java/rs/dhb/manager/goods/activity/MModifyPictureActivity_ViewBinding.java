/*
 * Binds the views of MModifyPictureActivity to the activity's fields and sends clicks on the back
 * button, the right title text and the camera, picture-book and OK buttons to the activity's one
 * onClick(View). The constructor finds each required view by id, casts it to the field's type and
 * keeps a private reference to every clickable view. unbind() uses those references to remove the
 * listeners. It also nulls the activity's fields and may run only once.
 */
package rs.dhb.manager.goods.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.hongfubaicao.com.R;

/**
 * 功    能：商品修改图片
 */

public class MModifyPictureActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which lets the null check there reject a second call.
     */
    private MModifyPictureActivity target;

    /**
     * Held only so unbind() can detach the click listener set on this view; the other four View
     * fields serve the same purpose.
     */
    private View ibtnBackView;
    private View homeRight1View;
    private View btnCameraView;
    private View btnPicBookView;
    private View btnOkView;

    @UiThread
    public MModifyPictureActivity_ViewBinding(MModifyPictureActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MModifyPictureActivity_ViewBinding(final MModifyPictureActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ibtn_back, "field 'mIbtnBack' and method 'onClick'");
        target.mIbtnBack = Utils.castView(view, R.id.ibtn_back, "field 'mIbtnBack'", ImageButton.class);
        ibtnBackView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The title gets no listener, so no View reference is kept for it. Ids come from two
        // resource classes, and each must resolve in this layout.
        target.mHomeTitle = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.home_title, "field 'mHomeTitle'", TextView.class);
        view = Utils.findRequiredView(source, com.rs.ipc.R.id.home_right1, "field 'mHomeRight1' and method 'onClick'");
        target.mHomeRight1 = Utils.castView(view, com.rs.ipc.R.id.home_right1, "field 'mHomeRight1'", TextView.class);
        homeRight1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, com.rs.ipc.R.id.btn_camera, "field 'mBtnCamera' and method 'onClick'");
        target.mBtnCamera = Utils.castView(view, com.rs.ipc.R.id.btn_camera, "field 'mBtnCamera'", Button.class);
        btnCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, com.rs.ipc.R.id.btn_pic_book, "field 'mBtnPicBook' and method 'onClick'");
        target.mBtnPicBook = Utils.castView(view, com.rs.ipc.R.id.btn_pic_book, "field 'mBtnPicBook'", Button.class);
        btnPicBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, com.rs.ipc.R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
        target.mBtnOk = Utils.castView(view, com.rs.ipc.R.id.btn_ok, "field 'mBtnOk'", Button.class);
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        MModifyPictureActivity target = this.target;
        // A second unbind() fails here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mIbtnBack = null;
        target.mHomeTitle = null;
        target.mHomeRight1 = null;
        target.mRv = null;
        target.mBtnCamera = null;
        target.mBtnPicBook = null;
        target.mBtnOk = null;

        // Detaching the listeners drops the views' references to the activity held through the
        // anonymous listeners.
        ibtnBackView.setOnClickListener(null);
        ibtnBackView = null;

        homeRight1View.setOnClickListener(null);
        homeRight1View = null;

        btnCameraView.setOnClickListener(null);
        btnCameraView = null;

        btnPicBookView.setOnClickListener(null);
        btnPicBookView = null;

        btnOkView.setOnClickListener(null);
        btnOkView = null;

    }

}
