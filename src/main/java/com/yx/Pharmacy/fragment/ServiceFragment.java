/*
 * Fragment that only gives BaseFragment the fragment_service layout; its init does nothing.
 */
package com.yx.Pharmacy.fragment;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.base.BaseFragment;

public class ServiceFragment extends BaseFragment{

    @Override
    public void init() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_service;
    }
}
