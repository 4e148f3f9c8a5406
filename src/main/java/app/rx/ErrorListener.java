/*
 * Listener with two no-argument hooks, one for start and one for error.
 */
package app.rx;

public interface ErrorListener {

    void onStart();

    void onError();

}
