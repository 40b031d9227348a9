/*
 * Single-method callback that hands back one result of type T.
 */
package download;

public interface ResultCallback<T> {
    void onResult(T entity);
}
