/*
 * Keeps one live Firebase subscription to the chat_messages of the current booking. Each new
 * message is collected in a list and passed to the registered listeners. create writes the message
 * under that booking in Firebase and then also sends it through Manager.create, so setListener
 * must have set the booking first. setListener and removeAllListeners share the booking, query,
 * child listener, listener list and message list; only added children change that state, and other
 * child events are just printed.
 */
package com.quadaren.driver.android.managers;

import android.util.Log;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.models.ChatMessage;
import com.quadaren.driver.android.models.Model;

import java.util.ArrayList;

public class ChatMessageManager extends Manager {

    /**
     * Eagerly created; setListener always adds listeners to this object's list, whichever object
     * it is called on.
     */
    public static ChatMessageManager instance = new ChatMessageManager();

    DatabaseReference mDataBase;
    Booking booking;
    Query query;
    ChildEventListener childEventListener;
    ArrayList<ChatMessageListener> listeners = new ArrayList<>();
    public ArrayList<ChatMessage> messages = new ArrayList<>();

    public ChatMessageManager () {
        this.resourcePath = "chat_messages";
        this.managedModel = "ChatMessage";
    }

    @Override
    public void create(Model model, ApiCallBack parentCallback, String modelSelector) {
        // push() makes a new unique child key, so each message is appended rather than overwriting
        // one; booking must already be set by setListener.
        FirebaseDatabase.getInstance().getReference().child("bookings/" + booking.id).child("chat_messages").push().setValue((ChatMessage) model);
        super.create(model, parentCallback, modelSelector);
    }

    public void removeAllListeners() {
        // query must be non-null here, so this may only run after setListener has subscribed.
        query.removeEventListener(childEventListener);
        messages.removeAll(messages);
        childEventListener = null;
        query = null;
        listeners = new ArrayList<>();
    }

    public void removeListener(ChatMessageListener listener) {
        if (this.listeners.contains(listener)) {
            this.listeners.remove(listener);
        }
    }

    /**
     * A listener is added at most once. For the same booking id the existing subscription is kept;
     * switching to another booking removes the old subscription, clearing messages and other listeners.
     */
    public void setListener(ChatMessageListener listener, Booking booking) {
        if (!instance.listeners.contains(listener)) {
            instance.listeners.add(listener);
        }

        // Same booking id with a live query: the listener was already added above, so nothing else
        // changes.
        if (this.booking != null && this.query != null && this.booking.id.equals(booking.id)) {
            return;
        }
        this.booking = booking;

        // removeAllListeners swapped in an empty list, so the current listener is added again; any
        // others are dropped.
        if (this.query != null && childEventListener != null) {
            this.removeAllListeners();
            this.listeners.add(listener);
        }

        mDataBase = FirebaseDatabase.getInstance().getReference();
        query = mDataBase.child("bookings/" + booking.id).child("chat_messages").orderByKey();
        childEventListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                System.out.println("onChildAdded");
                ChatMessage message = dataSnapshot.getValue(ChatMessage.class);
                // Appended without a duplicate check; the previous booking's messages are cleared
                // only when the booking switches.
                messages.add(message);
                Log.d("DG164", "Mensaje del chat" + message.message);
                for (ChatMessageListener l : listeners) {
                    l.onChildAdded(message);
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                System.out.println("onChildChanged");
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                System.out.println("onChildRemoved");
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
                System.out.println("onChiildMoved");
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                System.out.println("onCancelled");
            }
        };
        query.addChildEventListener(childEventListener);

    }

    public interface ChatMessageListener {
        void onChildAdded(ChatMessage message);
    }
}
