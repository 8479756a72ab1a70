package execution;

import java.io.IOException;
import java.time.Duration;

/**
 * Retry settings for the TMDB and Trakt requests that utils/ValueFetcher runs: how often and after
 * what pause a request is repeated, and which outcomes are worth repeating (network failures, rate
 * limiting and server errors). RetryPolicyFactory turns it into a Failsafe RetryPolicy.
 */
public class Executor2 {

    private static final int DEFAULT_MAX_RETRIES = 3;
    private static final Duration DEFAULT_DELAY = Duration.ofSeconds(2);

    private final int maxRetries;
    private final Duration delay;

    public Executor2() {
        this(DEFAULT_MAX_RETRIES, DEFAULT_DELAY);
    }

    public Executor2(int maxRetries, Duration delay) {
        this.maxRetries = maxRetries;
        this.delay = delay;
    }

    /**
     * Repeats after the first attempt; 3 means at most four attempts.
     */
    public int getMaxRetries() {
        return maxRetries;
    }

    public Duration getDelay() {
        return delay;
    }

    /**
     * Transport failures (no connection, timeout) are retried; other exceptions are not.
     */
    public boolean isRetryableFailure(Throwable failure) {
        return failure instanceof IOException;
    }

    /**
     * 429 (rate limit) and 5xx (server error or overload) are retried; other codes are final.
     */
    public boolean isRetryableStatus(int code) {
        return code == 429 || code >= 500;
    }
}
