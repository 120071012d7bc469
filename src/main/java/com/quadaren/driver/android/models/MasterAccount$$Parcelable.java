/*
 * Carries a MasterAccount through an Android Parcel: the list of available DriverAccounts, then
 * the current account, then the id. Nested DriverAccount records go through
 * DriverAccount$$Parcelable with the same IdentityCollection, so an account object found both in
 * the list and as the current account is written once and comes back as one shared instance. Every
 * record starts with an int identity, and write and read must keep the same order.
 */
package com.quadaren.driver.android.models;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

@SuppressWarnings({"unchecked","deprecation"})
public class MasterAccount$$Parcelable
    implements Parcelable, ParcelWrapper<com.quadaren.driver.android.models.MasterAccount>
{

  private com.quadaren.driver.android.models.MasterAccount masterAccount$$0;

  public MasterAccount$$Parcelable(com.quadaren.driver.android.models.MasterAccount masterAccount$$2) {
    masterAccount$$0 = masterAccount$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(masterAccount$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
  }

  public static void write(com.quadaren.driver.android.models.MasterAccount masterAccount$$1, android.os.Parcel parcel$$1, int parcelableFlags$$0, org.parceler.IdentityCollection identityMap$$0) {
    // -1 means this object is new to the pass, so its fields follow the identity.
    int identity$$1 = identityMap$$0 .getKey(masterAccount$$1);
    if (identity$$1 != (-1)) {
      parcel$$1 .writeInt(identity$$1);
    } else {
      identity$$1 = identityMap$$0 .put(masterAccount$$1);
      parcel$$1 .writeInt(identity$$1);
      // A null list is flagged with -1; otherwise the size comes first, then each element.
      // Example: two accounts write 2 and then two DriverAccount records; an empty list writes
      // just 0.
      if (masterAccount$$1 .available_account == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(masterAccount$$1 .available_account.size());
        java.util.Iterator<com.quadaren.driver.android.models.DriverAccount> iterator$$3 = masterAccount$$1 .available_account.iterator();
        while (iterator$$3 .hasNext()) {
          com.quadaren.driver.android.models.DriverAccount _element$$4 = iterator$$3 .next();
          com.quadaren.driver.android.models.DriverAccount$$Parcelable.write(_element$$4, parcel$$1, parcelableFlags$$0, identityMap$$0);
        }
      }
      // If account is the same object as a list element, only its identity int is written.
      com.quadaren.driver.android.models.DriverAccount$$Parcelable.write(masterAccount$$1 .account, parcel$$1, parcelableFlags$$0, identityMap$$0);
      parcel$$1 .writeString(masterAccount$$1 .id);
    }
  }

  @Override
  public com.quadaren.driver.android.models.MasterAccount getParcel() {
    return masterAccount$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static com.quadaren.driver.android.models.MasterAccount read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityMap$$1) {
    int identity$$0 = parcel$$2 .readInt();
    if (identityMap$$1 .containsKey(identity$$0)) {
      if (identityMap$$1 .isReserved(identity$$0)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // Already built in this pass; return that instance.
      return ((com.quadaren.driver.android.models.MasterAccount) identityMap$$1 .get(identity$$0));
    } else {
      int reservation$$0 = identityMap$$1 .reserve();
      com.quadaren.driver.android.models.MasterAccount popcorn$$0 = new com.quadaren.driver.android.models.MasterAccount();
      // Registering the instance before its fields keeps it reachable while the nested account
      // reads run.
      identityMap$$1 .put(reservation$$0, popcorn$$0);
      int int$$1 = parcel$$2 .readInt();
      java.util.ArrayList<com.quadaren.driver.android.models.DriverAccount> list$$0;
      // Any negative count means the list was null; zero yields an empty list, not null.
      if (int$$1 < 0) {
        list$$0 = null;
      } else {
        // Capacity comes from the count, and elements are read one by one in the order written.
        list$$0 = new java.util.ArrayList<com.quadaren.driver.android.models.DriverAccount>(int$$1);
        for (int int$$2 = 0;(int$$2)<(int$$1); int$$2++) {
          list$$0 .add(com.quadaren.driver.android.models.DriverAccount$$Parcelable.read(parcel$$2, identityMap$$1));
        }
      }
      popcorn$$0 .available_account = list$$0;
      // Read after the list to match the write order; a repeated identity returns the list's
      // instance.
      popcorn$$0 .account = com.quadaren.driver.android.models.DriverAccount$$Parcelable.read(parcel$$2, identityMap$$1);
      popcorn$$0 .id = parcel$$2 .readString();
      identityMap$$1 .put(identity$$0, popcorn$$0);
      return popcorn$$0;
    }
  }

  public static final android.os.Parcelable.Creator<com.quadaren.driver.android.models.MasterAccount$$Parcelable> CREATOR = new android.os.Parcelable.Creator<MasterAccount$$Parcelable>() {


    @Override
    public com.quadaren.driver.android.models.MasterAccount$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
      // Each unparcel starts with an empty collection, so identities link objects only within this
      // parcel.
      return new MasterAccount$$Parcelable(read(parcel$$4, new org.parceler.IdentityCollection()));
    }

    @Override
    public com.quadaren.driver.android.models.MasterAccount$$Parcelable[] newArray(int size) {
      return new MasterAccount$$Parcelable[size];
    }

  }
  ;

}
