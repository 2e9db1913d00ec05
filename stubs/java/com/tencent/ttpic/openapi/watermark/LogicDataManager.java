package com.tencent.ttpic.openapi.watermark;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for the picture SDK's watermark value manager (its data sources can't be had here).
 * It answers the watermark fields from the clock and from the values set on it: date and time
 * parts in the usual pattern letters (y, M, d, D, E, a, h, H, m, s, w, W, e), single digits of the
 * zero-padded parts, location, weather, temperature, altitude and queued voice text. Providers of
 * named values are kept in a registry.
 */
public class LogicDataManager {

    /** One watermark value, read each time the watermark is drawn. */
    public interface LogicValueProvider {
        String getValue();
    }

    private static LogicDataManager sInstance;

    private final Map<String, LogicValueProvider> mProviders = new HashMap<>();

    /** Date of the picture as "yyyy-MM-dd"; when set, its digits win over the clock's. */
    String mPictureDate;
    String mLocation;
    String mWeather;
    String mWeatherType;
    final Queue<String> mVoiceTextQueue = new ConcurrentLinkedQueue<>();

    private double mAltitude;
    private int mTemperature;
    private boolean mCelsius = true;
    private long mTimeMillis = -1L;

    public static synchronized LogicDataManager getInstance() {
        if (sInstance == null) {
            sInstance = new LogicDataManager();
        }
        return sInstance;
    }

    public void registerProvider(String key, LogicValueProvider provider) {
        synchronized (mProviders) {
            mProviders.put(key, provider);
        }
    }

    /** The value of a registered field, or null when no provider has that name. */
    public String getValue(String key) {
        LogicValueProvider provider;
        synchronized (mProviders) {
            provider = mProviders.get(key);
        }
        return provider == null ? null : provider.getValue();
    }

    public void setPictureDate(String date) {
        mPictureDate = date;
    }

    public void setLocation(String location) {
        mLocation = location;
    }

    public void setWeather(String weather, String weatherType) {
        mWeather = weather;
        mWeatherType = weatherType;
    }

    public void setTemperature(int temperature, boolean celsius) {
        mTemperature = temperature;
        mCelsius = celsius;
    }

    public void setAltitude(double altitude) {
        mAltitude = altitude;
    }

    public void addVoiceText(String text) {
        mVoiceTextQueue.offer(text);
    }

    /** Fixes the clock the date fields read (-1 goes back to the current time). */
    public void setTimeMillis(long timeMillis) {
        mTimeMillis = timeMillis;
    }

    private Calendar now() {
        Calendar calendar = Calendar.getInstance();
        if (mTimeMillis >= 0) {
            calendar.setTimeInMillis(mTimeMillis);
        }
        return calendar;
    }

    private String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(now().getTime());
    }

    /** Digit {@code index} of {@code value}, or "" when it has no such digit. */
    private static String digit(String value, int index) {
        if (index < 0 || index >= value.length()) {
            return "";
        }
        return value.substring(index, index + 1);
    }

    public String getTimestamp() {
        return String.valueOf(now().getTimeInMillis() / 1000L);
    }

    public String getyy() {
        return format("yy");
    }

    public String getyyyy() {
        return format("yyyy");
    }

    public String gety(int index) {
        return digit(format("yyyy"), index);
    }

    public String getMMM() {
        return format("MMM");
    }

    public String getMMMM() {
        return format("MMMM");
    }

    public String getM(int index) {
        return digit(format("MM"), index);
    }

    public String getw() {
        return format("w");
    }

    public String getW() {
        return format("W");
    }

    public String getd() {
        return format("d");
    }

    public String getdd() {
        return format("dd");
    }

    public String getd(int index) {
        return digit(format("dd"), index);
    }

    public String getD() {
        return format("D");
    }

    /** Day of the week as a number, Monday 1 to Sunday 7. */
    public String gete() {
        int day = now().get(Calendar.DAY_OF_WEEK);
        return String.valueOf(day == Calendar.SUNDAY ? 7 : day - 1);
    }

    public String getEEE() {
        return format("EEE");
    }

    public String getEEEE() {
        return format("EEEE");
    }

    public String geta() {
        return format("a");
    }

    public String geth() {
        return format("h");
    }

    public String gethh() {
        return format("hh");
    }

    public String geth(int index) {
        return digit(format("hh"), index);
    }

    public String getH() {
        return format("H");
    }

    public String getHH() {
        return format("HH");
    }

    public String getH(int index) {
        return digit(format("HH"), index);
    }

    public String getm() {
        return format("m");
    }

    public String getmm() {
        return format("mm");
    }

    public String getm(int index) {
        return digit(format("mm"), index);
    }

    public String gets() {
        return format("s");
    }

    public String getss() {
        return format("ss");
    }

    public String gets(int index) {
        return digit(format("ss"), index);
    }

    public double getAltitude() {
        return mAltitude;
    }

    public String getTemperature() {
        return String.valueOf(mTemperature);
    }

    /** Digit {@code index} of the temperature's absolute value, padded to two digits. */
    public String getTemperature(int index) {
        String value = String.valueOf(Math.abs(mTemperature));
        if (value.length() < 2) {
            value = "0" + value;
        }
        return digit(value, index);
    }

    public String getTemperatureSymbol() {
        return mCelsius ? "°C" : "°F";
    }
}
