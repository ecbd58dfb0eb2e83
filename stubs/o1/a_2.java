// Library replacement (obfuscated media library name kept): two times, b and c, in microseconds
// (Long.MIN_VALUE + 1 is an unset time).
package o1;

public final class a_2 {
    public final long b;
    public final long c;

    public a_2(long b, long c) {
        this.b = b;
        this.c = c;
    }
}
