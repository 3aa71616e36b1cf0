/*
 * Lets a user exchange the product passed in the launching Intent for points, one item at a time.
 * onCreate records an analytics event and binds the layout, then setupViews fills the address
 * block from the last saved Address and the product block from the Product. The address row opens
 * AddressChooseActivity, logging in first when App holds no user. onActivityResult keeps the
 * chosen address in this activity and also saves it through StorageUtils. Submitting must pass
 * canSubmitOrder's checks, then builds an Order and sends it as URL-encoded JSON through the
 * exchange API; a 200 code lowers the cached user score and closes the screen.
 */
package com.calvomex.aitao.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.Address;
import com.calvomex.aitao.bean.Order;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.bean.User;
import com.calvomex.aitao.callback.CompleteCallback;
import com.calvomex.aitao.databinding.BuyBinding;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.utils.StorageUtils;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.LoginHelper;
import com.calvomex.aitao.utils.ToastUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;

import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 兑换页面
 */
public class BuyActivity extends BaseFragmentActivity {

    private BuyBinding binding;
    private Product product;
    /**
     * Held as text and never changed here; both stepper buttons only show a toast, so the order
     * count parsed from it is always 1.
     */
    private String quantity = "1";

    /**
     * Starts from StorageUtils and is replaced when AddressChooseActivity returns one; submitOrder
     * refuses to run while this is null.
     */
    private Address address;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        //友盟统计
        MobclickAgent.onEvent(this, "buy");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_buy);
        // The "product" extra must be present, because setupViews and the score checks read its
        // fields without a null check.
        product = getIntent().getParcelableExtra("product");

        setupViews();
    }

    private void setupViews(){
        // This is the last address saved by onActivityResult, or null when none was stored; in the
        // null case the receiver and phone lines are left untouched and a prompt is shown instead.
        address = StorageUtils.getLastAddress();
        if (address == null){
            binding.addressText.setText("请填写收货地址");
        }else{
            binding.addressText.setText("收货地址：" + address.detailAddress);
            binding.receiverText.setText("收件人：" + address.name);
            binding.phoneText.setText("电话：" + address.tell);
        }
        binding.extraInfoLayout.setVisibility(View.GONE);

        binding.shopNameText.setText(product.shopName);
        Picasso.with(getApplicationContext()).load(product.pic).into(binding.productImage);
        binding.productTitleText.setText(product.productTitle);
        binding.priceText.setText("￥" + product.price);
        binding.countLabelText.setText("X " + quantity);
        binding.countText.setText(quantity);

        showScoreCost();

        //兑换商品数量只有一件
        binding.decreaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShortToast("只能兑换一件商品哦");
            }
        });

        //兑换商品数量只有一件
        binding.increaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShortToast("只能兑换一件商品哦");
            }
        });

        binding.titleBar.back.setVisibility(View.VISIBLE);
        binding.titleBar.rightView.setVisibility(View.GONE);
        binding.titleBar.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a cached user the chooser opens at once. Otherwise a login runs first and
                // the chooser opens only if it returns a non-null User, so a failed login leaves
                // the screen as it was.
                if (App.getInstance().user != null){
                    openAddressChooser();
                }else{
                    ToastUtils.showShortToast("登陆中...");
                    new LoginHelper().login(new CompleteCallback<User>() {
                        @Override
                        public void onComplete(User result) {
                            if (result != null){
                                openAddressChooser();
                            }
                        }
                    });
                }
            }
        });

        //提交订单
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
            }
        });
    }

    private void submitOrder(){
        // canSubmitOrder shows its own toast for each refusal, so nothing more is done here when
        // it returns false.
        if (canSubmitOrder()){
            MobclickAgent.onEvent(this, "confirm_order");
            //提交兑换详情
            try{
                Order order = new Order();
                order.address = address.detailAddress;
                order.name = address.name;
                order.tell = address.tell;
                order.count = Integer.parseInt(quantity);
                order.pid = product.productId;
                order.deviceId = AppUtils.getDeviceId2();

                // canSubmitOrder has already required a cached user, and uid is copied from it.
                if (App.getInstance().user != null){
                    order.uid = App.getInstance().user.uid;
                }

                // The Order is serialized with fastjson and then URL-encoded, so the exchange call
                // receives one encoded string rather than separate fields.
                String param = JSON.toJSONString(order);
                param = URLEncoder.encode(param);
                Log.e("----------", "-------" + param);
                // The request runs on the io scheduler and its result is handled on the main
                // thread, where the toasts and finish() are called.
                RetrofitClient.getInstance().createJsonApiService().exchange(param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Response<String>>() {
                            @Override
                            public void call(Response<String> result) {
                                if (result.code == 200) {
                                    ToastUtils.showShortToast("兑换成功，我们尽快安排给您发货~");

                                    // Only the locally cached score is lowered. For example, a
                                    // user with 500 points who exchanges an 80-point product holds
                                    // 420 until the user object is replaced.
                                    App.getInstance().user.score =  App.getInstance().user.score - product.score;
                                    finish();
                                } else {
                                    // Any code other than 200 shows the server's message and keeps
                                    // the screen open for another try.
                                    ToastUtils.showShortToast(result.msg);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ToastUtils.showShortToast("兑换失败，请重试。或者请联系客服~");
                                throwable.printStackTrace();
                            }
                        });
            }catch (Exception e){
                // Exceptions while building or encoding the order are only logged, and the user
                // gets no toast in that case.
                e.printStackTrace();
            }
        }
    }

    /**
     * 可以提交订单吗?
     */
    private boolean canSubmitOrder(){
        // The checks run in a fixed order (address, then login, then score), and only the first
        // failure is reported.
        boolean res = false;
        if (address == null){
            ToastUtils.showShortToast("请填写收货人地址信息");
        }else if (App.getInstance().user == null){
            // The login callback is empty, so a successful login does not resubmit. The method
            // returns false and the user must tap submit again.
            new LoginHelper().login(new CompleteCallback<User>() {
                @Override
                public void onComplete(User result) {

                }
            });
            ToastUtils.showShortToast("登录中...");
        }else if (App.getInstance().user.score < product.score){
            ToastUtils.showShortToast("您的积分不足，快去邀请好友赚取积分吧");
        }else{
            res = true;
        }
        return res;
    }

    private void openAddressChooser(){
        Intent address = new Intent(BuyActivity.this, AddressChooseActivity.class);
        // onActivityResult does not check request code 0; it handles any result Intent.
        startActivityForResult(address, 0);
    }

    private void showScoreCost() {
        // The item count in this text is fixed at 1, matching the quantity field.
        binding.scoreCostText.setText("共1件商品，兑换需要"+product.score+"积分");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the chooser returns no Intent, the result goes to the superclass unchanged and the
        // current address is kept.
        if (data == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        Address address = data.getParcelableExtra("address");
        // Only an Intent carrying an "address" extra changes anything; resultCode is not
        // consulted.
        if (address != null) {
            this.address = address;
            binding.addressText.setText("收件人地址：" + this.address.detailAddress);
            binding.receiverText.setText("收件人：" + this.address.name);
            binding.phoneText.setText("电话：" + this.address.tell);

            // Saving it here means the next BuyActivity starts with this address through
            // StorageUtils.getLastAddress.
            StorageUtils.saveLastAddress(address);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume(){
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause(){
        super.onPause();

        //友盟统计
        MobclickAgent.onPause(this);
    }
}
