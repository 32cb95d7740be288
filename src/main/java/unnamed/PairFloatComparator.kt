/*
 * Orders pairs by the quote's sortValue and falls back to tieBreakValue when those are equal; the
 * position list is never compared.
 */
package unnamed

object PairFloatComparator : Comparator<Pair<StockQuote, List<Position?>>> {
    override fun compare(
        f1: Pair<StockQuote, List<Position?>>,
        f2: Pair<StockQuote, List<Position?>>
    ): Int {
        val result = f1.first.sortValue().compareTo(f2.first.sortValue())

        if (result != 0) {
            return result
        }

        return f1.first.tieBreakValue().compareTo(f2.first.tieBreakValue())
    }
}
