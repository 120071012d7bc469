/*
 * Moves a TaxiType through an Android Parcel. The static write and read work on a shared
 * IdentityCollection, so an object met twice is sent once and the later reference is sent as its
 * integer key.
 */
package com.quadaren.driver.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for TaxiType. read takes name and id in the order write puts them.
 */
public class TaxiType$$Parcelable
    implements Parcelable, ParcelWrapper<TaxiType>
{

    private TaxiType taxiType$$0;
    public static final Parcelable.Creator<TaxiType$$Parcelable> CREATOR = new Parcelable.Creator<TaxiType$$Parcelable>() {


        public TaxiType$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new TaxiType$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public TaxiType$$Parcelable[] newArray(int size) {
            return new TaxiType$$Parcelable[size] ;
        }

    }
    ;

    public TaxiType$$Parcelable(TaxiType taxiType$$2) {
        taxiType$$0 = taxiType$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(taxiType$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(TaxiType taxiType$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // -1 means the object is not in the parcel yet. Any other key is written by itself instead
        // of the fields.
        int identity$$0 = identityMap$$0 .getKey(taxiType$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
            return;
        }
        // The key is recorded before name and id are written, so nested references to this object
        // can use it.
        parcel$$1 .writeInt(identityMap$$0 .put(taxiType$$1));
        parcel$$1 .writeString(taxiType$$1 .name);
        parcel$$1 .writeString(taxiType$$1 .id);
    }

    public int describeContents() {
        return  0;
    }

    public TaxiType getParcel() {
        return taxiType$$0;
    }

    public static TaxiType read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        // A reserved key marks an object still being read and stops with an exception. A completed
        // key returns that same instance.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((TaxiType) identityMap$$1 .get(identity$$1) );
        }
        // The new instance is held under a reserved key while its fields are read, and is then
        // stored under the parcel key as well.
        int key$$0 = identityMap$$1 .reserve();
        TaxiType taxiType$$3 = new TaxiType();
        identityMap$$1 .put(key$$0, taxiType$$3);
        taxiType$$3 .name = parcel$$3 .readString();
        taxiType$$3 .id = parcel$$3 .readString();
        identityMap$$1 .put(identity$$1, taxiType$$3);
        return taxiType$$3;
    }

}
