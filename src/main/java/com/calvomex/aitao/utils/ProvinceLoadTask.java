/*
 * Loads the province and city list on a background thread and reports the outcome on the main
 * thread. doInBackground reads the raw JSON resource in 8 KB chunks, parses it with fastjson into
 * Province objects and returns null on any exception. onPostExecute then calls onFailure for null
 * or an empty list and onSuccess otherwise.
 */
package com.calvomex.aitao.utils;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.calvomex.aitao.R;
import com.calvomex.aitao.ui.App;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import cn.qqtheme.framework.entity.Province;

/**
 * Reads the provinces with their cities from res/raw/provinces.json off the main thread and hands
 * them to the callback.
 */
public class ProvinceLoadTask extends AsyncTask<Void, Void, ArrayList<Province>> {

    public interface ProvinceLoadCallback {
        void onFailure();

        void onSuccess(ArrayList<Province> provinceList);
    }

    private final ProvinceLoadCallback callback;

    public ProvinceLoadTask(ProvinceLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<Province> doInBackground(Void... voids) {
        try (InputStream in = App.getInstance().getResources().openRawResource(R.raw.provinces)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 only at the end of the stream. Each chunk is written with its actual
            // length n, so a short last read adds no stale bytes.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new ArrayList<>(JSON.parseArray(out.toString("UTF-8"), Province.class));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Province> provinces) {
        if (provinces == null || provinces.isEmpty()) {
            callback.onFailure();
        } else {
            callback.onSuccess(provinces);
        }
    }
}
