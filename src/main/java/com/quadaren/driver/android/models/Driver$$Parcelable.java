/*
 * Wraps a Driver so Android can pass it through a Parcel, writing and reading its fields in one
 * fixed order. The static write and read share an IdentityCollection with the Taxi and Oauth
 * wrappers, so an object met twice in the graph is sent once and then referred to by its int key.
 * writeToParcel and the CREATOR each start a fresh collection, so keys only have meaning within
 * one top-level write or read. The read order must match the write order exactly.
 */
package com.quadaren.driver.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Driver$$Parcelable
    implements Parcelable, ParcelWrapper<com.quadaren.driver.android.models.Driver>
{

    private com.quadaren.driver.android.models.Driver driver$$0;
    /**
     * Android looks up this static CREATOR to rebuild the wrapper: createFromParcel reads a whole
     * Driver graph, while newArray only allocates an empty array of the requested size.
     */
    public final static Driver$$Parcelable.Creator <Driver$$Parcelable> CREATOR = new Driver$$Parcelable.Creator<Driver$$Parcelable>() {


        @Override
        public Driver$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Driver$$Parcelable(Driver$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public Driver$$Parcelable[] newArray(int size) {
            return new Driver$$Parcelable[size] ;
        }

    }
    ;

    public Driver$$Parcelable(com.quadaren.driver.android.models.Driver driver$$2) {
        driver$$0 = driver$$2;
    }

    @Override
    public int describeContents() {
        // 0 means the flattened data holds no special objects such as file descriptors.
        return  0 ;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        Driver$$Parcelable.write(driver$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * Writes an int key first. If getKey finds the driver already written in this collection (any
     * result but -1), only that key goes out. Otherwise put registers the driver and returns a new
     * key, and every field follows. For example, a graph holding the same Driver twice carries its
     * fields once and, the second time, just its key.
     */
    public static void write(com.quadaren.driver.android.models.Driver driver$$3, Parcel parcel$$3, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(driver$$3);
        if (identity$$0 != -1) {
            parcel$$3 .writeInt(identity$$0);
        } else {
            parcel$$3 .writeInt(identityMap$$0 .put(driver$$3));
            // Nested objects go through their own wrappers with the same identity map, so an
            // object shared between Driver, Taxi and Oauth stays shared.
            Taxi$$Parcelable.write(driver$$3 .taxi, parcel$$3, flags$$0, identityMap$$0);
            parcel$$3 .writeString(driver$$3 .driver_rating);
            parcel$$3 .writeByteArray(driver$$3 .photo);
            parcel$$3 .writeString(driver$$3 .dialing_country_code);
            parcel$$3 .writeString(driver$$3 .consecutive);
            parcel$$3 .writeString(driver$$3 .referral_consecutive);
            parcel$$3 .writeString(driver$$3 .password);
            parcel$$3 .writeString(driver$$3 .old_password);
            parcel$$3 .writeString(driver$$3 .identification);
            parcel$$3 .writeString(driver$$3 .secret_word);
            parcel$$3 .writeString(driver$$3 .mobile_phone);
            parcel$$3 .writeString(driver$$3 .password_mask);
            parcel$$3 .writeString(driver$$3 .name);
            parcel$$3 .writeString(driver$$3 .new_password);
            parcel$$3 .writeString(driver$$3 .daviplata_account_number);
            parcel$$3 .writeString(driver$$3 .id);
            parcel$$3 .writeString(driver$$3 .photo_url);
            Oauth$$Parcelable.write(driver$$3 .oauth, parcel$$3, flags$$0, identityMap$$0);
            parcel$$3 .writeString(driver$$3 .email);
            parcel$$3 .writeString(driver$$3 .city_id);
            // Driver declares its own id, which hides the one in Model, so the cast writes the
            // inherited field as a separate value after Driver's own id.
            parcel$$3 .writeString(((Model) driver$$3).id);
        }
    }

    @Override
    public com.quadaren.driver.android.models.Driver getParcel() {
        return driver$$0;
    }

    /**
     * A key already in the map returns the instance built earlier. A key that is still only
     * reserved belongs to an instance under construction with no object to return, so reading
     * stops with an exception.
     */
    public static com.quadaren.driver.android.models.Driver read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.quadaren.driver.android.models.Driver) identityMap$$1 .get(identity$$1));
        }
        // Putting the empty Driver in its reservation before reading its fields lets a nested
        // back-reference to it resolve to this object.
        int reservation$$0 = identityMap$$1 .reserve();
        com.quadaren.driver.android.models.Driver driver$$1 = new com.quadaren.driver.android.models.Driver();
        identityMap$$1 .put(reservation$$0, driver$$1);
        driver$$1 .taxi = Taxi$$Parcelable.read(parcel$$4, identityMap$$1);
        // Each read must mirror the write sequence. Swapping two readString lines would shift
        // values into the wrong fields without any error, e.g. name receiving new_password.
        driver$$1 .driver_rating = parcel$$4 .readString();
        driver$$1 .photo = parcel$$4 .createByteArray();
        driver$$1 .dialing_country_code = parcel$$4 .readString();
        driver$$1 .consecutive = parcel$$4 .readString();
        driver$$1 .referral_consecutive = parcel$$4 .readString();
        driver$$1 .password = parcel$$4 .readString();
        driver$$1 .old_password = parcel$$4 .readString();
        driver$$1 .identification = parcel$$4 .readString();
        driver$$1 .secret_word = parcel$$4 .readString();
        driver$$1 .mobile_phone = parcel$$4 .readString();
        driver$$1 .password_mask = parcel$$4 .readString();
        driver$$1 .name = parcel$$4 .readString();
        driver$$1 .new_password = parcel$$4 .readString();
        driver$$1 .daviplata_account_number = parcel$$4 .readString();
        driver$$1 .id = parcel$$4 .readString();
        driver$$1 .photo_url = parcel$$4 .readString();
        driver$$1 .oauth = Oauth$$Parcelable.read(parcel$$4, identityMap$$1);
        driver$$1 .email = parcel$$4 .readString();
        driver$$1 .city_id = parcel$$4 .readString();
        ((Model) driver$$1).id = parcel$$4 .readString();
        // Records the finished driver under the key read at the start, so later back-references in
        // this read resolve to it.
        identityMap$$1 .put(identity$$1, driver$$1);
        return driver$$1;
    }

}
