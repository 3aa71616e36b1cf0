/*
 * Order record whose identity rests on id alone: equals and hashCode both use it, so orders with
 * the same id collapse into one in sets and maps.
 */
package com.calvomex.tao.bean;

public class Order {

    public String id;

    public String productId;

    public int status;

    public float award;

    public float commission;

    public Product product;

    public String time;

    public String shortTime;

    public String x200qrUrl;

    public String x400qrUrl;

    @Override
    public boolean equals(Object other) {
        Order tmp = (Order)other;
        return id.equals(tmp.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
