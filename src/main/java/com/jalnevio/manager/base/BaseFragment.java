/*
 * Base for fragments whose layout and views are injected by xUtils. onCreateView hands inflation
 * to x.view().inject, and getContext returns the host Activity.
 */
package com.jalnevio.manager.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.xutils.x;

/**
 * Fragment基类：默认用xUtils注入@ContentView布局和@ViewInject控件
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    /**
     * 所在的Activity作为上下文
     */
    public Context getContext() {
        // Returns null while the fragment is not attached, because getActivity does then.
        return getActivity();
    }
}
