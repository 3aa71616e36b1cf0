/*
 * Runs the red-packet claim screen: it reads a packet type and an order id from the intent, wires
 * the buttons, and may open the mobile-binding and info screens on top. Opening a packet needs a
 * uid, builds a JSON body and sends it to one of two endpoints, and both results go through
 * handleRedPacketResult. Sharing draws text onto a bitmap in an AsyncTask and then opens a share
 * panel. The sharing and pendingInviteToast flags, set by shareRedPacket and onPause and read in
 * onResume, make an invite toast follow the return from a share.
 */
package com.calvomex.aitao.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.calvomex.aitao.R;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.bean.User;
import com.calvomex.aitao.callback.CompleteCallback;
import com.calvomex.aitao.databinding.ActivityRedPacketBinding;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.LoginHelper;
import com.calvomex.aitao.utils.StorageUtils;
import com.calvomex.aitao.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.json.JSONObject;

import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RedPacketActivity extends BaseFragmentActivity {
    private ActivityRedPacketBinding binding;
    /**
     * Set only by showPrize. Once it is true, later open taps just toast and send no request. It
     * is not stored, so each new instance starts false.
     */
    private boolean prizeReceived = false;

    // 标记分享
    private boolean sharing;
    /**
     * This is set on every pause and cleared on every resume. The invite toast therefore follows
     * only a return while shareRedPacket has set sharing, which is then reset.
     */
    private boolean pendingInviteToast;

    // 红包类型
    private int redPacketType = 0;

    // 订单 ID
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(this, "new_red_packet");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_red_packet);

        // A type of 0, which is also the default when the extra is absent, is sent as the string
        // "1" by openRedPacket; any other value is sent unchanged.
        redPacketType = getIntent().getIntExtra("type", 0);
        orderId = getIntent().getStringExtra("oid");

        initViews();

        // The two checks are independent, so both screens can start on the same create, with the
        // info screen landing on top. The info screen opens only while it is unread and the config
        // enables coupons.
        if (App.getInstance().mobile == null ) {
            Intent intent = new Intent(this, BindMobileActivity.class);
            startActivity(intent);
        }
        if(!App.getInstance().isReadRedPacketInfo&&App.getInstance().config.showCoupon){
            Intent intent = new Intent(this, RedPacketInfo.class);
            startActivity(intent);
        }
    }

    private void initViews() {
        binding.titleBinding.getRoot().setBackgroundColor(Color.parseColor("#E3433B"));
        binding.titleBinding.back.setVisibility(View.VISIBLE);
        binding.titleBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRedPacket();
            }
        });

        binding.openAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(RedPacketActivity.this, "new_red_open_alipay");
                AppUtils.openAlipayRedPacket();
            }
        });

        binding.titleBinding.explain.setVisibility(View.VISIBLE);
        binding.titleBinding.explain.setImageResource(R.mipmap.icon_explain);
        binding.titleBinding.explain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RedPacketActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://tao.example/view_alipay_red_packet.html");
                intent.putExtra("title", "红包查看步骤");
                startActivity(intent);
            }
        });

        binding.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(RedPacketActivity.this, "new_red_share");
                shareRedPacket();
            }
        });
    }

    private void shareRedPacket() {
        // This is set before the task runs, so the pause caused by the share panel, followed by
        // the resume, lets onResume show the invite toast.
        sharing = true;
        AsyncTask task = new AsyncTask() {

            @Override
            protected Bitmap doInBackground(Object[] params) {
                return buildShareImage((Void[]) params);
            }

            @Override
            protected void onPostExecute(Object o) {
                shareImage((Bitmap) o);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ToastUtils.showShortToast("正在生成分享图片");
            }

            protected Bitmap buildShareImage(Void... voids) {
                // The decoded resource is copied as a mutable ARGB_8888 bitmap because a Canvas
                // can only draw onto a mutable bitmap.
                Bitmap shareImage = BitmapFactory.decodeResource(App.getInstance().getResources(), R.drawable.share_red_packet_bg).copy(Bitmap.Config.ARGB_8888, true);

                Canvas canvas = new Canvas(shareImage);
                Paint textPaint = new Paint();
                textPaint.setAntiAlias(true);
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(50);
                textPaint.setDither(true);

                Paint numberPaint = new Paint();
                numberPaint.setAntiAlias(true);
                numberPaint.setColor(Color.WHITE);
                numberPaint.setTextSize(80);
                numberPaint.setDither(true);

                String prompt = "我已经领取了";
                String amount;
                String unit = "";
                // No user, or a total within 0.01 of zero, counts as nothing claimed. The prompt
                // then changes, and the amount and unit stay empty, so they add no width when
                // measured.
                if (App.getInstance().user != null && !(Math.abs(App.getInstance().user.totalMoney) < 0.01f)) {
                    amount = AppUtils.formatMoney(App.getInstance().user.totalMoney);
                    unit = "元红包";
                } else {
                    prompt = "我正在领取拼手气红包";
                    amount = "";
                }

                String qrcodeInfo = "长按识别二维码下载，每天立享现金红包";

                int width = canvas.getWidth();
                int height = canvas.getHeight();
                int top = height / 4;
                // This centres the combined line. For example, width 750 with prompt 300, amount
                // 160 and unit 200 gives (750-300-160-200)/2 = 45. Each piece is then drawn where
                // the measured width of the previous one ends.
                int left = (int) ((width - textPaint.measureText(prompt) - numberPaint.measureText(amount) - textPaint.measureText(unit)) / 2);
                canvas.drawText(prompt, left, top, textPaint);
                canvas.drawText(amount, (int) (left + textPaint.measureText(prompt)), top, numberPaint);
                canvas.drawText(unit, (int) (left + textPaint.measureText(prompt) + numberPaint.measureText(amount)), top, textPaint);
                // The QR hint sits 120 pixels below the first line at half of that line's left
                // offset, so its position depends on the first line's widths and not on its own.
                canvas.drawText(qrcodeInfo, left / 2, top + 120, textPaint);
                return shareImage;
            }

            protected void shareImage(Bitmap shareImage) {
                // shareImage is called from onPostExecute, so the share panel is built on the main
                // thread.
                super.onPostExecute(shareImage);
                UMImage image = new UMImage(App.getInstance(), shareImage);
                new ShareAction(RedPacketActivity.this)
                        .withMedia(image)
                        .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE)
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
                        })
                        .open();
            }
        };
        task.execute(new Void[0]);
    }

    private void openRedPacket() {
        // Without a uid, the login flow starts and its callback does nothing, so the user has to
        // tap open again after logging in.
        if (AppUtils.isEmpty(App.getInstance().uid)) {
            new LoginHelper().startLogin(new CompleteCallback<User>() {
                @Override
                public void onComplete(User data) {
                }
            }, true);
        } else {
            MobclickAgent.onEvent(this, "new_red_open");
            if (prizeReceived) {
                ToastUtils.showShortToast("你已经领取红包了，明天再来吧，芝麻关门");
            } else {
                binding.loadingLayout.showLoading();
                try {
                    JSONObject json = new JSONObject();
                    json.put("uid", App.getInstance().uid);
                    json.put("mobile", App.getInstance().mobile);
                    if (redPacketType == 0){
                        json.put("type", "1");
                    } else {
                        json.put("type", redPacketType);
                    }
                    json.put("oid", orderId);
                    // An empty order id selects the Alipay endpoint and adds a time and a sign
                    // made from it; otherwise the order endpoint is used. The oid key is put in
                    // both cases.
                    if (AppUtils.isEmpty(orderId)){
                        String time = String.valueOf(System.currentTimeMillis());
                        json.put("time", time);
                        json.put("sign", AppUtils.makeSign(time, orderId));
                        requestAlipayRedPacket(json.toString());
                    } else {
                        requestRedPacket(json.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Both request methods subscribe and return at once, so this hide runs as soon
                    // as the request is sent or as soon as building the body throws.
                    binding.loadingLayout.hide();
                }

            }
        }
    }

    /**
     * This differs from requestAlipayRedPacket only in its endpoint. On failure it shows a retry
     * toast and changes no state, so open can be tapped again.
     */
    private void requestRedPacket(String bean) {
        RetrofitClient.getInstance().createJsonApiService().submitRedPacketPayment(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        Response<String> response = (Response<String>) o;
                        handleRedPacketResult(response);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        Throwable error = (Throwable) o;
                        ToastUtils.showShortToast("网络异常，请重试");
                        error.printStackTrace();
                    }
                });
    }

    private void requestAlipayRedPacket(String bean) {
        RetrofitClient.getInstance().createJsonApiService().openRedPacket(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        Response<String> response = (Response<String>) o;
                        handleRedPacketResult(response);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        Throwable error = (Throwable) o;
                        ToastUtils.showShortToast("网络异常，请重试");
                        error.printStackTrace();
                    }
                });
    }

    private void handleRedPacketResult(Response<String> response) {
        // Only code 200 counts as success. Here data holds the amount as a decimal string that is
        // shown and then added to the in-memory total; for example, a total of 1.5 with data "0.8"
        // gives 2.3. Any other code shows the server's message.
        if (response.code == 200) {
            showPrize(response.data);
            App.getInstance().user.totalMoney = App.getInstance().user.totalMoney + Float.parseFloat(response.data);
            // When the configured activity type is 101, the comment red-packet flag is cleared and
            // the current version code is stored under comment_version.
            if(App.getInstance().config.activity.type == 101){
                App.getInstance().showCommentRedPacket = false;
                StorageUtils.put("comment_version", AppUtils.getVersionCode());
            }
        } else {
            ToastUtils.showLongToast(response.msg);
        }
    }

    private void showPrize(String money) {
        ToastUtils.showLongToast(money + "元红包已存入你的支付宝");
        binding.amount.setVisibility(View.VISIBLE);
        binding.company.setVisibility(View.VISIBLE);
        binding.moneyUnit.setVisibility(View.VISIBLE);
        binding.amount.setText(money);
        binding.company.setText("示例团队的红包");
        binding.open.setText("關");
        // Marks the packet as claimed for this instance, so later open taps only show a toast.
        prizeReceived = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (pendingInviteToast && sharing) {
            sharing = false;
            ToastUtils.showShortToast("邀请好友成功，获得一次红包领取机会哦");
        }
        pendingInviteToast = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        pendingInviteToast = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share library finish shares that return through screens
        // it started.
        UMShareAPI.get(RedPacketActivity.this).onActivityResult(requestCode, resultCode, data);
    }
}
