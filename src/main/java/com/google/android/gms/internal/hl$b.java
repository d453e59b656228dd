/*
 * Parcelable result that pairs a Status with an untyped List and carries a version code; parcel
 * writing is handed to a static helper.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

public class hl$b
  implements SafeParcelable
{
  public static final dm c = new dm();
  public List b;
  public Status a;
  final int d;
  
  public hl$b()
  {
    // Only the version is set here; a and b stay null until callers assign them.
    this.d = 1;
  }
  
  hl$b(int versionCode, Status status, List items)
  {
    this.d = versionCode;
    this.a = status;
    this.b = items;
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    dm.a(this, parcel, flags);
  }
}
