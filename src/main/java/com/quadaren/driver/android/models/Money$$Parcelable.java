/*
 * Carries a Money value through an Android Parcel as symbol, cents and id, and is also called
 * directly by other wrappers to write Money fields inline. A shared IdentityCollection turns
 * repeat references into a bare identity int, and read gives them back as the same instance.
 */
package com.quadaren.driver.android.models;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

@SuppressWarnings({"unchecked","deprecation"})
public class Money$$Parcelable
    implements Parcelable, ParcelWrapper<com.quadaren.driver.android.models.Money>
{

  private com.quadaren.driver.android.models.Money money$$0;

  public Money$$Parcelable(com.quadaren.driver.android.models.Money money$$2) {
    money$$0 = money$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(money$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
  }

  public static void write(com.quadaren.driver.android.models.Money money$$1, android.os.Parcel parcel$$1, int parcelableFlags$$0, org.parceler.IdentityCollection identityMap$$0) {
    // -1 means first sight in this pass, so the fields follow the identity.
    int identity$$1 = identityMap$$0 .getKey(money$$1);
    if (identity$$1 != (-1)) {
      parcel$$1 .writeInt(identity$$1);
    } else {
      identity$$1 = identityMap$$0 .put(money$$1);
      parcel$$1 .writeInt(identity$$1);
      parcel$$1 .writeString(money$$1 .symbol);
      // cents is a primitive int, so it needs no null flag.
      parcel$$1 .writeInt(money$$1 .cents);
      parcel$$1 .writeString(money$$1 .id);
    }
  }

  @Override
  public com.quadaren.driver.android.models.Money getParcel() {
    return money$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static com.quadaren.driver.android.models.Money read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityMap$$1) {
    int identity$$0 = parcel$$2 .readInt();
    // A repeated identity returns the object already built.
    if (identityMap$$1 .containsKey(identity$$0)) {
      if (identityMap$$1 .isReserved(identity$$0)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.quadaren.driver.android.models.Money) identityMap$$1 .get(identity$$0));
    } else {
      // Register the fresh instance under a reserved key before reading its fields.
      int reservation$$0 = identityMap$$1 .reserve();
      com.quadaren.driver.android.models.Money popcorn$$0 = new com.quadaren.driver.android.models.Money();
      identityMap$$1 .put(reservation$$0, popcorn$$0);
      popcorn$$0 .symbol = parcel$$2 .readString();
      popcorn$$0 .cents = parcel$$2 .readInt();
      popcorn$$0 .id = parcel$$2 .readString();
      // Also store under the parcel's identity so later references resolve to this object.
      identityMap$$1 .put(identity$$0, popcorn$$0);
      return popcorn$$0;
    }
  }

  public static final android.os.Parcelable.Creator<com.quadaren.driver.android.models.Money$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Money$$Parcelable>() {


    @Override
    public com.quadaren.driver.android.models.Money$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
      // A fresh collection per unparcel keeps identities local to this parcel.
      return new Money$$Parcelable(read(parcel$$4, new org.parceler.IdentityCollection()));
    }

    @Override
    public com.quadaren.driver.android.models.Money$$Parcelable[] newArray(int size) {
      return new Money$$Parcelable[size];
    }

  }
  ;

}
