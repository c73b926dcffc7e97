package c.a.a.a.x0;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

public class e {
    /** Looks up a charset by name; an unsupported name becomes an UnsupportedEncodingException. */
    public static Charset a(String charsetName) throws UnsupportedEncodingException {
        // A null name yields null instead of an exception.
        if (charsetName == null) {
            return null;
        }
        try {
            return Charset.forName(charsetName);
        } catch (UnsupportedCharsetException ex) {
            // Rethrown as a checked IOException subtype, so callers must declare or catch it.
            throw new UnsupportedEncodingException(charsetName);
        }
    }

    /** Looks up a charset by name; returns null when it is not supported. */
    public static Charset b(String charsetName) {
        if (charsetName == null) {
            return null;
        }
        try {
            return Charset.forName(charsetName);
        } catch (UnsupportedCharsetException ex) {
            return null;
        }
    }
}
