package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

/**
 * A singleton class to interact with WorkManager inside your app. Use this class to enqueue work.
 *
 */
@SuppressLint("AddedAbstractMethod")
public abstract class WorkManagerFacade {

  /**
   * Gets the singleton {@link WorkManagerFacade} instance.
   *
   * @param context a {@link Context}
   * @return The singleton {@link WorkManagerFacade} instance
   */
  @NonNull
  public static WorkManagerFacade getInstance(@NonNull Context context) {
    // Delegates to DefaultWorkManager; creation of the single instance is handled there.
    return DefaultWorkManager.getInstance(context);
  }

  /**
   * Initializes WorkManager with the given {@link androidx.work.Configuration}.
   *
   * @param context The context.
   * @param configuration A {@link androidx.work.Configuration} configuration.
   */
  public static void initialize(@NonNull Context context, @NonNull androidx.work.Configuration configuration) {
    // All configuration handling is left to DefaultWorkManager.
    DefaultWorkManager.initialize(context, configuration);
  }

  /**
   * Enqueues the specified {@link WorkItem} for execution.
   *
   * @param workRequest The WorkRequest to enqueue for execution
   * @return A {@link TaskState} for this operation.
   */
  @NonNull
  public final TaskState enqueue(@NonNull WorkItem workRequest) {
    // The request travels as an immutable one-element list, so enqueueAll implementations must not
    // modify the list they receive.
    return enqueueAll(Collections.singletonList(workRequest));
  }

  /**
   * Enqueues all the {@link WorkItem} in the list for execution.
   *
   * @param requests The list of {@link WorkItem} to enqueue for execution
   * @return A {@link TaskState} for this operation.
   */
  @NonNull
  public abstract TaskState enqueueAll(@NonNull List<? extends WorkItem> requests);
}
