/*
 * Menu entry that invites friends by drawing a share picture and opening a share panel. For a
 * logged-in user, an AsyncTask decodes a background drawable off the main thread, copies it into a
 * mutable bitmap and writes the user's total money and an invitation line onto it. onPostExecute
 * wraps the result in a UMImage and opens a ShareAction limited to four targets, each callback
 * only showing a toast. A logged-out user gets a toast and nothing else.
 */
package com.calvomex.aitao.bean;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;

import com.calvomex.aitao.R;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareMenu extends AbsMenu {
    public ShareMenu() {
        super("邀请好友", R.mipmap.icon_share, 45);
    }

    @Override
    public void executeClick(Activity activity) {
        share(activity);
    }

    private void share(final Activity activity) {
        if (App.getInstance().user == null) {
            ToastUtils.showShortToast("请登录后再邀请好友哦~~");
        } else {
            // The anonymous task keeps a reference to the final activity until onPostExecute has
            // opened the share panel.
            new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    ToastUtils.showShortToast("正在生成分享图片");
                }

                @Override
                protected Bitmap doInBackground(Void... voids) {
                    Bitmap bitmap = BitmapFactory.decodeResource(App.getInstance().getResources(), R.drawable.share_red_packet_bg);

                    // decodeResource gives an immutable bitmap and a Canvas needs a mutable one,
                    // so the picture is copied as mutable ARGB_8888 before drawing.
                    Bitmap dashBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

                    Canvas canvas = new Canvas(dashBitmap);

                    // Both paints match except for text size, 50 against 80, so the money amount
                    // drawn with largePaint stands out from the words around it.
                    Paint normalPaint = new Paint();
                    normalPaint.setAntiAlias(true);
                    normalPaint.setColor(Color.WHITE);
                    normalPaint.setTextSize(50);
                    normalPaint.setDither(true);

                    Paint largePaint = new Paint();
                    largePaint.setAntiAlias(true);
                    largePaint.setColor(Color.WHITE);
                    largePaint.setTextSize(80);
                    largePaint.setDither(true);

                    String first = "我已经领取了";
                    String second = AppUtils.formatMoney(App.getInstance().user.totalMoney);
                    String third = "元红包";
                    // An amount under 0.01 in magnitude counts as zero: the message switches to a
                    // single phrase and second and third become empty, so the measured width below
                    // covers only first.
                    if(Math.abs(App.getInstance().user.totalMoney) < 0.01f) {
                        first = "我正在领取拼手气红包";
                        second = "";
                        third = "";
                    }
                    String forth = "长按识别二维码下载，每天立享现金红包";

                    int layoutWidth = canvas.getWidth();
                    int layoutHeight = canvas.getHeight();
                    // Each of the three segments is measured with the paint it will be drawn with,
                    // so the sum is the width of the whole mixed-size line.
                    float allTextLength = normalPaint.measureText(first) + largePaint.measureText(second) + normalPaint.measureText(third);
                    // Centres the line: on a 1000-pixel-wide canvas with 600 pixels of text,
                    // startX is 200; text wider than the canvas gives a negative start.
                    int startX = (int) ((layoutWidth - allTextLength) / 2.0f);

                    // The first line's baseline sits a quarter of the way down the picture.
                    int startY = layoutHeight / 4;

                    canvas.drawText(first, startX, startY, normalPaint);
                    // Each segment starts where the previous one ends: second at startX plus the
                    // width of first, and third further on by the width of second.
                    canvas.drawText(second, (int) (startX + normalPaint.measureText(first)), startY, largePaint);
                    canvas.drawText(third, (int) (startX + normalPaint.measureText(first) + largePaint.measureText(second)), startY, normalPaint);

                    // The fourth line starts at half of startX, e.g. 100 when startX is 200, and
                    // its baseline is 120 pixels below the first line.
                    canvas.drawText(forth, startX / 2, startY + 120, normalPaint);

                    return dashBitmap;
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    super.onPostExecute(bitmap);
                    // The image is built with the application context rather than the activity.
                    UMImage image = new UMImage(App.getInstance(), bitmap);
                    // setDisplayList limits the panel to the four listed targets, and open() shows
                    // it over the activity.
                    new ShareAction(activity).withMedia(image)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                    ToastUtils.showShortToast("分享开始");
                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    ToastUtils.showShortToast("分享成功");
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    ToastUtils.showShortToast("分享出错");
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    ToastUtils.showShortToast("分享取消");
                                }
                            }).open();
                }
            }.execute();
        }
    }
}
