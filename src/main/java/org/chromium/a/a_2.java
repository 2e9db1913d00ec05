package org.chromium.a;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pair of two longs that can be written to a Parcel.
 */
public class a_2 implements Parcelable {
  public static final Parcelable.Creator<a_2> CREATOR = new b();

  public final long a;
  public final long b;

  /**
   * Parcel order is a then b; b.java reads them back in that order.
   */
  public a_2(long first, long second) {
    this.a = first;
    this.b = second;
  }

  /**
   * The creator argument is ignored; it only gives b a separate constructor to call.
   */
  public a_2(long first, long second, b creator) {
    this(first, second);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(a);
    dest.writeLong(b);
  }
}
