/*
 * Keeps at most maxSize of the newest elements added through add, dropping the oldest from the
 * head, and can average the Double elements it holds.
 */
package com.baijiayun.livebase.utils;

import java.util.Iterator;
import java.util.LinkedList;

public class LimitedQueue<E> extends LinkedList<E> {

    public int maxSize;

    public LimitedQueue(int limit) {
        this.maxSize = limit;
    }

    @Override
    public boolean add(E o) {
        boolean added = super.add(o);
        // With maxSize 3, adding 1, 2, 3, 4 polls the 1 from the head and leaves 2, 3, 4.
        while (added && size() > maxSize) {
            super.poll();
        }
        return added;
    }

    /**
     * Non-Double elements add nothing but still count in size(), and an empty queue gives 0.0 / 0,
     * which is NaN; for 2.0, 3.0, 4.0 the result is 3.0.
     */
    public double getAverage() {
        Iterator<E> iterator = iterator();
        Double average = 0.0;
        while (iterator.hasNext()) {
            Object object = iterator.next();
            if (object instanceof Double) {
                average += (Double) object;
            }
        }
        average = average / size();
        return average;
    }

}
