package c.a.a.a;

import java.io.IOException;
import java.io.InputStream;

/** An entity: content that is read as a stream. */
public interface k {
    /** Whether the content is streamed rather than held. */
    boolean j();

    /** The content stream, or null when there is no content. */
    InputStream d() throws IOException;

    /** The content length in bytes, or -1 when it is unknown. */
    long m();
}
