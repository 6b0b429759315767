/*
 * Rx map function that casts its input to a raw List and converts it with ExhibitorResourceMapper;
 * one shared raw-typed instance serves products requests.
 */
package com.brilatec.android.whitelabeled.exhibitor;

import app.exhibitor.mapping.ExhibitorResourceMapper;

import java.util.List;

import io.reactivex.functions.Function;

public final class ProductsMapper<T, R> implements Function<T, R> {
    public static final ProductsMapper instance = new ProductsMapper();

    @Override
    public R apply(T t) {
        List models = (List) t;
        return (R) ExhibitorResourceMapper.INSTANCE.map(models);
    }
}
