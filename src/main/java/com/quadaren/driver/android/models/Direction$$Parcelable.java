/*
 * Moves a Direction through an Android Parcel. writeToParcel and createFromParcel each start a
 * fresh IdentityCollection and call the static write and read. Those methods tag every object with
 * an integer key, so an instance that is already in the parcel is sent again as its key alone.
 */
package com.quadaren.driver.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Direction. read takes distance, duration and id in the order write puts them.
 */
public class Direction$$Parcelable
    implements Parcelable, ParcelWrapper<Direction>
{

    private Direction direction$$0;
    public static final Parcelable.Creator<Direction$$Parcelable> CREATOR = new Parcelable.Creator<Direction$$Parcelable>() {


        public Direction$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Direction$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public Direction$$Parcelable[] newArray(int size) {
            return new Direction$$Parcelable[size] ;
        }

    }
    ;

    public Direction$$Parcelable(Direction direction$$2) {
        direction$$0 = direction$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(direction$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * A null direction (a booking without eta_info) is written as key 0, which every
     * IdentityCollection holds for null, and read back as null.
     */
    public static void write(Direction direction$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an object not yet written. Any other value means the object is
        // already in the parcel, so only that key is written.
        int identity$$0 = identityMap$$0 .getKey(direction$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
            return;
        }
        // put assigns a new key and records the object before its fields follow, so a later
        // reference to the same object gets this key.
        parcel$$1 .writeInt(identityMap$$0 .put(direction$$1));
        parcel$$1 .writeString(direction$$1 .distance);
        parcel$$1 .writeString(direction$$1 .duration);
        parcel$$1 .writeString(direction$$1 .id);
    }

    public int describeContents() {
        return  0;
    }

    public Direction getParcel() {
        return direction$$0;
    }

    public static Direction read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        // A known key is either a finished object, which is returned as the same instance, or a
        // reserved one. A reserved key points back to an object that is still being built.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Direction) identityMap$$1 .get(identity$$1) );
        }
        // The new instance is put under a reserved key before its fields are read, so the slot is
        // taken while reading goes on.
        int key$$0 = identityMap$$1 .reserve();
        Direction direction$$3 = new Direction();
        identityMap$$1 .put(key$$0, direction$$3);
        direction$$3 .distance = parcel$$3 .readString();
        direction$$3 .duration = parcel$$3 .readString();
        direction$$3 .id = parcel$$3 .readString();
        // Once filled, the object is also stored under the key from the parcel, so later
        // references with that key resolve to this instance.
        identityMap$$1 .put(identity$$1, direction$$3);
        return direction$$3;
    }

}
