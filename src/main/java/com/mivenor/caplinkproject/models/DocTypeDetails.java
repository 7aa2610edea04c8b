/*
 * Plain record of a document entry's edoc_type, name, extension and date_added, each a String with
 * a getter and setter. Values stay null until set, and nothing here parses or checks them, not
 * even the date.
 */
package com.mivenor.caplinkproject.models;

public class DocTypeDetails {

    private String edoc_type;
    private String name;
    private String extension;
    private String date_added;

    public String getEdoc_type() {
        return edoc_type;
    }

    public void setEdoc_type(String edoc_type) {
        this.edoc_type = edoc_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }
}
