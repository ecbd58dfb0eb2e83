// Library replacement (obfuscated media library name kept): a text emphasis span: its mark shape (a), mark
// fill (b) and position (c), kept under the keys d, e and f.
package o0;

public final class g_2 {
    public static final String d = "0";
    public static final String e = "1";
    public static final String f = "2";

    public final int a;
    public final int b;
    public final int c;

    public g_2(int a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
