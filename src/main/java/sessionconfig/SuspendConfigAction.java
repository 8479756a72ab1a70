/*
 * Single-method callback taking a raw map, two outcomes and a continuation; its Object return
 * leaves the result type to implementers.
 */
package sessionconfig;

import java.util.Map;

import coroutine.CoroutineContinuation;
import function.Outcome;

public interface SuspendConfigAction {
  Object load(Map map,
              Outcome first,
              Outcome second,
              CoroutineContinuation continuation);
}
