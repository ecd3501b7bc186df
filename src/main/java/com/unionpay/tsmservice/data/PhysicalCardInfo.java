/*
 * Card record read from a Parcel, which is how the card service returns its list.
 */
package com.unionpay.tsmservice.data;

import android.os.*;

import com.unionpay.mobile.android.model.DeviceEntry;

public final class PhysicalCardInfo extends DeviceEntry implements Parcelable {
   public static final Parcelable.Creator<PhysicalCardInfo> CREATOR = new PhysicalCardInfoCreator();

   PhysicalCardInfo(Parcel parcel) {
      // Id comes first, then name; writeToParcel must keep this order or the fields swap.
      this.id = parcel.readString();
      this.name = parcel.readString();
   }

   @Override
   public int describeContents() { return 0; }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.id);
      parcel.writeString(this.name);
   }
}
