/*
 * A fragment with no behaviour of its own: view creation is passed straight to DHBFragment, so
 * that base class's view is what appears.
 */
package com.rs.dhb.integral.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.rs.dhb.base.activity.DHBFragment;

public class ExchangeRecordFragment extends DHBFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
