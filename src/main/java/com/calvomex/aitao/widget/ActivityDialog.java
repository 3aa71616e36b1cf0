/*
 * Shows a promotion dialog built from an Activity bean and, when its button is pressed, runs the
 * action picked by the bean's type. The constructor binds the layout at half the screen width and
 * logs an analytics event. The button goes through a login step when App holds no user, then
 * dispatches in handleAction and dismisses. Actions open a red-packet screen, the app market or a
 * web page, share an invite after copying text to the clipboard, or share a generated image that,
 * once shared, rewrites the bean's type to 4 and opens the red-packet screen.
 */
package com.calvomex.aitao.widget;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.Activity;
import com.calvomex.aitao.bean.User;
import com.calvomex.aitao.callback.CompleteCallback;
import com.calvomex.aitao.databinding.DialogActivityBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.RedPacketActivity;
import com.calvomex.aitao.ui.WebViewActivity;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.LoginHelper;
import com.calvomex.aitao.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ActivityDialog extends Dialog {

    /**
     * Promotion data read on every click, so a type change made by a share callback also changes
     * later actions.
     */
    private Activity activityBean;
    /**
     * Host Activity used to start screens and share actions, so startActivity always runs from an
     * Activity rather than from the dialog's context.
     */
    private android.app.Activity hostActivity;

    private DialogActivityBinding binding;

    public ActivityDialog(android.app.Activity context, Activity activity) {
        super(context, R.style.ActiveDialog);

        activityBean = activity;
        hostActivity = context;

        // Content is bound here rather than in onCreate, so the views exist as soon as the dialog
        // is constructed.
        bindContent(context);

        MobclickAgent.onEvent(context, "new_activity_dialog");
    }

    private void bindContent(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_activity, null);
        binding = DataBindingUtil.bind(view);

        // Half the screen width is used for the dialog content, for example 540 px on a 1080 px
        // wide screen.
        int screenWidth = AppUtils.getScreenSize(context).x / 2;
        ImageLoader.loadBanner(activityBean.img, binding.image);
        binding.title.setText(activityBean.title);
        binding.desc.setText(activityBean.desc);
        binding.confirm.setText(activityBean.buttonText);

        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionClick();
            }
        });

        // These params fix that width, and the height follows the content.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        this.setContentView(view);
    }

    private void onActionClick() {
        // With no stored user, login runs first and the action and dismiss happen only in its
        // completion callback, so the dialog stays open while logging in.
        if (App.getInstance().user == null) {
            ToastUtils.showShortToast("登录中...");
            new LoginHelper().login(new CompleteCallback() {
                @Override
                public void onComplete(Object obj) {
                    // The callback result is cast to User, but onLoginSuccess ignores it and
                    // handleAction reads state from the bean and App.
                    User user = (User) obj;
                    onLoginSuccess(user);
                }

                public void onLoginSuccess(User user) {
                    handleAction();

                    ActivityDialog.this.dismiss();
                }
            });
        } else {
            handleAction();

            this.dismiss();
        }
    }

    private void handleAction() {
        // Types 1–5 and 7 go to the red-packet screen, 6 to a web page, 101 to the app market, 102
        // to invite sharing and 103 to image sharing. Any other type does nothing, though the
        // caller still dismisses the dialog.
        if ((activityBean.type >= 1 && activityBean.type <= 5) || activityBean.type == 7) {
            openRedPacket();
        } else if (activityBean.type == 101) {
            AppUtils.goToAppMarket();
        } else if (activityBean.type == 102) {
            shareInvite();
        } else if (activityBean.type == 103) {
            shareRedPacketImage();
        } else if (activityBean.type == 6) {
            openWebPage();
        }
    }

    private void openWebPage() {
        // Title and url come from the bean at click time.
        Intent i = new Intent(hostActivity, WebViewActivity.class);
        i.putExtra("title", activityBean.title);
        i.putExtra("url", activityBean.url);
        hostActivity.startActivity(i);
    }

    private void shareInvite() {
        // Copying happens before ShareDialog is shown. Without a stored user only a hint toast
        // appears, but the share dialog still opens.
        copyShareText();

        ShareDialog shareDialog = new ShareDialog();
        shareDialog.show(hostActivity);
    }

    //复制分享内容
    private void copyShareText() {
        User user = App.getInstance().user;
        // Without a stored user the clipboard is left untouched.
        if (user == null) {
            ToastUtils.showShortToast("先登录再分享，推荐好友才有积分领取哦~");
            return;
        }

        MobclickAgent.onEvent(App.getInstance(), "new_share_page");

        //得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // The user's invite code is inserted into the fixed message text.
        String text = "淘宝、天猫特价好货精选，3000多万优惠券领不停，省钱又实惠，快来下载爱淘淘客户端体验吧！记得填写我的邀请码 " + App.getInstance().user.code + " 哦，一起来领幸运币吧！！http://download.example";
        ClipData clipData = ClipData.newPlainText("喵口令", text);
        cmb.setPrimaryClip(clipData);
    }

    private void openRedPacket() {
        // The intent is built before the login check, so the same one, carrying the bean's type,
        // is started either right away or from the login callback.
        final Intent i = new Intent(hostActivity, RedPacketActivity.class);
        i.putExtra("type", activityBean.type);
        if (App.getInstance().user == null) {
            ToastUtils.showShortToast("先登录才能领取红包哦~");
            new LoginHelper().login(new CompleteCallback() {
                @Override
                public void onComplete(Object obj) {
                    User user = (User) obj;
                    onLoginSuccess(user);
                }

                public void onLoginSuccess(User user) {
                    hostActivity.startActivity(i);
                }
            });
        } else {
            hostActivity.startActivity(i);
        }
    }

    private void shareRedPacketImage() {
        // Drawing runs in doInBackground, off the main thread. onPostExecute then hands the bitmap
        // to shareImage on the main thread, and onPreExecute shows a toast before either of these.
        AsyncTask task = new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] params) {
                return buildImage((Void[]) params);
            }

            @Override
            protected void onPostExecute(Object o) {
                shareImage((Bitmap) o);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                ToastUtils.showShortToast("正在准备分享图片");
            }

            protected Bitmap buildImage(Void... params) {
                int screenWidth = AppUtils.getScreenSize(App.getInstance()).x;

                Bitmap bitmap = BitmapFactory.decodeResource(App.getInstance().getResources(), R.drawable.share_red_packet_bg);
                // Canvas needs a mutable bitmap, so the decoded resource is copied into a mutable
                // ARGB_8888 one before drawing.
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                Canvas mcanvas = new Canvas(bitmap);
                Paint msgtPaint = new Paint();
                msgtPaint.setAntiAlias(true);
                msgtPaint.setColor(Color.WHITE);
                // Text sizes scale with screen width: on a 1080 px screen the small text is 90 px
                // and the amount is 154 px (1080 / 7 with integer division).
                msgtPaint.setTextSize(screenWidth / 12);

                msgtPaint.setDither(true); //获取跟清晰的图像采样
                Paint hugeTextPaint = new Paint();
                hugeTextPaint.setAntiAlias(true);
                hugeTextPaint.setColor(Color.WHITE);
                hugeTextPaint.setTextSize(screenWidth / 7);
                hugeTextPaint.setDither(true); //获取跟清晰的图像采样

                String msg = "我已经领取了";
                String moneyAmount = AppUtils.formatMoney(App.getInstance().user.totalMoney);
                String unit = "元红包";

                // An amount under 0.01 in either sign counts as zero. The headline changes, and
                // the amount and unit are blanked so they measure and draw as nothing.
                if (Math.abs(App.getInstance().user.totalMoney) < 0.01f) {
                    msg = "我正在领取拼手气红包";
                    moneyAmount = "";
                    unit = "";
                }

                String msg2 = "扫码下载，每天立享支付宝现金红包哦";


                int canvasWidth = mcanvas.getWidth();
                int canvasHeight = bitmap.getHeight();
                // The three headline pieces are drawn side by side, so startX centres their
                // combined width. For a 1000 px canvas and pieces 400, 200 and 180 px wide, startX
                // is (1000 − 780) / 2 = 110.
                int startX = (int) ((canvasWidth - msgtPaint.measureText(msg) - hugeTextPaint.measureText(moneyAmount) - msgtPaint.measureText(unit)) / 2);
                // The headline baseline sits a quarter of the way down the image. The second line
                // is drawn 120 px lower and is centred on its own.
                int startY = canvasHeight / 4;

                int startX2 = (int) ((canvasWidth - msgtPaint.measureText(msg2)) / 2);

                mcanvas.drawText(msg, startX, startY, msgtPaint);
                // Each piece starts where the previous one ends, measured with the paint used to
                // draw that previous piece.
                mcanvas.drawText(moneyAmount, (int) (startX + msgtPaint.measureText(msg)), startY, hugeTextPaint);
                mcanvas.drawText(unit, (int) (startX + msgtPaint.measureText(msg) + hugeTextPaint.measureText(moneyAmount)), startY, msgtPaint);
                mcanvas.drawText(msg2, startX2, startY + 120, msgtPaint);

                return bitmap;
            }

            protected void shareImage(Bitmap bitmap) {
                super.onPostExecute(bitmap);

                UMImage image = new UMImage(App.getInstance(), bitmap);

                new ShareAction(hostActivity)
                        .withMedia(image)
                        .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                ToastUtils.showShortToast("分享开始");
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                // After a completed share the bean becomes type 4 and the
                                // red-packet screen opens for it. Any later dispatch of this bean
                                // then takes the red-packet path.
                                activityBean.type = 4;
                                openRedPacket();
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                ToastUtils.showShortToast("分享出错,请重试");
                            }


                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                ToastUtils.showShortToast("分享取消，红包离你远去啦~");
                            }
                        })
                        .open();
            }
        };

        // Executing runs onPreExecute, then the background drawing, then the share.
        task.execute(new Void[0]);
    }

}
