/*
 * Parcels a Rate as its identity id, then the app and cash Money values, then the id. Each Money
 * goes through its own wrapper with the same IdentityCollection. Because the map is shared, a
 * Money instance used for both app and cash is written once and read back as a single object. read
 * must mirror the write order exactly.
 */
package com.quadaren.driver.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Rate$$Parcelable
    implements Parcelable, ParcelWrapper<Rate>
{

    private Rate rate$$0;
    public static final Parcelable.Creator<Rate$$Parcelable> CREATOR = new Parcelable.Creator<Rate$$Parcelable>() {


        public Rate$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Rate$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public Rate$$Parcelable[] newArray(int size) {
            return new Rate$$Parcelable[size] ;
        }

    }
    ;

    public Rate$$Parcelable(Rate rate$$2) {
        rate$$0 = rate$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(rate$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Rate rate$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(rate$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
            return;
        }
        parcel$$1 .writeInt(identityMap$$0 .put(rate$$1));
        // If app and cash are the same object, the cash write is only the id that app received.
        Money$$Parcelable.write(rate$$1 .app, parcel$$1, flags, identityMap$$0);
        Money$$Parcelable.write(rate$$1 .cash, parcel$$1, flags, identityMap$$0);
        parcel$$1 .writeString(rate$$1 .id);
    }

    public int describeContents() {
        return  0;
    }

    public Rate getParcel() {
        return rate$$0;
    }

    public static Rate read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Rate) identityMap$$1 .get(identity$$1) );
        }
        // Registering the empty Rate first gives it a slot in the map before the Money reads run.
        // A back-reference to a slot that is still only reserved throws.
        int key$$0 = identityMap$$1 .reserve();
        Rate rate$$3 = new Rate();
        identityMap$$1 .put(key$$0, rate$$3);
        rate$$3 .app = Money$$Parcelable.read(parcel$$3, identityMap$$1);
        rate$$3 .cash = Money$$Parcelable.read(parcel$$3, identityMap$$1);
        rate$$3 .id = parcel$$3 .readString();
        // The finished Rate is stored under the parcel's id for later back-references.
        identityMap$$1 .put(identity$$1, rate$$3);
        return rate$$3;
    }

}
