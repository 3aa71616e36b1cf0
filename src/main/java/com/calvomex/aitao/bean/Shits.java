/*
 * Pairs one image with the list of products shown with it.
 */
package com.calvomex.aitao.bean;

import java.util.List;

/** 首页品牌/进口货架 */
public class Shits {
    public String image;
    public List<Product> products;
}
