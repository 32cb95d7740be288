/*
 * Static helpers around ExtractorInput that report end of stream as a boolean or a byte count
 * instead of an EOFException, plus a check that raises ParserException. Other IOExceptions always
 * pass through to the caller.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * 提取器工具类
 */
public final class ExtractorUtil {
    private ExtractorUtil() {
    }

    /**
     * 条件不满足时抛出 ParserException
     */
    public static void checkCondition(boolean condition, String errorMessage)
            throws ParserException {
        if (!condition) {
            throw ParserException.a(errorMessage, null);
        }
    }

    /**
     * 读取数据，允许超过末尾
     * 正常情况下，ExtractorInput.b 应该是能够完全填充有关数据缓冲区的
     * 此时如果 withEof 为真，遇到末尾时返回 false 而不抛出异常
     */
    public static boolean readFullyAllowEof(ExtractorInput input, byte[] target, int offset, int length,
            boolean withEof) throws IOException {
        try {
            // With withEof false, an EOFException is rethrown unchanged; with it true, it becomes
            // false, and the normal result of b is passed through either way.
            return input.b(target, offset, length, withEof);
        } catch (EOFException e) {
            if (withEof) {
                return false;
            } else {
                throw e;
            }
        }
    }

    /**
     * 尽量读取 length 个字节，遇到数据流末尾时提前停止，返回实际读取的字节数
     */
    public static int readUpTo(ExtractorInput input, byte[] target, int offset, int length)
            throws IOException {
        int totalBytesRead = 0;
        int bytesRead;
        // A single read may return fewer bytes, so the loop repeats until length is reached or -1
        // is returned; for example, length 10 with reads of 4, then 3, then -1 returns 7. A length
        // of 0 returns 0 without reading.
        while (totalBytesRead < length) {
            bytesRead = input.i(target, offset + totalBytesRead, length - totalBytesRead);
            if (bytesRead == -1) {
                break;
            }
            totalBytesRead += bytesRead;
        }
        return totalBytesRead;
    }

    /**
     * 尝试读取输入，如果没有读取到 length 字节，反而抛出 EOF 则返回 false
     */
    public static boolean tryReadFully(ExtractorInput input, byte[] target, int offset, int length)
            throws IOException {
        try {
            // Only EOFException becomes false; any other IOException still propagates.
            input.readFully(target, offset, length);
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    /**
     * 如果数据流剩余的部分足够 length，则跳过那么多
     * 如果遇到末尾，则直接返回 false
     */
    public static boolean trySkipFully(ExtractorInput input, int length) throws IOException {
        try {
            // As with tryReadFully, end of stream gives false instead of an exception.
            input.j(length);
            return true;
        } catch (EOFException e) {
            return false;
        }
    }
}
