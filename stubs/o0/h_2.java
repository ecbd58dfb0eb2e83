// Library replacement (obfuscated media library name kept): a voice span: the speaker's name (a), kept under
// the key b.
package o0;

public final class h_2 {
    public static final String b = "0";

    public final String a;

    public h_2(String a) {
        this.a = a;
    }
}
