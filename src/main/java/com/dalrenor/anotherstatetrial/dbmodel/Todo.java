package com.dalrenor.anotherstatetrial.dbmodel;

/**
 * Holds one todo row: a note, its status and when it was created.
 */
public class Todo {
    int _id;
    String _note;
    int _status;
    String _created_at;

    // Empty constructor
    public Todo() {
    }

    // constructor
    public Todo(String note, int status) {
        this._note = note;
        this._status = status;
    }

    // setting id
    public void setId(int id) {
        this._id = id;
    }

    // setting note
    public void setNote(String note) {
        this._note = note;
    }

    // setting created at
    public void setCreatedAt(String created_at) {
        this._created_at = created_at;
    }

    // getting ID
    public int getId() {
        return this._id;
    }

    // getting note
    public String getNote() {
        return this._note;
    }

    // getting status
    public int getStatus() {
        return this._status;
    }
}
