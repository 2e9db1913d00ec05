/*
 * Measures CPU and memory load for the device and for this app process, keeping all state in
 * static fields. Two CPU paths exist: queryCpuUsage runs "top -n 1" and stores rounded percentages
 * in sysCpuForHigh and appCpuForHigh, which getSystemCpuUsage and getAppCpuUsage simply return, so
 * those report 0 until queryCpuUsage has run once. The lower-version methods instead read
 * /proc/stat and /proc/<pid>/stat and compare each sample with the previous one, held under lock,
 * so their first call only records a baseline and returns 0. getMemUsage combines
 * ActivityManager's available memory with MemTotal from /proc/meminfo.
 */
package org.jaltavia.webrtc.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.math.BigDecimal;

public class CpuUtil {

  /**
   * Opened on first use and kept open; later calls seek back to 0 and reread instead of reopening.
   */
  public static RandomAccessFile mProcStatFile;
  public static RandomAccessFile mAppStatFile;
  /**
   * Previous sample totals in clock ticks; null until the first sample, which is what marks a call
   * as the baseline.
   */
  public static Long mLastCpuTime;
  public static Long mLastAppCpuTime;
  public static Long mLastSysCpuTime;
  public static Long mLastSysIdleTime;
  /**
   * Total RAM in bytes, cached by getMemUsage; 0 means not read yet, so a failed read is retried
   * on the next call.
   */
  public static long totalMemory;
  /**
   * Guards the four previous-sample fields so concurrent callers compute deltas against a
   * consistent pair.
   */
  public static Object lock = new Object();
  public static RandomAccessFile memInfoFile;

  /**
   * Written only by queryCpuUsage; 0 until it completes once.
   */
  public static int sysCpuForHigh;

  public static int appCpuForHigh;

  public CpuUtil() {
    throw new IllegalStateException("CpuUtil class");
  }

  public static float parseFloatSafely(String value) {
    try {
      return Float.parseFloat(value);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /**
   * Returns -1 on bad input, which callers treat as a failed parse rather than a value.
   */
  public static long parseLongSafely(String value) {
    try {
      return Long.parseLong(value);
    } catch (NumberFormatException e) {
      return -1;
    }
  }

  /**
   * Going through Double.toString keeps the decimal digits as printed, e.g. div(1, 3, 2) gives
   * 0.33; a v2 of 0 makes BigDecimal.divide throw ArithmeticException.
   */
  public static double div(double v1, double v2, int scale) {
    if (scale < 0) {
      throw new IllegalArgumentException("The scale must be a positive integer or zero");
    } else {
      BigDecimal b1 = new BigDecimal(Double.toString(v1));
      BigDecimal b2 = new BigDecimal(Double.toString(v2));
      // Rounding mode 4 is BigDecimal.ROUND_HALF_UP.
      return b1.divide(b2, scale, 4).doubleValue();
    }
  }

  public static int getAppCpuUsage() {
    return getAppCpuUsageForHigherVersion();
  }

  public static int getAppCpuUsageForHigherVersion() {
    return appCpuForHigh;
  }

  /**
   * Returns the app's share of all CPU time elapsed since the previous call, as a whole
   * percentage.
   */
  public static int getAppCpuUsageForLowerVersion() {
    int cpuUsage = 0;
    try {
      if (mProcStatFile == null) {
        mProcStatFile = new RandomAccessFile("/proc/stat", "r");
      }
      if (mAppStatFile == null) {
        mAppStatFile = new RandomAccessFile("/proc/" + android.os.Process.myPid() + "/stat", "r");
      }
      mProcStatFile.seek(0L);
      mAppStatFile.seek(0L);

      String procStatString = mProcStatFile.readLine();
      String appStatString = mAppStatFile.readLine();
      // Empty reads return 0 without touching the stored baseline.
      if (procStatString == null || procStatString.isEmpty()
          || appStatString == null || appStatString.isEmpty()) {
        return 0;
      }
      String[] procStats = procStatString.split(" ");
      String[] appStats = appStatString.split(" ");

      long cpuTime = 0;
      // Starts at index 2 because the aggregate /proc/stat line begins "cpu" followed by two
      // spaces, so split(" ") yields "cpu" and an empty token first; any unparsable field aborts
      // with 0.
      for (int i = 2; i < procStats.length; i++) {
        long value = parseLongSafely(procStats[i]);
        if (-1 == value) {
          return cpuUsage;
        } else {
          cpuTime += value;
        }
      }

      long appTime = 0;
      long utime = 0;
      long stime = 0;
      // Fields 14 and 15 of /proc/<pid>/stat are utime and stime; on a shorter line both stay 0.
      if (appStats.length >= 15) {
        utime = Long.parseLong(appStats[13]);
        stime = Long.parseLong(appStats[14]);
      }
      if (-1 == utime || -1 == stime) {
        return 0;
      } else {
        appTime = utime + stime;
      }

      synchronized (lock) {
        // First sample only seeds the baseline.
        if (mLastCpuTime == null && mLastAppCpuTime == null) {
          mLastCpuTime = cpuTime;
          mLastAppCpuTime = appTime;
          return 0;
        }
        if (cpuTime - mLastCpuTime > 0) {
          // Example: app ticks rise by 5 while total ticks rise by 200, giving 5 * 100 / 200 = 2.
          // The total covers every core.
          cpuUsage = (int) ((appTime - mLastAppCpuTime) * 100L / (cpuTime - mLastCpuTime));
        }

        mLastCpuTime = cpuTime;
        mLastAppCpuTime = appTime;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cpuUsage;
  }

  /**
   * "activity" is the value of Context.ACTIVITY_SERVICE; if the manager is null, the fresh
   * MemoryInfo's availMem of 0 is returned.
   */
  public static long getAvailableMemory(Context context) {
    try {
      ActivityManager am = (ActivityManager)context.getSystemService("activity");
      android.app.ActivityManager.MemoryInfo memoryInfo = new android.app.ActivityManager.MemoryInfo();
      if (am != null) {
        am.getMemoryInfo(memoryInfo);
      }
      return memoryInfo.availMem;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0L;
  }

  /**
   * Returns the position of the first whitespace-separated token containing "CPU", e.g. "PID USER
   * %CPU" gives 2, or -1 when none is present.
   */
  public static int getCPUIndex(String string) {
    if (string.contains("CPU")) {
      String[] array = string.split("\\s+");
      for (int i = 0; i < array.length; i ++) {
        if (array[i].contains("CPU")) {
          return i;
        }
      }
    }
    return -1;
  }

  public static int getMemUsage(Context context) {
    if (context == null) {
      return 0;
    }
    long available = getAvailableMemory(context);

    if (totalMemory == 0L) {
      totalMemory = getTotalMemory();
    }
    long MemUsed = totalMemory - available;
    if (0 != totalMemory) {
      // Example: total 4,000,000,000 bytes and 1,000,000,000 available gives 3e11 / 4e9 = 75.00,
      // cast to 75.
      return (int)CpuUtil.div(MemUsed * 100.0, totalMemory, 2);
    } else {
      return 0;
    }
  }

  public static int getSysCpuUsageForHigherVersion() {
    return sysCpuForHigh;
  }

  /**
   * Same delta approach as the app version, but reports busy time, meaning total minus idle, for
   * the whole device.
   */
  public static int getSysCpuUsageForLowerVersion() {
    int cpuUsage = 0;
    try {
      if (mProcStatFile == null) {
        mProcStatFile = new RandomAccessFile("/proc/stat", "r");
      } else {
        mProcStatFile.seek(0L);
      }

      String procStatString = mProcStatFile.readLine();
      if (procStatString == null || procStatString.isEmpty()) {
        return 0;
      }

      String[] procStats = procStatString.split(" ");
      // Indices 2 to 8 hold user, nice, system, idle, iowait, irq and softirq.
      if (procStats.length < 9) {
        return 0;
      }

      Long sysCpuTime = Long.parseLong(procStats[2]) + Long.parseLong(procStats[3]) +
          Long.parseLong(procStats[4]) + Long.parseLong(procStats[5]) +
          Long.parseLong(procStats[6]) + Long.parseLong(procStats[7]) +
          Long.parseLong(procStats[8]);
      Long sysIdleTime = Long.parseLong(procStats[5]);
      synchronized (lock) {
        if (mLastSysCpuTime == null && mLastSysIdleTime == null) {
          mLastSysCpuTime = sysCpuTime;
          mLastSysIdleTime = sysIdleTime;
          return 0;
        }

        if (sysCpuTime - mLastSysCpuTime != 0L) {
          // Example: total 1000 to 1200 and idle 800 to 950 makes busy go from 200 to 250, so 50 *
          // 100 / 200 = 25.
          cpuUsage = (int) ((sysCpuTime - sysIdleTime - (mLastSysCpuTime - mLastSysIdleTime))
              * 100
              / (sysCpuTime - mLastSysCpuTime));
        }

        mLastSysCpuTime = sysCpuTime;
        mLastSysIdleTime = sysIdleTime;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cpuUsage;
  }

  public static int getSystemCpuUsage() {
    return getSysCpuUsageForHigherVersion();
  }

  /**
   * Reads the first meminfo line and keeps only its digits, e.g. "MemTotal: 3881234 kB" gives
   * 3881234, multiplied by 1024 into bytes; any failure yields 0.
   */
  public static long getTotalMemory() {
    long totalMemorySize = 0L;
    try {
      if (null == memInfoFile) {
        memInfoFile = new RandomAccessFile("/proc/meminfo", "r");
      } else {
        memInfoFile.seek(0L);
      }
      String str1 = memInfoFile.readLine();
      int cpuTotalMemoryStart = str1.indexOf("MemTotal:");
      if (cpuTotalMemoryStart < 0) {
        return 0L;
      }
      String str2 = str1.substring(cpuTotalMemoryStart);
      str2 = str2.replaceAll("\\D+", "") ;
      totalMemorySize = Integer.parseInt(str2);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return totalMemorySize * 1024;
  }

  /**
   * Blocks until top exits, summing the CPU column of every process row and dividing by the core
   * count.
   */
  public static void queryCpuUsage() {
    Process process = null;
    BufferedReader bufferedReader = null;
    try {
      float cpuUsage;
      float usage = 0.0f;
      process = Runtime.getRuntime().exec("top -n 1");
      bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
      String line;
      int cpuIndex = -1;
      do {
        if ((line = bufferedReader.readLine()) == null) break;
        if (!TextUtils.isEmpty(line)) {
          int tempIndex = CpuUtil.getCPUIndex(line);
          // Rows before the header row are skipped because no column index is known yet.
          if (tempIndex != -1) {
            cpuIndex = tempIndex;
          }
          if (cpuIndex == -1) {
            Thread.sleep(1L);
            continue;
          }

          // Leading spaces are removed so temp[0] is the first column rather than an empty token.
          line = line.replaceFirst("^\\s+", "");
          String[] temp = line.split("\\s+");
          if (temp.length <= cpuIndex) {
            Thread.sleep(1L);
            continue;
          }

          String cpu = temp[cpuIndex];
          if (cpu.endsWith("%")) {
            cpu = cpu.substring(0,cpu.lastIndexOf('%'));
          }
          // Accepts values like "12", "3.5" or "0.4"; the header cell "%CPU" fails here, and so
          // does "0.0", which adds nothing to the sum anyway.
          if (!cpu.matches("^(([1-9]\\d*\\.?\\d+)|(0\\.\\d*[1-9])|(\\d+))$")) {
            Thread.sleep(1L);
            continue;
          }
          // The pid is the first column of each process row.
          if (temp[0].equals(String.valueOf(android.os.Process.myPid()))) {
            // Dividing by the core count maps, say, 200 on 8 cores to 25.
            appCpuForHigh = Math.round(Float.parseFloat(cpu) / Runtime.getRuntime().availableProcessors());
          }
          usage += CpuUtil.parseFloatSafely(cpu);
        } else {
          Thread.sleep(1L);
        }
      } while (true);

      cpuUsage = usage / Runtime.getRuntime().availableProcessors();
      sysCpuForHigh = Math.round(cpuUsage);

      process.destroy();
    } catch (Exception e) {
      // Restores the interrupt flag that catching InterruptedException cleared.
      if (e instanceof InterruptedException) {
        Thread.currentThread().interrupt();
      }
      e.printStackTrace();
    } finally {
      if (bufferedReader != null) {
        try {
          bufferedReader.close();
        } catch (IOException ignored) {
          // Nothing more to release.
        }
      }
      if (process != null) {
        process.destroy();
      }
    }
  }
}
