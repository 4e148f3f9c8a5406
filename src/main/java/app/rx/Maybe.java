/*
 * Empty abstract generic base class with no members, open to subclassing.
 */
package app.rx;

public abstract class Maybe<T> {

}
