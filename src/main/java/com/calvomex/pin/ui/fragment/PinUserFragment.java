/*
 * Shows the bound user's number and invite code from App.getInstance().pinUser and refreshes them
 * each time the tab resumes, becomes visible or receives a bound result. All taps go through one
 * click handler, which checks for a bound user before opening any account screen.
 */
package com.calvomex.pin.ui.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;
import com.calvomex.aitao.databinding.PinUserFragmentBinding;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.widget.RecommendDialog;
import com.calvomex.pin.bean.PinUser;
import com.calvomex.pin.ui.PinAccountActivity;
import com.calvomex.pin.ui.PinBindMobileActivity;
import com.calvomex.pin.ui.PinRebateDescActivity;
import com.calvomex.pin.ui.PinTeamActivity;

/**
 * The "我的" tab: the bound number and invite code, the account, team and master-code entries and
 * the rebate rules. Entries other than the rules first ask to bind a number; the host activity
 * forwards the bind screen's result (100 = bound) here.
 */
public class PinUserFragment extends Fragment implements View.OnClickListener {

    /**
     * One eagerly created instance is shared by every caller, so its binding always belongs to the
     * view it created last.
     */
    private static PinUserFragment INSTANCE = new PinUserFragment();

    public static PinUserFragment getInstance() {
        return INSTANCE;
    }

    private PinUserFragmentBinding mDataBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pin_user_fragment, null);
        mDataBinding = DataBindingUtil.bind(v);
        mDataBinding.userName.setOnClickListener(this);
        mDataBinding.account.setOnClickListener(this);
        mDataBinding.team.setOnClickListener(this);
        mDataBinding.master.setOnClickListener(this);
        mDataBinding.rebateDesc.setOnClickListener(this);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints can arrive before onCreateView, while mDataBinding is still null; those
        // hints are skipped, and onResume fills in the views later.
        if (isVisibleToUser && mDataBinding != null) {
            showUser();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 100 triggers a refresh; requestCode isn't checked, and a cancelled bind
        // leaves the views as they were.
        if (resultCode == 100 && mDataBinding != null) {
            showUser();
        }
    }

    private void showUser() {
        PinUser pinUser = App.getInstance().pinUser;
        // With no bound user the name row becomes the bind prompt; otherwise it shows uid.
        mDataBinding.userName.setText(pinUser == null ? "点击绑定手机号" : pinUser.uid);
        // The invite line is hidden both when there is no user and when the code is empty; for
        // example recommendCode "" gives GONE.
        boolean hasCode = pinUser != null && !TextUtils.isEmpty(pinUser.recommendCode);
        mDataBinding.recommendCode.setText(hasCode ? "我的邀请码：" + pinUser.recommendCode : "");
        mDataBinding.recommendCode.setVisibility(hasCode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rebate_desc) {
            startActivity(new Intent(getActivity(), PinRebateDescActivity.class));
        } else if (App.getInstance().pinUser == null) {
            getActivity().startActivityForResult(new Intent(getActivity(), PinBindMobileActivity.class), 0);
        } else if (id == R.id.account) {
            startActivity(new Intent(getActivity(), PinAccountActivity.class));
        } else if (id == R.id.team) {
            startActivity(new Intent(getActivity(), PinTeamActivity.class));
        } else if (id == R.id.master) {
            new RecommendDialog(getActivity()).show();
        }
    }
}
