/*
 * Stand-in for the push service's client (Firebase Cloud Messaging), which needs Google's
 * push servers and a registered project: it keeps the topics that this device is subscribed to,
 * as the push server would, and logs each change with the topics that remain.
 * Only the members that the app calls.
 */
package com.google.firebase.messaging;

import android.util.Log;

import java.util.Set;
import java.util.TreeSet;

public class FirebaseMessaging {

    public static final String TAG = "FirebaseMessaging";

    private static FirebaseMessaging instance = null;

    private final Set<String> topics = new TreeSet<>();

    private FirebaseMessaging() { }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public synchronized void subscribeToTopic(String topic) {
        topics.add(topic);
        Log.i(TAG, "subscribed to " + topic + ", topics: " + topics);
    }

    public synchronized void unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        Log.i(TAG, "unsubscribed from " + topic + ", topics: " + topics);
    }
}
