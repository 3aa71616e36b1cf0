/*
 * A screen for picking a delivery address. It loads saved addresses from storage into an
 * AddressAdapter and opens the add form from a button. On each resume it stores and appends any
 * address the form left in the App instance. Back, from either the title bar or the hardware key,
 * returns the adapter's chosen address as the activity result. If nothing is chosen, the screen
 * stays open and shows a prompt instead.
 */
package com.calvomex.aitao.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;

import com.calvomex.aitao.R;
import com.calvomex.aitao.adapter.AddressAdapter;
import com.calvomex.aitao.bean.Address;
import com.calvomex.aitao.databinding.AddressChooseBinding;
import com.calvomex.aitao.utils.StorageUtils;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.ToastUtils;
import com.calvomex.aitao.widget.ListDecoration;

import java.util.ArrayList;
import java.util.List;

public class AddressChooseActivity extends BaseFragmentActivity {
    private AddressChooseBinding binding;
    private AddressAdapter adapter;
    private List<Address> addresses = new ArrayList<>();
    private Address selectedAddress;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_address_choose);

        // Addresses must be loaded first, because the adapter copies the list only once, when
        // setupViews constructs it.
        loadAddresses();
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);

        // onResume runs after onCreate, so the adapter already exists here. The field is read but
        // not cleared, so each later resume passes the same address again; the adapter ignores it
        // when name, phone and text match an existing entry.
        selectedAddress = App.getInstance().newAddress;
        if (selectedAddress != null) {
            StorageUtils.addAddress(selectedAddress);

            adapter.addAddress(selectedAddress);
        }
    }

    private void loadAddresses() {
        List<Address> list = StorageUtils.getAddresses();
        if (!AppUtils.isListEmpty(list)) {
            addresses.addAll(list);
        }
    }

    private void setupViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.addressList.setLayoutManager(layoutManager);
        binding.addressList.addItemDecoration(new ListDecoration(1, 0));
        adapter = new AddressAdapter(this, addresses);
        binding.addressList.setAdapter(adapter);
        binding.titleBar.appTitle.setText("管理收货地址");
        binding.titleBar.rightView.setVisibility(View.GONE);
        binding.titleBar.back.setVisibility(View.VISIBLE);

        binding.titleBar.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnSelectedAddress();
            }
        });

        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressChooseActivity.this, AddressAddActivity.class);
                AddressChooseActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        // Only the key-down of back is consumed; every other key falls through to the default
        // handling.
        if(keyCode== KeyEvent.KEYCODE_BACK&& event.getAction() == KeyEvent.ACTION_DOWN){
            returnSelectedAddress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void returnSelectedAddress() {
        // The adapter's tapped choice is returned, not the newly added address held in the field
        // of the same name.
        Address selectedAddress = adapter.getSelectedAddress();
        if (selectedAddress == null) {
            ToastUtils.showShortToast("请选择收货地址");
        } else {
            Intent intent = new Intent();
            intent.putExtra("address", selectedAddress);
            // The result code 0 equals RESULT_CANCELED, so the caller has to read the "address"
            // extra rather than test for RESULT_OK.
            setResult(0, intent);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
}
