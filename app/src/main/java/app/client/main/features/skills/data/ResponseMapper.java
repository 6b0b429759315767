/*
 * Adapts a Kotlin Function1 to an RxJava Function. apply only invokes the mapper, so anything the
 * mapper throws becomes an error of the stream.
 */
package app.client.main.features.skills.data;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Lets a checking step (SkillsMapper and its kin) run as an Rx map step.
 */
public class ResponseMapper<T, R> implements Function<T, R> {
    public final Function1<T, R> mapper;

    public ResponseMapper(Function1<T, R> mapper) {
        this.mapper = mapper;
    }

    @Override
    public R apply(T value) {
        return mapper.invoke(value);
    }
}
