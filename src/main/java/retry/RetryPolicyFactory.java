package retry;

import execution.Executor2;

import net.jodah.failsafe.RetryPolicy;

import retrofit2.Response;

/**
 * Builds the Failsafe retry policy for one request from the injected retry settings.
 */
public final class RetryPolicyFactory {

    private RetryPolicyFactory() {
    }

    /**
     * A failed attempt is repeated when it threw a retryable exception or returned a retrofit
     * Response with a retryable status. When the retries run out, the last response is returned as
     * is and the last exception is rethrown (wrapped by Failsafe when checked).
     */
    public static RetryPolicy<Object> create(Executor2 settings) {
        return new RetryPolicy<Object>()
                .handleIf((result, failure) -> failure != null
                        ? settings.isRetryableFailure(failure)
                        : result instanceof Response && settings.isRetryableStatus(((Response) result).code()))
                .withDelay(settings.getDelay())
                .withMaxRetries(settings.getMaxRetries());
    }
}
