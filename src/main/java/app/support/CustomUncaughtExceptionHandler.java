/*
 * On an uncaught exception, sets the crash keys on the reporter, passes the exception to the
 * wrapped default handler, then ends the process with exit status 0.
 */
package app.support;

import utils.CrashReporter;

import lombok.Value;

@Value
public class CustomUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    Thread.UncaughtExceptionHandler defaultExceptionHandler;
    CrashReporter crashlytics;

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        this.crashlytics.setCrashKeys();
        this.defaultExceptionHandler.uncaughtException(thread, e);
        System.exit(0);
    }

}
