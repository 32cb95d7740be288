/*
 * Declares an empty interface, annotated with Marker, that has no members.
 */
package unnamed

@Marker
interface QuoteMarker
