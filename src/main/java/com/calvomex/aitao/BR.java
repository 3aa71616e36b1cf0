package com.calvomex.aitao;

// Ids of the bindable names; the layouts declare no variables, so only _all.
public class BR {
    /**
     * Id 0 stands for all bindable names at once.
     */
    public static final int _all = 0;
}
