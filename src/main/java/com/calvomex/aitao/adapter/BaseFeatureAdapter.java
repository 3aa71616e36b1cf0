/*
 * Shared base for product list adapters: it keeps its own copy of the product list, lets
 * subclasses create holders and bind rows, and attaches the click that opens the product detail
 * screen. Subclasses supply createHolder and bindItem, which onCreateViewHolder and
 * onBindViewHolder route to. Every bound row also gets a listener that calls startDetailActivity,
 * which subclasses may override.
 */
package com.calvomex.aitao.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.ProductDetailActivity;
import com.calvomex.aitao.utils.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * 基础数据展示。主要目的是将绑定数据和点击事件写到这里，
 * 统一管理
 */

public abstract class BaseFeatureAdapter<H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {

    protected List<Product> products = new ArrayList<>();

    private Context context;

    protected LayoutInflater layoutInflater = null;
    private Random random = new Random();
    /**
     * Set once to the construction time, so calculateDelay reads that hour and minute rather than
     * the current ones.
     */
    private Calendar calendar;

    /**
     * Passed to the detail screen as the "from" extra; stays empty until setFrom is called.
     */
    private String fromSource = "";

    public BaseFeatureAdapter(Context context, List<Product> products) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        if (!AppUtils.isListEmpty(products)) {
            this.products.addAll(products);
        }
        calendar = Calendar.getInstance();
        Date current = new Date();
        calendar.setTime(current);
    }

    /**
     * 添加products，适合在分页中使用
     */
    public void addProducts(List<Product> products) {
        if (!AppUtils.isListEmpty(products)) {
            // Drops incoming products that are already in the adapter (compared by equals) from
            // the caller's own list before appending, so paging never adds a duplicate row.
            products.removeAll(this.products);
            this.products.addAll(products);
            notifyDataSetChanged();
        }
    }

    public void setFrom(String from) {
        fromSource = from;
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(viewType);
    }

    /**
     * 创建自己的holder
     */
    protected abstract <H> H createHolder(int viewType);

    @Override
    public void onBindViewHolder(final H holder, int position) {
        // The product is captured per bind, so a recycled holder opens the product it currently
        // shows.
        final Product p = products.get(position);
        bindItem(holder, p);
        // 点击事件，跳转详情页面
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDetailActivity(p);
            }

        });
    }

    /**
     * 如果需要改变点击事件的响应，此方法需要重写
     * 默认情况是跳转详情。
     */
    protected void startDetailActivity(Product p) {
        Intent intent = new Intent();
        intent.setClass(context, ProductDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("product", p);
        bundle.putBoolean("coupon", App.getInstance().config.showCoupon);
        intent.putExtras(bundle);
        intent.putExtra("from", fromSource);
        // FLAG_ACTIVITY_NEW_TASK lets the start work even when the stored context is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 绑定数据，点击事件已在父类中处理。
     */
    protected abstract void bindItem(H holder, Product p);

    @Override
    public int getItemCount() {
        return products.size();
    }


    /**
     * 根据当前时间与随机系数计算数值
     */
    protected int calculateDelay(Product product) {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int minuteCount = hour * 60 + minute;
        int r = random.nextInt(3) + 6;
        float percentTime = r / 10.0f;
        // Integer division happens before the float factor. At 10:30, minuteCount is 630; 630 / 24
        // = 26, times 60 = 1560, times 0.8 (for r = 8) = 1248, times 100 = 124800. r ranges from 6
        // to 8, so the factor is 0.6, 0.7 or 0.8.
        return (int) (minuteCount / 24 * 60 * percentTime * 100);
    }
}
