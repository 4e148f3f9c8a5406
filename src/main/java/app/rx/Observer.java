/*
 * Receives items through onNext and an end signal through onComplete, or through onError with its
 * cause.
 */
package app.rx;

public interface Observer<T> {
    void onComplete();

    void onError(Throwable e);

    void onNext(T t);
}
