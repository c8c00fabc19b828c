// Stands in for the ad SDK's background step of the debug "copy" flow: queues ConsentTask.
package l4;

import java.util.concurrent.Executor;

import ads.debug.AdDebugContext;
import ads.debug.ConsentTask;

public final class r2_2 implements Runnable {

    public final int kind;
    public final AdDebugContext host;
    public final Executor executor;

    public r2_2(int kind, AdDebugContext host, Executor executor) {
        this.kind = kind;
        this.host = host;
        this.executor = executor;
    }

    @Override
    public void run() {
        this.executor.execute(new ConsentTask(this.host, 0));
    }
}
