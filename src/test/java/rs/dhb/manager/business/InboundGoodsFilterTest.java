/*
 * Covers the filter popup on the goods choice page of a new inbound order. addPage and the private
 * helpers chain with InboundGoodsTest.inboundList and InboundSupplierTest.goodsChoice: inbound
 * list, then add page, then goods choice, then the filter popup opened by openFilter. The brand
 * and tag tests each pick one value, confirm through the enclosing popup, and assert which of the
 * dev server's goods remain listed. The identifier test only checks that its picker opens.
 */
package rs.dhb.manager.business;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static rs.dhb.manager.business.InboundListFilterTest.PKG;
import static rs.dhb.manager.business.InboundListFilterTest.tapRow;

import android.app.Activity;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class InboundGoodsFilterTest extends AppTestBase {

    /** The inbound list's add button to the add page, with the server's warehouse shown. */
    static Activity addPage(AppTestBase t, Activity list) {
        list.findViewById(R.id.ivAdd).performClick();
        Activity add = t.follow(PKG + "MInboundAddAndConfirmActivity");
        assertNotNull("add page started", add);
        // The add page counts as ready once the goods button exists and the warehouse text loaded
        // from the server is visible.
        assertTrue(waitFor(() -> add.findViewById(R.id.llConfirm) != null && visibleTexts(add).contains("默认仓库"), TIMEOUT_MS));
        return add;
    }

    @Test
    public void goodsChoiceShowsServerGoodsOfChosenBrand() {
        ShopState st = DevServer.state();
        // Waiting for goods 101 in the unfiltered list proves the list loaded, so its later
        // absence is caused by the filter.
        Activity pick = InboundSupplierTest.goodsChoice(this, addPage(this, InboundGoodsTest.inboundList(this)), st.goods.get("101"));
        // goods is the choice page's list, and decor is the window where the popup's views are
        // looked up.
        View goods = pick.findViewById(R.id.recyclerGoods), decor = openFilter(pick);
        View brand = decor.findViewById(R.id.filterBrand);
        brand.performClick();
        // The brand values arrive after the tap, so the shared goodsTagRv list is waited for
        // before choosing.
        assertTrue("brand list shows the server's brands", waitFor(() -> findText(decor.findViewById(R.id.goodsTagRv), "麦香") != null, TIMEOUT_MS));
        tapRow(decor.findViewById(R.id.goodsTagRv), "麦香");
        // The chosen value appearing inside the brand row shows the selection took effect before
        // the popup is confirmed.
        assertTrue("filter shows the brand", waitFor(() -> findText(brand, "麦香") != null, TIMEOUT_MS));
        confirm(brand);
        // Goods 104 and 105 must stay and 101 must go, which is the split the chosen brand makes
        // in the seeded state.
        assertTrue("goods choice shows the server's goods of that brand only: " + visibleTexts(pick), waitFor(() -> InboundGoodsTest.listed(goods, st.goods.get("104").name)
                && InboundGoodsTest.listed(goods, st.goods.get("105").name) && !InboundGoodsTest.listed(goods, st.goods.get("101").name), TIMEOUT_MS));
    }

    @Test
    public void goodsChoiceShowsServerGoodsOfChosenTag() {
        ShopState st = DevServer.state();
        Activity pick = InboundSupplierTest.goodsChoice(this, addPage(this, InboundGoodsTest.inboundList(this)), st.goods.get("101"));
        View goods = pick.findViewById(R.id.recyclerGoods), decor = openFilter(pick);
        View tag = decor.findViewById(R.id.filterGoodsTag);
        // The tag row is required to be visible because the server holds tags.
        assertTrue("tag row shown for the server's tags", tag.isShown());
        tag.performClick();
        // The tag name is read from st.tags under key 1, so the test follows whatever text the
        // state holds for it.
        assertTrue("tag groups show the server's tags", waitFor(() -> findText(decor.findViewById(R.id.goodsTagRv), st.tags.get("1")) != null, TIMEOUT_MS));
        tapRow(decor.findViewById(R.id.goodsTagRv), st.tags.get("1"));
        assertTrue("filter shows the tag", waitFor(() -> findText(tag, st.tags.get("1")) != null, TIMEOUT_MS));
        confirm(tag);
        // Under tag 1, goods 102 and 104 must stay and 101 must go.
        assertTrue("goods choice shows the server's goods of that tag only: " + visibleTexts(pick), waitFor(() -> InboundGoodsTest.listed(goods, st.goods.get("102").name)
                && InboundGoodsTest.listed(goods, st.goods.get("104").name) && !InboundGoodsTest.listed(goods, st.goods.get("101").name), TIMEOUT_MS));
    }

    @Test
    public void goodsIdentifierPickerOpensWithoutServerGoodsTypes() {
        Activity pick = InboundSupplierTest.goodsChoice(this, addPage(this, InboundGoodsTest.inboundList(this)), DevServer.state().goods.get("101"));
        View decor = openFilter(pick);
        decor.findViewById(R.id.filterGoodsIdentifier).performClick();
        // Only opening is checked; the identifier picker appears in the same goodsTagRv list that
        // brand and tag values use.
        assertTrue("goods identifier picker shown", waitFor(() -> decor.findViewById(R.id.goodsTagRv) != null, TIMEOUT_MS));
    }

    /** Opens the goods filter of the goods choice; returns the window holding it. */
    private static View openFilter(Activity pick) {
        View decor = pick.getWindow().getDecorView();
        pick.findViewById(R.id.ivFilter).performClick();
        // the first tap loads the filters and taps again; a second tap within the double-tap time is dropped
        if (!waitFor(() -> decor.findViewById(R.id.filterBrand) != null, 3000)) pick.findViewById(R.id.ivFilter).performClick();
        // The longer TIMEOUT_MS wait then covers the load that follows the retried tap.
        assertTrue("goods filter shown", waitFor(() -> decor.findViewById(R.id.filterBrand) != null, TIMEOUT_MS));
        return decor;
    }

    /** Confirms the filter popup holding the row. */
    private static void confirm(View row) {
        View filter = row;
        while (!(filter instanceof BasePopupView)) filter = (View) filter.getParent();
        filter.findViewById(R.id.confirmTv).performClick();
    }
}
