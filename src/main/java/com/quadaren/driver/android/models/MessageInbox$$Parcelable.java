/*
 * Moves a MessageInbox through an Android Parcel, with fresh IdentityCollections per write and
 * read. Write gives each object an integer key, so an instance that appears again is sent as that
 * key only. Read resolves keys back to the same instances.
 */
package com.quadaren.driver.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for MessageInbox. read takes title, html_message, created_at, readed and id in the order write puts them.
 */
public class MessageInbox$$Parcelable
    implements Parcelable, ParcelWrapper<MessageInbox>
{

    private MessageInbox messageInbox$$0;
    public static final Parcelable.Creator<MessageInbox$$Parcelable> CREATOR = new Parcelable.Creator<MessageInbox$$Parcelable>() {


        public MessageInbox$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new MessageInbox$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public MessageInbox$$Parcelable[] newArray(int size) {
            return new MessageInbox$$Parcelable[size] ;
        }

    }
    ;

    public MessageInbox$$Parcelable(MessageInbox messageInbox$$2) {
        messageInbox$$0 = messageInbox$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(messageInbox$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(MessageInbox messageInbox$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // A value other than -1 means this message was already written under that key, so only the
        // key goes into the parcel.
        int identity$$0 = identityMap$$0 .getKey(messageInbox$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
            return;
        }
        // Records the object under a new key before writing its fields, so a later reference to it
        // can be sent as that key.
        parcel$$1 .writeInt(identityMap$$0 .put(messageInbox$$1));
        parcel$$1 .writeString(messageInbox$$1 .title);
        parcel$$1 .writeString(messageInbox$$1 .html_message);
        parcel$$1 .writeString(messageInbox$$1 .created_at);
        // readed goes into the parcel as 1 for true and 0 for false. Read maps only 1 back to
        // true.
        parcel$$1 .writeInt((messageInbox$$1 .readed ? 1 : 0));
        parcel$$1 .writeString(messageInbox$$1 .id);
    }

    public int describeContents() {
        return  0;
    }

    public MessageInbox getParcel() {
        return messageInbox$$0;
    }

    public static MessageInbox read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        // A reserved key refers to an object that is still under construction and is rejected. A
        // completed key returns the instance already built.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((MessageInbox) identityMap$$1 .get(identity$$1) );
        }
        // The placeholder key is taken before the fields are read. The finished object is then
        // also stored under the parcel's own key.
        int key$$0 = identityMap$$1 .reserve();
        MessageInbox messageInbox$$3 = new MessageInbox();
        identityMap$$1 .put(key$$0, messageInbox$$3);
        messageInbox$$3 .title = parcel$$3 .readString();
        messageInbox$$3 .html_message = parcel$$3 .readString();
        messageInbox$$3 .created_at = parcel$$3 .readString();
        messageInbox$$3 .readed = (parcel$$3 .readInt() == 1);
        messageInbox$$3 .id = parcel$$3 .readString();
        identityMap$$1 .put(identity$$1, messageInbox$$3);
        return messageInbox$$3;
    }

}
