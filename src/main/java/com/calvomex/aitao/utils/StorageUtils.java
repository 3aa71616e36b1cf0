/*
 * Wraps Hawk key-value storage in methods that print and swallow exceptions. They keep addresses,
 * the last address, favorites and footprints under fixed keys. Each list update reads the stored
 * list, changes it in memory and writes the whole list back under the same key.
 */
package com.calvomex.aitao.utils;

import com.orhanobut.hawk.Hawk;
import com.calvomex.aitao.bean.Address;
import com.calvomex.aitao.bean.Product;

import java.util.ArrayList;
import java.util.List;

public class StorageUtils {
    public static void saveAddresses(List<Address> addresses) {
        put("address", addresses);
    }

    public static List<Address> getAddresses() {
        return get("address");
    }

    public static Address getLastAddress() {
        return get("address_last");
    }

    public static void saveLastAddress(Address address) {
        put("address_last", address);
    }

    /**
     * Skips the add when a stored address already matches name, tell and detailAddress. Otherwise
     * it appends the address and rewrites the list.
     */
    public static void addAddress(Address address) {
        List<Address> addresses = get("address");
        if (AppUtils.isListEmpty(addresses)) {
            addresses = new ArrayList<>();
        }
        for (Address addr : addresses) {
            if (addr.name.equals(address.name) && addr.tell.equals(address.tell) && addr.detailAddress.equals(address.detailAddress)) {
                return;
            }
        }
        addresses.add(address);
        put("address", addresses);
    }


    public static <T> void put(String key, T object) {
        try {
            Hawk.put(key, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if the read throws, so callers must handle null as well as a missing key.
     */
    public static <T> T get(String key) {
        T object = null;
        try {
            object = Hawk.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * If the read throws, the caller's default is returned unchanged.
     */
    public static <T> T getWithDefault(String key, T object) {
        try {
            object = Hawk.get(key, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public static void remove(String key) {
        try {
            Hawk.delete(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addFavorite(Product product) {
        List<Product> products = get("fav");
        if (products == null) {
            products = new ArrayList<>();
        }
        // A list of 50 is not trimmed, so it grows to 51. After that, the last entry is dropped
        // before each add, which keeps the list at 51.
        if (products.size() > 50) {
            products.remove(products.size() - 1);
        }
        // Removes any entry equal to the product, so re-adding one moves it to the front instead
        // of duplicating it.
        products.remove(product);
        products.add(0, product);
        put("fav", products);
    }

    public static List<Product> getFavorites() {
        return StorageUtils.get("fav");
    }

    public static void addFootprint(final Product product) {
        // Runs on a new thread for each call, so the caller does not block on storage.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Product> products = get("foot");
                if (products == null) {
                    products = new ArrayList<>();
                }
                // The list is capped at 200: at 200 the oldest, last entry is dropped before the
                // new one goes in front.
                if (products.size() >= 200) {
                    products.remove(products.size() - 1);
                }
                products.remove(product);
                products.add(0, product);
                put("foot", products);
            }
        }).start();

    }

    public static List<Product> getFootprints() {
        return StorageUtils.get("foot");
    }
}
