/*
 * Fragment base with lazy setup: onCreateView makes the presenter once, inflates through
 * instantiateView, and then runs initView the first time a view is made while isVisible holds.
 */
package com.dradevel.sdk.milusdk.net;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment with a presenter made from its type argument; initView runs once, when the view
 * exists and isFirstLoad, isPrepared and isVisible all hold.
 */
public abstract class BasesFragment<T extends BasePresenter> extends Fragment {
    public boolean isFirstLoad = true;
    public boolean isPrepared;
    public boolean isVisible = true;
    public Context mContext;
    public T mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // The null check keeps one presenter when the view is made again, e.g. when a pager drops
        // and rebuilds it.
        if (mPresenter == null) {
            mPresenter = BasePresenter.create(this, mContext);
        }
        View view = instantiateView(inflater, container, savedInstanceState);
        // Set only after instantiateView returns, so initView never runs without a view.
        isPrepared = true;
        // isFirstLoad turns false first, so initView runs for the first view only; a view inflated
        // again later does not pass through it.
        if (isFirstLoad && isPrepared && isVisible) {
            isFirstLoad = false;
            initView();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null for a raw subclass, hence the check.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    protected abstract View instantiateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();
}
