/*
 * Holds one banner's image address and the link it points to.
 */
package com.calvomex.tao.bean;

public class Banner{

    public String imgUrl;
    public String link;
}
