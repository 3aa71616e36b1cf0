/*
 * Wraps the Universal Image Loader singleton behind static methods for showing product images.
 * initImageLoader must run first: it sets the shared loader and display options that the other
 * methods read. Both display methods pass those same options, so each image gets the product
 * placeholder while loading, for an empty URI or on failure.
 */
package com.calvomex.tao.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.calvomex.aitao.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

/**
 * 图片加载器管理类 
 */
public class ImageLoader {

    /**
     * Null until initImageLoader runs, so any method here called earlier throws
     * NullPointerException.
     */
    static com.nostra13.universalimageloader.core.ImageLoader mLoader;
    static DisplayImageOptions mOptions = null;

    /**
     * 初始化 ImageLoader 
     * @param context
     */
    public static void initImageLoader(Context context) {

    	File cacheDir = context.getExternalCacheDir();
    	if (null == cacheDir) {
    		cacheDir = context.getCacheDir();
    	}
        mLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // Images are cached in memory and on disk, decoded as RGB_565 (two bytes per pixel, no
        // alpha) and faded in over 800 ms.
        mOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.product_default)
        .showImageForEmptyUri(R.drawable.product_default)
        .showImageOnFail(R.drawable.product_default)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .displayer(new FadeInBitmapDisplayer(800)).build();
        
        // Disk cache is capped at 100 * 1024 * 1024 = 104,857,600 bytes, and LIFO order loads the
        // most recently requested image first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration
                .Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(100 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .memoryCacheExtraOptions(getMaxWidth(context), getMaxWidth(context))
                .build();
        mLoader.init(config);
    }
    
    /**
     * 获取 Grid 宽度 
     * @return
     */
    private static int getMaxWidth(Context context) {
    	int width = context.getResources().getDisplayMetrics().widthPixels;
    	// Half the screen width after subtracting 18 px: a 1080 px screen gives (1080 - 18) / 2 =
    	// 531.
    	width = (width-18)/2;
    	return width;
    }
    
    public static void displayImage(String url, ImageView imageView) {
    	mLoader.displayImage(url, imageView, mOptions);
    }

    public static void displayImage(String url, ImageView imageView, ImageLoadingListener listener) {
    	mLoader.displayImage(url, imageView, mOptions, listener);
    }
    
    public static void cleanCache() {
    	mLoader.clearDiskCache();
    }
    
    public static void pause() {
    	mLoader.pause();
    }
    
    public static void resume() {
    	mLoader.resume();
    }
}
