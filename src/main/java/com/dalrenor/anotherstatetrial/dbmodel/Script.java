/*
 * Holds one script entry: an id, a name, a description, a length and an int file reference, with
 * plain setters and getters and no checks on any value.
 */
package com.dalrenor.anotherstatetrial.dbmodel;

public class Script {
    /**
     * The fields are package-private, so any class in this package can read or overwrite them
     * directly.
     */
    int _id;
    String _name;
    String _description;
    int _length;
    int _fileName;

    // Empty constructor
    public Script(){

    }
    // constructor
    public Script(String name, String description, int legnth, int fileName){
        // This constructor never touches _id, so it reads 0 until setId is called.
        this._name = name;
        this._description = description;
        this._length = legnth;
        this._fileName = fileName;
    }

    // constructor
    public Script(int id, String name, String description, int legnth, int fileName){
        this._id = id;
        this._name = name;
        this._description = description;
        this._length = legnth;
        this._fileName = fileName;
    }

    // setting id
    public void setId(int id){
        this._id = id;
    }

    // setting name
    public void setName(String name){
        this._name = name;
    }

    // setting description
    public void setDescription(String description){
        this._description = description;
    }

    // setting legnth
    public void setLength(int length){
        // The value is stored as given; a negative or zero length is not rejected.
        this._length = length;
    }

    // setting fileName
    public void setFileName(int fileName){
        this._fileName = fileName;
    }

    // getting ID
    public int getId(){
        return this._id;
    }

    // getting name
    public String getName(){
        return this._name;
    }

    // getting legnth
    public int getLength(){
        return this._length;
    }

    // getting fileName
    public int getFileName(){
        return this._fileName;
    }

    // getting description
    public String getDescription(){
        return this._description;
    }
}
