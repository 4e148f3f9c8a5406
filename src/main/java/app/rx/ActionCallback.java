/*
 * The same three no-argument hooks for completion, error and disposal, under a type parameter T.
 */
package app.rx;

public interface ActionCallback<T> {
    void onComplete();

    void onError();

    void onDispose();
}
