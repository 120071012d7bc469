/*
 * Wraps a Survey so it can travel in an Android Parcel, writing and reading its fields in one
 * fixed order. writeToParcel and CREATOR.createFromParcel each start a fresh IdentityCollection
 * and hand off to the static write and read, which other code can also call with a shared
 * collection. The identity int written first lets an instance already seen in the same pass be
 * sent as just that number, and read then gives back the same object. The field order in write
 * must match read exactly, since a Parcel carries no field names.
 */
package com.quadaren.driver.android.models;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Survey$$Parcelable
    implements Parcelable, ParcelWrapper<com.quadaren.driver.android.models.Survey>
{

    /**
     * The wrapped instance; set only by the constructor and returned by getParcel.
     */
    private com.quadaren.driver.android.models.Survey survey$$0;
    public final static Creator<Survey$$Parcelable> CREATOR = new Creator<Survey$$Parcelable>() {


        @Override
        public com.quadaren.driver.android.models.Survey$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            return new com.quadaren.driver.android.models.Survey$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public com.quadaren.driver.android.models.Survey$$Parcelable[] newArray(int size) {
            return new com.quadaren.driver.android.models.Survey$$Parcelable[size] ;
        }

    }
    ;

    public Survey$$Parcelable(com.quadaren.driver.android.models.Survey survey$$2) {
        survey$$0 = survey$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(survey$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes the identity int, then, the first time this instance is seen, its six fields; a
     * second sight in the same collection writes only the identity. Booleans travel as ints 1 or
     * 0, and id is the field Survey inherits from Model, as Survey declares none.
     */
    public static void write(com.quadaren.driver.android.models.Survey survey$$1, android.os.Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(survey$$1);
        if (identity$$0 != -1) {
            parcel$$0 .writeInt(identity$$0);
        } else {
            identity$$0 = identityMap$$0 .put(survey$$1);
            parcel$$0 .writeInt(identity$$0);
            parcel$$0 .writeString(survey$$1 .misbehaving_description);
            parcel$$0 .writeInt(((survey$$1 .misuse_of_vihicle)? 1 : 0));
            parcel$$0 .writeInt(((survey$$1 .drunk_passenger)? 1 : 0));
            parcel$$0 .writeInt(((survey$$1 .charge_inconformity)? 1 : 0));
            parcel$$0 .writeInt(((survey$$1 .other_incomformity)? 1 : 0));
            parcel$$0 .writeString(survey$$1 .id);
        }
    }

    @Override
    public com.quadaren.driver.android.models.Survey getParcel() {
        return survey$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static com.quadaren.driver.android.models.Survey read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.quadaren.driver.android.models.Survey) identityMap$$1 .get(identity$$1));
        } else {
            // The instance is registered under a reserved slot before its fields are read, and
            // again under the parcel's identity when done; a known identity that is still only
            // reserved makes read throw instead of returning a half-built object.
            int reservation$$0 = identityMap$$1 .reserve();
            com.quadaren.driver.android.models.Survey survey$$3 = new com.quadaren.driver.android.models.Survey();
            identityMap$$1 .put(reservation$$0, survey$$3);
            survey$$3 .misbehaving_description = parcel$$2 .readString();
            // Only exactly 1 reads as true, matching the 1-or-0 encoding in write.
            survey$$3 .misuse_of_vihicle = (parcel$$2 .readInt()==1);
            survey$$3 .drunk_passenger = (parcel$$2 .readInt()==1);
            survey$$3 .charge_inconformity = (parcel$$2 .readInt()==1);
            survey$$3 .other_incomformity = (parcel$$2 .readInt()==1);
            survey$$3 .id = parcel$$2 .readString();
            identityMap$$1.put(identity$$1, survey$$3);
            return survey$$3;
        }
    }

}
