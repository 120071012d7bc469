/*
 * Carries a DriverAccountTransaction through an Android Parcel. It writes three Money values
 * through their wrapper, then five strings, using the identity-keyed scheme shared with the
 * DriverAccount wrapper, so a transaction referenced twice is written once. read must consume the
 * fields in the same order as write.
 */
package com.quadaren.driver.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DriverAccountTransaction$$Parcelable
    implements Parcelable, ParcelWrapper<com.quadaren.driver.android.models.DriverAccountTransaction>
{

    private com.quadaren.driver.android.models.DriverAccountTransaction driverAccountTransaction$$0;
    /**
     * Rebuilds a wrapper from a parcel with a fresh IdentityCollection; newArray only allocates.
     */
    public final static DriverAccountTransaction$$Parcelable.Creator <DriverAccountTransaction$$Parcelable> CREATOR = new DriverAccountTransaction$$Parcelable.Creator<DriverAccountTransaction$$Parcelable>() {


        @Override
        public DriverAccountTransaction$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new DriverAccountTransaction$$Parcelable(DriverAccountTransaction$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public DriverAccountTransaction$$Parcelable[] newArray(int size) {
            return new DriverAccountTransaction$$Parcelable[size] ;
        }

    }
    ;

    public DriverAccountTransaction$$Parcelable(com.quadaren.driver.android.models.DriverAccountTransaction driverAccountTransaction$$2) {
        driverAccountTransaction$$0 = driverAccountTransaction$$2;
    }

    @Override
    public int describeContents() {
        return  0 ;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        DriverAccountTransaction$$Parcelable.write(driverAccountTransaction$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * The leading int is either the existing key from getKey, written alone, or a new key from put
     * followed by all fields.
     */
    public static void write(com.quadaren.driver.android.models.DriverAccountTransaction driverAccountTransaction$$3, Parcel parcel$$3, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(driverAccountTransaction$$3);
        if (identity$$0 != -1) {
            parcel$$3 .writeInt(identity$$0);
        } else {
            parcel$$3 .writeInt(identityMap$$0 .put(driverAccountTransaction$$3));
            // All three Money fields pass the same map. If amount and extra_cost are the same
            // object, the second is written as a key only.
            Money$$Parcelable.write(driverAccountTransaction$$3 .amount, parcel$$3, flags$$0, identityMap$$0);
            Money$$Parcelable.write(driverAccountTransaction$$3 .driver_balance_after_transaction, parcel$$3, flags$$0, identityMap$$0);
            Money$$Parcelable.write(driverAccountTransaction$$3 .extra_cost, parcel$$3, flags$$0, identityMap$$0);
            parcel$$3 .writeString(driverAccountTransaction$$3 .description);
            parcel$$3 .writeString(driverAccountTransaction$$3 .created_at);
            // TAG is an instance field, so it is written like any other string.
            parcel$$3 .writeString(driverAccountTransaction$$3 .TAG);
            parcel$$3 .writeString(driverAccountTransaction$$3 .type);
            // This is the id inherited from Model, since the transaction declares none.
            parcel$$3 .writeString(driverAccountTransaction$$3 .id);
        }
    }

    @Override
    public com.quadaren.driver.android.models.DriverAccountTransaction getParcel() {
        return driverAccountTransaction$$0;
    }

    public static com.quadaren.driver.android.models.DriverAccountTransaction read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4 .readInt();
        // A completed key returns the earlier instance. A reserved key marks an object still under
        // construction, so reading throws.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.quadaren.driver.android.models.DriverAccountTransaction) identityMap$$1 .get(identity$$1));
        }
        int reservation$$0 = identityMap$$1 .reserve();
        com.quadaren.driver.android.models.DriverAccountTransaction driverAccountTransaction$$1 = new com.quadaren.driver.android.models.DriverAccountTransaction();
        // The empty transaction goes into its reservation before its Money fields are read, so
        // back-references to it resolve.
        identityMap$$1 .put(reservation$$0, driverAccountTransaction$$1);
        driverAccountTransaction$$1 .amount = Money$$Parcelable.read(parcel$$4, identityMap$$1);
        driverAccountTransaction$$1 .driver_balance_after_transaction = Money$$Parcelable.read(parcel$$4, identityMap$$1);
        driverAccountTransaction$$1 .extra_cost = Money$$Parcelable.read(parcel$$4, identityMap$$1);
        // The order must mirror write. Moving a readString shifts every later value into the wrong
        // field.
        driverAccountTransaction$$1 .description = parcel$$4 .readString();
        driverAccountTransaction$$1 .created_at = parcel$$4 .readString();
        driverAccountTransaction$$1 .TAG = parcel$$4 .readString();
        driverAccountTransaction$$1 .type = parcel$$4 .readString();
        driverAccountTransaction$$1 .id = parcel$$4 .readString();
        // Maps the key read first to the finished transaction.
        identityMap$$1 .put(identity$$1, driverAccountTransaction$$1);
        return driverAccountTransaction$$1;
    }

}
