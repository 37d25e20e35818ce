/*
 * A Consumer under another name; it adds no methods.
 */
package com.vellafen.api.callback;

import com.vellafen.api.function.Consumer;

public interface ResultConsumer<T> extends Consumer<T> {
}
