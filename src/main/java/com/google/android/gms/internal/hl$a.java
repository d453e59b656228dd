/*
 * Parcelable holder for an Android Account and a version code; the public constructors always set
 * version 1, while the package-private one keeps whatever version it is given.
 */
package com.google.android.gms.internal;

import android.accounts.Account;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public class hl$a
  implements SafeParcelable
{
  public static final dl a = new dl();
  public final Account c;
  final int b;
  
  public hl$a()
  {
    // Leaves the account c null.
    this(null);
  }
  
  hl$a(int versionCode, Account account)
  {
    this.b = versionCode;
    this.c = account;
  }
  
  public hl$a(Account account)
  {
    this(1, account);
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    dl.a(this, parcel, flags);
  }
}
