/*
 * Glide cache key for an image URL, given either as a string or as a java.net.URL, plus request
 * headers. The constructors set exactly one of stringUrl and originalUrl, and getUrlString reads
 * whichever is present. The escaped string, parsed URL, key bytes and hash are computed on first
 * use and then kept in fields. equals and hashCode cover both URL and headers, but
 * updateDiskCacheKey feeds only the URL bytes, so keys that differ only in headers share one disk
 * entry.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.util.Preconditions;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;

public class UrlCacheKey implements Key {
    public final String stringUrl;
    public final URL originalUrl;
    public final Headers headers;
    public String encodedUrl;
    public URL parsedUrl;
    /**
     * volatile so a lazily built array is seen fully by other threads. A race only rebuilds equal
     * bytes.
     */
    public volatile byte[] cacheKeyBytes;
    public int hash;

    public UrlCacheKey(String url) {
        this(url, Headers.DEFAULT);
    }

    public UrlCacheKey(String url, Headers headers) {
        this.originalUrl = null;
        // checkNotEmpty rejects null and empty strings with an exception, so a string key always
        // has text.
        this.stringUrl = Preconditions.checkNotEmpty(url);
        this.headers = Preconditions.checkNotNull(headers);
    }

    public UrlCacheKey(URL url) {
        this(url, Headers.DEFAULT);
    }

    public UrlCacheKey(URL url, Headers headers) {
        this.originalUrl = Preconditions.checkNotNull(url);
        this.stringUrl = null;
        this.headers = Preconditions.checkNotNull(headers);
    }

    public String getUrlString() {
        return stringUrl != null ? stringUrl : Preconditions.checkNotNull(originalUrl).toString();
    }

    public final byte[] getCacheKeyBytes() {
        if (cacheKeyBytes == null) {
            cacheKeyBytes = getUrlString().getBytes(Key.CHARSET);
        }
        return cacheKeyBytes;
    }

    public Map<String, String> getHeaders() {
        return headers.getHeaders();
    }

    public final String getEscapedUrl() {
        // The allowed set is left unescaped and includes '%', so existing escapes are kept and a
        // space becomes %20.
        if (TextUtils.isEmpty(encodedUrl)) {
            String unescapedUrl = this.stringUrl;
            if (TextUtils.isEmpty(unescapedUrl)) {
                unescapedUrl = Preconditions.checkNotNull(originalUrl).toString();
            }
            encodedUrl = Uri.encode(unescapedUrl, "@#&=*+-_.,:!?()/~'%;$[]");
        }
        return encodedUrl;
    }

    public final URL createUrl() throws MalformedURLException {
        if (parsedUrl == null) {
            // A MalformedURLException leaves parsedUrl null, so the next call tries again.
            parsedUrl = new URL(getEscapedUrl());
        }
        return parsedUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UrlCacheKey) {
            UrlCacheKey other = (UrlCacheKey) o;
            return getUrlString().equals(other.getUrlString()) && headers.equals(other.headers);
        }
        return false;
    }

    public String getSafeUrlString() {
        return getEscapedUrl();
    }

    public URL getUrl() throws MalformedURLException {
        return createUrl();
    }

    @Override
    public int hashCode() {
        // 0 marks "not yet computed". A key whose combined hash really is 0 recomputes each call
        // and gets the same value.
        if (hash == 0) {
            hash = getUrlString().hashCode();
            hash = 31 * hash + headers.hashCode();
        }
        return hash;
    }

    @Override
    public String toString() {
        return getUrlString();
    }


    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Headers are left out here, unlike in equals and hashCode.
        messageDigest.update(getCacheKeyBytes());
    }

}
