// Part of a stand-in for the Titan file-acceleration SDK (packages core.* and titan.sdk.android.*), which no registry
// serves: the binder interface of TitanService. The service runs in the app's process, so a client gets the service's
// own object back from asInterface.
package titan.sdk.android;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ITitanService extends IInterface {
    void registerLogCallback(ITitanLogCallback callback);

    void setLogDebug(boolean debug);

    void setEnabled(boolean enabled);

    String fetchFile(String fileUrl, String option, int timeout);

    String queryFile(String fileUrl, String option, int timeout);

    abstract class Stub extends Binder implements ITitanService {
        private static final String DESCRIPTOR = "titan.sdk.android.ITitanService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITitanService asInterface(IBinder binder) {
            return binder == null ? null : (ITitanService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
