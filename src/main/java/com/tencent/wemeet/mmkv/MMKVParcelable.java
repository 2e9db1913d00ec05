/*
 * Packages an MMKV instance for a Parcel as its id, a data ashmem descriptor, a meta ashmem
 * descriptor and a key that may be null, so the receiving side can reopen it through toMMKV.
 * writeToParcel writes these four values in that order. MMKVParcelableCreator reads them back in
 * the same order, so a change to one must be matched in the other.
 */
package com.tencent.wemeet.mmkv;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import java.io.IOException;

public final class MMKVParcelable implements Parcelable {
    public static final Creator<MMKVParcelable> CREATOR = new MMKVParcelableCreator();

    private final String mmapId;
    private int ashmemFd;
    private int ashmemMetaFd;
    private String cryptKey;

    // Lets the creator reach the private constructor.
    public MMKVParcelable(String mmapId, int ashmemFD, int ashmemMetaFD, String cryptKey,
            MMKVParcelableCreator creator) {
        this(mmapId, ashmemFD, ashmemMetaFD, cryptKey);
    }

    public MMKVParcelable(MMKV kv) {
        mmapId = kv.mmapID();
        ashmemFd = kv.ashmemFD();
        ashmemMetaFd = kv.ashmemMetaFD();
        cryptKey = kv.cryptKey();
    }

    @Override
    public int describeContents() {
        // Declaring file-descriptor contents lets Parcel and Bundle code detect that descriptors
        // travel with this object.
        return Parcelable.CONTENTS_FILE_DESCRIPTOR;
    }

    public MMKV toMMKV() {
        // Both descriptors must be non-negative; if either is, say, -1, no MMKV call is made and
        // null comes back.
        if (ashmemFd >= 0 && ashmemMetaFd >= 0) {
            return MMKV.mmkvWithAshmemFD(mmapId, ashmemFd, ashmemMetaFd, cryptKey);
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeString(this.mmapId);
            final ParcelFileDescriptor fd = ParcelFileDescriptor.fromFd(ashmemFd);
            final ParcelFileDescriptor metaFd = ParcelFileDescriptor.fromFd(ashmemMetaFd);
            // PARCELABLE_WRITE_RETURN_VALUE is added on every write, which makes each temporary
            // ParcelFileDescriptor wrapper close its descriptor once it has been written.
            fd.writeToParcel(dest, Parcelable.PARCELABLE_WRITE_RETURN_VALUE | flags);
            metaFd.writeToParcel(dest, Parcelable.PARCELABLE_WRITE_RETURN_VALUE | flags);
            // The key is always written, possibly as null, since the creator always reads a string
            // after the meta fd.
            dest.writeString(cryptKey);
        } catch (IOException e) {
            // A failure here is printed and rethrown so a partly written parcel is not sent.
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }

    private MMKVParcelable(
            String mmapId,
            int ashmemFD,
            int ashmemMetaFD,
            String cryptKey
    ) {
        this.mmapId = mmapId;
        this.ashmemFd = ashmemFD;
        this.ashmemMetaFd = ashmemMetaFD;
        this.cryptKey = cryptKey;
    }
}
