/*
 * Holds taxi types in an ArrayList and exposes them as a List that is also an Observable, so
 * registered observers hear about changes. Most mutators forward to the list, call setChanged when
 * it reports a change, then notifyObservers; Observable delivers only while the changed flag is
 * set and clears it afterwards. Queries, iterators and subList pass straight through, so changes
 * made through them are not announced. getInstance lazily creates one shared list, though the
 * public constructor can create others.
 */
package com.quadaren.driver.android.utils;

import com.quadaren.driver.android.models.TaxiType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Observable;

@SuppressWarnings("WeakerAccess")
public class TaxiTypeList extends Observable implements List<TaxiType> {

    private ArrayList<TaxiType> taxi_types;
    /**
     * Created on the first getInstance call; the synchronized method makes concurrent first calls
     * get the same object.
     */
    private static TaxiTypeList instance;

    public TaxiTypeList() {
        taxi_types = new ArrayList<>();
    }

    public static synchronized TaxiTypeList getInstance() {
        if (instance == null) {
            instance = new TaxiTypeList();
        }
        return instance;
    }

    /**
     * Sets the flag unconditionally, so observers are told even when no list method reported a
     * change.
     */
    public void update() {
        setChanged();
        notifyObservers();
    }

    /**
     * Linear scan returning the first type whose id equals the argument, or null when none does;
     * each stored type's id must be non-null.
     */
    public TaxiType getTaxiTypeById(String taxi_type_id) {
        for (int i = 0; i < taxi_types.size(); i++) {
            TaxiType taxi_type = taxi_types.get(i);
            if (taxi_type.getId().equals(taxi_type_id)) {
                return taxi_type;
            }
        }
        return null;
    }

    @Override
    public boolean add(TaxiType taxiType) {
        // The duplicate check looks in getInstance(), not necessarily in this list: the type is
        // added only when the shared list holds no type with this id. A rejected add still calls
        // notifyObservers, which delivers nothing unless the flag was already set.
        boolean isAdded = getInstance().getTaxiTypeById(taxiType.getId()) == null && taxi_types.add(taxiType);
        if (isAdded) {
            setChanged();
        }
        notifyObservers();
        return isAdded;
    }

    @Override
    public void add(int i, TaxiType taxiType) {
        // Calls setChanged, so observers are told about this insertion.
        taxi_types.add(i, taxiType);
        setChanged();
        notifyObservers();
    }

    @Override
    public boolean addAll(Collection<? extends TaxiType> collection) {
        // Unlike add, no id check is made here, so types with equal ids can both be stored.
        boolean isAdded = taxi_types.addAll(collection);
        if (isAdded) {
            setChanged();
        }
        notifyObservers();
        return isAdded;
    }

    @Override
    public boolean addAll(int i, Collection<? extends TaxiType> collection) {
        boolean isAdded = taxi_types.addAll(i, collection);
        if (isAdded) {
            setChanged();
        }
        notifyObservers();
        return isAdded;
    }

    @Override
    public void clear() {
        // Flags a change even when the list was already empty.
        taxi_types.clear();
        setChanged();
        notifyObservers();
    }

    @Override
    public boolean contains(Object o) {
        return taxi_types.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        return taxi_types.containsAll(collection);
    }

    @Override
    public TaxiType get(int i) {
        return taxi_types.get(i);
    }

    @Override
    public int indexOf(Object o) {
        return taxi_types.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        return taxi_types.isEmpty();
    }

    @Override
    public Iterator<TaxiType> iterator() {
        return taxi_types.iterator();
    }

    @Override
    public int lastIndexOf(Object o) {
        return taxi_types.lastIndexOf(o);
    }

    @Override
    public ListIterator<TaxiType> listIterator() {
        return taxi_types.listIterator();
    }

    @Override
    public ListIterator<TaxiType> listIterator(int i) {
        return taxi_types.listIterator(i);
    }

    @Override
    public TaxiType remove(int i) {
        TaxiType location = taxi_types.remove(i);
        setChanged();
        return location;
    }

    @Override
    public boolean remove(Object o) {
        boolean isRemoved = taxi_types.remove(o);
        if (isRemoved) {
            setChanged();
        }
        notifyObservers();
        return isRemoved;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        boolean isRemoved = taxi_types.removeAll(collection);
        if (isRemoved) {
            setChanged();
        }
        notifyObservers();
        return isRemoved;
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        // True when any element not in the collection was removed.
        boolean isRemoved = taxi_types.retainAll(collection);
        if (isRemoved) {
            setChanged();
        }
        notifyObservers();
        return isRemoved;
    }

    @Override
    public TaxiType set(int i, TaxiType taxiType) {
        // Flags a change even when the same object is stored again.
        TaxiType location = taxi_types.set(i, taxiType);
        setChanged();
        notifyObservers();
        return location;
    }

    @Override
    public int size() {
        return taxi_types.size();
    }

    @Override
    public List<TaxiType> subList(int i, int j) {
        return taxi_types.subList(i, j);
    }

    @Override
    public Object[] toArray() {
        return taxi_types.toArray();
    }

    @Override
    public <T> T[] toArray(T[] array) {
        return taxi_types.toArray(array);
    }
}
