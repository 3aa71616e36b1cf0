/*
 * Pairs a display text with a URL.
 */
package com.calvomex.aitao.bean;

public class Tag {
    public String text;
    public String url;
}
