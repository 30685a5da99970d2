// Stand-in for androidx.work.ListenableWorker: a unit of work with its parameters, factory and results.
package androidx.work;

import android.content.Context;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * Unlike WorkManager's WorkerParameters, Params here carries only the id, input data, worker
 * factory and background executor.
 */
public abstract class p_2 {
    private final Context context;
    private final Params params;

    public p_2(Context context, Params params) {
        this.context = context;
        this.params = params;
    }

    public Context getApplicationContext() {
        return context.getApplicationContext();
    }

    public Data getInputData() {
        return params.inputData;
    }

    public UUID getId() {
        return params.id;
    }

    public Factory getWorkerFactory() {
        return params.workerFactory;
    }

    public Executor getBackgroundExecutor() {
        return params.backgroundExecutor;
    }

    public abstract X0.a_2 startWork();

    /** WorkerParameters. */
    public static class Params {
        public final UUID id;
        public final Data inputData;
        public final Factory workerFactory;
        public final Executor backgroundExecutor;

        public Params(UUID id, Data inputData, Factory workerFactory, Executor backgroundExecutor) {
            this.id = id;
            this.inputData = inputData;
            this.workerFactory = workerFactory;
            this.backgroundExecutor = backgroundExecutor;
        }
    }

    /** Data: the worker's input values. */
    public static class Data {
        private final Map<String, ?> values;

        public Data(Map<String, ?> values) {
            this.values = values;
        }

        public String h(String key) {
            Object value = values.get(key);
            return value instanceof String ? (String) value : null;
        }
    }

    /** WorkerFactory: builds a worker from its class name, or null when it cannot. */
    public static class Factory {
        public p_2 a(Context context, String className, Params params) {
            try {
                return Class.forName(className).asSubclass(p_2.class)
                        .getConstructor(Context.class, Params.class).newInstance(context, params);
            } catch (ReflectiveOperationException | ClassCastException e) {
                return null;
            }
        }
    }

    /** Result: a_3 is failure, b_2 is retry. */
    public abstract static class a_2 {
        /**
         * Only failure and retry exist here; WorkManager's Result also has a success case.
         */
        public static class a_3 extends a_2 {
        }

        public static class b_2 extends a_2 {
        }
    }
}
