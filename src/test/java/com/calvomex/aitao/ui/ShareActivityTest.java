/*
 * Builds ShareActivity directly, with a ProductDetail in the "bean" extra, against the stub host
 * that Host.serve runs. It checks the card's texts, one image view per small image, and the
 * copy-description button. It then checks the share entry that saves the card as a picture and
 * hands it to a chooser. Robolectric shadows provide the granted permission, the content
 * resolver's output stream and the record of started activities.
 */
package com.calvomex.aitao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.calvomex.aitao.Host;
import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.ProductDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

/** The share card "分享拿返利" of a product (declared, started by nothing: started here with its ProductDetail). */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    @Test
    public void cardShowsTheProductAndIsSharedAsAPicture() {
        Host.serve();
        ProductDetail product = new ProductDetail();
        product.productId = 1001;
        product.productTitle = "法式碎花雪纺连衣裙";
        // A price of 129 less the coupon of 20 gives the "￥109.00" asserted below.
        product.price = 129;
        product.coupon = 20;
        product.kouling = "￥RT￥";
        product.rebate = "20.5";
        product.desc = "雪纺面料，夏季清凉";
        product.cover = "http://imgcdn.example/p/1001.png";
        // Two small images, matching the two children expected in image_layout.
        product.smallImages.addAll(Arrays.asList("http://imgcdn.example/p/1001.png", "http://imgcdn.example/p/1003.png"));
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent(App.getInstance(), ShareActivity.class).putExtra("bean", product)).setup().get();
        List<String> texts = Host.texts(share.getWindow().getDecorView());
        // Passing texts.toString() as the message lists every text found when one is missing.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("分享拿返利", "法式碎花雪纺连衣裙", "￥109.00", "￥RT￥", "您的奖励预估为:20.5元")));
        assertEquals(2, ((ViewGroup) share.findViewById(R.id.image_layout)).getChildCount());

        ClipboardManager clipboard = share.getSystemService(ClipboardManager.class);
        share.findViewById(R.id.copy_desc_button).performClick();
        assertEquals("雪纺面料，夏季清凉", clipboard.getText().toString());
        assertEquals("复制成功", Host.toast());

        // 朋友圈: the card as a picture in the device's gallery, handed to the chooser, and the kouling copied
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric's content resolver gives the first inserted row id 1, so the saved card is
        // expected at this Uri. Registering a stream there lets the write succeed.
        Uri picture = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        shadowOf(share.getContentResolver()).registerOutputStream(picture, new ByteArrayOutputStream());
        ((ViewGroup) share.findViewById(R.id.share_item_layout)).getChildAt(1).performClick();
        // The picture may be saved after the click returns, so the test waits for the chooser to
        // be started.
        Host.until(() -> shadowOf(share).peekNextStartedActivity() != null);
        // The chooser carries the actual share intent in EXTRA_INTENT, and the picture's Uri is
        // read from that inner intent.
        Intent sent = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(picture, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // The kouling replaces the description that was copied to the clipboard earlier.
        assertEquals("￥RT￥", clipboard.getText().toString());
    }
}
