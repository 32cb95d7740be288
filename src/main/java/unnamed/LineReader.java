package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads lines from an input stream through a buffer. CR LF pairs are
 * treated as one line break, and only the line data is decoded.
 */
public class LineReader implements Closeable {

  public final Charset charset;
  public final InputStream stream;
  public byte[] buffer;
  public int position;
  /** End of buffer data. */
  public int limit;

  /**
   * Constructs a LineReader with a given capacity and charset.
   *
   * @param in the input stream to wrap
   * @param capacity the capacity of the local buffer
   * @param charset the charset to use when interpreting the input stream
   * @throws NullPointerException if {@code in == null}, or charset is null
   * @throws IllegalArgumentException if {@code capacity < 0}, or if {@code charset}
   *     is unsupported
   */
  public LineReader(InputStream in, int capacity, Charset charset) {
    if (in == null || charset == null) {
      throw new NullPointerException();
    }
    if (capacity < 0) {
      throw new IllegalArgumentException("capacity <= 0");
    }
    if (!charset.equals(StandardCharsets.US_ASCII)) {
      throw new IllegalArgumentException("Unsupported encoding");
    }

    this.stream = in;
    this.charset = charset;
    buffer = new byte[capacity];
  }

  /**
   * Constructs a LineReader with a default capacity of 8k bytes.
   *
   * @param in the InputStream to read data from.
   * @param charset the charset used to decode data. Only one charset is supported.
   * @throws NullPointerException if {@code in == null} or charset is null.
   * @throws IllegalArgumentException if the specified encoding is not supported.
   */
  public LineReader(InputStream in, Charset charset) {
    this(in, 8192, charset);
  }

  /**
   * Closes the input stream.
   * This will also close the underlying stream.
   *
   * @throws IOException if an error occurs while closing the underlying stream.
   */
  @Override
  public void close() throws IOException {
    // A null buffer marks the reader as closed, so a second close does nothing. Locking on the
    // stream keeps close from running in the middle of readLine.
    synchronized (stream) {
      if (buffer != null) {
        buffer = null;
        stream.close();
      }
    }
  }

  /**
   * Replaces the whole buffer. position restarts at 0, and limit becomes the count of bytes read.
   */
  public final void fill() throws IOException {
    final int result = stream.read(buffer, 0, buffer.length);
    if (result == -1) {
      throw new EOFException();
    }
    position = 0;
    limit = result;
  }

  /**
   * limit is -1 only after a partial line was copied out and the refill then failed. EOF hit right
   * on a line boundary leaves this false.
   */
  public boolean isEof() {
    return (this.limit == -1);
  }

  /**
   * Reads the next line.  A line ends with {@code LF} or {@code CR LF}.  The "LF" or "CR
   * LF" pair is not included in the returned string.
   *
   * @return the next line in the input source.
   * @throws EOFException if the end of the stream is reached before a line ends.
   * @throws IOException for underlying stream read errors or an attempt to read after the reader
   *     is closed.
   */
  public String readLine() throws IOException {
    synchronized (stream) {
      // Make sure we're open
      if (buffer == null) {
        throw new IOException("LineReader is closed");
      }

      // Read more data if we are at the end of the buffered data.
      if (position >= limit) {
        fill();
      }

      // Try to find LF in the buffered data and return the line if successful.
      for (int i = position; i != limit; i++) {
        if (buffer[i] == '\n') {
          int end = i;
          // A CR is dropped here only if it sits in the same buffer as the LF. For bytes "ab\r\n"
          // at position 0 the LF is at 3, so the result is "ab" and position becomes 4.
          if ((i != position) && (buffer[i - 1] == '\r')) {
            end = i - 1;
          }

          String res = new String(buffer, position, end - position, charset.name());
          position = i + 1;
          return res;
        }
      }

      // Let's anticipate up to 80 characters on top of those already read.
      ByteArrayOutputStream out = new ByteArrayOutputStream(limit - position + 80) {
        @Override
        public String toString() {
          // Handles a CR that ended the previous buffer before the LF. The out stream only holds
          // bytes before the LF, so a trailing CR here is the one before it.
          int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
          try {
            return new String(buf, 0, length, getCharset(LineReader.this).name());
          } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e); // Since we control the charset this will never happen.
          }
        }
      };

      while (true) {
        // Copies the rest of the buffer before fill overwrites it.
        out.write(buffer, position, limit - position);
        // Mark unterminated line in case fill throws EOFException or IOException.
        limit = -1;
        fill();

        for (int i = position; i != limit; i++) {
          if (buffer[i] == '\n') {
            // An LF at the first byte leaves nothing more to copy.
            if (i != position) {
              out.write(buffer, position, i - position);
            }
            position = i + 1;
            return out.toString();
          }
        }
      }
    }
  }

  public static Charset getCharset(LineReader reader) {
    return reader.charset;
  }
}
