package c.a.a.a.x0;

import java.util.Arrays;

/** A byte buffer that grows as bytes are appended. */
public final class ByteArrayBuilder {
    private byte[] buffer;
    private int length;

    /**
     * The capacity must not be negative, or the array allocation throws
     * NegativeArraySizeException.
     */
    public ByteArrayBuilder(int capacity) {
        buffer = new byte[capacity];
    }

    /** Appends len bytes of b, starting at off. */
    public void append(byte[] b, int off, int len) {
        int newLength = length + len;
        if (newLength > buffer.length) {
            // Growth is at least double, so repeated appends stay linear overall. For example, a
            // 4-byte buffer holding 4 bytes that gets 10 more grows to max(8, 14) = 14.
            buffer = Arrays.copyOf(buffer, Math.max(buffer.length << 1, newLength));
        }
        System.arraycopy(b, off, buffer, length, len);
        length = newLength;
    }

    /** Returns a copy of what has been appended. */
    public byte[] toByteArray() {
        return Arrays.copyOf(buffer, length);
    }
}
