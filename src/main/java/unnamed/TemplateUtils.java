/*
 * Static template helpers: a lazy ${...} placeholder pattern and a null-or-whitespace test.
 */
package unnamed;

import java.util.regex.Pattern;

public class TemplateUtils {

	private TemplateUtils() {
	}

	// Matches ${...} placeholders
	public static final Pattern placeholderPattern = Pattern.compile("\\$\\{(.*?)\\}");
	/**
	 * True for null, "" and "   ".
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().isEmpty();
	}

}
