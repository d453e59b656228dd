/*
 * Converts hl$b objects to and from a Parcel in the SafeParcel layout. a writes three tagged
 * fields inside an object header. createFromParcel reads tagged fields until the header's recorded
 * end, skips ids it does not know, and leaves absent ones at 0 or null.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * Creator of hl$b: field 1 is the version code, field 2 the status, field 3 the list.
 */
public class dm implements Parcelable.Creator<hl$b> {

    static void a(hl$b value, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, value.d);
        SafeParcelWriter.writeParcelable(parcel, 2, value.a, flags, false);
        SafeParcelWriter.writeList(parcel, 3, value.b, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public hl$b createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        Status status = null;
        List items = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
            case 1:
                versionCode = SafeParcelReader.readInt(parcel, header);
                break;
            case 2:
                status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                break;
            case 3:
                // The list is built only when field 3 arrives, so a parcel without that field
                // gives hl$b a null list, whereas em starts from an empty one.
                items = new ArrayList();
                // List elements are loaded with this creator's class loader.
                SafeParcelReader.readList(parcel, header, items, getClass().getClassLoader());
                break;
            default:
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new hl$b(versionCode, status, items);
    }

    @Override
    public hl$b[] newArray(int size) {
        return new hl$b[size];
    }
}
