/*
 * Holds a version number, a label, a count, a description and a list of entries as an Android
 * parcelable value, exposing each through accessors.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

public final class jg$a
implements SafeParcelable {
    public static final em a = new em();
    private final List list = new ArrayList<>();
    private final int versionCode;
    private final String label;
    private final int count;
    private final String description;

    jg$a(int versionCode, String label, List list, int count, String description) {
        this.versionCode = versionCode;
        this.label = label;
        // The entries are copied rather than the caller's list kept, so later changes to that list
        // do not reach this object; a null list throws NullPointerException.
        this.list.addAll(list);
        this.count = count;
        this.description = description;
    }

    public String a() {
        return this.label;
    }

    public int b() {
        return this.count;
    }

    public String c() {
        return this.description;
    }

    // Returns a copy so callers cannot modify the internal list.
    public List d() {
        return new ArrayList<>(this.list);
    }

    @Override
    public int describeContents() {
        // Zero declares no file descriptors in the parceled data.
        return 0;
    }

    public int e() {
        return this.versionCode;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        em.a(this, parcel, flags);
    }
}
