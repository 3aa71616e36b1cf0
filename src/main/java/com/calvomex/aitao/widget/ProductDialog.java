/*
 * Shows one product's image, title and price, and when tapped closes itself and opens the product
 * detail screen. setProduct must be called before the dialog is first shown, because onCreate
 * reads the product to fill the views.
 */
package com.calvomex.aitao.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.databinding.DialogMessageBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.ProductDetailActivity;
import com.calvomex.aitao.utils.AppUtils;

public class ProductDialog extends Dialog {
    private Product product;

    private DialogMessageBinding binding;

    public ProductDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_message, null);
        setContentView(root);

        binding = DataBindingUtil.bind(root);

        ImageLoader.loadProduct(product.pic, binding.image);
        binding.productTitle.setText(product.productTitle);
        // With a positive coupon the after-coupon price is shown, so price 59.9 with coupon 10
        // formats 49.9. Otherwise the raw price is appended without formatting.
        if (product.coupon > 0) {
            binding.price.setText("券后￥" + AppUtils.formatMoney(product.price - product.coupon));
        } else {
            binding.price.setText("￥" + product.price);
        }

        binding.view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                ProductDialog.this.dismiss();

                Intent i = new Intent();
                i.setClass(getContext(), ProductDetailActivity.class);
                i.putExtra("product", product);
                // The detail screen receives the product together with the app-wide showCoupon
                // setting.
                i.putExtra("coupon", App.getInstance().config.showCoupon);
                // NEW_TASK lets the start succeed when the dialog's context is not an Activity,
                // since the constructor accepts any Context.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(i);
            }
        });
    }

    public void setProduct(Product product) {
        this.product = product;
    }

}
