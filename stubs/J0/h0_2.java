// Library replacement (obfuscated media library name kept): a holder of one value, b.
package J0;

public final class h0_2 {
    public final Object b;

    public h0_2(Object b) {
        this.b = b;
    }
}
