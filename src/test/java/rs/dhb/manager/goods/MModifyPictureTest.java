/*
 * Replaces the pictures of goods 102 and checks the server's main picture, extra pictures and
 * uploads. The path runs from detail to edit form, then a tap on its one picture opens the modify
 * page. A button there brings up the picture fragment. addPhoto writes a small JPEG and passes it
 * straight to the picker library's result listener. Two photos are added, the server's original is
 * deleted from the first row and the fragment's ok saves.
 */
package rs.dhb.manager.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;
import rs.dhb.manager.goods.activity.MModifyPictureFragment;

public class MModifyPictureTest extends AppTestBase {
    private static final String PKG = "rs.dhb.manager.goods.activity.";

    /** Taps add, picks the gallery and hands the picker a new photo, as the picture picker does. */
    private static void addPhoto(Activity page, String name) throws Exception {
        page.findViewById(R.id.act_category_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pic_choise_btn_tk).performClick();
        File photo = new File(page.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 64 by 48 bitmap compressed as JPEG at quality 90 gives a real image file in the
            // cache directory for the page to show and upload.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        // Calls the picker's result listener with a one-item list, as the picker would after a
        // choice, without showing its screen.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
    }

    @Test
    public void picturesAddedAndRemovedSavedInOrderOnServer() throws Exception {
        ShopState st = DevServer.state();
        ShopState.Goods g = st.goods.get("102");
        // The dev-server URL is also kept as old, so the later check can tell that the main
        // picture was replaced.
        String old = g.picture = "http://127.0.0.1:" + DevServer.port() + "/img/102.jpg";
        Activity detail = MGoodsDetailTest.openGoodsDetail(this, g);
        waitFor(() -> false, 1000);
        detail.findViewById(R.id.goodsdetail_mdf).performClick();
        Activity edit = follow(PKG + "MAddGoodsActivity");
        assertNotNull("goods edit opened", edit);
        RecyclerView imgs = edit.findViewById(R.id.img_list);
        assertTrue("server picture shown", waitFor(() -> imgs.getChildCount() == 1, TIMEOUT_MS));
        imgs.getChildAt(0).findViewById(R.id.img).performClick();
        Activity modify = follow(PKG + "MGoodsModifyActivity");
        assertNotNull("goods modify opened", modify);
        assertTrue("picture row offered", waitFor(() -> modify.findViewById(R.id.modify_btn) != null && modify.findViewById(R.id.modify_btn).isShown(), TIMEOUT_MS));
        modify.findViewById(R.id.modify_btn).performClick();
        View[] page = new View[1];
        RecyclerView[] rv = new RecyclerView[1];
        assertTrue("picture page lists the server's picture", waitFor(() -> {
            // The fragments are searched on each poll, since the picture fragment only appears
            // after modify_btn is tapped.
            for (Fragment f : ((FragmentActivity) modify).getSupportFragmentManager().getFragments())
                if (f instanceof MModifyPictureFragment && f.getView() != null) page[0] = f.getView();
            // rv comes from the com.rs.hongfubaicao.com.R class rather than com.rs.ipc.R, and the
            // poll ends when it shows one row, the server's picture.
            return page[0] != null && (rv[0] = page[0].findViewById(com.rs.hongfubaicao.com.R.id.rv)).isShown() && rv[0].getChildCount() == 1;
        }, TIMEOUT_MS));

        addPhoto(modify, "front.jpg");
        // The condition never holds, so this only lets 800 ms pass between the two additions.
        waitFor(() -> false, 800);
        addPhoto(modify, "side.jpg");
        // Three rows: the server's picture, then front.jpg and side.jpg.
        assertTrue("both photos listed", waitFor(() -> rv[0].getChildCount() == 3, TIMEOUT_MS));
        // Row 0 is the server's picture, and removing it leaves front.jpg then side.jpg.
        rv[0].getChildAt(0).findViewById(R.id.delete).performClick();
        assertTrue("server's picture removed from the page", waitFor(() -> rv[0].getChildCount() == 2, TIMEOUT_MS));
        page[0].findViewById(R.id.btn_ok).performClick();
        // Saving is done when the main picture URL has changed and one extra picture remains,
        // since the two photos split into one main picture and one extra.
        assertTrue("server's pictures replaced: " + g.picture + " " + lastToast(), waitFor(() -> !old.equals(g.picture) && g.morePictures.size() == 1, TIMEOUT_MS));
        List<String[]> uploads = st.attachmentsOf("business_goods", g.id);
        assertEquals("both photos uploaded for the goods", 2, uploads.size());
        // URLs ending in /1 and /2 tie the main and extra pictures to the first and second
        // uploads, so the photo listed first must become the main picture.
        assertTrue("first shown photo is the main picture", g.picture.endsWith("/1") && g.morePictures.get(0).endsWith("/2"));
    }
}
