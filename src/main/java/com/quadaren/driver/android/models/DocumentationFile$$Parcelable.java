/*
 * Wraps a DocumentationFile for an Android Parcel through Parceler's IdentityCollection, which
 * lets an instance met again in the same pass be written as its key alone. Besides strings, it
 * carries a nullable Boolean as a presence flag plus a value, and the raw attachment bytes as a
 * byte array, so null for either survives the trip. The hidden id of Model is written after
 * DocumentationFile's own id. write and read must use the same order, because the Parcel stores
 * values without names.
 */
package com.quadaren.driver.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DocumentationFile$$Parcelable
    implements Parcelable, ParcelWrapper<com.quadaren.driver.android.models.DocumentationFile>
{

    private com.quadaren.driver.android.models.DocumentationFile documentationFile$$0;

    public DocumentationFile$$Parcelable(com.quadaren.driver.android.models.DocumentationFile documentationFile$$2) {
        documentationFile$$0 = documentationFile$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(documentationFile$$0, parcel, i, new IdentityCollection());
    }

    public static void write(com.quadaren.driver.android.models.DocumentationFile documentationFile$$1, Parcel parcel, int i, IdentityCollection identityCollection) {
        // Any key other than -1 is a back-reference to an instance already written with this
        // collection.
        int key = identityCollection.getKey(documentationFile$$1);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        } else {
            parcel.writeInt(identityCollection.put(documentationFile$$1));
            // new_record takes one int when null and two otherwise: null writes -1, true writes 1
            // then 1, and false writes 1 then 0.
            if (documentationFile$$1.new_record == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(documentationFile$$1.new_record ? 1 : 0);
            }
            // writeByteArray records a null array distinctly, and createByteArray turns that back
            // into null.
            parcel.writeByteArray(documentationFile$$1.attachment);
            parcel.writeString(documentationFile$$1.param);
            parcel.writeString(documentationFile$$1.name);
            parcel.writeString(documentationFile$$1.id);
            parcel.writeString(documentationFile$$1.documentable_id);
            parcel.writeString(documentationFile$$1.documentable_type);
            parcel.writeString(documentationFile$$1.attachment_url);
            // the superclass keeps its own id, hidden by DocumentationFile's field
            parcel.writeString(((Model) documentationFile$$1).id);
            return;
        }
    }

    public com.quadaren.driver.android.models.DocumentationFile getParcel() {
        return documentationFile$$0;
    }

    public static com.quadaren.driver.android.models.DocumentationFile read(Parcel parcel, IdentityCollection identityCollection) {
        int i = parcel.readInt();
        if (identityCollection.containsKey(i)) {
            // A reserved key means this object is still being read further up, so the loop is
            // reported instead of returning a partly filled instance.
            if (identityCollection.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.quadaren.driver.android.models.DocumentationFile) identityCollection.get(i));
        }
        int reserve = identityCollection.reserve();
        com.quadaren.driver.android.models.DocumentationFile documentationFile$$1 = new com.quadaren.driver.android.models.DocumentationFile();
        identityCollection.put(reserve, documentationFile$$1);
        Boolean b;
        // Any negative flag restores null without reading a second int. Otherwise the second int
        // decides, and only 1 means true.
        if (parcel.readInt() < 0) {
            b = null;
        } else {
            b = (parcel.readInt() == 1);
        }
        documentationFile$$1.new_record = b;
        documentationFile$$1.attachment = parcel.createByteArray();
        documentationFile$$1.param = parcel.readString();
        documentationFile$$1.name = parcel.readString();
        documentationFile$$1.id = parcel.readString();
        documentationFile$$1.documentable_id = parcel.readString();
        documentationFile$$1.documentable_type = parcel.readString();
        documentationFile$$1.attachment_url = parcel.readString();
        ((Model) documentationFile$$1).id = parcel.readString();
        // The finished object is stored under the key read from the stream, so later
        // back-references to it resolve to this instance.
        identityCollection.put(i, documentationFile$$1);
        return documentationFile$$1;
    }

    public static final android.os.Parcelable.Creator<com.quadaren.driver.android.models.DocumentationFile$$Parcelable> CREATOR = (new android.os.Parcelable.Creator<com.quadaren.driver.android.models.DocumentationFile$$Parcelable>() {


        public com.quadaren.driver.android.models.DocumentationFile$$Parcelable createFromParcel(Parcel parcel) {
            return (new com.quadaren.driver.android.models.DocumentationFile$$Parcelable(read(parcel, new IdentityCollection())));
        }

        public com.quadaren.driver.android.models.DocumentationFile$$Parcelable[] newArray(int i) {
            return (new com.quadaren.driver.android.models.DocumentationFile$$Parcelable[i]);
        }

    });

}
