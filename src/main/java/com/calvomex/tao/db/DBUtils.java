/*
 * Process-wide cache of app data in the Hawk key-value store: the launcher, favourite products,
 * push and gender settings, categories, main-page lists and recommendation lists. Save methods
 * write on a new background thread and return at once, so a read right after a save may still see
 * the old value, and two saves have no set order. Plain getters read on the calling thread.
 * Listener-based getters read on a background thread and post results to the main thread through
 * handler. All getters except getLauncher fall back to an empty list, false or 0 when the key is
 * absent.
 */
package com.calvomex.tao.db;

import android.os.Handler;
import android.os.Looper;

import com.calvomex.tao.bean.Banner;
import com.calvomex.tao.bean.Category;
import com.calvomex.tao.bean.Launcher;
import com.calvomex.tao.bean.Product;
import com.calvomex.tao.bean.Region;
import com.calvomex.tao.listener.OnCompleteListener;
import com.calvomex.tao.listener.OnMainListener;
import com.calvomex.tao.utils.CommonUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class DBUtils {

    /**
     * Created once when the class loads; getInstance hands back this same object.
     */
    private static final DBUtils INSTANCE = new DBUtils();

    /**
     * Bound to the main looper, so listener callbacks posted from worker threads run on the UI
     * thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public static DBUtils getInstance() {
        return INSTANCE;
    }

    public void saveLauncher(final Launcher launcher) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Hawk.put("launcher", launcher);
            }
        }).start();
    }

    public Launcher getLauncher(){
        // No default is passed, so this yields null until a launcher has been saved.
        return Hawk.get("launcher");
    }

    public void saveFavProduct(final Product product) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads the stored list and appends the product only if none with the same
                // mProductId is present (Product.equals). It then writes the whole list back.
                List<Product> products = getFavProducts();
                if(!products.contains(product)){
                    products.add(product);
                    Hawk.put("fav", products);
                }
            }
        }).start();
    }

    public List<Product> getFavProducts() {
        return Hawk.get("fav", new ArrayList<Product>());
    }

    public boolean getPushStatus(){
        return Hawk.get("push_status", false);
    }

    public void savePushStatus(final boolean pushStatus){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Hawk.put("push_status", pushStatus);
            }
        }).start();
    }

    public void saveCategory(final List<Category> categories) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Hawk.put("category", categories);
            }
        }).start();
    }

    public List<Category> getCategory() {
        return Hawk.get("category", new ArrayList<Category>());
    }

    /**
     * Stores banners, regions and products under three separate keys on one background thread;
     * getCacheMainPageData reads them back.
     */
    public void saveMainPageData(final List<Banner>banners, final List<Region> hotRegions, final List<Product> products) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Hawk.put("banner", banners); Hawk.put("region", hotRegions); Hawk.put("main_recommend_product", products);
            }
        }).start();
    }

    /**
     * All three lists are read on one worker thread and delivered together in a single onComplete
     * call on the main thread.
     */
    public void getCacheMainPageData(final OnMainListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Banner> banners = Hawk.get("banner", new ArrayList<Banner>());
                final List<Region> regions = Hawk.get("region", new ArrayList<Region>());
                final List<Product> products = Hawk.get("main_recommend_product", new ArrayList<Product>());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(banners, regions, products);
                    }
                });
            }
        }).start();
    }

    public void saveCategoryRecommend(final List<Product> products) {
        // If CommonUtils.isEmptyList reports the list empty, nothing is saved and the previous
        // cache stays.
        if(CommonUtils.isEmptyList(products)){
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Hawk.delete("category_recommend");
                Hawk.put("category_recommend", products);
            }
        }).start();
    }

    public void getCategoryRecommend(final OnCompleteListener<List<Product>> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Product> products = Hawk.get("category_recommend", new ArrayList<Product>());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(products);
                    }
                });
            }
        }).start();
    }

    public void saveForYouProducts(final List<Product> products) {
        // Same empty-list guard as saveCategoryRecommend, applied under the foryou key.
        if(CommonUtils.isEmptyList(products)){
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Hawk.delete("foryou");
                Hawk.put("foryou", products);
            }
        }).start();
    }

    public void getForYouProducts(final OnCompleteListener<List<Product>> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Product> products = Hawk.get("foryou", new ArrayList<Product>());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(products);
                    }
                });
            }
        }).start();
    }

    public void saveGender(final int gender){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Hawk.put("gender", gender);
            }
        }).start();
    }

    public int getGender(){
        // Returns 0 when no gender has been saved.
        return Hawk.get("gender", 0);
    }
}
