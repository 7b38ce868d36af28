package com.rs.dhb.categry;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class CategoryTest extends AppTestBase {

    @Test
    public void categoryTabShowsServerCategories() {
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_categry).performClick();
        ShopState st = DevServer.state();
        ShopState.Category cat = null;
        for (ShopState.Category c : st.categories.values()) if ("0".equals(c.parent)) { cat = c; break; }
        final String name = cat.name;
        assertTrue("category tab shows " + name + ": " + visibleTexts(home),
                waitFor(() -> visibleTexts(home).contains(name), TIMEOUT_MS));
    }
}
