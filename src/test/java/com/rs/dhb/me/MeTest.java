package com.rs.dhb.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MeTest extends AppTestBase {
    static final String ADDR = "com.rs.dhb.me.activity.ReceiveAddrListActivityNew";

    private Activity openMe() {
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_me).performClick();
        return home;
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    @Test
    public void meTabShowsBuyerName() {
        Activity home = openMe();
        String client = DevServer.state().clients.get(DevServer.state().accounts.get("buyer").clientId).name;
        assertTrue("me tab shows the server's client name: " + visibleTexts(home),
                waitFor(() -> visibleTexts(home).contains(client), TIMEOUT_MS));
    }

    @Test
    public void addressesListServerAddresses() {
        Activity home = openMe();
        assertTrue("address entry shown: " + visibleTexts(home),
                waitFor(() -> withText(home.getWindow().getDecorView(), "收货地址") != null, TIMEOUT_MS));
        View entry = withText(home.getWindow().getDecorView(), "收货地址");
        while (entry != null && !(entry.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) entry = (View) entry.getParent();
        assertNotNull("address entry is a menu row", entry);
        entry.performClick();
        Activity list = follow(ADDR);
        assertNotNull("address list started", list);
        ShopState.Address a = DevServer.state().addresses.values().iterator().next();
        assertTrue("address list shows the server's address: " + visibleTexts(list),
                waitFor(() -> visibleTexts(list).stream().anyMatch(t -> t.contains(a.address)) && visibleTexts(list).contains(a.phone), TIMEOUT_MS));
    }
}
