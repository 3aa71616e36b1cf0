/*
 * A titled group of products whose list starts empty rather than null.
 */
package com.calvomex.aitao.bean;

import java.util.ArrayList;
import java.util.List;

public class ZheShelf {
    public int id;
    public String title;
    public int count;
    public String url;
    public List<Product> products = new ArrayList<>();
}
