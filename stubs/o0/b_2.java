// Library replacement (obfuscated media library name kept): a text cue: its text (a), alignments (b, c), image
// (d), line (e, f, g), position (h, i), text size (n, o), size (j_2), image height (k), window
// colour (l set, m colour), vertical type (p) and shear (q); the keys r to J name them in a Bundle.
package o0;

import android.graphics.Bitmap;
import android.text.Layout;

public final class b_2 {
    public static final String r = "0";
    public static final String t = "1";
    public static final String u = "2";
    public static final String v = "3";
    public static final String x = "4";
    public static final String y = "5";
    public static final String z = "6";
    public static final String A = "7";
    public static final String B = "8";
    public static final String C = "9";
    public static final String D = "a";
    public static final String E = "b";
    public static final String F = "c";
    public static final String G = "d";
    public static final String H = "e";
    public static final String I = "f";
    public static final String J = "g";
    public static final String s = "h";
    public static final String w = "i";

    public final CharSequence a;
    public final Layout.Alignment b;
    public final Layout.Alignment c;
    public final Bitmap d;
    public final float e;
    public final int f;
    public final int g;
    public final float h;
    public final int i;
    public final int n;
    public final float o;
    public final float j_2;
    public final float k;
    public final boolean l;
    public final int m;
    public final int p;
    public final float q;

    public b_2(CharSequence a, Layout.Alignment b, Layout.Alignment c, Bitmap d, float e, int f, int g, float h, int i,
            int n, float o, float j_2, float k, boolean l, int m, int p, float q) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.n = n;
        this.o = o;
        this.j_2 = j_2;
        this.k = k;
        this.l = l;
        this.m = m;
        this.p = p;
        this.q = q;
    }
}
