/*
 * Client side of WorkManagerUtil over a binder: each method fills a parcel from zza() and sends it
 * with a transaction code. Arguments are written in the order in which the stub reads them.
 */
package ads.debug;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzavg;

public final class WorkManagerUtilProxy extends zzavg implements WorkManagerUtil {

    public WorkManagerUtilProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.util.IWorkManagerUtil");
    }

    @Override
    public void initialize(q5.a_2 context) {
        Parcel parcel = zza();
        com.google.android.gms.internal.ads.zzavi.zzf(parcel, context);
        zzbi(2, parcel);
    }

    @Override
    public boolean enqueue(q5.a_2 context, String primaryTag, String secondaryTag) {
        Parcel parcel = zza();
        com.google.android.gms.internal.ads.zzavi.zzf(parcel, context);
        parcel.writeString(primaryTag);
        parcel.writeString(secondaryTag);
        // enqueue waits for a reply parcel, reads the boolean from it through zzavi.zzg and
        // recycles it; initialize sends through zzbi and reads nothing back.
        parcel = zzbh(1, parcel);
        boolean result = com.google.android.gms.internal.ads.zzavi.zzg(parcel);
        parcel.recycle();
        return result;
    }
}
