/*
 * Files a return with one attached photo and checks that the server stores it as an attachment
 * with bytes. The test marks order 7001 received, then walks from the order list to the detail,
 * the return page and the confirm page. It taps an image slot and chooses the dialog's button that
 * opens the picture picker. Instead of driving the picker screen, it hands a generated JPEG
 * straight to the picker library's result listener.
 */
package com.rs.dhb.returngoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.rs.dhb.order.activity.ReOkReturnGoodsFragment;
import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class ReturnPhotoTest extends AppTestBase {

    @Test
    public void returnWithPhotoHoldsThePicture() throws Exception {
        ShopState st = DevServer.state();
        ShopState.Order o = st.orders.get("7001");
        // Set before login; the test then waits for the return button, which it expects only on a
        // received order.
        o.status = "received";
        ShopState.OrderLine line = o.lines.get(0);
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_order).performClick();
        assertTrue("order list shows the order", waitFor(() -> findText(home.getWindow().getDecorView(), o.num) != null, TIMEOUT_MS));
        assertTrue(tapText(home, o.num));
        FragmentActivity detail = (FragmentActivity) follow("com.rs.dhb.order.activity.OrderDetailActivity");
        assertNotNull("OrderDetailActivity started", detail);
        // Both ids are looked up inside order_detail_l, so the view found belongs to that layout.
        View back = detail.findViewById(R.id.order_detail_l).findViewById(R.id.order_detail_back);
        assertTrue("a received order offers a return", waitFor(() -> visibleTexts(detail).contains(o.num) && back.isShown(), TIMEOUT_MS));
        back.performClick();
        assertTrue("return page lists the goods", waitFor(() -> visibleTexts(detail).contains(line.name), TIMEOUT_MS));
        assertTrue(tapText(detail, line.name));
        detail.findViewById(R.id.order_detail_l).findViewById(R.id.return_goods_ok).performClick();
        Fragment[] ok = new Fragment[1];
        assertTrue("confirm page opens", waitFor(() -> {
            // Keeps the last ReOkReturnGoodsFragment in the manager; the wait also needs its view
            // to be shown on screen.
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) if (f instanceof ReOkReturnGoodsFragment) ok[0] = f;
            return ok[0] != null && ok[0].getView() != null && ok[0].getView().isShown();
        }, TIMEOUT_MS));
        View page = ok[0].getView();

        page.findViewById(R.id.add_extra_img1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pic_choise_btn_tk).performClick();
        Intent picker;
        // Drains started intents until the picker library's activity appears; if the queue runs
        // out first, picker is null and the next assertion fails.
        do picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (picker != null && !"com.luck.picture.lib.basic.PictureSelectorSupporterActivity".equals(picker.getComponent().getClassName()));
        assertNotNull("the picture picker is opened", picker);
        File photo = new File(detail.getCacheDir(), "damage.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 64 by 48 bitmap, compressed as JPEG at quality 90, gives a real, non-empty
            // image file in the app's cache directory.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        // Calls the listener the picker library holds in its selector config, with this one file,
        // as if the user had picked it.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(java.util.Collections.singletonList(media)));
        // Checked without waiting: the next slot being shown is taken as the photo having filled
        // the first one.
        assertTrue("the photo takes a slot", page.findViewById(R.id.add_extra_img2_l).isShown());
        ((EditText) page.findViewById(R.id.add_extra_remak)).setText("外箱压坏，附照片");
        page.findViewById(R.id.return_goods_ok).performClick();

        Activity list = follow("com.rs.dhb.returngoods.activity.ReturnGoodsActivity");
        assertNotNull("ReturnGoodsActivity started after the upload", list);
        // Exactly one return on the server: the photo upload and the submit together must not
        // create two.
        assertEquals(1, st.returns.size());
        ShopState.Return r = st.returns.values().iterator().next();
        assertEquals("外箱压坏，附照片", r.reason);
        // Attachments are looked up by the table name and the return's id; element 3 of each
        // record is the key into objects.
        List<String[]> pics = st.attachmentsOf("business_returns", r.id);
        assertEquals("the server's return holds the picture", 1, pics.size());
        // The stored object must hold bytes, so a record without any uploaded content fails here.
        assertTrue("the picture's bytes are stored", st.objects.get(pics.get(0)[3]).length > 0);
        assertTrue("list shows the return: " + visibleTexts(list), waitFor(() -> visibleTexts(list).contains(r.num), TIMEOUT_MS));
    }
}
