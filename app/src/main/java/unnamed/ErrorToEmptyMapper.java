/*
 * Turns an error into an empty Flowable, as an RxJava Function applied to a Throwable, so a stream
 * it is used on can complete with no items instead of failing. The two shared instances, FIRST and
 * SECOND, behave the same.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorToEmptyMapper<T, R> implements Function {

    public static final ErrorToEmptyMapper FIRST = new ErrorToEmptyMapper<>(0);
    public static final ErrorToEmptyMapper SECOND = new ErrorToEmptyMapper<>(1);

    // both variants map any error to an empty stream
    public final int id;

    public ErrorToEmptyMapper(int id) {
        this.id = id;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                Throwable throwable = (Throwable) obj;
                // A null throwable fails the Kotlin parameter check, which throws before the
                // explicit throw null is reached.
                if (throwable == null) {
                    Intrinsics.checkParameterIsNotNull(throwable, "throwable");
                    throw null;
                }
                return Flowable.empty();
            }
            // Ids other than 0 and 1 throw a NullPointerException; the two shared instances use 0
            // and 1.
            throw null;
        }
        Throwable throwable = (Throwable) obj;
        if (throwable != null) {
            return Flowable.empty();
        } else {
            Intrinsics.checkParameterIsNotNull(throwable, "throwable");
            throw null;
        }
    }
}
