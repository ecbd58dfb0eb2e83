// Library replacement (obfuscated media library name kept): a holder of one value, a.
package K0;

public final class i_2 {
    public final Object a;

    public i_2(Object a) {
        this.a = a;
    }
}
