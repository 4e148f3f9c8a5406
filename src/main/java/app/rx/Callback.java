/*
 * Three no-argument hooks for completion, error and disposal; the error hook gets no cause.
 */
package app.rx;

public interface Callback {

    void onComplete();

    void onError();

    void onDispose();
}
