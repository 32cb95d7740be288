/*
 * Models an operation's state as a small class hierarchy inside an interface. SUCCESS and
 * IN_PROGRESS are shared single instances, since their constructors are private. FailureState is
 * created for each failure and carries its Throwable. Each state's toString gives a readable
 * label.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * Represents the state of an operation.
 *
 */
public interface TaskState {
  TaskStateHolder.SuccessState SUCCESS =
      new TaskStateHolder.SuccessState();
  TaskStateHolder.InProgressState IN_PROGRESS =
      new TaskStateHolder.InProgressState();

  abstract class TaskStateHolder {

    /**
     * Only the SUCCESS constant exists, so states can be compared with ==.
     */
    public final static class SuccessState extends TaskStateHolder {
      private SuccessState() {}

      @NonNull
      @Override
      public String toString() {
        return "SUCCESS";
      }

    }

    public final static class FailureState extends TaskStateHolder {
      public final Throwable throwable;

      public FailureState(@NonNull Throwable throwable) {
        this.throwable = throwable;
      }

      @NonNull
      public Throwable getThrowable() {
        return throwable;
      }

      @NonNull
      @Override
      public String toString() {
        // A throwable with message "timeout" gives "FAILURE (timeout)"; a null message prints as
        // "null".
        return "FAILURE (" + throwable.getMessage() + ")";
      }
    }


    public final static class InProgressState extends TaskStateHolder {
      private InProgressState() {}

      @NonNull
      @Override
      public String toString() {
        return "IN_PROGRESS";
      }

    }
  }
}
