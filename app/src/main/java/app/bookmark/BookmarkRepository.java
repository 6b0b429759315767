/*
 * Interface with no methods; its nested Impl only stores the bookmark API and the error handler in
 * public final fields for callers to use.
 */
package app.bookmark;

import com.brilatec.android.whitelabeled.bookmark.BookmarkAPIs;

import g.a.a.a.network.ResultErrorHandler;

/**
 * Where bookmarks are read and written; screens take the calls and the error handler from
 * {@link Impl}.
 */
public interface BookmarkRepository {

    /** The remote bookmarks: the bookmark API and the handler that checks each of its results. */
    final class Impl implements BookmarkRepository {
        public final BookmarkAPIs apis;
        public final ResultErrorHandler errorHandler;

        public Impl(BookmarkAPIs apis, ResultErrorHandler errorHandler) {
            this.apis = apis;
            this.errorHandler = errorHandler;
        }
    }
}
