/*
 * Shows a growing list of partner orders in a RecyclerView, with one data-bound row per order.
 * Callers add pages through appendOrders, which drops orders already held and then refreshes the
 * whole list. onCreateViewHolder and onBindViewHolder hand off to the typed inflate and bind
 * helpers. Each row shows the title, the rebate amount and a status label derived from tkStatus,
 * and tapping it opens the detail screen for that order's item.
 */
package com.calvomex.aitao.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.Order;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.databinding.PartnerOrderItemBinding;
import com.calvomex.aitao.ui.ProductDetailActivity;
import com.calvomex.aitao.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PartnerOrderAdapter extends RecyclerView.Adapter {
    /**
     * Backs every adapter position; in this code only appendOrders grows it, and nothing removes
     * entries.
     */
    private List<Order> orders = new ArrayList<>();
    private Context context;

    public PartnerOrderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Adds only orders not already held, compared by Order.equals, and removes the duplicates from
     * the caller's list, so the argument is modified. Example: held [A, B] and incoming [B, C]
     * leaves the caller with [C] and the adapter with [A, B, C].
     */
    public void appendOrders(List<Order> orders) {
        if (AppUtils.isEmpty((Object) orders)) return;
        orders.removeAll(this.orders);
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        PartnerOrderItemBinding binding;

        public OrderViewHolder(View itemView) {
            super(itemView);
            // Attaches the generated PartnerOrderItemBinding to the inflated row, so
            // item_partner_order must be a data-binding layout.
            binding = DataBindingUtil.bind(itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateOrderHolder(parent,viewType);
    }

    @NonNull
    public OrderViewHolder inflateOrderHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_partner_order, null);
        OrderViewHolder holder = new OrderViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates OrderViewHolder instances.
        bindOrderHolder((OrderViewHolder)holder,position);
    }

    public void bindOrderHolder(@NonNull OrderViewHolder holder, int position) {
        final Order order = orders.get(position);
        holder.binding.titleView.setText(order.itemTitle);
        // Wraps redMoney in a fixed prefix and suffix; for example, redMoney 5 gives 返5元.
        holder.binding.rebateView.setText("返" + order.redMoney + "元");
        String status = "";
        // Only tkStatus 12, 13, 14 and 3 get a label; any other value sets an empty string, so a
        // recycled row does not keep an earlier label.
        switch (order.tkStatus) {
            case 12:
                status = "订单付款";
                break;
            case 13:
                status = "订单失效";
                break;
            case 14:
                status = "订单成功";
                break;
            case 3:
                status = "订单结算";
                break;
            default:
                status = "";
                break;
        }
        holder.binding.statusView.setText(status);
        // A new listener is set on every bind, which replaces the one captured for the row's
        // previous order.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // numIid must parse as a long, or parseLong throws NumberFormatException when the
                // row is tapped.
                Product product = new Product(Long.parseLong(order.numIid));
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("product",product);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
}
