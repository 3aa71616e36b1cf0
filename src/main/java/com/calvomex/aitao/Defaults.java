/*
 * Holds a single shared integer constant whose value is zero.
 */
package com.calvomex.aitao;

public class Defaults {

    /**
     * DATA INT : 0
     */
    public static final int ZERO = 0;
}
