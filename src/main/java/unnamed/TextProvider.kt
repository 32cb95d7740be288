package unnamed

/**
 * A bean that gives one line of text to show for itself.
 */
interface TextProvider {
    fun provideText(): String?
}
