/*
 * Routes the outcome of a submit check. An empty error list triggers the callback's refresh; a
 * non-empty one opens CheckFailDialog, which is given onBack as its action.
 */
package app.manager.module.cart.check;

import android.content.Context;

import java.util.ArrayList;

import app.veltevel.presenter.CheckFailDialog;
import rs.dhb.manager.veltevel.model.MCheckCartErrorModel;

/** Shows the cart items the server refused on submitting; "modify" leads back to the cart. */
public class CartErrorHelper {
    public interface Callback {
        void onRefresh(Object params);

        void onBack();
    }

    private final Context context;
    /**
     * Must be non-null, because both branches of showErrors call it.
     */
    private final Callback callback;

    public CartErrorHelper(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void showErrors(ArrayList<MCheckCartErrorModel> errors) {
        // Null and empty both mean nothing was refused; onRefresh always gets null here.
        if (errors == null || errors.isEmpty()) {
            callback.onRefresh(null);
            return;
        }
        new CheckFailDialog(context, callback::onBack).showCheckFailDialog(errors);
    }
}
