package com.ss.bytertc.engine;

/* Stand-in for the RTC engine SDK (a device-level native library not served here): only what the project calls. */
public class SysStats {
    public int cpuCores;
    public double cpuAppUsage;
    public double cpuTotalUsage;
    public long memoryUsage;
    public long fullMemory;
    public long totalMemoryUsage;
    public long freeMemory;
    public double memoryRatio;
    public double totalMemoryRatio;
}
