/*
 * Lets Android's Parcelable machinery rebuild PhysicalCardInfo objects, and arrays of them, from a
 * Parcel.
 */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

final class PhysicalCardInfoCreator implements Parcelable.Creator {
   @Override
   public final PhysicalCardInfo createFromParcel(Parcel parcel) {
      // All field reading is delegated to PhysicalCardInfo's Parcel constructor.
      return new PhysicalCardInfo(parcel);
   }

   @Override
   public final PhysicalCardInfo[] newArray(int size) {
      return new PhysicalCardInfo[size];
   }
}
