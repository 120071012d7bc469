/*
 * Converts a Passenger to and from an Android Parcel, wrapping one instance for the platform's
 * Parcelable contract. writeToParcel and CREATOR each start a fresh IdentityCollection and hand
 * off to the static write and read, which other wrappers can also call with a shared map. An
 * instance already in the map is written as just its integer id, so shared references come back as
 * one object. read must consume values in exactly the order write emits them.
 */
package com.quadaren.driver.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Passenger$$Parcelable
    implements Parcelable, ParcelWrapper<Passenger>
{

    private Passenger passenger$$0;
    public static final Parcelable.Creator<Passenger$$Parcelable> CREATOR = new Parcelable.Creator<Passenger$$Parcelable>() {


        public Passenger$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Each top-level unparcel gets its own identity map, so ids from one parcel never mix
            // with another's.
            return new Passenger$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public Passenger$$Parcelable[] newArray(int size) {
            return new Passenger$$Parcelable[size] ;
        }

    }
    ;

    public Passenger$$Parcelable(Passenger passenger$$2) {
        passenger$$0 = passenger$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(passenger$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Passenger passenger$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // -1 means this instance has not been written in this pass. Any other value is a
        // back-reference id, and nothing more is written for it.
        int identity$$0 = identityMap$$0 .getKey(passenger$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
            return;
        }
        parcel$$1 .writeInt(identityMap$$0 .put(passenger$$1));
        // Nested objects get the same map and flags, so a reference shared between the passenger
        // and its vouchers stays shared after reading.
        voucher_enterprise_dependency$$Parcelable.write(passenger$$1 .voucher_enterprise_dependency, parcel$$1, flags, identityMap$$0);
        parcel$$1 .writeString(passenger$$1 .security_code);
        voucher_enterprise$$Parcelable.write(passenger$$1 .voucher_enterprise, parcel$$1, flags, identityMap$$0);
        parcel$$1 .writeString(passenger$$1 .mobile_phone);
        parcel$$1 .writeString(passenger$$1 .password_mask);
        parcel$$1 .writeString(passenger$$1 .name);
        // The nullable Double uses a marker int: -1 for null, otherwise 1 followed by the value. A
        // rating of 4.5 writes 1 then 4.5.
        if (passenger$$1 .rating == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            parcel$$1 .writeDouble(passenger$$1 .rating);
        }
        parcel$$1 .writeInt(passenger$$1 .dialing_country_code);
        parcel$$1 .writeString(passenger$$1 .email);
        parcel$$1 .writeString(passenger$$1 .id);
    }

    public int describeContents() {
        return  0;
    }

    public Passenger getParcel() {
        return passenger$$0;
    }

    public static Passenger read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Passenger) identityMap$$1 .get(identity$$1) );
        }
        int key$$0 = identityMap$$1 .reserve();
        // The empty instance is registered under a reserved key before its fields are read, so
        // nested reads can find it. Hitting an id that is still reserved throws instead.
        Passenger passenger$$3 = new Passenger();
        identityMap$$1 .put(key$$0, passenger$$3);
        passenger$$3 .voucher_enterprise_dependency = voucher_enterprise_dependency$$Parcelable.read(parcel$$3, identityMap$$1);
        passenger$$3 .security_code = parcel$$3 .readString();
        passenger$$3 .voucher_enterprise = voucher_enterprise$$Parcelable.read(parcel$$3, identityMap$$1);
        passenger$$3 .mobile_phone = parcel$$3 .readString();
        passenger$$3 .password_mask = parcel$$3 .readString();
        passenger$$3 .name = parcel$$3 .readString();
        Double rating$$0;
        // Any negative marker reads as null, and only a non-negative marker is followed by a
        // double.
        if (parcel$$3 .readInt() < 0) {
            rating$$0 = null;
        } else {
            rating$$0 = parcel$$3 .readDouble();
        }
        passenger$$3 .rating = rating$$0;
        passenger$$3 .dialing_country_code = parcel$$3 .readInt();
        passenger$$3 .email = parcel$$3 .readString();
        passenger$$3 .id = parcel$$3 .readString();
        identityMap$$1 .put(identity$$1, passenger$$3);
        return passenger$$3;
    }

}
