/*
 * Wraps the bookings REST resource and a per-driver Firebase invitation feed behind a lazily
 * created singleton. The REST methods hand the booking, an action or sub-path and the caller's
 * callback to the inherited Manager request helpers. The schedule variants insert an ApiCallBack
 * that copies the response into reserved_invitations. setListener subscribes once to
 * booking_invitations/<profile id>, mirrors added, changed and removed children into invitations,
 * and passes each event to every registered BookingListener. removeAllListeners tears that
 * subscription down so that a later setListener can start a new one.
 */
package com.quadaren.driver.android.managers;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BookingManager extends Manager {
    private static String TAG = "BookingManager";
    private ChildEventListener childEventListener;
    /**
     * Filled by setListener; removeAllListeners swaps in a new empty list rather than clearing
     * this one.
     */
    private ArrayList<BookingListener> listeners;
    private static BookingManager instance;
    /**
     * Set together with childEventListener in setListener and nulled together in
     * removeAllListeners; a non-null childEventListener is what blocks a second subscription.
     */
    private Query query;

    public interface BookingListener {
        void onChildAdded(Booking b);
        void onChildChanged(Booking b);
        void onChildRemove(Booking b);
    }

    /**
     * Mirror of the Firebase invitations; the child callbacks add, replace and remove entries, and
     * removeAllListeners empties it.
     */
    public ArrayList<Booking> invitations = new ArrayList<Booking>();
    /**
     * getReservedBookings and getReservedBookings_new replace its contents on success.
     */
    public ArrayList<Booking> reserved_invitations = new ArrayList<Booking>();

    public BookingManager() {
        resourcePath = "bookings";
        managedModel = "Booking";
        listeners = new ArrayList<>();
    }

    /**
     * Creates the shared instance on the first call and returns the same object afterwards.
     */
    public static BookingManager getInstance() {
        if (instance == null)
            instance = new BookingManager();

        return instance;
    }

    /**
     * Adds nothing to Manager.create; the override only forwards its arguments.
     */
    @Override
    public void create(Model model, ApiCallBack parentCallback, String modelSelector) {
        super.create(model, parentCallback, modelSelector);
    }

    /**
     * Returns a new list and leaves invitations unchanged. For example, invitations of types [on
     * demand, other, on demand] give a two-entry result.
     */
    public ArrayList<Booking> getInvitationsOnDemand () {
        ArrayList<Booking> bookingsOnDemand = new ArrayList<Booking>();
        for (Booking b : invitations) {
            if (b.booking_type == Constants.BOOKING_TYPE_ON_DEMAND) {
                bookingsOnDemand.add(b);
            }
        }
        return bookingsOnDemand;
    }

    /**
     * This and the other one-line actions below call Manager.patch with the booking and the action
     * name, and pass the caller's callback through unchanged.
     */
    public void cancel(Booking booking, ApiCallBack parentCallBack) {
        super.patch(booking, "cancel", parentCallBack);
    }

    public void updateDestinationAddress(Booking booking, ApiCallBack parentCallBack) {
        super.patch(booking, "update_destination_addresses", parentCallBack);
    }

    public void arrive(Booking booking, ApiCallBack parentCallBack) {
        super.patch(booking, "arrive", parentCallBack);
    }

    /**
     * Passes the caller's callback directly, so unlike the other schedule methods it never updates
     * reserved_invitations.
     */
    public void getReservedBookings_old(ApiCallBack parentCallback) {
        super.apiRequestModelArray(Request.Method.GET, new HashMap<>(), resourcePath + "/schedule", parentCallback, "Booking");
    }

    /**
     * The returned list is the shared field as it is now; the response arrives later and each
     * success replaces its contents.
     */
    public ArrayList<Booking> getReservedBookings(ApiCallBack parentCallback) {
        super.apiRequestModelArray(Request.Method.GET, new HashMap<>(), resourcePath + "/schedule", new ApiCallBack(parentCallback) {
            @Override
            public void onSuccess(Model[] response) {
                // Clearing before the refill drops bookings that are no longer on the schedule.
                // For example, 3 stored entries and a 2-element response leave exactly those 2.
                reserved_invitations.clear();
                for (Model model : response) {
                    reserved_invitations.add((Booking)model);
                }
            }

            // This override, like onSuccess above, does not call super. parentCallback therefore
            // never hears of the array or of a failure, though other events still reach it.
            @Override
            public void onFailure(String response) {

            }
        }, "Booking");
        return reserved_invitations;
    }

    // Updating local list of reserved bookings removing the old ones
    public void getReservedBookings_new(ApiCallBack parentCallback) {
        // Same request and list update as getReservedBookings, without returning the list.
        super.apiRequestModelArray(Request.Method.GET, new HashMap<>(), resourcePath + "/schedule", new ApiCallBack(parentCallback) {
            @Override
            public void onSuccess(Model[] response) {
                reserved_invitations.clear();
                for (Model model : response) {
                    reserved_invitations.add((Booking)model);
                }
            }

            @Override
            public void onFailure(String response) {

            }
        }, "Booking");
    }

    public void getReservedAvailableBookings(ApiCallBack parentCallback) {
        super.apiRequestModelArray(Request.Method.GET, new HashMap<>(), resourcePath + "/reserved_available", parentCallback, "Booking");
    }

    public void problem(Booking booking, ApiCallBack parentCallback, String problem) {
        // Builds the body from the booking with the callback's delegate context, so parentCallback
        // must carry a delegate. The null model selector tells the helper not to parse a specific
        // model.
        Map<String, String> params = booking.toApiParams(parentCallback.delegate.getContext());
        params.put("problem", problem);
        super.apiRequestModel(Request.Method.PATCH, params, resourcePath + "/" + booking.getId() + "/problem", parentCallback, null);
    }

    public void confirm(Booking booking, ApiCallBack parentCallback) {
        super.patch(booking, "confirm", parentCallback);
    }

    public void rate(Booking booking, ApiCallBack parentCallback) {
        super.patch(booking, "rate", parentCallback);
    }

    /**
     * Multipart variant: files go with params to the accept_floating path, and the response is
     * parsed as a Booking.
     */
    public void acceptFloating(Map<String, String> params, Map<String, MultipartDataPart> files, ApiCallBack parentCallback) {
        super.apiRequestModel(Request.Method.PATCH, params, files, resourcePath + "/accept_floating", parentCallback, "Booking");
    }

    public void finish(Booking booking, ApiCallBack parentCallback) {
        super.patch(booking, "finish", parentCallback);
    }

    public void complete(Booking booking, ApiCallBack parentCallback) {
        super.patch(booking, "complete", parentCallback);
    }

    public void uploadEvidence(Booking booking, Map<String, String> params, Map<String, MultipartDataPart> files, ApiCallBack parentCallback) {
        // Hits the same complete path as complete(), but with caller-supplied params and files
        // instead of a patch built from the booking.
        super.apiRequestModel(Request.Method.PATCH, params, files, resourcePath + "/" + booking.getId() + "/complete", parentCallback, "Booking");
    }

    public void refund(Booking booking, ApiCallBack parentCallback) {
        super.patch(booking, "refund", parentCallback);
    }

    public void bid(Booking booking, ApiCallBack parentCallback) {
        super.patch(booking, "bid", parentCallback);
    }

    public void accept(Booking booking, ApiCallBack parentCallback) {
        super.patch(booking, "accept", parentCallback);
    }

    public void onTheWay(Booking booking, ApiCallBack parentCallback) {
        super.patch(booking, "on_the_way", parentCallback);
    }

    /**
     * Sends caller-supplied params to the booking's create_event path and parses the reply as a
     * Booking.
     */
    public void createEvent(Booking booking, Map<String, String> params, ApiCallBack apiCallBack) {
        super.apiRequestModel(Request.Method.PATCH, params, resourcePath + "/" + booking.getId() + "/create_event", apiCallBack, "Booking");
    }

    /**
     * Can run with no active subscription; then only the list and the listeners are reset.
     */
    public void removeAllListeners() {
        if (query != null)
            query.removeEventListener(childEventListener);
        invitations.removeAll(invitations);
        childEventListener = null;
        query = null;
        // A fresh list, so every previously registered listener is dropped.
        listeners = new ArrayList<>();
    }

    public void setListener(BookingListener listener, Context context) {
        // Without a profile nothing happens, and the listener is not registered either.
        if (SessionManager.getInstance().getProfile(context) == null) {
            return;
        }
        String profile_id = SessionManager.getInstance().getProfile(context).id;
        // Registers on the singleton's list, which is this object when reached through
        // getInstance; adding the same listener twice has no effect.
        if (!instance.listeners.contains(listener)) {
            instance.listeners.add(listener);
        }

        // Only one Firebase subscription at a time: later calls just add listeners, even if the
        // profile has changed since.
        if (childEventListener != null)
            return;

        // Firebase calls onChildAdded once for each child already present when the listener
        // attaches, so existing invitations fill the list first.
        query = FirebaseDatabase.getInstance().getReference().child("booking_invitations/" + profile_id).orderByKey();
        childEventListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                System.out.println("onChildAdded");
                Booking booking = dataSnapshot.getValue(Booking.class);
                // Appended without a duplicate check.
                invitations.add(booking);
                for (BookingListener l : listeners) {
                    l.onChildAdded(booking);
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                Booking booking = dataSnapshot.getValue(Booking.class);
                if (booking != null) {
                    // Replaces by id: the stored entry is removed and the new one appended, so a
                    // changed booking moves to the end. Listeners are told through onChildChanged.
                    invitations.remove(findBooking(booking.id));
                    // If no stored entry matched, remove(null) changes nothing and the booking is
                    // simply appended.
                    invitations.add(booking);
                    for (BookingListener l : listeners) {
                        l.onChildChanged(booking);
                    }
                }

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                System.out.println("onChildRemoved");
                Log.d("DG164", "Una invitación se tomó!");
                Booking booking = dataSnapshot.getValue(Booking.class);

                if (booking != null) {
                    // Listeners get the stored instance, not the snapshot. It is null when no
                    // stored entry has that id, and then remove(null) leaves the list as it is.
                    Booking b = findBooking(booking.id);
                    invitations.remove(b);
                    for (BookingListener l : listeners) {
                        l.onChildRemove(b);
                    }
                }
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

    /**
     * Linear scan that returns the first entry with a matching id, skips entries whose id is null,
     * and returns null when nothing matches.
     */
    private Booking findBooking(String booking_id) {
        for (Booking b : invitations) {
             if (b.id != null && b.id.equals(booking_id)) {
                 return b;
             }
        }
        return null;
    }
}
