/*
 * Compares and converts case for the 26 ASCII letters only; every other character, including
 * non-ASCII letters, is compared and copied exactly as it is. The conversions return the same
 * String when nothing needs to change, and they copy only from the first character that does.
 */
package unnamed;

public final class AsciiCaseUtil {
    private AsciiCaseUtil() {
    }

    /**
     * s1 must be non-null, since its length is read before the identity check. Equal chars pass at
     * once. Otherwise both chars must map to the same letter index, so 'Q' matches 'q', but '['
     * never matches '{' even though both map to 26.
     */
    public static boolean equalsIgnoreAsciiCase(CharSequence s1, CharSequence s2) {
        int length = s1.length();
        if (s1 == s2) return true;
        if (length != s2.length()) return false;
        for (int i = 0; i < length; ++i) {
            char c1 = s1.charAt(i);
            char c2 = s2.charAt(i);
            if (c1 == c2) continue;
            int alphabetIndex1 = asciiLetterIndex(c1);
            if (alphabetIndex1 >= 26) return false;
            if (alphabetIndex1 != asciiLetterIndex(c2)) return false;
        }
        return true;
    }

    /**
     * Folds case by setting bit 0x20 and then subtracts 'a'. The char cast wraps negative results,
     * so only ASCII letters give 0 to 25: 'B' gives 1 and '@' gives 65535.
     */
    public static int asciiLetterIndex(char c) {
        return (char) ((c | 0x20) - 'a');
    }

    public static boolean isLowerAsciiLetter(char c) {
        return 'a' <= c && c <= 'z';
    }

    public static boolean isUpperAsciiLetter(char c) {
        return 'A' <= c && c <= 'Z';
    }

    public static String toLowerAscii(String s) {
        int length = s.length();
        for (int i = 0; i < length; ++i) {
            if (isUpperAsciiLetter(s.charAt(i))) {
                char[] buffer = s.toCharArray();
                for (; i < length; ++i) {
                    char c = buffer[i];
                    if (isUpperAsciiLetter(c)) {
                        // XOR with 0x20 flips the case bit, so 'A' (0x41) becomes 'a' (0x61). The
                        // copy starts at the first uppercase char found, and scanning resumes from
                        // there.
                        buffer[i] = (char) (c ^ 0x20);
                    }
                }
                return String.valueOf(buffer);
            }
        }
        return s;
    }

    public static String toUpperAscii(String s) {
        int length = s.length();
        for (int i = 0; i < length; ++i) {
            if (isLowerAsciiLetter(s.charAt(i))) {
                char[] buffer = s.toCharArray();
                for (; i < length; ++i) {
                    char c = buffer[i];
                    if (isLowerAsciiLetter(c)) {
                        buffer[i] = (char) (c ^ 0x20);
                    }
                }
                return String.valueOf(buffer);
            }
        }
        return s;
    }
}
