/*
 * Empty abstract generic base class with no members.
 */
package app.rx;

public abstract class Single<T> {

}
