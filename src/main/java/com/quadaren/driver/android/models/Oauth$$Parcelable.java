/*
 * Sends an Oauth credential through an Android Parcel as uid, provider, token and inherited id, in
 * that fixed order for both write and read. An identity int opens each record, and an object met
 * again in the same pass is reduced to that int.
 */
package com.quadaren.driver.android.models;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

@SuppressWarnings({"unchecked","deprecation"})
public class Oauth$$Parcelable
    implements Parcelable, ParcelWrapper<com.quadaren.driver.android.models.Oauth>
{

  private com.quadaren.driver.android.models.Oauth oauth$$0;

  public Oauth$$Parcelable(com.quadaren.driver.android.models.Oauth oauth$$2) {
    oauth$$0 = oauth$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(oauth$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
  }

  public static void write(com.quadaren.driver.android.models.Oauth oauth$$1, android.os.Parcel parcel$$1, int parcelableFlags$$0, org.parceler.IdentityCollection identityMap$$0) {
    // -1 means first sight in this pass, so the fields follow.
    int identity$$1 = identityMap$$0 .getKey(oauth$$1);
    if (identity$$1 != (-1)) {
      parcel$$1 .writeInt(identity$$1);
    } else {
      // Record the object before writing fields, so any later reference to it in this pass is
      // written as an identity only.
      identity$$1 = identityMap$$0 .put(oauth$$1);
      parcel$$1 .writeInt(identity$$1);
      parcel$$1 .writeString(oauth$$1 .uid);
      parcel$$1 .writeString(oauth$$1 .provider);
      parcel$$1 .writeString(oauth$$1 .token);
      parcel$$1 .writeString(oauth$$1 .id);
    }
  }

  @Override
  public com.quadaren.driver.android.models.Oauth getParcel() {
    return oauth$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static com.quadaren.driver.android.models.Oauth read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityMap$$1) {
    int identity$$0 = parcel$$2 .readInt();
    if (identityMap$$1 .containsKey(identity$$0)) {
      if (identityMap$$1 .isReserved(identity$$0)) {
        // A reserved but unfinished identity signals a reference loop, and reading stops with an
        // exception.
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.quadaren.driver.android.models.Oauth) identityMap$$1 .get(identity$$0));
    } else {
      int reservation$$0 = identityMap$$1 .reserve();
      com.quadaren.driver.android.models.Oauth popcorn$$0 = new com.quadaren.driver.android.models.Oauth();
      identityMap$$1 .put(reservation$$0, popcorn$$0);
      // Strings are read back in the order written: uid, provider, token, id.
      popcorn$$0 .uid = parcel$$2 .readString();
      popcorn$$0 .provider = parcel$$2 .readString();
      popcorn$$0 .token = parcel$$2 .readString();
      popcorn$$0 .id = parcel$$2 .readString();
      identityMap$$1 .put(identity$$0, popcorn$$0);
      return popcorn$$0;
    }
  }

  public static final android.os.Parcelable.Creator<com.quadaren.driver.android.models.Oauth$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Oauth$$Parcelable>() {


    @Override
    public com.quadaren.driver.android.models.Oauth$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
      // Each unparcel starts a new collection, scoping identities to this parcel.
      return new Oauth$$Parcelable(read(parcel$$4, new org.parceler.IdentityCollection()));
    }

    @Override
    public com.quadaren.driver.android.models.Oauth$$Parcelable[] newArray(int size) {
      return new Oauth$$Parcelable[size];
    }

  }
  ;

}
