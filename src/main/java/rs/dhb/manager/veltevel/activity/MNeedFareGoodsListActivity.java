package rs.dhb.manager.veltevel.activity;

import com.rs.dhb.shoppingcar.activity.NeedFareGoodsListActivity;

/** The manager's entry to the freight-free goods list; the base sends the manager key and client in the mobile layout. */
public class MNeedFareGoodsListActivity extends NeedFareGoodsListActivity {
}
