// Library replacement (obfuscated Kotlin runtime name kept): the null checks and equality that
// Kotlin's compiler emits.
package Z3;

public final class i_2 {
    /** Equality that allows nulls. */
    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void b(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** A non-null expression value, named by the expression. */
    public static void d(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** A non-null parameter, named by the parameter. */
    public static void e(String parameter, Object value) {
        if (value == null) {
            // Kotlin's own message also names the method; this stub's does not.
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + parameter);
        }
    }
}
