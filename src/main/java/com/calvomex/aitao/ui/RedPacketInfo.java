/*
 * Shows the red-packet rules screen and, on opening, records it as read both in storage under
 * red_packet_info and in the app-wide flag that RedPacketActivity checks before starting this
 * screen.
 */
package com.calvomex.aitao.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvomex.aitao.R;
import com.calvomex.aitao.utils.StorageUtils;

public class RedPacketInfo extends  BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_info);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.back).setVisibility(View.VISIBLE);
        StorageUtils.put("red_packet_info", true);
        App.getInstance().isReadRedPacketInfo = true;
        ((TextView)findViewById(R.id.app_title)).setText("红包领取须知");
    }
}
