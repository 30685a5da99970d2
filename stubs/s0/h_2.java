// Stand-in for a merged AndroidX lambda: kind 2 is the executor that runs a task on the calling thread.
package s0;

import java.util.concurrent.Executor;

public class h_2 implements Executor {
    final int kind;

    public h_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
