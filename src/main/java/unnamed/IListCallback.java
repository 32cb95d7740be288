/*
 * A Binder-capable callback that hands a raw, untyped List to onResult.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IListCallback extends IInterface {
    void onResult(List list) throws RemoteException;
}
