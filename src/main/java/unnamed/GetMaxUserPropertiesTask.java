package unnamed;

import android.os.RemoteException;

/**
 * {@link BaseTask} that asks the service for the maximum number of user properties.
 */
public final class GetMaxUserPropertiesTask extends BaseTask {
  public final String packageName;
  public final ResultCallback callback;
  public final ScionContext client;

  /**
   * Constructor.
   *
   * @param client the {@link ScionContext} that provides the service.
   * @param packageName the name passed on to the service.
   * @param callback the callback that will propagate result.
   */
  public GetMaxUserPropertiesTask(ScionContext client, String packageName, ResultCallback callback) {
    super(client, true);
    this.packageName = packageName;
    this.callback = callback;
    this.client = client;
  }

  @Override
  public final void execute() throws RemoteException {
    // Throws if the client has no service yet; the result reaches the caller only through
    // callback.
    ScionHelper.checkNotNull(client.getService()).getMaxUserProperties(packageName, callback);
  }

  /**
   * A cancelled task still answers the callback, with null, so anyone waiting on it is not left
   * without a reply.
   */
  @Override
  public final void cancel() {
    callback.onResult(null);
  }
}
