// Library replacement (obfuscated media library name kept): a chosen fallback, its kind a (1 another
// location, 2 another track) and how long b, in milliseconds, the failed one stays excluded.
package N0;

public final class j {
    public final int a;
    public final long b;

    public j(int a, long b) {
        this.a = a;
        this.b = b;
    }
}
