/*
 * Keeps one process-wide list of DocumentationFile items, created on the first getInstance call;
 * the synchronized accessor stops two threads from each creating their own list.
 */
package com.quadaren.driver.android.utils;

import com.quadaren.driver.android.models.DocumentationFile;

/**
 * Documentation files shown by DocumentationFileAdapter, filled by DocumentsFragment.
 */
public class DocumentationFileList extends ObservableList<DocumentationFile> {
    private static DocumentationFileList instance = null;

    public static synchronized DocumentationFileList getInstance() {
        if (instance == null) {
            instance = new DocumentationFileList();
        }
        return instance;
    }
}
