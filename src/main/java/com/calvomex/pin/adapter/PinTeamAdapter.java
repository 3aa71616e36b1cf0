/*
 * Shows a team table: row 0 is a fixed header and each later row one PinUser's uid and estimated
 * monthly contribution. getItemCount adds one for the header, so the header appears even with no
 * users, and onBindViewHolder shifts positions down by one to index users. addUsers appends only
 * users not already present.
 */
package com.calvomex.pin.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;
import com.calvomex.aitao.databinding.PinTeamItemBinding;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.pin.bean.PinUser;

import java.util.ArrayList;
import java.util.List;

public class PinTeamAdapter extends RecyclerView.Adapter<PinTeamAdapter.UserHolder> {

    private List<PinUser> users = new ArrayList<>();
    private Context context = null;

    public PinTeamAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pin_team_item, null);
        return new UserHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserHolder holder, int position) {
        // the first row is the table header
        if(position == 0) {
            // The header branch sets both views every time, since a holder that showed a user row
            // can be reused here.
            holder.binding.name.setText("用户名");
            holder.binding.income.setText("本月预估贡献");
        } else {
            // Position 3 reads users.get(2).
            PinUser user = users.get(position - 1);
            holder.binding.name.setText(user.uid);
            // Concatenating "" makes a String; an int passed alone to setText would be taken as a
            // string resource id.
            holder.binding.income.setText(user.expectMonthMoney + "");
        }
    }

    public void addUsers(List<PinUser> pinUsers) {
        if(!AppUtils.isEmpty(pinUsers)) {
            // Drops users already listed, by PinUser.equals, from the caller's list itself before
            // appending.
            pinUsers.removeAll(users);
            // The removal can leave nothing, in which case no refresh is triggered.
            if(pinUsers.size() > 0) {
                users.addAll(pinUsers);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always at least 1 because of the header row.
        return users.size() + 1;
    }

    class UserHolder extends RecyclerView.ViewHolder {

        PinTeamItemBinding binding;

        public UserHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
