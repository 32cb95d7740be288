/*
 * A Glide decoder that turns an InputStream into an animated GIF drawable by reading the whole
 * stream into memory and passing it, wrapped as a ByteBuffer, to the byte-buffer GIF decoder it
 * was given. handles accepts a source only when animation is not disabled and the header parsers
 * report the GIF type. When reading fails, decode returns null in place of a resource, and the
 * failure is logged as a warning only when the tag allows it.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
    public final ArrayPool byteArrayPool;
    public final ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder;
    public final List<ImageHeaderParser> parsers;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder, ArrayPool byteArrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        // The option check runs first, so the stream is not read at all when animation is
        // disabled.
        return !options.get(GifOptions.DISABLE_ANIMATION).booleanValue() && ImageHeaderParserUtils.getType(this.parsers, source, this.byteArrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource<GifDrawable> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        // The whole stream is copied into one array, so memory use grows with the size of the GIF.
        byte[] data = readStream(source);
        if (data == null) {
            return null;
        }
        // wrap shares the array without copying, and the buffer starts at position 0 with its
        // limit at the data length.
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return this.gifDecoder.decode(byteBuffer, width, height, options);
    }

    public static byte[] readStream(InputStream is) {
        // Reads in 16 KiB chunks until read returns -1; an empty stream gives a zero-length array,
        // not null.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(16384);
        try {
            byte[] data = new byte[16384];
            for (int nRead = is.read(data); nRead != -1; nRead = is.read(data)) {
                buffer.write(data, 0, nRead);
            }
            buffer.flush();
            return buffer.toByteArray();
        } catch (IOException e) {
            // Level 5 is WARN in android.util.Log; null is returned whether or not the warning is
            // logged.
            if (!Log.isLoggable("StreamGifDecoder", 5)) {
                return null;
            }
            SentryLogcatAdapter.w("StreamGifDecoder", "Error reading data from stream", e);
            return null;
        }
    }
}
