// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// Opens an ad asset by its path: a file, or a URL that the runtime can open.
package com.adivery.sdk;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class AssetSource {
    public static InputStream openStream(String path) throws IOException {
        return path.contains("://") ? new URL(path).openStream() : new FileInputStream(path);
    }
}
