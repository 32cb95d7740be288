package android.support.v4.app;

/**
 * Stands in for the support library's Fragment, for the build only: arouter-compiler looks this
 * class up by name (Gradle's Jetifier hides that), and stops without it. Nothing in the app uses it.
 */
public class Fragment {
}
