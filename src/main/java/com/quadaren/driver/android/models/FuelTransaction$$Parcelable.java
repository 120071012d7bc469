/*
 * Moves a FuelTransaction through an Android Parcel, including its two Money amounts, which
 * Money$$Parcelable writes inline with the same IdentityCollection. A Money shared by amount and
 * amount_charged is therefore stored once and read back as one instance. Each record starts with
 * an int identity, and an identity already seen stands for the earlier object. The field order in
 * write and read must match exactly, since the parcel carries no names.
 */
package com.quadaren.driver.android.models;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

@SuppressWarnings({"unchecked","deprecation"})
public class FuelTransaction$$Parcelable
    implements Parcelable, ParcelWrapper<com.quadaren.driver.android.models.FuelTransaction>
{

  private com.quadaren.driver.android.models.FuelTransaction fuelTransaction$$0;

  public FuelTransaction$$Parcelable(com.quadaren.driver.android.models.FuelTransaction fuelTransaction$$2) {
    fuelTransaction$$0 = fuelTransaction$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(fuelTransaction$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
  }

  public static void write(com.quadaren.driver.android.models.FuelTransaction fuelTransaction$$1, android.os.Parcel parcel$$1, int parcelableFlags$$0, org.parceler.IdentityCollection identityMap$$0) {
    // -1 means this transaction has not been written in this pass, so its full field list follows.
    int identity$$1 = identityMap$$0 .getKey(fuelTransaction$$1);
    if (identity$$1 != (-1)) {
      parcel$$1 .writeInt(identity$$1);
    } else {
      identity$$1 = identityMap$$0 .put(fuelTransaction$$1);
      parcel$$1 .writeInt(identity$$1);
      // Passing identityMap through keeps identities unique across the nested Money records.
      com.quadaren.driver.android.models.Money$$Parcelable.write(fuelTransaction$$1 .amount, parcel$$1, parcelableFlags$$0, identityMap$$0);
      parcel$$1 .writeString(fuelTransaction$$1 .fuel_station_id);
      // If amount_charged is the same Money object as amount, only its identity int is written
      // here.
      com.quadaren.driver.android.models.Money$$Parcelable.write(fuelTransaction$$1 .amount_charged, parcel$$1, parcelableFlags$$0, identityMap$$0);
      parcel$$1 .writeString(fuelTransaction$$1 .created_at);
      // FuelTransaction declares its own id field, which hides Model.id, so both are written: this
      // one here and the inherited one last.
      parcel$$1 .writeString(fuelTransaction$$1 .id);
      parcel$$1 .writeString(fuelTransaction$$1 .message);
      // fuel_type is a primitive int, so it needs no null flag.
      parcel$$1 .writeInt(fuelTransaction$$1 .fuel_type);
      // The cast reaches the hidden Model.id, which the base constructor sets from "_id".
      parcel$$1 .writeString(((com.quadaren.driver.android.models.Model) fuelTransaction$$1) .id);
    }
  }

  @Override
  public com.quadaren.driver.android.models.FuelTransaction getParcel() {
    return fuelTransaction$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static com.quadaren.driver.android.models.FuelTransaction read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityMap$$1) {
    int identity$$0 = parcel$$2 .readInt();
    if (identityMap$$1 .containsKey(identity$$0)) {
      if (identityMap$$1 .isReserved(identity$$0)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // Already built in this pass; return the same instance so shared references stay shared.
      return ((com.quadaren.driver.android.models.FuelTransaction) identityMap$$1 .get(identity$$0));
    } else {
      int reservation$$0 = identityMap$$1 .reserve();
      com.quadaren.driver.android.models.FuelTransaction popcorn$$0 = new com.quadaren.driver.android.models.FuelTransaction();
      identityMap$$1 .put(reservation$$0, popcorn$$0);
      // The nested read consumes a whole Money record, so it must sit in the same position as in
      // write.
      popcorn$$0 .amount = com.quadaren.driver.android.models.Money$$Parcelable.read(parcel$$2, identityMap$$1);
      popcorn$$0 .fuel_station_id = parcel$$2 .readString();
      popcorn$$0 .amount_charged = com.quadaren.driver.android.models.Money$$Parcelable.read(parcel$$2, identityMap$$1);
      popcorn$$0 .created_at = parcel$$2 .readString();
      popcorn$$0 .id = parcel$$2 .readString();
      popcorn$$0 .message = parcel$$2 .readString();
      popcorn$$0 .fuel_type = parcel$$2 .readInt();
      ((com.quadaren.driver.android.models.Model) popcorn$$0) .id = parcel$$2 .readString();
      // Also store under the parcel's identity so later back-references resolve to this object.
      identityMap$$1 .put(identity$$0, popcorn$$0);
      return popcorn$$0;
    }
  }

  public static final android.os.Parcelable.Creator<com.quadaren.driver.android.models.FuelTransaction$$Parcelable> CREATOR = new android.os.Parcelable.Creator<FuelTransaction$$Parcelable>() {


    @Override
    public com.quadaren.driver.android.models.FuelTransaction$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
      // A fresh collection per unparcel keeps identities scoped to this one parcel.
      return new FuelTransaction$$Parcelable(read(parcel$$4, new org.parceler.IdentityCollection()));
    }

    @Override
    public com.quadaren.driver.android.models.FuelTransaction$$Parcelable[] newArray(int size) {
      return new FuelTransaction$$Parcelable[size];
    }

  }
  ;

}
