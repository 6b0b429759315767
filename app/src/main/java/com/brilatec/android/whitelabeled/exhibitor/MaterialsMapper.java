/*
 * Rx map function that casts its input to a raw List and converts it with ExhibitorResourceMapper;
 * one shared raw-typed instance serves materials requests.
 */
package com.brilatec.android.whitelabeled.exhibitor;

import app.exhibitor.mapping.ExhibitorResourceMapper;

import java.util.List;

import io.reactivex.functions.Function;

public final class MaterialsMapper<T, R> implements Function<T, R> {
    public static final MaterialsMapper instance = new MaterialsMapper();

    @Override
    public R apply(T t) {
        List models = (List) t;
        return (R) ExhibitorResourceMapper.INSTANCE.map(models);
    }
}
