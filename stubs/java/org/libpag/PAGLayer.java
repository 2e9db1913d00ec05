// Stand-in for the PAG animation renderer (not usable here: a native engine of the maker): one timed layer of a composition. Times are in microseconds.
package org.libpag;

public class PAGLayer {
    long startTime;
    long duration;
    long currentTime;
    PAGComposition parent;

    PAGLayer(long duration) { this.duration = duration; }

    public long startTime() { return startTime; }

    public void setStartTime(long time) { startTime = time; }

    public long duration() { return duration; }

    public long currentTime() { return currentTime; }

    public void setCurrentTime(long time) { currentTime = time; }

    public PAGComposition parent() { return parent; }
}
