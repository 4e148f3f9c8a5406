/*
 * Anything an observer can subscribe to; Observable implements it and adds error handling.
 */
package app.rx;

public interface ObservableSource<T> {

    void subscribe(FullObserver<? super T> observer);
}
