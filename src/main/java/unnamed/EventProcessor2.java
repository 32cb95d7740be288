/*
 * Contract that maps an io.sentry.a event to an io.sentry.rrweb.b, or null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EventProcessor2 {

  @Nullable
  io.sentry.rrweb.b process(@NotNull io.sentry.a event);
}
