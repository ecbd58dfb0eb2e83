// Library replacement (obfuscated media library name kept): bitmap decoding.
package r0;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import m0.D_2;

public final class d_2 {
    /** Decodes the first inputLength bytes of data; an image it can't decode is an m0.D_2. */
    public static Bitmap i(int inputLength, byte[] data) throws IOException {
        if (inputLength > data.length) {
            throw new IOException("Input length " + inputLength + " is past the end of the data");
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, inputLength);
        if (bitmap == null) {
            throw new D_2("Could not decode image data");
        }
        return bitmap;
    }
}
