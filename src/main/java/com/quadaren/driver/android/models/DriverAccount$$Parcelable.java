/*
 * Carries a DriverAccount, including its transaction list and balance, through an Android Parcel.
 * Each object is written once and afterwards referred to only by its int key. Nullable Booleans
 * and the list use a leading int as a null marker. Money and DriverAccountTransaction values are
 * handed to their wrappers with the shared IdentityCollection. The read method consumes values in
 * exactly the order write emits them.
 */
package com.quadaren.driver.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DriverAccount$$Parcelable
    implements Parcelable, ParcelWrapper<com.quadaren.driver.android.models.DriverAccount>
{

    private com.quadaren.driver.android.models.DriverAccount driverAccount$$0;
    /**
     * Each createFromParcel call reads with a fresh IdentityCollection; newArray only allocates.
     */
    public final static DriverAccount$$Parcelable.Creator <DriverAccount$$Parcelable> CREATOR = new DriverAccount$$Parcelable.Creator<DriverAccount$$Parcelable>() {


        @Override
        public DriverAccount$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new DriverAccount$$Parcelable(DriverAccount$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public DriverAccount$$Parcelable[] newArray(int size) {
            return new DriverAccount$$Parcelable[size] ;
        }

    }
    ;

    public DriverAccount$$Parcelable(com.quadaren.driver.android.models.DriverAccount driverAccount$$2) {
        driverAccount$$0 = driverAccount$$2;
    }

    @Override
    public int describeContents() {
        return  0 ;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        DriverAccount$$Parcelable.write(driverAccount$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * A repeat object (getKey not -1) emits only its key. Otherwise put assigns a key and the
     * fields follow.
     */
    public static void write(com.quadaren.driver.android.models.DriverAccount driverAccount$$3, Parcel parcel$$3, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(driverAccount$$3);
        if (identity$$0 != -1) {
            parcel$$3 .writeInt(identity$$0);
        } else {
            parcel$$3 .writeInt(identityMap$$0 .put(driverAccount$$3));
            // A Boolean takes either one int, -1 for null, or two ints: 1 followed by 1 or 0.
            // Boolean.FALSE is written as 1, 0.
            if (driverAccount$$3 .send_to_taxicard_btn == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(1);
                parcel$$3 .writeInt(((driverAccount$$3 .send_to_taxicard_btn)?(1):(0)));
            }
            // The list is written as -1 when null, otherwise as its size followed by each element.
            // An empty list gives just 0 and reads back as an empty list, not null.
            if (driverAccount$$3 .driverAccountTransactionList == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(driverAccount$$3 .driverAccountTransactionList.size());
                for (com.quadaren.driver.android.models.DriverAccountTransaction driverAccountTransaction$$1 : driverAccount$$3 .driverAccountTransactionList) {
                    // Because the IdentityCollection is shared, a transaction appearing twice in
                    // the list carries its fields once, and its second entry is just its key.
                    DriverAccountTransaction$$Parcelable.write(driverAccountTransaction$$1, parcel$$3, flags$$0, identityMap$$0);
                }
            }
            parcel$$3 .writeInt(driverAccount$$3 .pending_bookings);
            if (driverAccount$$3 .stx_plus_available == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(1);
                parcel$$3 .writeInt(((driverAccount$$3 .stx_plus_available)?(1):(0)));
            }
            parcel$$3 .writeString(driverAccount$$3 .name);
            Money$$Parcelable.write(driverAccount$$3 .current_balance, parcel$$3, flags$$0, identityMap$$0);
            parcel$$3 .writeString(driverAccount$$3 ._id);
            if (driverAccount$$3 .send_to_daviplata_btn == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(1);
                parcel$$3 .writeInt(((driverAccount$$3 .send_to_daviplata_btn)?(1):(0)));
            }
            // DriverAccount declares no id, so this writes the id it inherits from Model.
            parcel$$3 .writeString(driverAccount$$3 .id);
        }
    }

    @Override
    public com.quadaren.driver.android.models.DriverAccount getParcel() {
        return driverAccount$$0;
    }

    public static com.quadaren.driver.android.models.DriverAccount read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4 .readInt();
        // A known key returns the object already built. A key that is only reserved means that
        // object is still being built, so reading fails.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.quadaren.driver.android.models.DriverAccount) identityMap$$1 .get(identity$$1));
        }
        int reservation$$0 = identityMap$$1 .reserve();
        com.quadaren.driver.android.models.DriverAccount driverAccount$$1 = new com.quadaren.driver.android.models.DriverAccount();
        // Putting the empty account in its reservation before reading its fields lets nested
        // back-references resolve to it.
        identityMap$$1 .put(reservation$$0, driverAccount$$1);
        // The ternary reads the second int only when the first is not negative, matching the one-
        // or two-int layout: 1, 0 becomes false, and -1 becomes null.
        driverAccount$$1 .send_to_taxicard_btn = ((parcel$$4 .readInt()<0)?null:((parcel$$4 .readInt() == 1)?(true):(false)));
        int int$$0 = parcel$$4 .readInt();
        // A negative size restores null. Otherwise the list is pre-sized and filled by reading
        // that many transactions in order.
        java.util.List<com.quadaren.driver.android.models.DriverAccountTransaction> list$$0 = (int$$0<0)?null:new ArrayList<com.quadaren.driver.android.models.DriverAccountTransaction>(int$$0);
        if (list$$0!= null) {
            for (int int$$1 = 0; int$$1 < int$$0;int$$1++) {
                list$$0 .add(DriverAccountTransaction$$Parcelable.read(parcel$$4, identityMap$$1));
            }
        }
        driverAccount$$1 .driverAccountTransactionList = list$$0;
        driverAccount$$1 .pending_bookings = parcel$$4 .readInt();
        driverAccount$$1 .stx_plus_available = ((parcel$$4 .readInt()<0)?null:((parcel$$4 .readInt() == 1)?(true):(false)));
        driverAccount$$1 .name = parcel$$4 .readString();
        driverAccount$$1 .current_balance = Money$$Parcelable.read(parcel$$4, identityMap$$1);
        driverAccount$$1 ._id = parcel$$4 .readString();
        driverAccount$$1 .send_to_daviplata_btn = ((parcel$$4 .readInt()<0)?null:((parcel$$4 .readInt() == 1)?(true):(false)));
        driverAccount$$1 .id = parcel$$4 .readString();
        // Stores the finished account under the key read at the start.
        identityMap$$1 .put(identity$$1, driverAccount$$1);
        return driverAccount$$1;
    }

}
