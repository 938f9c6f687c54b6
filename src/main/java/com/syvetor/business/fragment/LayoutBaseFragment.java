/*
 * Base fragment that inflates the subclass's layout, passes the new view to initView, and runs
 * firstInit the first time the fragment resumes. The initialized flag lives on the fragment
 * instance. As a result, firstInit runs once per instance even when the view is recreated, while
 * initView runs for every new view. onBackPressed returns false by default, meaning the key was
 * not handled.
 */
package com.syvetor.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 按布局创建视图的 fragment：第一次显示时调用 firstInit
 */
public abstract class LayoutBaseFragment extends Fragment {

    private boolean initialized;

    protected abstract int layoutResID();

    protected abstract void initView(View root);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(layoutResID(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!initialized) {
            initialized = true;
            firstInit();
        }
    }

    /**
     * 第一次显示
     */
    public void firstInit() {
    }

    /**
     * 返回键：处理了返回 true
     */
    public boolean onBackPressed() {
        return false;
    }
}
