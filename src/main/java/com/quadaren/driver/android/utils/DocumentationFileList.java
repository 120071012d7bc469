package com.quadaren.driver.android.utils;

import com.quadaren.driver.android.models.DocumentationFile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Observable;

/**
 * Documentation files shown by DocumentationFileAdapter. Observable List in the shape of
 * MessageList: mutators mark the list changed and notify observers, except remove(int), which only
 * marks it.
 */
public class DocumentationFileList extends Observable implements List<DocumentationFile> {
    private static DocumentationFileList instance = null;
    private ArrayList<DocumentationFile> files;

    public DocumentationFileList() {
        files = new ArrayList<>();
    }

    public static synchronized DocumentationFileList getInstance() {
        if (instance == null) {
            instance = new DocumentationFileList();
        }
        return instance;
    }

    @Override
    public boolean add(DocumentationFile o) {
        boolean result = this.files.add(o);
        if (result) {
            this.setChanged();
        }
        this.notifyObservers();
        return result;
    }

    @Override
    public void add(int index, DocumentationFile element) {
        this.files.add(index, element);
        this.setChanged();
        this.notifyObservers();
    }

    @Override
    public boolean addAll(Collection<? extends DocumentationFile> c) {
        boolean result = this.files.addAll(c);
        if (result) {
            this.setChanged();
        }
        this.notifyObservers();
        return result;
    }

    @Override
    public boolean addAll(int index, Collection<? extends DocumentationFile> c) {
        boolean result = this.files.addAll(index, c);
        if (result) {
            this.setChanged();
        }
        this.notifyObservers();
        return result;
    }

    @Override
    public void clear() {
        this.files.clear();
        this.setChanged();
        this.notifyObservers();
    }

    @Override
    public boolean contains(Object o) {
        return this.files.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return this.files.containsAll(c);
    }

    @Override
    public DocumentationFile get(int index) {
        return this.files.get(index);
    }

    @Override
    public int indexOf(Object o) {
        return this.files.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        return this.files.isEmpty();
    }

    @Override
    public Iterator<DocumentationFile> iterator() {
        return this.files.iterator();
    }

    @Override
    public int lastIndexOf(Object o) {
        return this.files.lastIndexOf(o);
    }

    @Override
    public ListIterator<DocumentationFile> listIterator() {
        return this.files.listIterator();
    }

    @Override
    public ListIterator<DocumentationFile> listIterator(int index) {
        return this.files.listIterator(index);
    }

    @Override
    public DocumentationFile remove(int index) {
        DocumentationFile result = this.files.remove(index);
        this.setChanged();
        return result;
    }

    @Override
    public boolean remove(Object o) {
        boolean result = this.files.remove(o);
        if (result) {
            this.setChanged();
        }
        this.notifyObservers();
        return result;
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        boolean result = this.files.removeAll(c);
        if (result) {
            this.setChanged();
        }
        this.notifyObservers();
        return result;
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        boolean result = this.files.retainAll(c);
        if (result) {
            this.setChanged();
        }
        this.notifyObservers();
        return result;
    }

    @Override
    public DocumentationFile set(int index, DocumentationFile element) {
        DocumentationFile result = this.files.set(index, element);
        this.setChanged();
        this.notifyObservers();
        return result;
    }

    @Override
    public int size() {
        return files.size();
    }

    @Override
    public List<DocumentationFile> subList(int fromIndex, int toIndex) {
        return this.files.subList(fromIndex, toIndex);
    }

    @Override
    public Object[] toArray() {
        return this.files.toArray();
    }

    @Override
    public <T> T[] toArray(T[] a) {
        return this.files.toArray(a);
    }
}
