/*
 * Holds a filename and a doc string behind plain accessors, with no checks or encoding applied to
 * either.
 */
package com.mivenor.caplinkproject.models;

public class UplaodDoc {

    private String filename;
    private String doc;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getDoc() {
        return doc;
    }

    public void setDoc(String doc) {
        this.doc = doc;
    }
}
