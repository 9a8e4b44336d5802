package com.belsaro.mdc.android.firebase;

import com.google.firebase.messaging.FirebaseMessaging;
import com.belsaro.mdc.android.log.Logger;

/**
 * <p>Classe de base per la sottoscrizione/disiscrizione ai topic di Firebase.</p>
 */
public class FrBaseTopics {

    // Costanti generali
    public static final String TAG = FrBaseTopics.class.getSimpleName();

    // Mdc topics
    public static final String TOPIC_BEACON_LOCATION_ALARM_30_SECS = "mdcBeaconLocationAlarm-30";
    public static final String TOPIC_LOCATION_TRACKER_30_SECS = "mdcLocationTracker-30";
    public static final String TOPIC_INTERVAL_30_SECS = "interval-30";
    public static final String TOPIC_INTERVAL_1_MINUTE = "interval-60";
    public static final String TOPIC_INTERVAL_5_MINUTES = "interval-300";

    private static FrBaseTopics me = null;

    /**
     * <p>Costruttore singleton.</p>
     */
    private FrBaseTopics() { }

    /**
     * <p>Ritorna l'istanza di {@link FrBaseTopics}.</p>
     */
    public static FrBaseTopics getInstance() {
        if (me == null) me = new FrBaseTopics();
        return me;
    }

    /**
     * <p>Sottoscrivi al topic con nome <code>topicName</code>.</p>
     */
    public void subscribeToTopic(String topicName) {
        Logger.d(TAG, "subscribeToTopic: "+topicName);
        FirebaseMessaging.getInstance().subscribeToTopic(topicName);
    }

    /**
     * <p>Disiscrivi dal topic con nome <code>topicName</code>.</p>
     */
    public void unsubscribeFromTopic(String topicName) {
        Logger.d(TAG, "unsubscribeFromTopic: "+topicName);
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topicName);
    }

    /**
     * <p>Disiscrivi da tutti i topic.</p>
     */
    public void unsuscribeFromAll() {
        unsubscribeFromTopic(TOPIC_BEACON_LOCATION_ALARM_30_SECS);
        unsubscribeFromTopic(TOPIC_LOCATION_TRACKER_30_SECS);
        unsubscribeFromTopic(TOPIC_INTERVAL_30_SECS);
        unsubscribeFromTopic(TOPIC_INTERVAL_1_MINUTE);
        unsubscribeFromTopic(TOPIC_INTERVAL_5_MINUTES);
    }
}
