package com.quadaren.driver.android.utils;

import com.quadaren.driver.android.models.Booking;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Observable;

/**
 * Reserved bookings shown by BookingReservedAdapter, filled from the server by ListServiceBooking
 * and IdleFragment. Observable List in the shape of MessageList: mutators mark the list changed
 * and notify observers, except remove(int), which only marks it.
 */
public class BookingListReserved extends Observable implements List<Booking> {
    private static BookingListReserved instance = null;
    private ArrayList<Booking> bookings;

    public BookingListReserved() {
        bookings = new ArrayList<>();
    }

    public static synchronized BookingListReserved getInstance() {
        if (instance == null) {
            instance = new BookingListReserved();
        }
        return instance;
    }

    @Override
    public boolean add(Booking o) {
        boolean result = this.bookings.add(o);
        if (result) {
            this.setChanged();
        }
        this.notifyObservers();
        return result;
    }

    @Override
    public void add(int index, Booking element) {
        this.bookings.add(index, element);
        this.setChanged();
        this.notifyObservers();
    }

    @Override
    public boolean addAll(Collection<? extends Booking> c) {
        boolean result = this.bookings.addAll(c);
        if (result) {
            this.setChanged();
        }
        this.notifyObservers();
        return result;
    }

    @Override
    public boolean addAll(int index, Collection<? extends Booking> c) {
        boolean result = this.bookings.addAll(index, c);
        if (result) {
            this.setChanged();
        }
        this.notifyObservers();
        return result;
    }

    @Override
    public void clear() {
        this.bookings.clear();
        this.setChanged();
        this.notifyObservers();
    }

    @Override
    public boolean contains(Object o) {
        return this.bookings.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return this.bookings.containsAll(c);
    }

    @Override
    public Booking get(int index) {
        return this.bookings.get(index);
    }

    @Override
    public int indexOf(Object o) {
        return this.bookings.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        return this.bookings.isEmpty();
    }

    @Override
    public Iterator<Booking> iterator() {
        return this.bookings.iterator();
    }

    @Override
    public int lastIndexOf(Object o) {
        return this.bookings.lastIndexOf(o);
    }

    @Override
    public ListIterator<Booking> listIterator() {
        return this.bookings.listIterator();
    }

    @Override
    public ListIterator<Booking> listIterator(int index) {
        return this.bookings.listIterator(index);
    }

    @Override
    public Booking remove(int index) {
        Booking result = this.bookings.remove(index);
        this.setChanged();
        return result;
    }

    @Override
    public boolean remove(Object o) {
        boolean result = this.bookings.remove(o);
        if (result) {
            this.setChanged();
        }
        this.notifyObservers();
        return result;
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        boolean result = this.bookings.removeAll(c);
        if (result) {
            this.setChanged();
        }
        this.notifyObservers();
        return result;
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        boolean result = this.bookings.retainAll(c);
        if (result) {
            this.setChanged();
        }
        this.notifyObservers();
        return result;
    }

    @Override
    public Booking set(int index, Booking element) {
        Booking result = this.bookings.set(index, element);
        this.setChanged();
        this.notifyObservers();
        return result;
    }

    @Override
    public int size() {
        return bookings.size();
    }

    @Override
    public List<Booking> subList(int fromIndex, int toIndex) {
        return this.bookings.subList(fromIndex, toIndex);
    }

    @Override
    public Object[] toArray() {
        return this.bookings.toArray();
    }

    @Override
    public <T> T[] toArray(T[] a) {
        return this.bookings.toArray(a);
    }
}
