/*
 * Wraps an ExternalProvider so it can travel in an Android Parcel, carrying its url_log,
 * is_external and inherited id. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and hand off to the static write and read, which other wrappers can also call
 * with a shared collection. Each record opens with an int identity; an object already seen in the
 * same pass is written as that identity alone, and the reader returns the instance it already
 * built. write and read must keep the same field order, since the parcel carries no field names.
 */
package com.quadaren.driver.android.models;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

@SuppressWarnings({"unchecked","deprecation"})
public class ExternalProvider$$Parcelable
    implements Parcelable, ParcelWrapper<com.quadaren.driver.android.models.ExternalProvider>
{

  // Held as given; getParcel returns this same reference.
  private com.quadaren.driver.android.models.ExternalProvider externalProvider$$0;

  public ExternalProvider$$Parcelable(com.quadaren.driver.android.models.ExternalProvider externalProvider$$2) {
    externalProvider$$0 = externalProvider$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(externalProvider$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
  }

  public static void write(com.quadaren.driver.android.models.ExternalProvider externalProvider$$1, android.os.Parcel parcel$$1, int parcelableFlags$$0, org.parceler.IdentityCollection identityMap$$0) {
    // getKey yields -1 when this object has not yet been written in the current pass.
    int identity$$1 = identityMap$$0 .getKey(externalProvider$$1);
    if (identity$$1 != (-1)) {
      parcel$$1 .writeInt(identity$$1);
    } else {
      // Record the object before writing its fields, so any later reference to it in this pass is
      // written as an identity only.
      identity$$1 = identityMap$$0 .put(externalProvider$$1);
      parcel$$1 .writeInt(identity$$1);
      parcel$$1 .writeString(externalProvider$$1 .url_log);
      // A null Boolean is flagged with -1 alone; otherwise 1 is written, then the value as 0 or 1.
      // Example: false writes 1, 0; null writes only -1.
      if (externalProvider$$1 .is_external == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(1);
        parcel$$1 .writeInt(externalProvider$$1 .is_external?1:0);
      }
      parcel$$1 .writeString(externalProvider$$1 .id);
    }
  }

  @Override
  public com.quadaren.driver.android.models.ExternalProvider getParcel() {
    return externalProvider$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static com.quadaren.driver.android.models.ExternalProvider read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityMap$$1) {
    int identity$$0 = parcel$$2 .readInt();
    if (identityMap$$1 .containsKey(identity$$0)) {
      if (identityMap$$1 .isReserved(identity$$0)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // Already built in this pass, so return the same instance and keep shared references shared.
      return ((com.quadaren.driver.android.models.ExternalProvider) identityMap$$1 .get(identity$$0));
    } else {
      // Register the empty instance under a reserved key before reading fields, so the collection
      // already holds it while nested reads run.
      int reservation$$0 = identityMap$$1 .reserve();
      com.quadaren.driver.android.models.ExternalProvider popcorn$$0 = new com.quadaren.driver.android.models.ExternalProvider();
      identityMap$$1 .put(reservation$$0, popcorn$$0);
      popcorn$$0 .url_log = parcel$$2 .readString();
      // A negative flag means null and no value int follows; otherwise the next int is the value,
      // e.g. 1 then 0 reads back as false.
      boolean bl$$0 = parcel$$2 .readInt()<0;
      Boolean is_external$$0 = (bl$$0 ?null:parcel$$2 .readInt()==1);
      popcorn$$0 .is_external = ((java.lang.Boolean) is_external$$0);
      popcorn$$0 .id = parcel$$2 .readString();
      // Also store under the identity read from the parcel, so later references to that identity
      // return this object.
      identityMap$$1 .put(identity$$0, popcorn$$0);
      return popcorn$$0;
    }
  }

  public static final android.os.Parcelable.Creator<com.quadaren.driver.android.models.ExternalProvider$$Parcelable> CREATOR = new android.os.Parcelable.Creator<ExternalProvider$$Parcelable>() {


    @Override
    public com.quadaren.driver.android.models.ExternalProvider$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
      // Each unparcel begins with an empty collection, so identities only link objects inside one
      // parcel.
      return new ExternalProvider$$Parcelable(read(parcel$$4, new org.parceler.IdentityCollection()));
    }

    @Override
    public com.quadaren.driver.android.models.ExternalProvider$$Parcelable[] newArray(int size) {
      return new ExternalProvider$$Parcelable[size];
    }

  }
  ;

}
