/*
 * Lets Android carry a voucher_enterprise_dependency through a Parcel by wrapping it.
 * writeToParcel hands the object to the static write, and CREATOR.createFromParcel calls the
 * static read. Each call starts with a fresh IdentityCollection, which gives every instance an
 * integer key within one parcel. An instance met again is written as its key alone, and read hands
 * back the instance it already built for that key. write and read must keep the same order:
 * identity int, then name, then id.
 */
package com.quadaren.driver.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class voucher_enterprise_dependency$$Parcelable
    implements Parcelable, ParcelWrapper<voucher_enterprise_dependency>
{

    /**
     * The wrapped instance, as returned by getParcel.
     */
    private voucher_enterprise_dependency voucherEnterpriseDependency$$0;
    public final static Parcelable.Creator<voucher_enterprise_dependency$$Parcelable> CREATOR = new Creator<voucher_enterprise_dependency$$Parcelable>() {


        public voucher_enterprise_dependency$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new voucher_enterprise_dependency$$Parcelable(voucher_enterprise_dependency$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        public voucher_enterprise_dependency$$Parcelable[] newArray(int size) {
            return new voucher_enterprise_dependency$$Parcelable[size] ;
        }

    } ;

    public voucher_enterprise_dependency$$Parcelable(voucher_enterprise_dependency voucherEnterpriseDependency$$2) {
        voucherEnterpriseDependency$$0 = voucherEnterpriseDependency$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(voucherEnterpriseDependency$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(voucher_enterprise_dependency voucherEnterpriseDependency$$1, Parcel parcel$$2, int flags$$0, IdentityCollection identityMap$$0) {
        // A result of -1 means this instance has not yet been written into this parcel, so its
        // fields must follow.
        int identity$$0 = identityMap$$0 .getKey(voucherEnterpriseDependency$$1);
        if (identity$$0 != -1) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            // put assigns a new key, which is written ahead of the fields so read can register the
            // rebuilt object under the same number.
            parcel$$2 .writeInt(identityMap$$0 .put(voucherEnterpriseDependency$$1));
            parcel$$2 .writeString(voucherEnterpriseDependency$$1 .name);
            parcel$$2 .writeString(voucherEnterpriseDependency$$1 .id);
        }
    }

    @Override
    public voucher_enterprise_dependency getParcel() {
        return voucherEnterpriseDependency$$0;
    }

    public static voucher_enterprise_dependency read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A key that is reserved but not yet filled belongs to an object still being built.
            // Returning it would hand back a half-read instance, so reading stops with an
            // exception instead.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((voucher_enterprise_dependency) identityMap$$1 .get(identity$$1));
        } else {
            // The key is reserved and the empty instance is stored under it before any field is
            // read. Any reference met while the fields are read can then find the instance instead
            // of starting a second copy.
            int key$$0 = identityMap$$1 .reserve();
            voucher_enterprise_dependency voucherEnterpriseDependency$$3 = new voucher_enterprise_dependency();
            identityMap$$1 .put(key$$0, voucherEnterpriseDependency$$3);
            voucherEnterpriseDependency$$3 .name = parcel$$3 .readString();
            voucherEnterpriseDependency$$3 .id = parcel$$3 .readString();
            // Registering under the identity read from the parcel lets later entries that carry
            // only this number resolve to this same instance.
            identityMap$$1 .put(identity$$1, voucherEnterpriseDependency$$3);
            return voucherEnterpriseDependency$$3;
        }
    }

}
