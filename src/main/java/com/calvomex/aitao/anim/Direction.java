/*
 * Three-valued direction choice: forward, backward or random.
 */
package com.calvomex.aitao.anim;

public enum Direction {
    FORWARD, BACKWARD, RANDOM
}
