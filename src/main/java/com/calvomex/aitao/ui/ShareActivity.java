/*
 * Builds a shareable product card from the ProductDetail passed as the bean extra and lays out its
 * thumbnails with selection markers. It offers three actions: share the card with optional
 * thumbnails, share the card alone, and save to storage. Each action first captures the card as a
 * bitmap on the UI thread, then writes files on a new worker thread. Toasts and the share chooser
 * are posted back through runOnUiThread. selectMode is shared between the select button and the
 * workers, and when it is true the thumbnails are downloaded and included alongside the card.
 */
package com.calvomex.aitao.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.ProductDetail;
import com.calvomex.aitao.databinding.ActivityShareBinding;
import com.calvomex.aitao.databinding.ShareItemBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.utils.CommonUtils;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.StorageUtils;
import com.calvomex.aitao.utils.ToastUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseFragmentActivity {

    private ActivityShareBinding binding;
    /**
     * Decides whether shareImages and saveImages add the thumbnails. It is flipped together with
     * the marker visibility.
     */
    private boolean selectMode;
    /**
     * Holds the selection marker of each thumbnail in smallImages order; addSmallImages fills it.
     */
    private List<View> selectViews = new ArrayList<>();
    private ProductDetail product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectMode = false;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share);
        setupViews();
    }

    /**
     * Valid only after setupViews has read the bean extra. Before that, product is null and this
     * throws NullPointerException.
     */
    @Override
    protected long getProductId() {
        return product.productId;
    }

    protected void setupViews() {
        binding.titleBar.back.setVisibility(View.VISIBLE);
        binding.titleBar.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The hint is shown while the stored count is at most 3. Starting from 0, it appears on
        // the first four visits, and the stored value then reaches 4.
        int count = StorageUtils.getWithDefault("share_toast_time", 0);
        if (count <= 3) {
            ToastUtils.showShortToast("亲，可以下滑查看分享内容哦");
            StorageUtils.put("share_toast_time", ++count);
        }
        binding.titleBar.appTitle.setText("分享拿返利");
        // The cover is made square, with its height set to the screen width minus 24dp.
        int width = AppUtils.getScreenSize(this).x - AppUtils.dpToPx(24);
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) binding.coverImage.getLayoutParams();
        lp2.height = width;
        binding.coverImage.setLayoutParams(lp2);

        product = getIntent().getParcelableExtra("bean");

        // load data
        ImageLoader.loadProduct(product.cover, binding.coverImage);
        binding.productTitle.setText(product.productTitle);
        binding.priceText.setText("￥" + AppUtils.formatMoney(product.price - product.coupon));
        binding.stepsText.setText("① 长按识别二维码\n② 复制所有内容\n③ 打开淘宝即可查看");
        // shareCode goes through the same image loader as the cover, into the QR view.
        ImageLoader.loadProduct(product.shareCode, binding.qrCodeImage);
        binding.shareCard.setBackground(CommonUtils.createDrawable("#FFFFFF", "#F0F0F0", 0.5f, 12));
        addSmallImages();
        binding.koulingText.setText(product.kouling);
        binding.koulingText.setBackground(CommonUtils.createDrawable("#FFFFFF", "#F0F0F0", 0.5f, 8));
        int padding = AppUtils.dpToPx(60);
        // The width left after three 60dp blocks is split into four gaps, and each item uses one
        // gap as its left margin. For example, if 60dp were 180px on a 1080px-wide screen, each
        // gap would be (1080 - 540) / 4 = 135px.
        int itemPadding = (AppUtils.getScreenSize(this).x - 3 * padding) / 4;
        addShareItem(R.mipmap.icon_wechat, "微信", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImages();
            }
        }, itemPadding);
        addShareItem(R.mipmap.icon_circle, "朋友圈", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareScreenshot();
            }
        }, itemPadding);
        addShareItem(R.mipmap.icon_download, "保存图片", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImages();
            }
        }, itemPadding);
        binding.selectButton.setBackground(CommonUtils.createDrawable("#FFEEEE", "#FFEEEE", 30));
        binding.copyKoulingButton.setBackground(CommonUtils.createDrawable("#FFEEEE", "#FFEEEE", 30));

        binding.selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility is set from the old value before the flip: leaving select mode hides
                // the markers, and entering it shows them.
                for (View v2 : selectViews) {
                    v2.setVisibility(selectMode ? View.GONE : View.VISIBLE);
                }
                selectMode = !selectMode;
            }
        });
        binding.copyKoulingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.copyToClipboard(product.kouling);
                ToastUtils.showShortToast("复制成功");
            }
        });
        // The desc block is hidden when product.desc is empty, but its text and copy button are
        // still set up below.
        if (AppUtils.isEmpty((Object) product.desc)) {
            binding.descLayout.setVisibility(View.GONE);
        }
        binding.descText.setBackground(CommonUtils.createDrawable("#FFFFFF", "#F0F0F0", 0.5f, 8));
        binding.copyDescButton.setBackground(CommonUtils.createDrawable("#FFEEEE", "#FFEEEE", 30));
        binding.copyDescButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.copyToClipboard(product.desc);
                ToastUtils.showShortToast("复制成功");
            }
        });
        StringBuilder desc = new StringBuilder();
        // The original-price line appears only when the coupon is positive. The current price is
        // price minus coupon, so price 59.9 with coupon 10 shows formatMoney of 49.9.
        if (product.coupon > 0) {
            desc.append("\uD83C\uDF44【原价】：" + AppUtils.formatMoney(product.price) + "元\n");
        }
        desc.append("\uD83C\uDF51【现在只需】：" + AppUtils.formatMoney(product.price - product.coupon) + "元\n");
        desc.append(product.desc);
        binding.descText.setText(desc.toString());
        binding.rebateText.setText("您的奖励预估为:" + product.rebate + "元");

        // Runs the same toggle as the select button once, so the screen opens with selectMode true
        // and every marker visible.
        for (View v2 : selectViews) {
            v2.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        }
        selectMode = !selectMode;
    }

    /**
     * Inflates one share_item without a parent, so the LinearLayout params set here decide its
     * size and left gap. Items are appended to shareItemLayout in call order.
     */
    private void addShareItem(int res, String text, View.OnClickListener listener, int paddingStart) {
        View view = LayoutInflater.from(this).inflate(R.layout.share_item, null);
        ShareItemBinding vb = DataBindingUtil.bind(view);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = paddingStart;
        view.setLayoutParams(lp);
        vb.icon.setImageResource(res);
        vb.label.setText(text);
        binding.shareItemLayout.addView(view);
        view.setOnClickListener(listener);
    }

    private void addSmallImages() {
        // Each thumbnail is 80dp square with a right margin of a tenth of that, 8dp. Its marker
        // view is recorded so the select button can toggle it.
        int size = AppUtils.dpToPx(80);
        for (String url : product.smallImages) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_share_image, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            int margin = size / 10;
            lp.rightMargin = margin;
            view.setLayoutParams(lp);
            RoundedImageView image = (RoundedImageView) view.findViewById(R.id.image);
            ImageLoader.loadProduct(url, image);
            binding.imageLayout.addView(view);
            View select = view.findViewById(R.id.select);
            selectViews.add(select);
        }
    }

    private void shareImages() {
        // A null bitmap means the permission prompt was shown or the capture failed, and the user
        // has to tap again.
        final Bitmap bitmap = captureShareCard();
        if (bitmap == null) {
            return;
        }
        ToastUtils.showShortToast("图片生成中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Uri uri = CommonUtils.saveBitmap(bitmap);
                    if (uri == null) {
                        showToast("生成分享图片失败，请重试...");
                        return;
                    }
                    final ArrayList<Uri> uris = new ArrayList<>();
                    uris.add(uri);
                    // In select mode every thumbnail is downloaded with Picasso's blocking get,
                    // which must run off the main thread. A single failed download ends the whole
                    // share with an error toast.
                    if (selectMode) {
                        for (String url : product.smallImages) {
                            try {
                                Uri uri2 = CommonUtils.saveBitmap(Picasso.with(ShareActivity.this).load(url).get());
                                if (uri2 != null) {
                                    uris.add(uri2);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast("图片保存失败，请重试");
                                return;
                            }
                        }
                    }
                    showToast("图片保存成功");
                    // The chooser has to start on the UI thread, so the collected list is handed
                    // back with a null single uri. That null selects the multiple-image intent.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShareActivity.this.launchShareIntent(ShareActivity.this, null, uris);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("图片生成失败");
                }
            }
        }).start();
    }


    /**
     * The share card as a bitmap, or null when storage permission is only being asked for or the
     * card can't be drawn. The card is captured from the drawing cache on the UI thread; only the
     * file writes and image downloads run on the worker thread.
     */
    private Bitmap captureShareCard() {
        // When permission is denied, the request goes out with code 100 and the method returns at
        // once without waiting for the answer.
        if (ContextCompat.checkSelfPermission(ShareActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(ShareActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            return null;
        }
        View rootView = binding.shareCard;
        // Enabling and building the drawing cache renders the card's current state into a bitmap
        // that getDrawingCache returns.
        rootView.setDrawingCacheEnabled(true);
        rootView.buildDrawingCache();
        Bitmap cache = rootView.getDrawingCache();
        if (cache == null) {
            ToastUtils.showShortToast("图片生成失败");
            return null;
        }
        return Bitmap.createBitmap(cache);
    }

    private void shareScreenshot() {
        final Bitmap bitmap = captureShareCard();
        if (bitmap == null) {
            return;
        }
        ToastUtils.showShortToast("图片生成中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only the card is shared here, through the single-image intent, whatever
                // selectMode is.
                final Uri uri = CommonUtils.saveBitmap(bitmap);
                if (uri == null) {
                    showToast("图片生成失败");
                    return;
                }
                showToast("图片生成成功");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShareActivity.this.launchShareIntent(ShareActivity.this, uri, null);
                    }
                });
            }
        }).start();
    }

    private void saveImages() {
        final Bitmap bitmap = captureShareCard();
        if (bitmap == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri uri = CommonUtils.saveBitmap(bitmap);
                if (uri == null) {
                    showToast("图片保存失败，请重试...");
                    return;
                }
                // Without select mode, only the card is saved. In select mode each thumbnail is
                // also downloaded and saved, and the first failure stops the loop with an error
                // toast, leaving earlier files in place.
                if (!selectMode) {
                    showToast("图片保存成功");
                    return;
                }
                for (String url : product.smallImages) {
                    try {
                        CommonUtils.saveBitmap(Picasso.with(ShareActivity.this).load(url).get());
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("图片保存失败，请重试");
                        return;
                    }
                }
                showToast("图片保存成功");
            }
        }).start();
    }

    /**
     * Lets worker threads show toasts by posting them to the UI thread.
     */
    private void showToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShortToast(message);
            }
        });
    }


    /**
     * Takes either one uri or a list, and uti wins when both are given. A call with neither only
     * shows a toast. The analytics event and markSharing run before the chooser is launched.
     */
    private void launchShareIntent(Context context, Uri uti, ArrayList<Uri> uris) {
        if (uti == null && uris == null) {
            showToast("找不到您要分享的图片文件");
            return;
        }
        MobclickAgent.onEvent(this, "share_product_detail");
        CommonUtils.markSharing();
        try {
            if (uti != null) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Intent.EXTRA_STREAM, uti);
                intent.setType("image/*");
                context.startActivity(Intent.createChooser(intent, "分享"));
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("image/*");
                context.startActivity(Intent.createChooser(intent, "分享"));
            }
            // The toast and the kouling copy run only if startActivity returned without throwing.
            // An exception skips both and shows the failure toast instead.
            showToast("分享内容已经复制到剪切板");
            CommonUtils.copyToClipboard(product.kouling);
        } catch (Exception e) {
            showToast("分享失败，未知错误");
        }
    }
}
