/*
 * Wraps a remote IBinder and its interface descriptor so requests can be sent as one-way
 * transactions. Callers take a parcel from newParcelWithToken, write their arguments, then hand it
 * to transactAndRecycle, which sends it with no reply parcel and recycles it even when the call
 * throws.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 远程代理的基类, 抽取了Binder对象Parcel创建和服务调用的固定套路
 */
public class RemoteProxyBase implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public RemoteProxyBase(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final Parcel newParcelWithToken() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    public final void transactAndRecycle(int code, Parcel request) throws RemoteException {
        try {
            binder.transact(code, request, null, IBinder.FLAG_ONEWAY);
        } finally {
            request.recycle();
        }
    }
}
