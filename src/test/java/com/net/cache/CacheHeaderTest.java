/*
 * Checks that a cache header written to a byte stream reads back field by field, with the body
 * bytes reattached by toCache. It also checks that a stream that does not start with the header's
 * marker is refused with an IOException.
 */
package com.net.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Cache;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CacheHeaderTest {

    @Test
    public void aWrittenHeaderReadsBack() throws IOException {
        Cache.Entry entry = new Cache.Entry();
        entry.data = new byte[]{1, 2, 3};
        entry.serverDate = 1_700_000_000_000L;
        // Edge values for the round trip: a negative ttl, a softTtl at Long.MAX_VALUE and, below,
        // a non-ASCII header value must all come back unchanged.
        entry.ttl = -5;
        entry.softTtl = Long.MAX_VALUE;
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "text/plain; charset=utf-8");
        headers.put("X-Name", "\u00e9t\u00e9");
        entry.responseHeaders = headers;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(new CacheHeader("https://quizapp.example/app/menu.php", entry).writeTo(out));
        CacheHeader read = CacheHeader.read(new ByteArrayInputStream(out.toByteArray()));

        assertEquals("https://quizapp.example/app/menu.php", read.key);
        // Nothing set the entry's etag, and the header that is read back still has none.
        assertNull(read.etag);
        assertEquals(entry.serverDate, read.serverDate);
        assertEquals(-5, read.ttl);
        assertEquals(Long.MAX_VALUE, read.softTtl);
        assertEquals(headers, read.responseHeaders);
        assertArrayEquals(entry.data, read.toCache(entry.data).data);
    }

    @Test(expected = IOException.class)
    public void aStreamWithoutTheMarkerIsRejected() throws IOException {
        // Five arbitrary bytes that do not begin with the marker read expects.
        CacheHeader.read(new ByteArrayInputStream(new byte[]{1, 2, 3, 4, 5}));
    }
}
