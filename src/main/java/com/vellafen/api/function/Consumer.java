/*
 * A one-method callback that takes a value and returns nothing.
 */
package com.vellafen.api.function;

public interface Consumer<T> {
    void accept(T t);
}
