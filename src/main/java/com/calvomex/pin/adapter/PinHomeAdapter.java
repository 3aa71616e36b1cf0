/*
 * Keeps its own copy of a Feature list for a RecyclerView. getItemCount reports 0, so RecyclerView
 * never asks this adapter to create or bind a row.
 */
package com.calvomex.pin.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.bean.Feature;
import com.calvomex.aitao.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的适配器
 */

public class PinHomeAdapter extends RecyclerView.Adapter<PinHomeAdapter.FeatureHolder> {

    private Context context;
    private List<Feature> features = new ArrayList<>();

    public PinHomeAdapter(Context context, List<Feature> features) {
        this.context = context;
        // A null or empty list leaves features empty; a non-empty one is copied element by
        // element.
        if(!AppUtils.isEmpty(features)) {
            this.features.addAll(features);
        }
    }

    @NonNull
    @Override
    public FeatureHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FeatureHolder holder = null;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull FeatureHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    class FeatureHolder extends RecyclerView.ViewHolder {

        public FeatureHolder(View itemView) {
            super(itemView);
        }
    }
}
