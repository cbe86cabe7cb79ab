/*
 * Generic pair of code and description getters, typed by T and V.
 */
package com.seldaren.k12.common.api;

/**
 * ClassName: ApiConstant
 */
public interface ApiConstant<T,V> {

    T getCode();

    V getDesc();
}
