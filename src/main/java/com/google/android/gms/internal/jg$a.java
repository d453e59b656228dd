package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

public final class jg$a
implements SafeParcelable {
    /**
     * Static creator; writeToParcel hands serialization to em as well.
     */
    public static final em a = new em();
    private final List d = new ArrayList<>();
    private final int b;
    private final String c;
    private final int e;
    private final String f;

    jg$a(int versionCode, String label, List list, int count, String description) {
        this.b = versionCode;
        this.c = label;
        // The list's elements are copied into a list this object owns, so later changes to the
        // caller's list are not seen here. A null list throws NullPointerException.
        this.d.addAll(list);
        this.e = count;
        this.f = description;
    }

    public String a() {
        return this.c;
    }

    public int b() {
        return this.e;
    }

    public String c() {
        return this.f;
    }

    // Returns a copy so callers cannot modify the internal list.
    public List d() {
        return new ArrayList<>(this.d);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    public int e() {
        return this.b;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        em.a(this, parcel, flags);
    }
}
