/*
 * Three unrelated tasks share this class. Kind 0 passes an AdDebugContext's context to
 * k4.q_2.B.m.a, kind 1 runs a deferred deep link fetch with a retry limit, and any other value
 * handles a wake lock timeout. The target's type must match its kind.
 */
package ads.debug;

import android.util.Log;

import com.google.android.gms.internal.measurement.zznp;

import t5.d5_2;
import t5.f6_2;
import t5.x5_2;

public final class TaskRunnable implements Runnable {

    public final int kind;
    public Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // kind selects which task runs on the target
    @Override
    public void run() {
        switch (kind) {
            case 0: {
                AdDebugContext context = (AdDebugContext) this.target;
                context.getClass();
                k4.q_2.B.m.a(context.context);
                return;
            }
            case 1: {
                x5_2 service = (x5_2) this.target;
                service.g();
                if (service.e().y.b()) {
                    service.zzj().n.b("Deferred Deep Link already retrieved. Not fetching again.");
                } else {
                    // The counter is read, then stored incremented, before the limit check. With 4
                    // it stores 5 and still fetches; with 5 it stores 6, logs the permanent
                    // failure and calls y.a(true).
                    long count = service.e().z.a();
                    service.e().z.b(count + 1);
                    if (count >= 5) {
                        service.zzj().j.b("Permanently failed to retrieve Deferred Deep Link. Reached maximum retries.");
                        service.e().y.a(true);
                    } else if (zznp.zza() && service.c().o(null, t5.x_2.L0)) {
                        // The f6_2 is created on first use and reused by later runs.
                        if (service.v == null) {
                            service.v = new f6_2(service, (d5_2) service.b);
                        }
                        service.v.b(0);
                    } else {
                        ((d5_2) service.b).f();
                    }
                }
                return;
            }
            default: {
                w5.a_2 lock = (w5.a_2) this.target;
                // All checks and changes happen under lock.a; if b() is still true after d(), c is
                // set to 1 before e() runs.
                synchronized (lock.a) {
                    if (lock.b()) {
                        Log.e("WakeLock", String.valueOf(lock.j).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        lock.d();
                        if (lock.b()) {
                            lock.c = 1;
                            lock.e();
                        }
                    }
                    return;
                }
            }
        }
    }
}
