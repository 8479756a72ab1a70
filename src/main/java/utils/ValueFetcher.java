/*
 * Runs a request supplier either once or under a retry policy and returns its Retrofit response.
 */
package utils;

import android.os.Build;

import execution.Executor2;
import retry.RetryPolicyFactory;

import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;

import net.jodah.failsafe.function.CheckedSupplier;

import retrofit2.Response;

public class ValueFetcher {

    private Executor2 context;

    public ValueFetcher(Executor2 context) {
        this.context = context;
    }

    public static ValueFetcher create(Executor2 context) {
        return new ValueFetcher(context);
    }

    public Response fetchValue(CheckedSupplier task) throws Throwable {
        // From API 24 the task runs through Failsafe with the policy from RetryPolicyFactory.
        // Older versions call it once with no retries, and any exception it throws propagates
        // directly.
        if (Build.VERSION.SDK_INT >= 24) {
            return (Response) Failsafe.with(getStream(), new RetryPolicy[0]).get(task);

        } else {
            return (Response) task.get();
        }
    }

    /**
     * Builds a new policy from the executor on every call.
     */
    public RetryPolicy getStream() {
        return RetryPolicyFactory.create(context);
    }
}
