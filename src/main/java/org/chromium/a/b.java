/*
 * Recreates a_2 pairs from a Parcel by reading two longs in the order writeToParcel writes them. A
 * pair in which either long is zero comes back as null.
 */
package org.chromium.a;

import android.os.Parcel;
import android.os.Parcelable;

final class b implements Parcelable.Creator<a_2> {
  public b() {}

  @Override
  public a_2 createFromParcel(Parcel source) {
    return b(source);
  }

  @Override
  public a_2[] newArray(int size) {
    return a(size);
  }

  public a_2[] a(int size) {
    return new a_2[size];
  }

  public a_2 b(Parcel source) {
    long first = source.readLong();
    long second = source.readLong();
    if (first != 0L && second != 0L) {
      return new a_2(first, second, null);
    }
    return null;
  }
}
