package encoding;

import android.util.Base64;

/**
 * Base64 text of bytes, on one line.
 */
public class Encoder {
    /** The Base64 text of bytes without line breaks, or null for null. */
    public static String encode(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
