/*
 * Round-trip tests for the three SafeParcel creators. Each object is written, the parcel is
 * rewound and read back with its creator, and every field is compared.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ParcelablesTest {

    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinds to the start; without this, createFromParcel would begin reading after the data
        // just written.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void accountHolderComesBackWithAndWithoutAnAccount() {
        Account account = new Account("ann@example.com", "com.example");
        hl$a copy = roundTrip(new hl$a(3, account), hl$a.a);
        assertEquals(account, copy.c);
        assertEquals(3, copy.b);

        // The no-argument object must come back with version 1 and a null account, so the case of
        // a missing field 2 is checked too.
        hl$a empty = roundTrip(new hl$a(), hl$a.a);
        assertNull(empty.c);
        assertEquals(1, empty.b);
    }

    @Test
    public void statusResultComesBackWithItsList() {
        Status status = new Status(7, "network");
        // A two-element list checks that field 3 keeps element order.
        hl$b copy = roundTrip(new hl$b(2, status, Arrays.asList("one", "two")), hl$b.c);
        assertEquals(status, copy.a);
        assertEquals(Arrays.asList("one", "two"), copy.b);
        assertEquals(2, copy.d);
    }

    @Test
    public void labelledListComesBackWithEveryField() {
        // Every field gets a distinct value, so a swapped field id or accessor shows up as a
        // mismatch.
        jg$a copy = roundTrip(new jg$a(4, "label", Arrays.asList("a", "b"), 9, "description"), jg$a.a);
        assertEquals("label", copy.a());
        assertEquals(Arrays.asList("a", "b"), copy.d());
        assertEquals(9, copy.b());
        assertEquals("description", copy.c());
        assertEquals(4, copy.e());
    }
}
