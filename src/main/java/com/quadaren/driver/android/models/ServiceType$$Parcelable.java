/*
 * Parcels a ServiceType: a nullable Boolean schedule flag, a nullable list of strings, a name and
 * ids. write and read pair through an IdentityCollection, so a repeated instance is written once
 * as an id, and read rebuilds fields in the order they were written. The subclass's own id field
 * and the id inherited from Model are written separately, in that order, because the subclass
 * field hides the inherited one.
 */
package com.quadaren.driver.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ServiceType$$Parcelable
    implements Parcelable, ParcelWrapper<ServiceType>
{

    private ServiceType serviceType$$0;
    public static final Parcelable.Creator<ServiceType$$Parcelable> CREATOR = new Parcelable.Creator<ServiceType$$Parcelable>() {


        public ServiceType$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new ServiceType$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public ServiceType$$Parcelable[] newArray(int size) {
            return new ServiceType$$Parcelable[size] ;
        }

    }
    ;

    public ServiceType$$Parcelable(ServiceType serviceType$$2) {
        serviceType$$0 = serviceType$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(serviceType$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(ServiceType serviceType$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(serviceType$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
            return;
        }
        parcel$$1 .writeInt(identityMap$$0 .put(serviceType$$1));
        // The boxed Boolean writes -1 for null, otherwise 1 followed by 1 or 0. So true writes 1,1
        // and false writes 1,0.
        if (serviceType$$1 .schedule == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            parcel$$1 .writeInt(((serviceType$$1 .schedule ))?1 :0);
        }
        // The list is written as its size and then each string, or as -1 for null. ["a","b"] gives
        // 2,"a","b", and an empty list gives just 0.
        if (serviceType$$1 .pms == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(serviceType$$1 .pms.size());
            for (java.lang.String str$$0 : serviceType$$1 .pms) {
                parcel$$1 .writeString(str$$0);
            }
        }
        parcel$$1 .writeString(serviceType$$1 .name);
        parcel$$1 .writeString(serviceType$$1 .id);
        // The cast reaches the Model field that ServiceType's own id hides.
        parcel$$1 .writeString(((Model) serviceType$$1 ) .id);
    }

    public int describeContents() {
        return  0;
    }

    public ServiceType getParcel() {
        return serviceType$$0;
    }

    public static ServiceType read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ServiceType) identityMap$$1 .get(identity$$1) );
        }
        // The empty instance takes a reserved slot before its fields are read. Meeting that slot
        // again while it is still reserved throws.
        int key$$0 = identityMap$$1 .reserve();
        ServiceType serviceType$$3 = new ServiceType();
        identityMap$$1 .put(key$$0, serviceType$$3);
        Boolean schedule$$3;
        // Only a stored 1 reads as true, and any other value after the marker reads as false.
        if (parcel$$3 .readInt() < 0) {
            schedule$$3 = null;
        } else {
            schedule$$3 = ((parcel$$3 .readInt() == 1)?true :false);
        }
        serviceType$$3 .schedule = schedule$$3;
        int length$$0 = parcel$$3 .readInt();
        java.util.ArrayList<java.lang.String> list$$3;
        if (length$$0 < 0) {
            list$$3 = null;
        } else {
            // A length of 0 gives an empty list, not null, so empty and null stay distinct after
            // reading.
            list$$3 = new ArrayList<String>(length$$0);
            for (int i$$0 = 0; i$$0 < length$$0; i$$0++)
            {
                list$$3 .add(parcel$$3 .readString());
            }
        }
        serviceType$$3 .pms = list$$3;
        serviceType$$3 .name = parcel$$3 .readString();
        serviceType$$3 .id = parcel$$3 .readString();
        ((Model) serviceType$$3 ) .id = parcel$$3 .readString();
        identityMap$$1 .put(identity$$1, serviceType$$3);
        return  serviceType$$3;
    }

}
