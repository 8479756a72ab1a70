/*
 * Builds process records for crash reports from a process name, pid, importance and
 * default-process flag. getRunningProcesses keeps only processes with the app's uid.
 * getCurrentProcessInfo searches that list for the current pid; if the pid is not found, it builds
 * a fallback record from the process name the platform reports.
 */
package app.crashreport;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import f6.f0_2;

import gd.o_2;

import java.util.ArrayList;
import java.util.List;

public final class ProcessInfoProvider {

  public static final ProcessInfoProvider INSTANCE = new ProcessInfoProvider();
  private ProcessInfoProvider() {}

  public final f0_2.e_2.d_2.a_2.c_2 buildProcessInfo(
      String processName, int pid, int importance) {
    td.l_2.f(processName, "processName");
    // Mask 8 sets only the defaultProcess bit, so pid and importance pass through and the flag
    // becomes false.
    return createProcessInfo$default(this, processName, pid, importance, false, 8, null);
  }

  // Uses the default value for every argument whose bit is set in mask.
  public static f0_2.e_2.d_2.a_2.c_2 createProcessInfo$default(
      ProcessInfoProvider provider,
      String processName,
      int pid,
      int importance,
      boolean defaultProcess,
      int mask,
      Object marker) {
    // For example, mask 12 is 4 plus 8, so pid is kept while importance becomes 0 and
    // defaultProcess false. processName has no bit checked and marker is ignored.
    return provider.createProcessInfo(
        processName,
        (mask & 2) != 0 ? 0 : pid,
        (mask & 4) != 0 ? 0 : importance,
        (mask & 8) != 0 ? false : defaultProcess);
  }

  public final f0_2.e_2.d_2.a_2.c_2 createProcessInfo(
      String processName, int pid, int importance, boolean defaultProcess) {
    td.l_2.f(processName, "processName");
    f0_2.e_2.d_2.a_2.c_2 processInfo =
        f0_2.e_2.d_2.a_2.c_2.a()
            .e(processName)
            .d(pid)
            .c(importance)
            .b(defaultProcess)
            .a();
    td.l_2.e(processInfo, "builder()\n      .setProc\u2026ltProcess)\n      .build()");
    return processInfo;
  }

  /**
   * Returns the platform-reported name of this process, or an empty string before API 28 or when
   * the API 28 call yields null.
   */
  private final String getCurrentProcessName() {
    String currentProcessName;
    if (Build.VERSION.SDK_INT >= 33) {
      currentProcessName = android.os.Process.myProcessName();
      td.l_2.e(currentProcessName, "{\n      Process.myProcessName()\n    }");
    } else if (Build.VERSION.SDK_INT >= 28) {
      // Application.getProcessName() needs API 28.
      currentProcessName = Application.getProcessName();
      if (currentProcessName == null) {
        currentProcessName = "";
      }
    } else {
      currentProcessName = "";
    }

    return currentProcessName;
  }

  public final List<f0_2.e_2.d_2.a_2.c_2> getRunningProcesses(Context context) {
    td.l_2.f(context, "context");
    int myUid = context.getApplicationInfo().uid;
    String defaultProcessName = context.getApplicationInfo().processName;
    // Looked up by the "activity" service name. If the result is not an ActivityManager, list
    // stays null and o_2.g() is iterated instead.
    Object systemService = context.getSystemService("activity");
    List<ActivityManager.RunningAppProcessInfo> list = null;
    ActivityManager activityManager = (systemService instanceof ActivityManager) ? (ActivityManager) systemService : null;
    if (activityManager != null) {
      list = activityManager.getRunningAppProcesses();
    }
    Iterable processes = o_2.x(list == null ? o_2.g() : list);
    List appProcesses = new ArrayList();

    for (Object process : processes) {
      ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) process;
      // Only processes sharing the app's uid are kept, which drops entries belonging to other
      // apps.
      if (info.uid == myUid) {
        appProcesses.add(process);
      }
    }

    List processInfos = new ArrayList(o_2.o(appProcesses, 10));

    for (Object process : appProcesses) {
      ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) process;
      f0_2.e_2.d_2.a_2.c_2 processInfo =
              f0_2.e_2.d_2.a_2.c_2.a()
                      .e(info.processName)
                      .d(info.pid)
                      .c(info.importance)
                      .b(td.l_2.a(info.processName, defaultProcessName))
                      .a();
      processInfos.add(processInfo);
    }

    return processInfos;
  }

  public final f0_2.e_2.d_2.a_2.c_2 getCurrentProcessInfo(Context context) {
    td.l_2.f(context, "context");
    int myPid = android.os.Process.myPid();

    f0_2.e_2.d_2.a_2.c_2 found;
    search:{
    // The labelled block breaks out on the first record whose c() equals myPid, which skips the
    // null assignment below. Any later matches are ignored.
    for(Object process : getRunningProcesses(context)) {
      if (((f0_2.e_2.d_2.a_2.c_2)process).c() == myPid) {
        found = (f0_2.e_2.d_2.a_2.c_2)process;
        break search;
      }
    }

    found = null;
    }

    f0_2.e_2.d_2.a_2.c_2 processInfo = found;
    if (processInfo == null) {
      // No match: mask 12 keeps myPid, zeroes importance and marks the record as not the default
      // process. The name comes from getCurrentProcessName and may be empty.
      return createProcessInfo$default(this, getCurrentProcessName(), myPid, 0, false, 12, null);
    } else {
      return processInfo;
    }
  }
}
