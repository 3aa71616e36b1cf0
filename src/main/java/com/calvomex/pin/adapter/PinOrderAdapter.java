/*
 * Lists PinOrder rows with image, title, creation time, paid amount, status text and expected
 * rebate. A tap opens PinProductDetailActivity with a new PinProduct carrying only the order's
 * product id. addOrders appends only orders not already shown and refreshes the whole list.
 */
package com.calvomex.pin.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;
import com.calvomex.aitao.databinding.PinOrderItemBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.pin.bean.PinOrder;
import com.calvomex.pin.bean.PinProduct;
import com.calvomex.pin.ui.PinProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class PinOrderAdapter extends RecyclerView.Adapter<PinOrderAdapter.OrderHolder> {

    private Context context = null;
    private List<PinOrder> orders = new ArrayList<>();

    public PinOrderAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pin_order_item, null);
        return new OrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
        // final so the click listener below can capture this row's order; rebinding a recycled
        // holder installs a new listener.
        final PinOrder order = orders.get(position);
        ImageLoader.loadProduct(order.pic, holder.binding.image);
        holder.binding.title.setText(order.title);
        holder.binding.orderTime.setText(order.orderCreateTime);
        holder.binding.payMoney.setText("付款：" + AppUtils.formatMoney(order.orderAmount) + "元");
        holder.binding.orderDesc.setText(order.orderStatusDesc);
        holder.binding.rebate.setText("预返" + AppUtils.formatMoney(order.promotionAmount) + "元");
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PinProduct product = new PinProduct();
                // productId is parsed on tap, so a non-numeric id throws NumberFormatException
                // here.
                product.pid = Long.parseLong(order.productId);
                Intent intent = new Intent(context, PinProductDetailActivity.class);
                intent.putExtra("bean", product);
                context.startActivity(intent);
            }
        });
    }

    public void addOrders(List<PinOrder> pinOrders) {
        if(!AppUtils.isEmpty(pinOrders)) {
            // Uses PinOrder.equals and edits the caller's list: given [A, B] with A already shown,
            // the caller's list becomes [B] and only B is appended.
            pinOrders.removeAll(orders);
            // Checked again because the removal can empty the list; then no change is notified.
            if(!AppUtils.isEmpty(pinOrders)) {
                orders.addAll(pinOrders);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    class OrderHolder extends RecyclerView.ViewHolder {

        PinOrderItemBinding binding;

        public OrderHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
