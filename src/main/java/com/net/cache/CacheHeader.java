package com.net.cache;

import com.android.volley.Cache;
import com.android.volley.VolleyLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

/**
 * Header of a
 * {@link Cache.Entry},
 * read from and written to a stream.
 */
class CacheHeader {
    /**
     * The size of the data identified by this CacheHeader. (This is not
     * serialized.)
     */
    public long size;

    /**
     * The key that identifies the cache entry.
     */
    public String key;

    /**
     * ETag of the entry.
     */
    public String etag;

    public long serverDate;

    public long ttl;

    public long softTtl;

    public Map responseHeaders;

    private CacheHeader() {
    }

    /**
     * Instantiates a new CacheHeader object
     * 
     * @param key The key that identifies the cache entry
     * @param entry The cache entry.
     */
    public CacheHeader(String key, Cache.Entry entry) {
        this.key = key;
        // size comes from the data length and is never written, so a header built by read keeps
        // size 0.
        this.size = entry.data.length;
        this.etag = entry.etag;
        this.serverDate = entry.serverDate;
        this.ttl = entry.ttl;
        this.softTtl = entry.softTtl;
        this.responseHeaders = entry.responseHeaders;
    }

    /**
     * Reads the header off of an InputStream and returns a CacheHeader object.
     * 
     * @param is The InputStream to read from.
     * @throws IOException
     */
    public static CacheHeader read(InputStream is) throws IOException {

        CacheHeader entry = new CacheHeader();
        // every header starts with this fixed marker value
        int magic = CacheIo.readInt(is);
        // The marker must match the one writeTo emits; any other value rejects the stream before a
        // field is read.
        if (magic != 538051844) {
            throw new IOException();
        }
        // Fields are read in exactly the order writeTo writes them: key, etag, serverDate, ttl,
        // softTtl, then headers. Changing one side without the other breaks stored headers.
        entry.key = CacheIo.readString(is);
        entry.etag = CacheIo.readString(is);
        // writeTo stores a null etag as an empty string, so this maps it back; a real empty etag
        // also comes back as null.
        if (entry.etag.equals("")) {
            entry.etag = null;
        }
        entry.serverDate = CacheIo.readLong(is);
        entry.ttl = CacheIo.readLong(is);
        entry.softTtl = CacheIo.readLong(is);
        entry.responseHeaders = CacheIo.readMap(is);

        return entry;
    }

    /**
     * Creates a cache entry for the specified data.
     */
    public Cache.Entry toCache(byte[] data) {
        Cache.Entry e = new Cache.Entry();
        e.data = data;
        e.etag = this.etag;
        e.serverDate = this.serverDate;
        e.ttl = this.ttl;
        e.softTtl = this.softTtl;
        e.responseHeaders = this.responseHeaders;
        return e;
    }

    /**
     * Writes the contents of this CacheHeader to the specified OutputStream.
     */
    public boolean writeTo(OutputStream os) {
        try {
            CacheIo.writeInt(os, 538051844);
            CacheIo.writeString(os, key);
            CacheIo.writeString(os, etag == null ? "" : etag);
            CacheIo.writeLong(os, serverDate);
            CacheIo.writeLong(os, ttl);
            CacheIo.writeLong(os, softTtl);
            CacheIo.writeMap(responseHeaders, os);
            os.flush();
            return true;
        } catch (IOException e) {
            // Write failures are logged and reported as false rather than thrown.
            VolleyLog.e("%s", e.toString());
            return false;
        }
    }

}
