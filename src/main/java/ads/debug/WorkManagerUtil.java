/*
 * A binder interface with two calls, initialize and enqueue, each taking a q5.a_2.
 */
package ads.debug;

import android.os.IInterface;

public interface WorkManagerUtil extends IInterface {

    void initialize(q5.a_2 context);

    boolean enqueue(q5.a_2 context, String primaryTag, String secondaryTag);
}
