// Stands in for the ad SDK's background step of the debug "refresh" flow: queues RetryTask.
package ads.debug;

import java.util.concurrent.Executor;

public final class HostExecutorTask implements Runnable {

    public final int kind;
    public final AdDebugContext host;
    public final Executor executor;

    public HostExecutorTask(int kind, AdDebugContext host, Executor executor) {
        this.kind = kind;
        this.host = host;
        this.executor = executor;
    }

    @Override
    public void run() {
        this.executor.execute(new RetryTask(this.host, this.kind));
    }
}
