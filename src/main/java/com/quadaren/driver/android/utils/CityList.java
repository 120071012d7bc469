package com.quadaren.driver.android.utils;

import com.quadaren.driver.android.models.City;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Observable;

/**
 * Cities offered by the sign-up city spinner (CityAdapter), filled by BasicDataFragment.
 * Observable List in the shape of MessageList: mutators mark the list changed and notify
 * observers, except remove(int), which only marks it.
 */
public class CityList extends Observable implements List<City> {
    private static CityList instance = null;
    private ArrayList<City> cities;

    public CityList() {
        cities = new ArrayList<>();
    }

    public static synchronized CityList getInstance() {
        if (instance == null) {
            instance = new CityList();
        }
        return instance;
    }

    @Override
    public boolean add(City o) {
        boolean result = this.cities.add(o);
        if (result) {
            this.setChanged();
        }
        this.notifyObservers();
        return result;
    }

    @Override
    public void add(int index, City element) {
        this.cities.add(index, element);
        this.setChanged();
        this.notifyObservers();
    }

    @Override
    public boolean addAll(Collection<? extends City> c) {
        boolean result = this.cities.addAll(c);
        if (result) {
            this.setChanged();
        }
        this.notifyObservers();
        return result;
    }

    @Override
    public boolean addAll(int index, Collection<? extends City> c) {
        boolean result = this.cities.addAll(index, c);
        if (result) {
            this.setChanged();
        }
        this.notifyObservers();
        return result;
    }

    @Override
    public void clear() {
        this.cities.clear();
        this.setChanged();
        this.notifyObservers();
    }

    @Override
    public boolean contains(Object o) {
        return this.cities.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return this.cities.containsAll(c);
    }

    @Override
    public City get(int index) {
        return this.cities.get(index);
    }

    @Override
    public int indexOf(Object o) {
        return this.cities.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        return this.cities.isEmpty();
    }

    @Override
    public Iterator<City> iterator() {
        return this.cities.iterator();
    }

    @Override
    public int lastIndexOf(Object o) {
        return this.cities.lastIndexOf(o);
    }

    @Override
    public ListIterator<City> listIterator() {
        return this.cities.listIterator();
    }

    @Override
    public ListIterator<City> listIterator(int index) {
        return this.cities.listIterator(index);
    }

    @Override
    public City remove(int index) {
        City result = this.cities.remove(index);
        this.setChanged();
        return result;
    }

    @Override
    public boolean remove(Object o) {
        boolean result = this.cities.remove(o);
        if (result) {
            this.setChanged();
        }
        this.notifyObservers();
        return result;
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        boolean result = this.cities.removeAll(c);
        if (result) {
            this.setChanged();
        }
        this.notifyObservers();
        return result;
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        boolean result = this.cities.retainAll(c);
        if (result) {
            this.setChanged();
        }
        this.notifyObservers();
        return result;
    }

    @Override
    public City set(int index, City element) {
        City result = this.cities.set(index, element);
        this.setChanged();
        this.notifyObservers();
        return result;
    }

    @Override
    public int size() {
        return cities.size();
    }

    @Override
    public List<City> subList(int fromIndex, int toIndex) {
        return this.cities.subList(fromIndex, toIndex);
    }

    @Override
    public Object[] toArray() {
        return this.cities.toArray();
    }

    @Override
    public <T> T[] toArray(T[] a) {
        return this.cities.toArray(a);
    }
}
