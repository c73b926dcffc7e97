/*
 * Tests g.a and g.b against hand-made entities whose content, length and streaming flag are chosen
 * per case. The content stream records close, so each case can check whether it was closed.
 */
package c.a.a.a.x0;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import c.a.a.a.k;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Random;

public class GTest {
    /** A content stream that remembers being closed. */
    static class Content extends ByteArrayInputStream {
        boolean closed;

        Content(byte[] bytes) {
            super(bytes);
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    /**
     * Returns the given stream, length and flag unchanged, so a case can declare a length that the
     * content doesn't match.
     */
    static k entity(InputStream content, long length, boolean streaming) {
        return new k() {
            public boolean j() {
                return streaming;
            }

            public InputStream d() {
                return content;
            }

            public long m() {
                return length;
            }
        };
    }

    @Test
    public void readsWholeContentWithKnownOrUnknownLength() throws Exception {
        byte[] bytes = new byte[10000];
        new Random(1).nextBytes(bytes);
        // Both a declared length of 10000 and -1 (unknown) must give back all 10000 bytes and
        // close the stream.
        for (long length : new long[]{bytes.length, -1}) {
            Content content = new Content(bytes);
            assertArrayEquals(bytes, g.b(entity(content, length, true)));
            assertTrue(content.closed);
        }
        // An entity with no content stream is expected to give null, not an empty array.
        assertNull(g.b(entity(null, 0, false)));
    }

    @Test
    public void refusesNullAndOversizedEntities() {
        assertThrows(IllegalArgumentException.class, () -> g.b(null));
        Content content = new Content(new byte[1]);
        // Integer.MAX_VALUE + 1 is 2147483648, one past the largest int index a byte array can
        // have. The refusal is expected to close the stream as well.
        assertThrows(IllegalArgumentException.class, () -> g.b(entity(content, Integer.MAX_VALUE + 1L, true)));
        assertTrue(content.closed);
    }

    @Test
    public void closesOnlyStreamingContent() throws Exception {
        Content streamed = new Content(new byte[1]);
        g.a(entity(streamed, 1, true));
        assertTrue(streamed.closed);

        Content held = new Content(new byte[1]);
        // Content that is not streamed is expected to stay open, and g.a(null) must not throw.
        g.a(entity(held, 1, false));
        assertFalse(held.closed);
        g.a(null);
    }
}
