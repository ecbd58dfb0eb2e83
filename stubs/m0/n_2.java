// Library replacement (obfuscated media library name kept): an entry: its key (a) and value (b).
package m0;

public final class n_2 {
    public final String a;
    public final String b;

    public n_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
