package c.a.a.a.x0;

import java.util.Arrays;

/** A byte buffer that grows as bytes are appended. */
public final class c_2 {
    private byte[] buffer;
    private int length;

    public c_2(int capacity) {
        buffer = new byte[capacity];
    }

    /** Appends len bytes of b, starting at off. */
    public void a(byte[] b, int off, int len) {
        int newLength = length + len;
        if (newLength > buffer.length) {
            buffer = Arrays.copyOf(buffer, Math.max(buffer.length << 1, newLength));
        }
        System.arraycopy(b, off, buffer, length, len);
        length = newLength;
    }

    /** Returns a copy of what has been appended. */
    public byte[] g() {
        return Arrays.copyOf(buffer, length);
    }
}
