/*
 * Holds integer resource identifiers as public static fields, one per attribute name, in a class
 * that cannot be instantiated. The fields are not final, so any code in the program can reassign a
 * value and every later reader sees the change.
 */
package unnamed;

public final class AttrIds2 {
  /**
   * The private constructor keeps the class a pure holder of static values.
   */
  private AttrIds2() {}

  public static int alpha = 2130968629;

  public static int font = 2130969242;

  public static int fontProviderAuthority = 2130969245;

  public static int fontProviderCerts = 2130969246;

  public static int fontProviderFallbackQuery = 2130969247;

  public static int fontProviderFetchStrategy = 2130969248;

  public static int fontProviderFetchTimeout = 2130969249;

  public static int fontProviderPackage = 2130969250;

  public static int fontProviderQuery = 2130969251;

  public static int fontProviderSystemFontFamily = 2130969252;

  public static int fontStyle = 2130969253;

  public static int fontVariationSettings = 2130969254;

  public static int fontWeight = 2130969255;

  public static int lStar = 2130969436;

  public static int nestedScrollViewStyle = 2130969795;

  public static int queryPatterns = 2130969890;

  public static int shortcutMatchRequired = 2130969997;

  public static int ttcIndex = 2130970425;
}
