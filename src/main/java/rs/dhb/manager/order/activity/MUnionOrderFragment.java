/*
 * Only a factory: it builds an MOrderFragment subclass whose arguments hold the client id, the
 * return flag and isUnion set to true.
 */
package rs.dhb.manager.order.activity;

import android.os.Bundle;

/** The orders list of the union (partner companies) screen; the company scope comes from the manager's system info. */
public class MUnionOrderFragment extends MOrderFragment {
    public static MUnionOrderFragment newInstance(String cid, boolean isReturn) {
        MUnionOrderFragment fragment = new MUnionOrderFragment();
        Bundle args = new Bundle();
        // cid is stored as given, null included, under the clientID key.
        args.putString("clientID", cid);
        args.putBoolean("isReturn", isReturn);
        args.putBoolean("isUnion", true);
        fragment.setArguments(args);
        return fragment;
    }
}
