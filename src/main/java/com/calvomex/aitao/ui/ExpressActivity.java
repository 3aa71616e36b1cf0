/*
 * Shows shipment tracking for one parcel. onCreate reads an image URL, a carrier code and a
 * tracking number from the Intent, shows the image, then calls loadTraces to fetch the Express
 * record on the io scheduler. showTraces sets the signed/in-transit label and the tracking line.
 * It then inflates one row per trace in the reverse of the received order, splitting a bracketed
 * city name off each station text.
 */
package com.calvomex.aitao.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.Express;
import com.calvomex.aitao.bean.ExpressItem;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.databinding.ExpressBinding;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.ToastUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.List;

import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 物流详情页面
 */
public class ExpressActivity extends BaseFragmentActivity {

    private ExpressBinding binding;

    private String expressUrl;
    private String expressCompany;
    private String expressNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_express);

        expressUrl = getIntent().getStringExtra("url");
        // The "expcode" and "expno" extras are the two query values for getExpress; missing extras
        // are passed on as null.
        expressCompany = getIntent().getStringExtra("expcode");
        expressNumber = getIntent().getStringExtra("expno");

        setupViews();
        loadTraces();
    }

    private void setupViews(){
        binding.titleBar.back.setVisibility(View.VISIBLE);
        binding.titleBar.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.titleBar.appTitle.setText("物流信息");
        binding.titleBar.rightView.setVisibility(View.GONE);

        Picasso.with(this).load(expressUrl).into(binding.expressImage);

    }

    private void loadTraces() {
        binding.loadingView.showLoading();
        RetrofitClient.getInstance().createJsonApiService().getExpress(expressCompany, expressNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<Express>>() {
                    @Override
                    public void call(Response<Express> result) {
                        // The loading view is hidden before showTraces, which answers a null body
                        // or an empty trace list with a toast.
                        binding.loadingView.hide();
                        showTraces(result.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // On failure the loading view is hidden but no message is shown, so the
                        // trace area stays empty.
                        binding.loadingView.hide();
                    }
                });
    }

    private void showTraces(Express express){
        if (express == null || AppUtils.isEmpty((Object) express.Traces)){
            ToastUtils.showShortToast("暂无快递信息");
            return;
        }

        //是否已送达
        if (express.State.equals("3")){
            // Only State "3" is shown as signed for; every other value reads as in transit. State
            // must be non-null here because equals is called on it.
            binding.stateText.setText("已签收");
        }else{
            binding.stateText.setText("运输中");
        }

        binding.expressNoText.setText(express.expcode + ":" + express.LogisticCode);

        LayoutInflater inflater = LayoutInflater.from(this);

        List<ExpressItem> list = express.Traces;
        // list is the same object as express.Traces, so this reverses it in place, and the loop
        // below walks the reversed traces.
        Collections.reverse(list);
        for (int i = 0; i < express.Traces.size(); i++){
            ExpressItem item = express.Traces.get(i);
            // Each row is inflated without a parent and then appended to tracesLayout; rows from
            // an earlier call are not removed.
            View view = inflater.inflate(R.layout.item_express, null);

            String tmp = item.AcceptStation;
            // 城市名写在 [ ] 中, 没有时城市留空
            String city = "";
            int cityEnd = tmp.indexOf("]");
            // The city runs from index 1 up to the first ']', so the text is expected to start
            // with '['. For example, "[Hangzhou]Parcel received" gives city "Hangzhou" and text
            // "Parcel received". Text with no ']', or with ']' at index 0, keeps its full text and
            // an empty city.
            if (cityEnd > 0) {
                city = tmp.substring(1, cityEnd);
                tmp = tmp.substring(cityEnd + 1);
            }

            TextView cityTextView = view.findViewById(R.id.city);
            cityTextView.setText(city);

            TextView info = view.findViewById(R.id.express_text);
            info.setText(tmp);

            TextView timeTextView  = view.findViewById(R.id.express_time);
            timeTextView.setText(item.AcceptTime);

            binding.tracesLayout.addView(view);
        }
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
