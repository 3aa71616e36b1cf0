/*
 * Scans a friend's QR code with the camera and, if the text is an http link, sends it to the
 * server to credit that friend, with a toast for each outcome. The camera runs only between
 * onStart and onStop. The ZBarView reports scans through the Delegate callbacks implemented below.
 */
package com.calvomex.tao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.calvomex.aitao.R;
import com.calvomex.aitao.ui.BaseFragmentActivity;
import com.calvomex.tao.listener.OnAwardListener;
import com.calvomex.tao.net.NetService;
import com.calvomex.tao.utils.CommonUtils;
import com.calvomex.tao.utils.ToastUtils;

//扫描二维码页面
public class ScanQRCodeActivity extends BaseFragmentActivity implements QRCodeView.Delegate {

    private QRCodeView mQRCodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qrcode);
        // Held as the QRCodeView base type; the ZBarView from the layout gets this activity as its
        // result handler.
        mQRCodeView = (ZBarView) findViewById(R.id.zbarview);
        mQRCodeView.setResultHandler(this);
        // The tip shows only while the stored count is below 3: counts 0, 1 and 2 show it and save
        // 1, 2 and 3, so it appears on at most three opens.
        int times = CommonUtils.getTipCount();
        if (times < 3) {
            ToastUtils.show(R.string.recommend_user);
            CommonUtils.saveTipCount(++times);
        }
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView titleTextView = findViewById(R.id.header_title);
        titleTextView.setText("扫描好友的二维码，为好友返利");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // startSpot follows startCamera so recognition begins once the preview is running.
        mQRCodeView.startCamera();
        mQRCodeView.startSpot();
    }

    @Override
    protected void onStop() {
        // The camera is released before the superclass stop.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Empty text or text not starting with "http" gets the failure toast, and no request is
        // sent.
        if (!TextUtils.isEmpty(result) && result.startsWith("http")) {
            ToastUtils.show(R.string.scan_success);
            recommenduser(result);
        } else {
            ToastUtils.show(R.string.scan_qr_failed);
        }

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtils.show(R.string.open_camera_failed);
    }

    public void recommenduser(String url) {
        // The deviceId parameter is joined with "&", adding to the query the scanned link already
        // carries.
        url = url + "&deviceId=^";
        NetService.getInstance().recommendUser(url, new OnAwardListener() {
            @Override
            public void onComplete(int result, float amount) {
                // 200 shows the credited amount to one decimal (2.46 → "2.5"); 40003 shows the
                // already-credited message; any other code shows the failure toast.
                if (result == 200) {
                    String f = String.format("%.1f", amount);
                    ToastUtils.show("你已经成功帮好友返利" + f + "元，你也快来试试吧~");
                } else if (result == 40003) {
                    ToastUtils.show(R.string.has_fanlied);
                } else {
                    ToastUtils.show(R.string.fanli_failed);
                }

            }
        });
    }

}
