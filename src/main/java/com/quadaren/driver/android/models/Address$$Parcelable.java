/*
 * Wraps an Address so Android can carry it in a Parcel, using Parceler's IdentityCollection to
 * write each instance once per pass and to refer back to it by key afterwards. writeToParcel and
 * the CREATOR each start a fresh IdentityCollection. The static write and read take one from the
 * caller, so an Address nested in a larger object graph shares keys with the rest of that graph.
 * write and read must handle the fields in exactly the same order and encoding, because the Parcel
 * holds no field names.
 */
package com.quadaren.driver.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Address$$Parcelable
    implements Parcelable, ParcelWrapper<com.quadaren.driver.android.models.Address>
{

    /**
     * The wrapped instance; getParcel returns it unchanged and writeToParcel serializes it.
     */
    private com.quadaren.driver.android.models.Address address$$0;

    public Address$$Parcelable(com.quadaren.driver.android.models.Address address$$2) {
        address$$0 = address$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(address$$0, parcel, i, new IdentityCollection());
    }

    public static void write(com.quadaren.driver.android.models.Address address$$1, Parcel parcel, int i, IdentityCollection identityCollection) {
        // A key other than -1 means this instance was already written in this pass, so only the
        // key goes out, and read resolves it to the same object.
        int key = identityCollection.getKey(address$$1);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        } else {
            parcel.writeInt(identityCollection.put(address$$1));
            // Booleans go out as ints, 1 for true and 0 for false; read treats only 1 as true.
            parcel.writeInt(address$$1.arrived ? 1 : 0);
            parcel.writeString(address$$1.third_reference);
            parcel.writeString(address$$1.address);
            parcel.writeString(address$$1.ask_for);
            parcel.writeInt(address$$1.evidence_uploaded ? 1 : 0);
            parcel.writeString(address$$1.details);
            parcel.writeDouble(address$$1.lon);
            parcel.writeString(address$$1.id);
            parcel.writeString(address$$1.responsible_phone);
            parcel.writeDouble(address$$1.lat);
            return;
        }
    }

    public com.quadaren.driver.android.models.Address getParcel() {
        return address$$0;
    }

    public static com.quadaren.driver.android.models.Address read(Parcel parcel, IdentityCollection identityCollection) {
        int i = parcel.readInt();
        // A key already seen returns the cached instance. A key still marked reserved means that
        // object is still under construction, so the loop is reported instead of returning a
        // half-filled instance.
        if (identityCollection.containsKey(i)) {
            if (identityCollection.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.quadaren.driver.android.models.Address) identityCollection.get(i));
        }
        // The new instance is registered under a reserved slot before its fields are read, then
        // stored again under the key from the stream at the end.
        int reserve = identityCollection.reserve();
        com.quadaren.driver.android.models.Address address$$1 = new com.quadaren.driver.android.models.Address();
        identityCollection.put(reserve, address$$1);
        address$$1.arrived = (parcel.readInt() == 1);
        address$$1.third_reference = parcel.readString();
        address$$1.address = parcel.readString();
        address$$1.ask_for = parcel.readString();
        address$$1.evidence_uploaded = (parcel.readInt() == 1);
        address$$1.details = parcel.readString();
        address$$1.lon = parcel.readDouble();
        address$$1.id = parcel.readString();
        address$$1.responsible_phone = parcel.readString();
        address$$1.lat = parcel.readDouble();
        identityCollection.put(i, address$$1);
        return address$$1;
    }

    public static final android.os.Parcelable.Creator<com.quadaren.driver.android.models.Address$$Parcelable> CREATOR = (new android.os.Parcelable.Creator<com.quadaren.driver.android.models.Address$$Parcelable>() {


        public com.quadaren.driver.android.models.Address$$Parcelable createFromParcel(Parcel parcel) {
            return (new com.quadaren.driver.android.models.Address$$Parcelable(read(parcel, new IdentityCollection())));
        }

        public com.quadaren.driver.android.models.Address$$Parcelable[] newArray(int i) {
            return (new com.quadaren.driver.android.models.Address$$Parcelable[i]);
        }

    });

}
