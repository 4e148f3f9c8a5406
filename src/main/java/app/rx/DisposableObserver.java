/*
 * Observer that also takes a Disposable or Cancellable to tie its resources to, and reports
 * whether it is disposed.
 */
package app.rx;

import disposables.Disposable;

import functions.Cancellable;

public interface DisposableObserver<T> extends Observer<T> {

    void setDisposable(Disposable d);

    void setCancellable(Cancellable cancellable);

    boolean isDisposed();

}
