package com.dalrenor.anotherstatetrial.dbmodel;

/**
 * Holds one tag row.
 */
public class Tag {
    int _id;
    String _tag_name;

    // Empty constructor
    public Tag() {
    }

    // setting id
    public void setId(int id) {
        this._id = id;
    }

    // setting tag name
    public void setTagName(String tag_name) {
        this._tag_name = tag_name;
    }

    // getting ID
    public int getId() {
        return this._id;
    }

    // getting tag name
    public String getTagName() {
        return this._tag_name;
    }
}
