/*
 * Eagerly created shared manager for the documentation_files resource; all of its request
 * behaviour is inherited from Manager.
 */
package com.quadaren.driver.android.managers;

public class DocumentationFileManager extends Manager {

    public String response = "";

    public DocumentationFileManager() {
        this.resourcePath = "documentation_files";
        this.managedModel = "DocumentationFile";
    }

    public static DocumentationFileManager instance = new DocumentationFileManager();

    public static DocumentationFileManager getInstance() {
        return instance;
    }

}
