package com.chad.library.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's view holder (2.x is not served; the served 3.x and 4.x moved
 * and renamed this API).
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }
}
