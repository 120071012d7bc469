/*
 * Writes a DriverOccasionalBookingForm into an Android Parcel and rebuilds it. Parceler's
 * IdentityCollection ensures that an instance met twice in one pass is written once and later
 * referred to by an int key. writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection and hand off to the static write and read methods, which other wrappers can
 * also call with a shared collection. write emits the identity key and then 28 strings, and read
 * must consume exactly that sequence in the same order. Adding, removing or moving a field
 * therefore means changing both methods together.
 */
package com.quadaren.driver.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DriverOccasionalBookingForm$$Parcelable implements Parcelable, ParcelWrapper<DriverOccasionalBookingForm> {
    /**
     * The wrapped form. getParcel returns this same reference, and writeToParcel serializes it.
     */
    private DriverOccasionalBookingForm driverOccasionalBookingForm$$0;
    /**
     * Android looks up this static CREATOR field to rebuild the wrapper from a parcel. Each call
     * decodes with its own new IdentityCollection, so references are only shared within one parcel
     * read.
     */
    public static final Parcelable.Creator<DriverOccasionalBookingForm$$Parcelable> CREATOR = new Parcelable.Creator<DriverOccasionalBookingForm$$Parcelable>() {
        @Override
        public DriverOccasionalBookingForm$$Parcelable createFromParcel(Parcel parcel) {
            return new DriverOccasionalBookingForm$$Parcelable(read(parcel, new IdentityCollection()));
        }

    @Override
    public DriverOccasionalBookingForm$$Parcelable[] newArray(int size) {
            // Returns an array of nulls of the given size, as Parcelable.Creator requires.
            return new DriverOccasionalBookingForm$$Parcelable[size];
        }
    };

    public DriverOccasionalBookingForm$$Parcelable(DriverOccasionalBookingForm form) {
        driverOccasionalBookingForm$$0 = form;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(driverOccasionalBookingForm$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(DriverOccasionalBookingForm form, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey gives -1 for an instance not yet seen in this collection. Otherwise the earlier
        // key is written alone and no fields follow; read relies on this to return the cached
        // instance.
        int identity = identityCollection.getKey(form);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the form and returns its new key, which is written first so read can
            // map it back to this instance.
            parcel.writeInt(identityCollection.put(form));
            // The order below is the wire format. It does not follow the declaration order in the
            // form class and must match read line for line. Every value goes through writeString,
            // so null fields come back as null.
            parcel.writeString(form.end_date);
            parcel.writeString(form.occasional_form_number_field);
            parcel.writeString(form.service_provider_enterprise_name_field);
            parcel.writeString(form.destination_city_field);
            parcel.writeString(form.vehicle_insurance_company_field);
            parcel.writeString(form.service_provider_enterprise_identification_type_field);
            parcel.writeString(form.booking_id);
            parcel.writeString(form.vehicle_operation_card_number_field);
            parcel.writeString(form.driver_license_number_field);
            parcel.writeString(form.vehicle_plates_field);
            parcel.writeString(form.origin_city_field);
            parcel.writeString(form.id);
            parcel.writeString(form.contractor_address_field);
            parcel.writeString(form.contractor_name_field);
            parcel.writeString(form.vehicle_model_field);
            parcel.writeString(form.contractor_identification_type_field);
            parcel.writeString(form.driver_identification_number_field);
            parcel.writeString(form.contractor_identification_number_field);
            parcel.writeString(form.driver_name_field);
            parcel.writeString(form.contractor_phone_field);
            parcel.writeString(form.vehicle_brand_field);
            parcel.writeString(form.vehicle_class_field);
            parcel.writeString(form.driver_identification_type_field);
            parcel.writeString(form.vehicle_soat_number_field);
            parcel.writeString(form.ini_date);
            parcel.writeString(form.service_provider_enterprise_identification_number_field);
            parcel.writeString(form.pax_field);
            // The superclass id is hidden by this class's own id field
            parcel.writeString(((Model) form).id);
        }
    }

    @Override
    public DriverOccasionalBookingForm getParcel() {
        return driverOccasionalBookingForm$$0;
    }

    public static DriverOccasionalBookingForm read(Parcel parcel, IdentityCollection identityCollection) {
        // The first int is the identity key written by write. A key already in the collection
        // means this form was already decoded, or is still being decoded, earlier in the same
        // parcel.
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A key that is still only reserved means the instance it names has not finished being
            // built, so decoding stops with an exception instead of returning it.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DriverOccasionalBookingForm) identityCollection.get(identity);
        } else {
            // A slot is reserved and the empty form is stored under it before any string is read.
            // This is the reason the form class needs a public no-arg constructor.
            int key = identityCollection.reserve();
            DriverOccasionalBookingForm form = new DriverOccasionalBookingForm();
            identityCollection.put(key, form);
            // Reads in exactly the order write used. A mismatch would shift every later string
            // into the wrong field without raising any error.
            form.end_date = parcel.readString();
            form.occasional_form_number_field = parcel.readString();
            form.service_provider_enterprise_name_field = parcel.readString();
            form.destination_city_field = parcel.readString();
            form.vehicle_insurance_company_field = parcel.readString();
            form.service_provider_enterprise_identification_type_field = parcel.readString();
            form.booking_id = parcel.readString();
            form.vehicle_operation_card_number_field = parcel.readString();
            form.driver_license_number_field = parcel.readString();
            form.vehicle_plates_field = parcel.readString();
            form.origin_city_field = parcel.readString();
            form.id = parcel.readString();
            form.contractor_address_field = parcel.readString();
            form.contractor_name_field = parcel.readString();
            form.vehicle_model_field = parcel.readString();
            form.contractor_identification_type_field = parcel.readString();
            form.driver_identification_number_field = parcel.readString();
            form.contractor_identification_number_field = parcel.readString();
            form.driver_name_field = parcel.readString();
            form.contractor_phone_field = parcel.readString();
            form.vehicle_brand_field = parcel.readString();
            form.vehicle_class_field = parcel.readString();
            form.driver_identification_type_field = parcel.readString();
            form.vehicle_soat_number_field = parcel.readString();
            form.ini_date = parcel.readString();
            form.service_provider_enterprise_identification_number_field = parcel.readString();
            form.pax_field = parcel.readString();
            ((Model) form).id = parcel.readString();
            // Also registers the form under the key read from the parcel, so later references to
            // that key in the same read return this instance.
            identityCollection.put(identity, form);
            return form;
        }
    }

    @Override
    public int describeContents() {
        // 0 tells Android the parcel holds no file descriptors or other special objects.
        return 0;
    }
}
