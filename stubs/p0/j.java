// Library replacement (obfuscated media library name kept): state checks.
package p0;

public final class j {
    public static void g(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }
}
