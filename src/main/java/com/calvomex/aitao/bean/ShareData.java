/*
 * Groups a page of features and products for one type; identity comes from type and page only,
 * with other fields ignored.
 */
package com.calvomex.aitao.bean;

import java.util.List;
import java.util.Map;

public class ShareData {
    public String type;
    public int page;
    public Map<String, List<String>> hadCached;
    public List<Feature> features;
    public List<Product> products;

    @Override
    public int hashCode() {
        // Concatenates type and page, e.g. type "a" with page 12 gives "a12"; type "a1" with page
        // 2 gives the same hash, and equals still tells them apart.
        String key = type + page;
        return key.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null || !(obj instanceof ShareData)) {
            return false;
        }

        ShareData shareData = (ShareData) obj;
        if(type.equals(shareData.type) && page == shareData.page) {
            return true;
        }
        return false;
    }
}
