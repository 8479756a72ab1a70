/*
 * Global RxJava hook points: volatile handler fields, when set, transform values at observable
 * assembly and task scheduling and receive errors that cannot be delivered. onError wraps errors
 * that are not bug errors in UndeliverableException and passes them to the error handler if one is
 * set. With no handler, it prints the stack trace and hands the error to the current thread's
 * uncaught-exception handler. Each hook reads its field once into a local, so a concurrent reset
 * cannot turn it null partway through a call.
 */
package rx.plugins;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.MissingBackpressureException;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.exceptions.UndeliverableException;

import java.util.Objects;

import qc.b_2;

import tc.c_2;
import tc.d_2;

public abstract class RxPlugins {
  static volatile c_2 errorHandler;

  static volatile d_2 scheduleHandler;

  static volatile d_2 observableHandler;

  /**
   * Runs a transform hook; any Throwable it throws is passed to ad.a_2.d and the result is thrown
   * instead.
   */
  static Object applyHandler(d_2 handler, Object value) {
    try {
      return handler.apply(value);
    } catch (Throwable e) {
      throw ad.a_2.d(e);
    }
  }

  public static b_2 onObservableAssembly(b_2 source) {
    d_2 f = observableHandler;
    if (f != null) {
      return (b_2) applyHandler(f, source);
    }
    return source;
  }

  /**
   * Errors of these types reach the handler unwrapped; any other type gets wrapped in
   * UndeliverableException by onError.
   */
  static boolean isBugError(Throwable error) {
    if (error instanceof OnErrorNotImplementedException) {
      return true;
    }
    if (error instanceof MissingBackpressureException) {
      return true;
    }
    if (error instanceof IllegalStateException) {
      return true;
    }
    if (error instanceof NullPointerException) {
      return true;
    }
    if (error instanceof IllegalArgumentException) {
      return true;
    }
    if (error instanceof CompositeException) {
      return true;
    }
    return false;
  }

  public static void onError(Throwable error) {
    c_2 handler = errorHandler;
    if (error == null) {
      error = ad.a_2.a("onError called with a null Throwable.");
    } else {
      if (!isBugError(error)) {
        error = new UndeliverableException(error);
      }
    }
    if (handler != null) {
      try {
        handler.accept(error);
        return;
      } catch (Throwable e) {
        e.printStackTrace();
        reportUncaught(e);
      }
    }

    error.printStackTrace();
    reportUncaught(error);
  }

  static void reportUncaught(Throwable error) {
    Thread thread = Thread.currentThread();
    thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
  }

  public static Runnable onSchedule(Runnable run) {
    Objects.requireNonNull(run, "run is null");
    d_2 c = scheduleHandler;
    if (c == null) {
      return run;
    }
    return (Runnable) applyHandler(c, run);
  }

  /**
   * Pass-through that returns the subscriber unchanged without consulting any hook.
   */
  public static qc.d_2 onSubscribe(b_2 source, qc.d_2 s) {
    return s;
  }
}
