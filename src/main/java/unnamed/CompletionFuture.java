/*
 * Marks a pending operation as completed or failed, wakes threads waiting on the shared lock and
 * then notifies the listener, if one is set. All state changes happen inside synchronized blocks
 * on lock.
 */
package unnamed;

public class CompletionFuture implements Future {

  public volatile boolean done;
  public volatile WrappedException2 failure;
  public Object lock;
  public Listener listener;
  public WrappedException2 exception;

  public void complete() {
    // lock must be assigned before this call; synchronizing on null throws NullPointerException.
    synchronized (lock) {
      this.done = true;
      lock.notifyAll();
      if (listener != null) {
        listener.onComplete(this);
      }
    }
  }

  public void fail(Throwable t) {
    synchronized (lock) {
      this.done = true;
      // exception is always set, wrapping any other throwable, while failure below is set only
      // when t already was a WrappedException2.
      if (t instanceof WrappedException2) {
        this.exception = (WrappedException2) t;
      } else {
        this.exception  = new WrappedException2(t);
      }
      lock.notifyAll();
      if (t instanceof WrappedException2) {
        WrappedException2 exception = (WrappedException2) t;
        this.failure = exception;
      }
      // The listener runs while the lock is still held.
      if (listener != null) {
        listener.onFail(this, t);
      }
    }
  }
}
