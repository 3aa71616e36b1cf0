package com.calvomex.tao.activity;

import android.app.Activity;

/**
 * 不含Fragment的页面的基类
 */
public class BaseActivity extends Activity {
}
