// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database), which no
// registry serves here. Each call hands on to the legacy com.firebase.client.Firebase reference;
// a write completes its play-services Task when the legacy client reports the write done or failed.
package com.google.firebase.database;

import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class DatabaseReference {
    private final Firebase firebase;

    DatabaseReference(Firebase firebase) {
        this.firebase = firebase;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(firebase.child(pathString));
    }

    // a new child with a unique key made on the device
    public DatabaseReference push() {
        return new DatabaseReference(firebase.push());
    }

    public String getKey() {
        return firebase.getKey();
    }

    public Task<Void> setValue(Object value) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        firebase.setValue(value, completeOn(source));
        return source.getTask();
    }

    public Task<Void> removeValue() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        firebase.removeValue(completeOn(source));
        return source.getTask();
    }

    private static Firebase.CompletionListener completeOn(final TaskCompletionSource<Void> source) {
        return new Firebase.CompletionListener() {
            @Override
            public void onComplete(FirebaseError firebaseError, Firebase firebase) {
                if (firebaseError == null) {
                    source.setResult(null);
                } else {
                    source.setException(firebaseError.toException());
                }
            }
        };
    }
}
