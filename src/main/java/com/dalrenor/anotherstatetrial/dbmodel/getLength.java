/*
 * Holds an entry whose length and file name are both Strings, unlike the int fields of the sibling
 * entry classes, with plain setters and getters and no checks.
 */
package com.dalrenor.anotherstatetrial.dbmodel;

public class getLength {
    int _id;
    String _name;
    String _description;
    /**
     * Filled from the parameter named imageName in both constructors and in setLength, and read
     * back through getLegnth; new getLength("a", "b", "3", "f") gives getLegnth() returning "3".
     */
    String _length;
    String _fileName;

    // Empty constructor
    public getLength(){

    }
    // constructor
    public getLength(String name, String description, String imageName, String fileName){
        // The id-less constructor leaves _id at 0 until setId is called.
        this._name = name;
        this._description = description;
        this._length = imageName;
        this._fileName = fileName;
    }

    // constructor
    public getLength(int id, String name, String description, String imageName, String fileName){
        this._id = id;
        this._name = name;
        this._description = description;
        this._length = imageName;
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
    public void setLength(String imageName){
        this._length = imageName;
    }

    // setting fileName
    public void setFileName(String fileName){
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
    public String getLegnth(){
        // Named getLegnth and returning a String, so code written for the int getLength getter of
        // Awakening, Effect, Induction or Script will not compile against this class.
        return this._length;
    }

    // getting fileName
    public String getFileName(){
        return this._fileName;
    }

    // getting description
    public String getDescription(){
        return this._description;
    }
}
