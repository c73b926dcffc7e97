/*
 * Holds the two charset lookups of e to the same charsets for known names, whatever their case,
 * and pins how each treats an unknown or a null name.
 */
package c.a.a.a.x0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class ETest {
    @Test
    public void looksUpSupportedCharsets() throws Exception {
        assertEquals(StandardCharsets.UTF_8, e.a("utf-8"));
        assertEquals(StandardCharsets.ISO_8859_1, e.b("ISO-8859-1"));
    }

    @Test
    public void unsupportedOrNullNames() throws Exception {
        // For an unknown name, a is expected to throw and b to give null. Both are expected to
        // give null for null.
        assertThrows(UnsupportedEncodingException.class, () -> e.a("x-no-such-charset"));
        assertNull(e.b("x-no-such-charset"));
        assertNull(e.a(null));
        assertNull(e.b(null));
    }
}
