/*
 * Lists the accounts passed in, one label per account in the same order, and hands the tapped
 * account to SetNewPasswordActivity. The names list is built from accounts without skipping any
 * entry, so a list position is also an index into accounts.
 */
package com.rs.dhb.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.login.model.PasswordResult;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Password reset when the verified mobile number belongs to several accounts: the user picks the
 * account (extra "accounts") whose password is set next.
 */
public class ChoiseFindStyleActivity extends DHBActivity {

    private List<PasswordResult.Accounts> accounts;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choise_find_style);
        // A missing extra becomes an empty list, so the screen shows no rows instead of failing in
        // the loop below.
        accounts = (List<PasswordResult.Accounts>) getIntent().getSerializableExtra("accounts");
        if (accounts == null) {
            accounts = new ArrayList<>();
        }
        List<String> names = new ArrayList<>();
        for (PasswordResult.Accounts account : accounts) {
            String company = account.getCompany_name();
            // With accounts_name "a1" and company_name "Shop" the row reads "a1 (Shop)"; an empty
            // company leaves just "a1".
            names.add(StringUtils.isEmpty(company) ? account.getAccounts_name() : account.getAccounts_name() + " (" + company + ")");
        }
        ListView listV = (ListView) findViewById(R.id.find_style_list);
        listV.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChoiseFindStyleActivity.this, SetNewPasswordActivity.class);
                // The whole Accounts object goes under the key "phone", which
                // SetNewPasswordActivity reads back with the same key and casts.
                intent.putExtra("phone", accounts.get(position));
                AppUtils.startActivityWithAnim(intent, ChoiseFindStyleActivity.this);
            }
        });
        findViewById(R.id.find_style_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
