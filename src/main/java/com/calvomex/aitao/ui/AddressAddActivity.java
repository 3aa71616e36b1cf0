/*
 * A form for entering a new delivery address. Tapping the area field loads the province tree in
 * the background and shows a picker. The picked province, city and county become editable text in
 * the address input. Saving checks that name, phone and address are filled, builds an Address,
 * leaves it in the App instance's newAddress field and closes. The choosing screen picks the
 * address up from there when it resumes.
 */
package com.calvomex.aitao.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.Address;
import com.calvomex.aitao.databinding.AddressAddBinding;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.ProvinceLoadTask;
import com.calvomex.aitao.utils.ToastUtils;

import java.util.ArrayList;

public class AddressAddActivity extends BaseFragmentActivity {
    private AddressAddBinding binding;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_address_add);
        // This only wires the listeners; the picker itself opens later, when the area field is
        // tapped.
        showAddressPicker();
    }

    private void showAddressPicker() {
        binding.areaChooser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The province data is loaded anew on each tap. On failure only a toast appears,
                // and the area field stays as it was.
                new ProvinceLoadTask(new ProvinceLoadTask.ProvinceLoadCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtils.showShortToast("数据初始化失败,请重试");
                    }

                    @Override
                    public void onSuccess(ArrayList<Province> provinceList) {
                        AddressPicker picker = new AddressPicker(AddressAddActivity.this, provinceList);
                        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                            @Override
                            public void onAddressPicked(Province province, City city, County county) {
                                String provinceS = province.getName();
                                String cityS = "";
                                // City and county may be null, so each part defaults to an empty
                                // string before joining.
                                if (city != null) {
                                    cityS = city.getName();
                                    // Any of these three fixed city names is dropped, so only
                                    // province and county join. For example, province "A", a
                                    // dropped city and county "B" give "AB".
                                    if(cityS.equals("市辖区") || cityS.equals("市") || cityS.equals("县")) {
                                        cityS = "";
                                    }
                                }

                                String countyS = "";
                                if(county != null) {
                                    countyS = county.getName();
                                }

                                String addressStr = provinceS + cityS + countyS;
                                if (addressStr != null) {
                                    // The area chooser is swapped for the text input, which is
                                    // filled with the joined names. The cursor goes at the end so
                                    // the street can be typed after them.
                                    binding.areaChooser.setVisibility(View.GONE);
                                    binding.addressInput.setText(addressStr);
                                    binding.addressInput.setVisibility(View.VISIBLE);
                                    binding.addressInput.setSelection(addressStr.length());
                                }
                            }
                        });
                        picker.show();
                    }
                }).execute();
            }
        });

        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAddress();
            }
        });

        binding.titleBar.back.setVisibility(View.VISIBLE);
        binding.titleBar.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleBar.rightView.setVisibility(View.GONE);
    }

    private void submitAddress() {
        boolean valid = validateInput();
        if (valid) {
            Address address = new Address();
            address.name = binding.nameInput.getText().toString();
            address.tell = binding.phoneInput.getText().toString();
            address.detailAddress = binding.addressInput.getText().toString();
            // Without a logged-in user, the uid is simply left unset.
            if (App.getInstance().user != null) {
                address.uid = App.getInstance().user.uid;
            }
            // The result travels through the App instance rather than an activity result;
            // AddressChooseActivity reads this field in onResume.
            App.getInstance().newAddress = address;
            finish();
        }
    }

    private boolean validateInput() {
        boolean valid = true;
        String name = binding.nameInput.getText().toString();
        String tell = binding.phoneInput.getText().toString();
        String address = binding.addressInput.getText().toString();

        // Every field must be non-empty. One toast covers all of them, and nothing is saved.
        if (AppUtils.isEmpty((Object) name) || AppUtils.isEmpty((Object) tell) || AppUtils.isEmpty((Object) address)) {
            ToastUtils.showShortToast("信息不完整，请补充完整信息~");
            valid = false;
        }
        return valid;
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
}
