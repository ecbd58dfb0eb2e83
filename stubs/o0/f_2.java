// Library replacement (obfuscated media library name kept): a ruby span: its ruby text (a) and position (b),
// kept under the keys c and d.
package o0;

public final class f_2 {
    public static final String c = "0";
    public static final String d = "1";

    public final String a;
    public final int b;

    public f_2(String a, int b) {
        this.a = a;
        this.b = b;
    }
}
