/*
 * Moves a Taxi through an Android Parcel: static write emits the identity int and then the fields
 * in a set order, and static read rebuilds a Taxi by reading them back in that same order. The
 * nested loc_geojson goes through loc_geojson$$Parcelable with the same IdentityCollection, so a
 * geojson object shared within one pass is written once. latLng uses the Parcel's own Parcelable
 * support. writeToParcel and CREATOR each begin a new collection, so sharing is tracked only
 * within one top-level call.
 */
package com.quadaren.driver.android.models;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Taxi$$Parcelable
    implements Parcelable, ParcelWrapper<com.quadaren.driver.android.models.Taxi>
{

    /**
     * The wrapped Taxi, set by the constructor and handed back by getParcel.
     */
    private com.quadaren.driver.android.models.Taxi taxi$$0;
    public final static Creator<Taxi$$Parcelable> CREATOR = new Creator<Taxi$$Parcelable>() {


        @Override
        public com.quadaren.driver.android.models.Taxi$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            return new com.quadaren.driver.android.models.Taxi$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public com.quadaren.driver.android.models.Taxi$$Parcelable[] newArray(int size) {
            return new com.quadaren.driver.android.models.Taxi$$Parcelable[size] ;
        }

    }
    ;

    public Taxi$$Parcelable(com.quadaren.driver.android.models.Taxi taxi$$2) {
        taxi$$0 = taxi$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(taxi$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.quadaren.driver.android.models.Taxi taxi$$1, android.os.Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an instance not yet in the collection; otherwise only its identity
        // int is written, and read turns that back into the same object.
        int identity$$0 = identityMap$$0 .getKey(taxi$$1);
        if (identity$$0 != -1) {
            parcel$$0 .writeInt(identity$$0);
        } else {
            identity$$0 = identityMap$$0 .put(taxi$$1);
            parcel$$0 .writeInt(identity$$0);
            parcel$$0 .writeString(taxi$$1 .plates);
            parcel$$0 .writeString(taxi$$1 .taxi_type_id);
            parcel$$0 .writeInt(taxi$$1 .pax);
            // Passing identityMap$$0 on, rather than a new collection, keeps identities unique
            // across the nested write.
            com.quadaren.driver.android.models.loc_geojson$$Parcelable.write(taxi$$1 .loc_geojson, parcel$$0, flags, identityMap$$0);
            parcel$$0 .writeString(taxi$$1 .model);
            parcel$$0 .writeDouble(taxi$$1 .lon);
            parcel$$0 .writeString(taxi$$1 .id);
            parcel$$0 .writeString(taxi$$1 .brand);
            parcel$$0 .writeDouble(taxi$$1 .lat);
            // writeParcelable records the LatLng's class along with its data so read can restore
            // it; a null latLng is accepted.
            parcel$$0 .writeParcelable(taxi$$1 .latLng, flags);
            // the id field inherited from Model, hidden by Taxi.id
            parcel$$0 .writeString(((com.quadaren.driver.android.models.Model) taxi$$1).id);
        }
    }

    @Override
    public com.quadaren.driver.android.models.Taxi getParcel() {
        return taxi$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static com.quadaren.driver.android.models.Taxi read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.quadaren.driver.android.models.Taxi) identityMap$$1 .get(identity$$1));
        } else {
            int reservation$$0 = identityMap$$1 .reserve();
            com.quadaren.driver.android.models.Taxi taxi$$3 = new com.quadaren.driver.android.models.Taxi();
            identityMap$$1 .put(reservation$$0, taxi$$3);
            taxi$$3 .plates = parcel$$2 .readString();
            taxi$$3 .taxi_type_id = parcel$$2 .readString();
            taxi$$3 .pax = parcel$$2 .readInt();
            // Reading loc_geojson here, between pax and model, mirrors its place in write; moving
            // either call alone would shift every later field.
            taxi$$3 .loc_geojson = com.quadaren.driver.android.models.loc_geojson$$Parcelable.read(parcel$$2, identityMap$$1);
            taxi$$3 .model = parcel$$2 .readString();
            taxi$$3 .lon = parcel$$2 .readDouble();
            taxi$$3 .id = parcel$$2 .readString();
            taxi$$3 .brand = parcel$$2 .readString();
            taxi$$3 .lat = parcel$$2 .readDouble();
            // This wrapper's class loader is passed so the Parcel can find the LatLng class when
            // unmarshalling.
            taxi$$3 .latLng = ((com.google.android.gms.maps.model.LatLng) parcel$$2 .readParcelable((com.quadaren.driver.android.models.Taxi$$Parcelable .class.getClassLoader())));
            ((com.quadaren.driver.android.models.Model) taxi$$3).id = parcel$$2 .readString();
            identityMap$$1.put(identity$$1, taxi$$3);
            return taxi$$3;
        }
    }

}
