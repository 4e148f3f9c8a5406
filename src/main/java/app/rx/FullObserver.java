/*
 * Observer that, besides items and the end signals, is handed a Disposable through onSubscribe.
 */
package app.rx;

import disposables.Disposable;

public interface FullObserver<T> {

    void onSubscribe(Disposable d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();

}
