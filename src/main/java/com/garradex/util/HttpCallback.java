/*
 * Generic in T, though OkHttpUtils only uses it with String bodies.
 */
package com.garradex.util;

/**
 * Result of a request made with OkHttpUtils, told on the main thread.
 */
public abstract class HttpCallback<T> {

	public abstract void onSuccess(T t);

	public abstract void onFailure(Exception e);
}
