package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Posts the listener call to the executor when the observed task reports the checked state,
 * unless the listener has been cleared.
 */
public final class CompletionDispatcher implements zre {

    public final Executor executor;
    public final Object lock;
    public CompletionCallback listener;

    /**
     * @param executor executor on which the listener call runs
     * @param listener the listener to notify
     */
    public CompletionDispatcher(@NonNull Executor executor, @NonNull CompletionCallback listener) {
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    /**
     * Does nothing unless task.j() is true.
     */
    @Override
    public final void a(@NonNull Task task) {
        if (!task.j()) {
            return;
        }

        // The lock covers only this null check; execute() runs outside it. The listener may
        // therefore be cleared after the check and before the posted runnable runs.
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new CompletionRunnable(this));
    }

    /**
     * Static accessors give code that holds only the dispatcher, such as the runnable built above,
     * access to the listener and the lock.
     */
    public static CompletionCallback getListener(CompletionDispatcher dispatcher) {
        return dispatcher.listener;
    }

    public static Object getLock(CompletionDispatcher dispatcher) {
        return dispatcher.lock;
    }
}
