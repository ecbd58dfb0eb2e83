// Library replacement (obfuscated media library name kept): the platform's SDK level.
package p0;

import android.os.Build;

public final class t_2 {
    public static final int a_4 = Build.VERSION.SDK_INT;
}
