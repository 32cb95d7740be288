/*
 * Task that, when run, forwards a screen's zzdf info, name and class to the service ScionHelper
 * returns for the task's context, along with the inherited isAsync flag.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzdf;

import java.util.Objects;

public final class SetScreenNameTask extends BaseTask {
    public final zzdf screenInfo;
    public final String screenName;
    public final String screenClass;
    public final ScionContext scionService;

    public SetScreenNameTask(ScionContext scionContext, zzdf screenInfo, String str, String str2) {
        super(scionContext, true);
        this.screenInfo = screenInfo;
        screenName = str;
        screenClass = str2;
        // Keeps the context for run; requireNonNull rejects a null one with NullPointerException.
        scionService = Objects.requireNonNull(scionContext);
    }

    @Override
    public final void run() throws RemoteException {
        ScionHelper.getScionService(scionService.getContext()).setCurrentScreenByScionActivityInfo(screenInfo, screenName, screenClass, isAsync);
    }

}
