/*
 * Groups the category, brand and product lists of one search.
 */
package com.calvomex.aitao.bean;

import java.util.List;

/** 搜索结果 */
public class SearchResult {
    public List<Category> categories;
    public List<Brand> brands;
    public List<Product> products;
}
