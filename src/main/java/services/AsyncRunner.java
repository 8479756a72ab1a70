package services;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import t3.k_2;

public class AsyncRunner {
    private final Executor executor = Executors.newFixedThreadPool(4);

    public void runAsync(Runnable task) {
        k_2.c(executor, () -> runAndSignal(task));
    }

    /**
     * The Boolean carries no information. It only gives the task a return value.
     */
    private static Boolean runAndSignal(Runnable task) {
        task.run();
        return Boolean.TRUE;
    }
}
