/*
 * Provides static helpers that CacheHeader uses to write and read its fields in one byte order.
 * Each read method mirrors a write method, and fields must be read in the order they were written.
 * A read stops with EOFException when the stream ends in the middle of a value.
 */
package com.net.cache;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stream helpers for {@link CacheHeader}: numbers are written little-endian, a string as its UTF-8
 * length (a long) followed by its bytes, and a map as its size (an int) followed by each key and
 * value. A null map is written as an empty one.
 */
final class CacheIo {

    private CacheIo() {
    }

    /**
     * Returns one byte as 0 to 255. The stream's -1 becomes EOFException, so no value is ever
     * built from a missing byte.
     */
    private static int read(InputStream is) throws IOException {
        int b = is.read();
        if (b == -1) {
            throw new EOFException();
        }
        return b;
    }

    static void writeInt(OutputStream os, int n) throws IOException {
        // Writes the lowest byte first, so 0x01020304 is written as 04 03 02 01; the & 0xff keeps
        // only the shifted byte.
        for (int shift = 0; shift < 32; shift += 8) {
            os.write((n >> shift) & 0xff);
        }
    }

    static int readInt(InputStream is) throws IOException {
        int n = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            // The last byte, shifted by 24, sets the sign bit, so a negative int that was written
            // comes back negative.
            n |= read(is) << shift;
        }
        return n;
    }

    static void writeLong(OutputStream os, long n) throws IOException {
        for (int shift = 0; shift < 64; shift += 8) {
            os.write((int) (n >>> shift) & 0xff);
        }
    }

    static long readLong(InputStream is) throws IOException {
        long n = 0;
        for (int shift = 0; shift < 64; shift += 8) {
            // The byte is widened to long before the shift. A shift on an int uses only the low
            // five bits of the distance, so shifts of 32 and above would land on the wrong bits.
            n |= ((long) read(is)) << shift;
        }
        return n;
    }

    static void writeString(OutputStream os, String s) throws IOException {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        // The length counts UTF-8 bytes, not characters, so "é" writes a length of 2. A null
        // string throws NullPointerException here.
        writeLong(os, b.length);
        os.write(b, 0, b.length);
    }

    static String readString(InputStream is) throws IOException {
        // The length is narrowed to int. The loop below keeps reading because one read may return
        // fewer bytes than were asked for.
        int length = (int) readLong(is);
        byte[] b = new byte[length];
        int done = 0;
        while (done < length) {
            int count = is.read(b, done, length - done);
            if (count == -1) {
                throw new EOFException();
            }
            done += count;
        }
        return new String(b, StandardCharsets.UTF_8);
    }

    static void writeMap(Map<String, String> map, OutputStream os) throws IOException {
        if (map == null) {
            writeInt(os, 0);
            return;
        }
        writeInt(os, map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            writeString(os, entry.getKey());
            writeString(os, entry.getValue());
        }
    }

    static Map<String, String> readMap(InputStream is) throws IOException {
        int size = readInt(is);
        Map<String, String> result = new HashMap<>();
        for (int i = 0; i < size; i++) {
            // Java evaluates arguments left to right, so the key is read before the value, as
            // writeMap wrote them; a repeated key keeps its last value.
            result.put(readString(is), readString(is));
        }
        return result;
    }
}
