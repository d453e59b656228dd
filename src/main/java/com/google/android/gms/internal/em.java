/*
 * Converts jg$a objects to and from a Parcel in the SafeParcel layout. a reads the five values
 * through jg$a's accessors and writes them as tagged fields inside an object header.
 * createFromParcel reads tagged fields until the header's recorded end, skips unknown ids, and
 * passes the values to the constructor in field order. Keep the writer's ids, the reader's cases
 * and the constructor arguments in step.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * Creator of jg$a: fields 1 to 5 are the version code, label, list, count and description.
 */
public class em implements Parcelable.Creator<jg$a> {

    static void a(jg$a value, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, value.e());
        SafeParcelWriter.writeString(parcel, 2, value.a(), false);
        SafeParcelWriter.writeList(parcel, 3, value.d(), false);
        SafeParcelWriter.writeInt(parcel, 4, value.b());
        SafeParcelWriter.writeString(parcel, 5, value.c(), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public jg$a createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        String label = null;
        // Starts empty rather than null, so a parcel without field 3 still yields an empty list;
        // readList appends into it.
        List list = new ArrayList();
        // If fields 1 or 4 are absent they stay 0, and absent strings stay null.
        int count = 0;
        String description = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
            case 1:
                versionCode = SafeParcelReader.readInt(parcel, header);
                break;
            case 2:
                label = SafeParcelReader.createString(parcel, header);
                break;
            case 3:
                // Elements are resolved with this creator's class loader.
                SafeParcelReader.readList(parcel, header, list, getClass().getClassLoader());
                break;
            case 4:
                count = SafeParcelReader.readInt(parcel, header);
                break;
            case 5:
                description = SafeParcelReader.createString(parcel, header);
                break;
            default:
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new jg$a(versionCode, label, list, count, description);
    }

    @Override
    public jg$a[] newArray(int size) {
        return new jg$a[size];
    }
}
