/*
 * Single-method contract: check a class and return a boolean.
 */
package app.guard;

public interface ActivityGuard {
    boolean check(Class<?> clazz);
}
