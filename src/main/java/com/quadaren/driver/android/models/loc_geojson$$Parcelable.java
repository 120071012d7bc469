/*
 * Sends a loc_geojson through an Android Parcel, including its list of Double coordinates, its
 * type and its id. Taxi$$Parcelable calls the static write and read directly with its own
 * IdentityCollection, while writeToParcel and CREATOR start fresh ones. Both the list and each
 * element may be null, so each carries an int marker ahead of it that read checks before reading
 * further.
 */
package com.quadaren.driver.android.models;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class loc_geojson$$Parcelable
    implements Parcelable, ParcelWrapper<com.quadaren.driver.android.models.loc_geojson>
{

    /**
     * The wrapped instance, returned as is by getParcel.
     */
    private com.quadaren.driver.android.models.loc_geojson geojson$$0;
    public final static Creator<loc_geojson$$Parcelable> CREATOR = new Creator<loc_geojson$$Parcelable>() {


        @Override
        public com.quadaren.driver.android.models.loc_geojson$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            return new com.quadaren.driver.android.models.loc_geojson$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public com.quadaren.driver.android.models.loc_geojson$$Parcelable[] newArray(int size) {
            return new com.quadaren.driver.android.models.loc_geojson$$Parcelable[size] ;
        }

    }
    ;

    public loc_geojson$$Parcelable(com.quadaren.driver.android.models.loc_geojson geojson$$2) {
        geojson$$0 = geojson$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(geojson$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.quadaren.driver.android.models.loc_geojson geojson$$1, android.os.Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(geojson$$1);
        if (identity$$0 != -1) {
            parcel$$0 .writeInt(identity$$0);
        } else {
            identity$$0 = identityMap$$0 .put(geojson$$1);
            parcel$$0 .writeInt(identity$$0);
            // A null list is written as -1 and a present one as its size, so an empty list writes
            // 0 and reads back as an empty list rather than null.
            if (geojson$$1 .coordinates == null) {
                parcel$$0 .writeInt(-1);
            } else {
                parcel$$0 .writeInt(geojson$$1 .coordinates.size());
                for (java.lang.Double double$$0 : geojson$$1 .coordinates) {
                    // Each element is preceded by -1 for null or 1 for a value; [10.5, null]
                    // becomes 2, 1, 10.5, -1.
                    if (double$$0 == null) {
                        parcel$$0 .writeInt(-1);
                    } else {
                        parcel$$0 .writeInt(1);
                        parcel$$0 .writeDouble(double$$0);
                    }
                }
            }
            parcel$$0 .writeString(geojson$$1 .type);
            parcel$$0 .writeString(geojson$$1 .id);
        }
    }

    @Override
    public com.quadaren.driver.android.models.loc_geojson getParcel() {
        return geojson$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static com.quadaren.driver.android.models.loc_geojson read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.quadaren.driver.android.models.loc_geojson) identityMap$$1 .get(identity$$1));
        } else {
            // Registering before reading fields lets a nested reference to this identity find the
            // instance; a reserved slot with no instance yet makes read throw.
            int reservation$$0 = identityMap$$1 .reserve();
            com.quadaren.driver.android.models.loc_geojson geojson$$3 = new com.quadaren.driver.android.models.loc_geojson();
            identityMap$$1 .put(reservation$$0, geojson$$3);
            java.util.ArrayList<java.lang.Double> arrayList$$0;
            int int$$0 = parcel$$2 .readInt();
            // Any negative count means a null list, matching the -1 that write uses.
            if (int$$0 < 0) {
                arrayList$$0 = null;
            } else {
                // Capacity is set to the count so adding the elements does not grow the list.
                arrayList$$0 = new java.util.ArrayList<java.lang.Double>(int$$0);
                for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                    java.lang.Double double$$1;
                    // Only the marker's sign is checked: negative gives null, anything else reads
                    // one double.
                    if (parcel$$2 .readInt() < 0) {
                        double$$1 = null;
                    } else {
                        double$$1 = parcel$$2 .readDouble();
                    }
                    arrayList$$0 .add(double$$1);
                }
            }
            // type and id follow the list in the parcel, so they can only be read once every
            // element marker has been consumed.
            geojson$$3 .coordinates = arrayList$$0;
            geojson$$3 .type = parcel$$2 .readString();
            geojson$$3 .id = parcel$$2 .readString();
            identityMap$$1.put(identity$$1, geojson$$3);
            return geojson$$3;
        }
    }

}
