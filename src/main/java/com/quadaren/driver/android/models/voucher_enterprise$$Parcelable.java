/*
 * Passes a voucher_enterprise through an Android Parcel as an identity int followed by its name
 * and inherited id. Static write and read share one IdentityCollection per pass, so an instance
 * met again is sent only as its identity and read returns the stored object. writeToParcel and
 * CREATOR.createFromParcel each open a new collection for a top-level call.
 */
package com.quadaren.driver.android.models;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class voucher_enterprise$$Parcelable
    implements Parcelable, ParcelWrapper<com.quadaren.driver.android.models.voucher_enterprise>
{

    /**
     * The wrapped voucher; getParcel returns this reference.
     */
    private com.quadaren.driver.android.models.voucher_enterprise voucher$$0;
    public final static Creator<voucher_enterprise$$Parcelable> CREATOR = new Creator<voucher_enterprise$$Parcelable>() {


        @Override
        public com.quadaren.driver.android.models.voucher_enterprise$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            // read consumes exactly the identity int and fields that write emitted.
            return new com.quadaren.driver.android.models.voucher_enterprise$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public com.quadaren.driver.android.models.voucher_enterprise$$Parcelable[] newArray(int size) {
            return new com.quadaren.driver.android.models.voucher_enterprise$$Parcelable[size] ;
        }

    }
    ;

    public voucher_enterprise$$Parcelable(com.quadaren.driver.android.models.voucher_enterprise voucher$$2) {
        voucher$$0 = voucher$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(voucher$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.quadaren.driver.android.models.voucher_enterprise voucher$$1, android.os.Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        // A result of -1 means the voucher is new to this collection, so it is added and its
        // fields follow the identity.
        int identity$$0 = identityMap$$0 .getKey(voucher$$1);
        if (identity$$0 != -1) {
            parcel$$0 .writeInt(identity$$0);
        } else {
            identity$$0 = identityMap$$0 .put(voucher$$1);
            parcel$$0 .writeInt(identity$$0);
            // Name comes before id; read takes them in the same order, so the two lines must move
            // together.
            parcel$$0 .writeString(voucher$$1 .name);
            parcel$$0 .writeString(voucher$$1 .id);
        }
    }

    @Override
    public com.quadaren.driver.android.models.voucher_enterprise getParcel() {
        return voucher$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static com.quadaren.driver.android.models.voucher_enterprise read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        // A known identity returns the stored voucher; when that identity is only reserved, read
        // throws instead.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.quadaren.driver.android.models.voucher_enterprise) identityMap$$1 .get(identity$$1));
        } else {
            // The instance is stored under a reserved key first and under the parcel's identity
            // after its fields are read.
            int reservation$$0 = identityMap$$1 .reserve();
            com.quadaren.driver.android.models.voucher_enterprise voucher$$3 = new com.quadaren.driver.android.models.voucher_enterprise();
            identityMap$$1 .put(reservation$$0, voucher$$3);
            voucher$$3 .name = parcel$$2 .readString();
            voucher$$3 .id = parcel$$2 .readString();
            identityMap$$1.put(identity$$1, voucher$$3);
            return voucher$$3;
        }
    }

}
