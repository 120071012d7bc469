/*
 * Parcels a PaymentCard as its identity id followed by termination, franchise, name on card,
 * priority and id, and rebuilds it in that same order. The static write and read share one
 * IdentityCollection per top-level pass, so a card reached twice is written once and restored as
 * one object.
 */
package com.quadaren.driver.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaymentCard$$Parcelable
    implements Parcelable, ParcelWrapper<PaymentCard>
{

    private PaymentCard paymentCard$$0;
    public static final Parcelable.Creator<PaymentCard$$Parcelable> CREATOR = new Parcelable.Creator<PaymentCard$$Parcelable>() {


        public PaymentCard$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new PaymentCard$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public PaymentCard$$Parcelable[] newArray(int size) {
            return new PaymentCard$$Parcelable[size] ;
        }

    }
    ;

    public PaymentCard$$Parcelable(PaymentCard paymentCard$$2) {
        paymentCard$$0 = paymentCard$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(paymentCard$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(PaymentCard paymentCard$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(paymentCard$$1);
        // A card already in the map is written only as its id.
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
            return ;
        }
        // put assigns the id that read will later look up, so this int must come before the
        // fields.
        parcel$$1 .writeInt(identityMap$$0 .put(paymentCard$$1));
        parcel$$1 .writeString(paymentCard$$1 .termination);
        parcel$$1 .writeString(paymentCard$$1 .franchise);
        parcel$$1 .writeString(paymentCard$$1 .nameOnCard);
        parcel$$1 .writeInt(paymentCard$$1 .priority);
        parcel$$1 .writeString(paymentCard$$1 .id);
    }

    public int describeContents() {
        return  0;
    }

    public PaymentCard getParcel() {
        return paymentCard$$0;
    }

    public static PaymentCard read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        // A known id returns the earlier instance. A still-reserved id means that instance is only
        // partly built, so reading throws.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((PaymentCard) identityMap$$1 .get(identity$$1) );
        }
        int key$$0 = identityMap$$1 .reserve();
        PaymentCard paymentCard$$3 = new PaymentCard();
        identityMap$$1 .put(key$$0, paymentCard$$3);
        paymentCard$$3 .termination = parcel$$3 .readString();
        paymentCard$$3 .franchise = parcel$$3 .readString();
        paymentCard$$3 .nameOnCard = parcel$$3 .readString();
        // priority is a primitive int, so it is written and read without the null marker that
        // boxed values need.
        paymentCard$$3 .priority = parcel$$3 .readInt();
        paymentCard$$3 .id = parcel$$3 .readString();
        // The finished card is stored under the parcel's id so later back-references to it
        // resolve.
        identityMap$$1 .put(identity$$1, paymentCard$$3);
        return paymentCard$$3;
    }

}
