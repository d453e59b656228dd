/*
 * Converts hl$a objects to and from a Parcel in the SafeParcel layout. a opens an object header,
 * writes each field tagged with its id, then fills in the length. createFromParcel reads tagged
 * fields until that recorded end, so field order does not matter, unknown ids are skipped, and a
 * field that never appears keeps its default of 0 or null.
 */
package com.google.android.gms.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Creator of hl$a: field 1 is the version code, field 2 the account.
 */
public class dl implements Parcelable.Creator<hl$a> {

    static void a(hl$a value, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, value.b);
        SafeParcelWriter.writeParcelable(parcel, 2, value.c, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public hl$a createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        Account account = null;
        // The loop is bounded by the header's end position, not by a count of fields, so extra
        // fields written by a newer writer are stepped over.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
            case 1:
                versionCode = SafeParcelReader.readInt(parcel, header);
                break;
            case 2:
                account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                break;
            default:
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new hl$a(versionCode, account);
    }

    @Override
    public hl$a[] newArray(int size) {
        return new hl$a[size];
    }
}
