// Library replacement (obfuscated media library name kept): an element of J0.v0_2's list, its value in c.
package m0;

public final class S_2 {
    public final Object c;

    public S_2(Object c) {
        this.c = c;
    }
}
