/*
 * Hosts CartFragment in the cart_fragment container and closes when the back button is tapped.
 */
package com.rs.dhb.shoppingcar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;

public class NewCartActivity extends DHBActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_cart);
        ButterKnife.bind(this);
        ((ImageButton) findViewById(R.id.back_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addFragment(CartFragment.newInstance());
    }

    private void addFragment(Fragment fragment){
        getSupportFragmentManager().beginTransaction().add(R.id.cart_fragment, fragment).commit();
    }

    /**
     * Every close that goes through finish, including the back button, reports RESULT_OK to the
     * caller.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }


}
