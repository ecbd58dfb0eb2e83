// Stand-in for Flutter's ViewUtils (the Flutter engine is a host, not rebuilt here): a visitor of
// views, and the focus check it runs on each.
package io.flutter.util;

import android.view.View;

public final class ViewUtils {
    public static boolean a(View view) {
        return view.hasFocus();
    }

    public interface ViewVisitor {
        boolean run(View view);
    }
}
