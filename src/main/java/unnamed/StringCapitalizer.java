package unnamed;

import android.text.TextUtils;

/**
 * Uppercase a string.
 */
public final class StringCapitalizer {
  private StringCapitalizer() {}

  /**
   * Capitalize each word in a string.  By default only whitespace is considered as word delimeter.
   *
   * @param original original string
   * @return capitalized string
   */
  public static String capitalize(String original) {
    return capitalizeWithDelimiters(original, null);
  }

  /**
   * Capitalize each word in a string.  If delimeters is null, whitespace is considered as word
   * delimeter; otherwise, only listed characters are considered as word delimeters.
   *
   * @param original original string
   * @param delimeters an array of delimeters
   * @return capitalized string
   */
  public static String capitalizeWithDelimiters(String original, char... delimeters) {
    // -1 marks a null array, for which whitespace acts as the delimiter.
    int delimeterCount = delimeters == null? -1 : delimeters.length;
    // Null or empty input comes back unchanged, and so does any input when the delimiter array is
    // empty.
    if (TextUtils.isEmpty(original) || delimeterCount == 0) {
      return original;
    }

    char[] chars = original.toCharArray();
    // True at the start so the first word is capitalized without a leading delimiter; "hello
    // world" becomes "Hello World".
    boolean capitalizeNext = true;
    for (int i = 0; i < chars.length; ++i) {
      char c = chars[i];
      if (isDelimiter(c, delimeters)) {
        capitalizeNext = true;
      } else if (capitalizeNext) {
        // Title case, not upper case, and the rest of the word is untouched, so "hELLO" becomes
        // "HELLO".
        chars[i] = Character.toTitleCase(c);
        capitalizeNext = false;
      }
    }
    return new String(chars);
  }

  public static boolean isDelimiter(char c, char[] delimeters) {
    if (delimeters == null) {
      return Character.isWhitespace(c);
    }

    for (char delimeter : delimeters) {
      if (c == delimeter) {
        return true;
      }
    }
    return false;
  }
}
