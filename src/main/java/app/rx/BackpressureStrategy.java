/*
 * Lists five backpressure strategies as constants, with no behaviour attached here.
 */
package app.rx;

public enum BackpressureStrategy {

    MISSING,

    ERROR,

    BUFFER,

    DROP,

    LATEST
}
