package app.base.core.data.remote.service;

/**
 * Hands out the Retrofit services of a signed-in session (see g.a.a.a.network.ApiClient).
 */
public interface SessionService {
    <T> T getService(Class<T> cls);
}
