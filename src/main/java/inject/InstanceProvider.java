/*
 * Returns a dependency instance; the implementing lambda decides whether it is new each time.
 */
package inject;

/**
 * Provides an instance of a dependency.
 */
public interface InstanceProvider<T> {
    T get();
}
