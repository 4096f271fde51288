// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database), which no
// registry serves here. It hands on to the legacy client com.firebase.client.Firebase at the same url.
package com.google.firebase.database;

import com.firebase.client.Firebase;

public class FirebaseDatabase {
    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static FirebaseDatabase getInstance(String url) {
        return new FirebaseDatabase(url);
    }

    // the root of the database
    public DatabaseReference getReference() {
        return new DatabaseReference(new Firebase(url));
    }
}
