/*
 * Holds one awakening entry: an id, a name, a description, a length and an int file reference,
 * with plain setters and getters and no checks on any value.
 */
package com.dalrenor.anotherstatetrial.dbmodel;

public class Awakening {
    /**
     * The fields are package-private, so other classes in this package can read or change them
     * directly without going through the setters.
     */
    int _id;
    String _name;
    String _description;
    int _length;
    /**
     * Stored as an int, not text, and returned unchanged by getFileName.
     */
    int _fileName;

    // Empty constructor
    public Awakening() {
    }

    // constructor
    public Awakening(String name, String description, int legnth, int fileName) {
        // The id-less constructor leaves _id at its default of 0 until setId is called.
        this._name = name;
        this._description = description;
        // The legnth argument is stored as given; nothing here checks that it is positive.
        this._length = legnth;
        this._fileName = fileName;
    }

    // constructor
    public Awakening(int id, String name, String description, int legnth, int fileName) {
        this._id = id;
        this._name = name;
        this._description = description;
        this._length = legnth;
        this._fileName = fileName;
    }

    // setting id
    public void setId(int id) {
        this._id = id;
    }

    // setting name
    public void setName(String name) {
        this._name = name;
    }

    // setting description
    public void setDescription(String description) {
        this._description = description;
    }

    // setting legnth
    public void setLength(int legnth) {
        this._length = legnth;
    }

    // setting fileName
    public void setFileName(int fileName) {
        this._fileName = fileName;
    }

    // getting ID
    public int getId() {
        return this._id;
    }

    // getting name
    public String getName() {
        return this._name;
    }

    // getting legnth
    public int getLength() {
        return this._length;
    }

    // getting fileName
    public int getFileName() {
        return this._fileName;
    }

    // getting description
    public String getDescription() {
        return this._description;
    }
}
