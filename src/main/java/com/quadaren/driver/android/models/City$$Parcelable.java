/*
 * Wraps a City for an Android Parcel, writing its strings and its list of TaxiType objects with
 * Parceler's IdentityCollection, so an instance seen twice in one pass goes out as a key only.
 * Each TaxiType is handed to TaxiType$$Parcelable with the same IdentityCollection, so a TaxiType
 * shared by several entries is written once and read back as one object. Both City's own id and
 * the hidden id of Model are carried. write and read must keep the same field order, because the
 * stream carries no field names.
 */
package com.quadaren.driver.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class City$$Parcelable
    implements Parcelable, ParcelWrapper<com.quadaren.driver.android.models.City>
{

    private com.quadaren.driver.android.models.City city$$0;

    public City$$Parcelable(com.quadaren.driver.android.models.City city$$2) {
        city$$0 = city$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(city$$0, parcel, i, new IdentityCollection());
    }

    public static void write(com.quadaren.driver.android.models.City city$$1, Parcel parcel, int i, IdentityCollection identityCollection) {
        // A result of -1 from getKey means the City is new to this pass; any other value is
        // written alone as a back-reference.
        int key = identityCollection.getKey(city$$1);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        } else {
            parcel.writeInt(identityCollection.put(city$$1));
            parcel.writeString(city$$1.privacy_policy_url);
            // A null list is written as size -1 so read can restore null; an empty list writes 0
            // and comes back as an empty ArrayList.
            if (city$$1.taxi_types == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(city$$1.taxi_types.size());
                for (com.quadaren.driver.android.models.TaxiType taxiType : city$$1.taxi_types) {
                    com.quadaren.driver.android.models.TaxiType$$Parcelable.write(taxiType, parcel, i, identityCollection);
                }
            }
            parcel.writeString(city$$1.identification);
            parcel.writeString(city$$1.hipmob_appid);
            parcel.writeString(city$$1.name);
            parcel.writeString(city$$1.id);
            // the superclass keeps its own id, hidden by City's field
            parcel.writeString(((Model) city$$1).id);
            return;
        }
    }

    public com.quadaren.driver.android.models.City getParcel() {
        return city$$0;
    }

    public static com.quadaren.driver.android.models.City read(Parcel parcel, IdentityCollection identityCollection) {
        int i = parcel.readInt();
        // A known key returns the cached City. A reserved key is the exception: it marks an
        // instance still being built, and reading ends with an exception.
        if (identityCollection.containsKey(i)) {
            if (identityCollection.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.quadaren.driver.android.models.City) identityCollection.get(i));
        }
        // Registering the City under a reserved slot before reading its TaxiTypes lets a nested
        // reference back to it be detected as a loop.
        int reserve = identityCollection.reserve();
        com.quadaren.driver.android.models.City city$$1 = new com.quadaren.driver.android.models.City();
        identityCollection.put(reserve, city$$1);
        city$$1.privacy_policy_url = parcel.readString();
        int size = parcel.readInt();
        ArrayList arrayList;
        // Any negative size, not just -1, restores null; this replaces the empty list that City's
        // field initializer creates.
        if (size < 0) {
            arrayList = null;
        } else {
            arrayList = new ArrayList(size);
            for (int index = 0; index < size; index += 1) {
                arrayList.add(com.quadaren.driver.android.models.TaxiType$$Parcelable.read(parcel, identityCollection));
            }
        }
        city$$1.taxi_types = arrayList;
        city$$1.identification = parcel.readString();
        city$$1.hipmob_appid = parcel.readString();
        city$$1.name = parcel.readString();
        city$$1.id = parcel.readString();
        ((Model) city$$1).id = parcel.readString();
        identityCollection.put(i, city$$1);
        return city$$1;
    }

    public static final android.os.Parcelable.Creator<com.quadaren.driver.android.models.City$$Parcelable> CREATOR = (new android.os.Parcelable.Creator<com.quadaren.driver.android.models.City$$Parcelable>() {


        public com.quadaren.driver.android.models.City$$Parcelable createFromParcel(Parcel parcel) {
            return (new com.quadaren.driver.android.models.City$$Parcelable(read(parcel, new IdentityCollection())));
        }

        public com.quadaren.driver.android.models.City$$Parcelable[] newArray(int i) {
            return (new com.quadaren.driver.android.models.City$$Parcelable[i]);
        }

    });

}
