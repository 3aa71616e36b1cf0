/*
 * Loads remote images into ImageViews through Picasso, with one method per image kind that picks
 * its placeholder, error image and decode size. Every load uses the App instance as Picasso's
 * context and decodes as RGB_565, two bytes per pixel with no alpha. pauseLoading and
 * resumeLoading act on requests tagged with the App instance and must be called as a pair, or
 * those requests stay paused.
 */
package com.calvomex.aitao.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.calvomex.aitao.R;
import com.calvomex.aitao.ui.App;
import com.squareup.picasso.Picasso;

/**
 * 图片加载帮助类
 */
public class ImageLoader {
    public static void init(final Context context) {
    }

    public static void release() {
    }

    public static void pauseLoading() {
        Picasso.with(App.getInstance()).pauseTag(App.getInstance());
    }

    public static void resumeLoading() {
        Picasso.with(App.getInstance()).resumeTag(App.getInstance());
    }

    public static int getColumnWidth(Context context){
        // Subtracts 18 pixels from the screen width and halves the rest; a 1080-pixel-wide screen
        // gives (1080-18)/2 = 531.
        return (context.getResources().getDisplayMetrics().widthPixels-6*3)/2;
    }

    public static void loadProduct(String url, ImageView imageView) {
        // A null or empty url skips Picasso entirely, so the view keeps whatever image it last
        // showed, including one left from a recycled row.
        if (!TextUtils.isEmpty(url))
            Picasso.with(App.getInstance()).load(url).placeholder(R.mipmap.default_product).error(R.mipmap.default_product).config(Bitmap.Config.RGB_565).into(imageView);
    }

    public static void loadBanner(String url,ImageView imageView){
        if(!TextUtils.isEmpty(url)){
            Picasso.with(App.getInstance()).load(url).placeholder(R.mipmap.icon_default_banner).error(R.mipmap.icon_default_banner).config(Bitmap.Config.RGB_565).into(imageView);
        }
    }

    public static void loadBrand(String url,ImageView imageView){
        if(!TextUtils.isEmpty(url)){
            Picasso.with(App.getInstance()).load(url).placeholder(R.mipmap.default_main_brand).error(R.mipmap.default_main_brand).config(Bitmap.Config.RGB_565).into(imageView);
        }
    }

    public static void loadIcon(String url,ImageView imageView){
        if(!TextUtils.isEmpty(url)){
            Picasso.with(App.getInstance()).load(url).placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon).config(Bitmap.Config.RGB_565).into(imageView);
        }
    }

    public static void loadHotPoster(String url,ImageView imageView){
        if(!TextUtils.isEmpty(url)){
            // A width of 0 keeps the aspect ratio while scaling to 225 pixels high, e.g. a 600x300
            // image decodes to 450x225; no error image is set here.
            Picasso.with(App.getInstance()).load(url).placeholder(R.mipmap.default_hot).config(Bitmap.Config.RGB_565).resize(0,225).into(imageView);
        }
    }

    public static void loadHotThumbnail(String url,ImageView imageView){
        if(!TextUtils.isEmpty(url)){
            // Decodes to exactly 100x100 pixels whatever the source's aspect ratio.
            Picasso.with(App.getInstance()).load(url).placeholder(R.mipmap.default_hot).config(Bitmap.Config.RGB_565).resize(100,100).into(imageView);
        }
    }

    public static void loadNineIcon(String url,ImageView imageView){
        if(!TextUtils.isEmpty(url)){
            Picasso.with(App.getInstance()).load(url).placeholder(R.mipmap.icon_9k9_1).error(R.mipmap.icon_9k9_1).config(Bitmap.Config.RGB_565).into(imageView);
        }
    }
}
