/*
 * Equality that tolerates null: two nulls are equal, and otherwise the equals method of a decides.
 */
package objects;

/**
 * Object helpers.
 */
public final class ObjectsHelper {
    private ObjectsHelper() {
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
