/*
 * Runs a small demo. A streamed UTF-8 body of unknown length (-1) goes through g.b and is decoded
 * with e.a's UTF-8 charset, then e.b is tried on an alias and on an unknown name.
 */
package c.a.a.a.x0;

import c.a.a.a.k;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

/** README's example: reads an entity into bytes and decodes them with a charset looked up by name. */
public class Example {
    public static void main(String[] args) throws Exception {
        // The body is 20 characters but 22 bytes, because ü and ß take two bytes each in UTF-8.
        byte[] body = "Hello, entity! Grüße".getBytes("UTF-8");
        k entity = new k() {
            public boolean j() {
                return true;
            }

            public InputStream d() {
                return new ByteArrayInputStream(body);
            }

            public long m() {
                return -1;
            }
        };
        byte[] read = g.b(entity);
        Charset charset = e.a("UTF-8");
        System.out.println("read " + read.length + " bytes: " + new String(read, charset));
        System.out.println("charset for \"utf8\": " + e.b("utf8") + ", for \"x-none\": " + e.b("x-none"));
    }
}
