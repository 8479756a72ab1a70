package identity;

import async.AsyncResult;

/**
 * The id comes back as an AsyncResult, so callers cannot read it synchronously.
 */
public interface Identifiable {
    AsyncResult getId();
}
