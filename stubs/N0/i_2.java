// Library replacement (obfuscated media library name kept): the fallback options of a failed load,
// as counts of locations, excluded locations, tracks and excluded tracks.
package N0;

public final class i_2 {
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public i_2(int a, int b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
