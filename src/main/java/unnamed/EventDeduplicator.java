package unnamed;

import io.sentry.EventProcessor;
import io.sentry.Hint;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A processor that discards events whose throwable, or one of its causes, has already been seen.
 */
public final class EventDeduplicator implements EventProcessor {

  public final @NotNull SentryOptions options;
  /**
   * Weak keys let reported throwables be collected. The synchronized wrapper lets concurrent
   * process calls share the map. The values are always null, and only the keys count.
   */
  public final @NotNull Map<Throwable, Object> seenThrowables =
      Collections.synchronizedMap(new WeakHashMap<Throwable, Object>());

  public EventDeduplicator(final @NotNull SentryOptions options) {
    this.options = io.sentry.util.Objects.requireNonNull(options, "options are required");
  }

  /**
   * Returns a list of {@link Throwable}'s in the chain of causes of the top-most throwable
   *
   * @param throwable the top-most throwable
   * @return the list of causes (might be empty)
   */
  public static @NotNull List<Throwable> getCauses(final @NotNull Throwable throwable) {
    final List<Throwable> result = new ArrayList<>();

    Throwable cause = throwable;
    // Starts at the first cause, so the given throwable is not in the list. With no cause the list
    // is empty.
    while (cause.getCause() != null) {
      result.add(cause.getCause());
      cause = cause.getCause();
    }

    return result;
  }

  public static <T> boolean containsAnyKey(
      final @NotNull Map<T, Object> map, final @NotNull List<T> list) {
    for (final T elem : list) {
      if (map.containsKey(elem)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public @Nullable SentryEvent process(final @NotNull SentryEvent event, final @NotNull Hint hint) {
    if (!options.isEnableDeduplication()) {
      options.getLogger().log(SentryLevel.DEBUG, "Event deduplication is disabled.");
      return event;
    }

    final Throwable throwable = event.getThrowable();

    // Events with no throwable are never deduplicated.
    if (throwable != null) {
      // Only top-level throwables are recorded. If X was reported, a later event whose throwable
      // has X as a cause is dropped.
      if (seenThrowables.containsKey(throwable)
          || containsAnyKey(seenThrowables, getCauses(throwable))) {
        options.getLogger().log(SentryLevel.DEBUG, "Duplicate Exception detected. Event %s will be discarded.", event.getEventId());

        // Returning null discards the event.
        return null;
      } else {
        seenThrowables.put(throwable, null);

        return event;
      }
    }

    return event;
  }
}
