/*
 * Rebuilds MMKVParcelable from a Parcel by reading the id, data descriptor, meta descriptor and
 * key in the order writeToParcel wrote them.
 */
package com.tencent.wemeet.mmkv;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

class MMKVParcelableCreator implements Parcelable.Creator<MMKVParcelable> {
    public MMKVParcelableCreator() {
    }

    @Override
    public MMKVParcelable[] newArray(int size) {
        return new MMKVParcelable[size];
    }

    @Override
    public MMKVParcelable createFromParcel(Parcel source) {
        String mmapID = source.readString();
        ParcelFileDescriptor dataFd = ParcelFileDescriptor.CREATOR.createFromParcel(source);
        ParcelFileDescriptor metaFd = ParcelFileDescriptor.CREATOR.createFromParcel(source);
        String cryptKey = source.readString();
        // detachFd hands the raw descriptors to the new object, so the wrappers no longer own
        // them; if either wrapper is null, the result is null.
        if (dataFd != null && metaFd != null) {
            return new MMKVParcelable(mmapID, dataFd.detachFd(), metaFd.detachFd(), cryptKey, null);
        } else {
            return null;
        }
    }
}
