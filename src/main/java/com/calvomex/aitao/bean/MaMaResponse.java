/*
 * Response holder with a failure flag and lists of features and products.
 */
package com.calvomex.aitao.bean;

import java.util.List;

public class MaMaResponse {
    public boolean failed;
    public List<Feature> features;
    public List<Product> products;
}
