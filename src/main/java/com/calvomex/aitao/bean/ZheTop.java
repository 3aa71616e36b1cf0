/*
 * Picture entry with title, extra text and the picture's dimensions.
 */
package com.calvomex.aitao.bean;

public class ZheTop {
    public int id;
    public String pic;
    public String title;
    public String extend;
    public int picWidth;
    public int picHeight;
}
