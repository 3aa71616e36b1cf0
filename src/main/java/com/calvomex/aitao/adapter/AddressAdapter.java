/*
 * Shows a list of delivery addresses and lets the user mark one as selected. The adapter copies
 * the caller's list and binds each row's name, phone and address text. It tracks the choice in two
 * fields: the chosen Address object and the row view that currently shows the highlight. A tap
 * clears the old highlight and paints the tapped row. Binding repaints recycled rows, so the
 * highlight follows the object rather than the view. New entries come in through addAddress, which
 * drops exact duplicates, and getSelectedAddress reads the choice back.
 */
package com.calvomex.aitao.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.Address;
import com.calvomex.aitao.databinding.AddressItemBinding;
import com.calvomex.aitao.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own copy of the rows; the constructor and addAddress only ever append to it.
     */
    private List<Address> addresses = new ArrayList<>();
    private LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AddressViewHolder holder = (AddressViewHolder) viewHolder;
        bindHolder(holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    /**
     * Compared by reference in bindHolder, so a row counts as selected only when it holds the very
     * instance that was tapped, not an equal copy.
     */
    private Address selectedAddress;
    /**
     * The row view that currently shows the highlight, or null. clearSelection repaints it white
     * before another row is painted.
     */
    private View selectedView;

    public AddressAdapter(Context context, List<Address> addrs) {
        inflater = LayoutInflater.from(context);
        // The elements are copied in, so later changes to the caller's list do not reach the
        // adapter.
        if (!AppUtils.isListEmpty(addrs)) {
            addresses.addAll(addrs);
        }
    }

    public AddressViewHolder createHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_address, null, false);
        return new AddressViewHolder(view);
    }

    public void bindHolder(final AddressViewHolder holder, int i) {
        final Address address = addresses.get(i);
        holder.binding.addressText.setText("收货地址：" + address.detailAddress);
        holder.binding.nameText.setText(address.name);
        holder.binding.phoneText.setText("电话：" + address.tell);
        boolean selected = address == selectedAddress;
        holder.binding.getRoot().setBackgroundColor(selected ? Color.parseColor("#FF6347") : Color.WHITE);
        holder.binding.iconChoose.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        // If this recycled view held the highlight but now shows an unselected row, the reference
        // is dropped. Otherwise a later clearSelection would repaint whatever row the view happens
        // to show.
        if (selected) {
            selectedView = holder.binding.getRoot();
        } else if (selectedView == holder.binding.getRoot()) {
            selectedView = null;
        }

        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This must run before the row is painted. If the tapped row already held the
                // highlight, clearing afterwards would turn it white again.
                clearSelection();

                // highlight the selected
                holder.binding.getRoot().setBackgroundColor(Color.parseColor("#FF6347"));
                holder.binding.iconChoose.setVisibility(View.VISIBLE);
                selectedAddress = address;
                // The view is stored, not the position; binding resets or restores the highlight
                // when a view is recycled for another row.
                selectedView = holder.binding.getRoot();
            }
        });
    }

    private void clearSelection() {
        if (selectedView != null) {
            selectedView.setBackgroundColor(Color.WHITE);
            // Only the View is stored, so the check icon is found by its id instead of through a
            // binding.
            selectedView.findViewById(R.id.icon_choose).setVisibility(View.INVISIBLE);
        }
    }

    public Address getSelectedAddress() {
        return selectedAddress;
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {
        AddressItemBinding binding;

        public AddressViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    public void addAddress(Address address) {
        // An entry is a duplicate only when its name, phone and detail text all match by equals.
        // In that case nothing is added and nothing is refreshed.
        for (Address addr : addresses) {
            if (addr.name.equals(address.name) &&
                addr.tell.equals(address.tell) &&
                addr.detailAddress.equals(address.detailAddress)) {
                return;
            }
        }

        addresses.add(address);
        // Rebinds every row, which also reapplies the highlight to whichever view now shows the
        // selected object.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }
}
