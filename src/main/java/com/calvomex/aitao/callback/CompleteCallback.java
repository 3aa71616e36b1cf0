/*
 * Generic single-method callback that hands one finished result of type T back to its caller.
 */
package com.calvomex.aitao.callback;

public interface CompleteCallback<T> {
    void onComplete(T result);
}
