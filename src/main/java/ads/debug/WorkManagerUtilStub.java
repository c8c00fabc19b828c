/*
 * Server side of WorkManagerUtil: zzbK unpacks each incoming transaction, calls the abstract
 * method that a subclass implements, and writes the reply. Any other transaction code returns
 * false.
 */
package ads.debug;

import android.os.Parcel;

import com.google.android.gms.internal.ads.zzavh;

public abstract class WorkManagerUtilStub extends zzavh implements WorkManagerUtil {

    public WorkManagerUtilStub() {
        super("com.google.android.gms.ads.internal.util.IWorkManagerUtil");
    }

    // Transaction 1 is enqueue, 2 is initialize
    @Override
    public final boolean zzbK(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1: {
                // Reads follow the proxy's write order: the context binder, then primaryTag, then
                // secondaryTag. zzavi.zzc(data) runs after them and before the call.
                q5.a_2 context = q5.a_2.a_3.J(data.readStrongBinder());
                String primaryTag = data.readString();
                String secondaryTag = data.readString();
                com.google.android.gms.internal.ads.zzavi.zzc(data);
                boolean result = enqueue(context, primaryTag, secondaryTag);
                reply.writeNoException();
                // The boolean goes back as an int, 1 for true and 0 for false, after the
                // no-exception marker.
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 2: {
                q5.a_2 context = q5.a_2.a_3.J(data.readStrongBinder());
                com.google.android.gms.internal.ads.zzavi.zzc(data);
                initialize(context);
                reply.writeNoException();
                return true;
            }
            default:
                return false;
        }
    }
}
