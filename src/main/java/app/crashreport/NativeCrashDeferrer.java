/*
 * Stands in for a native crash handler that may only become available later. The constructor hands
 * nativeComponentProvider a lambda that stores provider.get() into nativeHandlerRef. Until that
 * has happened, the query methods give empty answers: null-filled session files or false. Opening
 * a session is always passed to the provider as a lambda that fetches its own handler, so it does
 * not depend on the reference being filled.
 */
package app.crashreport;

import app.crashreport.a_2;
import app.crashreport.g_2;
import app.crashreport.h_2;

import f6.f0_2;
import f6.g0_2;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public final class NativeCrashDeferrer implements a_2 {
  /**
   * Shared by every instance and returned from a() whenever no handler has been stored yet.
   */
  private static final h_2 noOpSessionFiles = new NoOpSessionFiles();
  /**
   * The AtomicReference makes a handler stored by the constructor's lambda visible to readers on
   * other threads. It stays null until that store.
   */
  private final AtomicReference<a_2> nativeHandlerRef = new AtomicReference<>(null);
  private final u6.a_2 nativeComponentProvider;

  public NativeCrashDeferrer(final u6.a_2 deferred) {
    nativeComponentProvider = deferred;

    deferred.a(provider -> onNativeComponentAvailable(provider));
  }

  private void onNativeComponentAvailable(u6.b_2 provider) {
    g_2.f().b("Crashlytics native component now available.");
    nativeHandlerRef.set((a_2) provider.get());
  }

  private static void forwardOpenSession(
      final String sessionId,
      final String anrTraceFilePath,
      final long timestampSeconds,
      final g0_2 sessionData,
      final u6.b_2 deferred) {
    // The handler comes from the provider given to the lambda, not from nativeHandlerRef, so
    // forwarding works even while the reference is still null.
    final a_2 handlerProxy = (a_2) deferred.get();
    handlerProxy.c(sessionId, anrTraceFilePath, timestampSeconds, sessionData);
  }

  @Override
  public h_2 a(String sessionId) {
    final a_2 nativeHandler = nativeHandlerRef.get();
    return (nativeHandler == null) ? noOpSessionFiles : nativeHandler.a(sessionId);
  }

  @Override
  public boolean b() {
    final a_2 nativeHandler = nativeHandlerRef.get();
    return (nativeHandler != null) && nativeHandler.b();
  }

  @Override
  public void c(
      final String sessionId,
      final String anrTraceFilePath,
      final long timestampSeconds,
      final g0_2 sessionData) {
    g_2.f().i("Deferring native open session: " + sessionId);

    nativeComponentProvider.a(
        provider -> forwardOpenSession(sessionId, anrTraceFilePath, timestampSeconds, sessionData, provider));
  }

  @Override
  public boolean d(String sessionId) {
    final a_2 nativeHandler = nativeHandlerRef.get();
    return (nativeHandler != null) && nativeHandler.d(sessionId);
  }

  private static final class NoOpSessionFiles implements h_2 {

    @Override
    public File a() {
          return null;
        }

    @Override
    public File b() {
          return null;
        }

    @Override
    public File c() {
          return null;
        }

    @Override
    public f0_2.a_2 d() {
          return null;
        }

    @Override
    public File e() {
          return null;
        }

    @Override
    public File f() {
          return null;
        }

    @Override
    public File g() {
          return null;
        }
  }

}
