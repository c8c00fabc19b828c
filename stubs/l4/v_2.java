// Stands in for the ad SDK's flag reader: gives each flag's current value.
package l4;

import com.google.android.gms.internal.ads.zzbdc;

public final class v_2 {

    public static final v_2 d = new v_2();

    public final Flags c = new Flags();

    public static final class Flags {
        public Object zza(zzbdc flag) {
            return flag.value;
        }
    }
}
