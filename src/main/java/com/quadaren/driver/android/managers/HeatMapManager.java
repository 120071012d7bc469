/*
 * Streams one booking's chat messages from Firebase Realtime Database to registered listeners and
 * appends each received message to the public messages list. setListener registers a listener;
 * when the booking differs from the one being watched, it detaches the old Firebase listener,
 * resets state and attaches a new one to bookings/<id>/chat_messages, ordered by key. Each added
 * child is turned into a ChatMessage, stored, then passed to every listener in list order.
 * removeAllListeners dereferences query, so it needs a query to be attached first.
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

import java.util.ArrayList;

public class HeatMapManager extends Manager {

    public static HeatMapManager instance = new HeatMapManager();
    Query            query;
    ChildEventListener childEventListener;


    public interface ChatMessageListener {
        public void onChildAdded(ChatMessage message);
    }

    /**
     * Only added to through setListener, which skips a listener already present.
     */
    ArrayList<ChatMessageManager.ChatMessageListener>  listeners   = new ArrayList();
    public ArrayList<ChatMessage>   messages    = new ArrayList();


    Booking          booking;
    DatabaseReference mDataBase;


    public HeatMapManager() {
        resourcePath    = "chat_messages";
        managedModel    = "ChatMessage";
    }

    public void removeAllListeners () {
        query.removeEventListener(childEventListener);
        // Removing the list from itself empties it.
        messages.removeAll(messages);
        query             = null;
        childEventListener= null;
        // The list is replaced, not cleared, so every registration made before the reset is
        // dropped.
        listeners         = new ArrayList();
    }

    public void removeListener(ChatMessageManager.ChatMessageListener listener) {
        if(this.listeners.contains(listener)) {
            this.listeners.remove(listener);
        }
    }
    public void setListener(final ChatMessageManager.ChatMessageListener listener, final Booking booking) {
        if(!instance.listeners.contains(listener))
            instance.listeners.add(listener);

        // For the same booking id while a query is live, the listener is added and the existing
        // stream is kept; it does not receive messages that arrived earlier.
        if(this.booking != null && query != null)
            if(this.booking.id.equals(booking.id)) return;

        this.booking = booking;

        // Switching bookings clears messages and all listeners, so only the listener passed in
        // this call survives and is re-added.
        if(query != null && childEventListener != null) {
            removeAllListeners();
            instance.listeners.add(listener);
        }

        mDataBase = FirebaseDatabase.getInstance().getReference();
        // On attach, Firebase calls onChildAdded for every existing child and then for each new
        // one, so messages fills with the backlog first.
        query = mDataBase.child("bookings/"+booking.id).child("chat_messages").orderByKey();
        childEventListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                System.out.println("onChildAdded");
                // The snapshot is mapped onto ChatMessage's fields by Firebase's bean mapping.
                ChatMessage chat =dataSnapshot.getValue(ChatMessage.class);
                messages.add(chat);
                Log.d("DG164","Mensaje del chat" + chat.message);

                for(ChatMessageManager.ChatMessageListener lis : listeners) lis.onChildAdded(chat);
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
}
