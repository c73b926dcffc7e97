package c.a.a.a.x0;

import c.a.a.a.k;

import java.io.IOException;
import java.io.InputStream;

public final class g {
    /** Closes the content stream of a streaming entity. */
    public static void a(k entity) throws IOException {
        InputStream content;
        // A null entity is ignored.
        if (entity == null) {
            return;
        }
        if (entity.j() && (content = entity.d()) != null) {
            content.close();
        }
    }

    /** Reads the whole entity content into a byte array, or returns null when there is no content. */
    public static byte[] b(k entity) throws IOException {
        Arguments.requireNotNull(entity, "Entity");
        InputStream content = entity.d();
        // Null content returns before the size check and without closing anything.
        if (content == null) {
            return null;
        }
        try {
            // The length is cast to int below, so sizes above Integer.MAX_VALUE are rejected
            // first.
            Arguments.check(entity.m() <= Integer.MAX_VALUE, "HTTP entity too large to be buffered in memory");
            int length = (int) entity.m();
            // unknown length: start with a default buffer size
            int capacity = length < 0 ? 4096 : length;
            ByteArrayBuilder buffer = new ByteArrayBuilder(capacity);
            byte[] chunk = new byte[4096];
            while (true) {
                int read = content.read(chunk);
                if (read == -1) {
                    return buffer.toByteArray();
                }
                buffer.append(chunk, 0, read);
            }
        } finally {
            // Runs on every path, including a failed size check or a failed read.
            content.close();
        }
    }
}
