/*
 * Empty generic interface with one type parameter and no methods.
 */
package app.data.realm;

public interface ResultHolder<T> {}
