/*
 * Carries a TicketComment through an Android Parcel: the int author, four strings and the
 * inherited id are written after an identity int and read back in the same order into a new
 * instance. The IdentityCollection passed to write and read makes a comment already seen in the
 * same pass travel as its identity alone and come back as the same object. writeToParcel and
 * CREATOR.createFromParcel are the Parcelable entry points, each with a new collection.
 */
package com.quadaren.driver.android.models;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class TicketComment$$Parcelable
    implements Parcelable, ParcelWrapper<com.quadaren.driver.android.models.TicketComment>
{

    /**
     * The wrapped comment; getParcel returns it unchanged.
     */
    private com.quadaren.driver.android.models.TicketComment ticketComment$$0;
    public final static Creator<TicketComment$$Parcelable> CREATOR = new Creator<TicketComment$$Parcelable>() {


        @Override
        public com.quadaren.driver.android.models.TicketComment$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            // Each top-level read gets its own collection, so identities from different parcels
            // never mix.
            return new com.quadaren.driver.android.models.TicketComment$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public com.quadaren.driver.android.models.TicketComment$$Parcelable[] newArray(int size) {
            return new com.quadaren.driver.android.models.TicketComment$$Parcelable[size] ;
        }

    }
    ;

    public TicketComment$$Parcelable(com.quadaren.driver.android.models.TicketComment ticketComment$$2) {
        ticketComment$$0 = ticketComment$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(ticketComment$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * After the identity the order is author, created_at, plain_body, author_id, body, id; any new
     * field must go into read at the same position, or every later field is misread.
     */
    public static void write(com.quadaren.driver.android.models.TicketComment ticketComment$$1, android.os.Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(ticketComment$$1);
        if (identity$$0 != -1) {
            parcel$$0 .writeInt(identity$$0);
        } else {
            identity$$0 = identityMap$$0 .put(ticketComment$$1);
            parcel$$0 .writeInt(identity$$0);
            parcel$$0 .writeInt(ticketComment$$1 .author);
            parcel$$0 .writeString(ticketComment$$1 .created_at);
            parcel$$0 .writeString(ticketComment$$1 .plain_body);
            parcel$$0 .writeString(ticketComment$$1 .author_id);
            parcel$$0 .writeString(ticketComment$$1 .body);
            parcel$$0 .writeString(ticketComment$$1 .id);
        }
    }

    @Override
    public com.quadaren.driver.android.models.TicketComment getParcel() {
        return ticketComment$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static com.quadaren.driver.android.models.TicketComment read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        // A known identity returns the stored object; if that identity is only reserved, the
        // instance it names is still being built and read throws.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.quadaren.driver.android.models.TicketComment) identityMap$$1 .get(identity$$1));
        } else {
            // The fresh comment is stored under a reserved key before any field is read, then
            // under the parcel's identity once all fields are set.
            int reservation$$0 = identityMap$$1 .reserve();
            com.quadaren.driver.android.models.TicketComment ticketComment$$3 = new com.quadaren.driver.android.models.TicketComment();
            identityMap$$1 .put(reservation$$0, ticketComment$$3);
            ticketComment$$3 .author = parcel$$2 .readInt();
            ticketComment$$3 .created_at = parcel$$2 .readString();
            ticketComment$$3 .plain_body = parcel$$2 .readString();
            ticketComment$$3 .author_id = parcel$$2 .readString();
            ticketComment$$3 .body = parcel$$2 .readString();
            ticketComment$$3 .id = parcel$$2 .readString();
            identityMap$$1.put(identity$$1, ticketComment$$3);
            return ticketComment$$3;
        }
    }

}
