/*
 * Checks that FrBaseTopics.unsuscribeFromAll removes every topic subscribed through it. It reads
 * the remaining topics from the last message logged under the FirebaseMessaging tag, which lists
 * the topic set after each change.
 */
package com.belsaro.mdc.android.firebase;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FrBaseTopicsTest {

    @Test
    public void unsuscribeFromAllLeavesNoTopic() {
        FrBaseTopics topics = FrBaseTopics.getInstance();
        topics.subscribeToTopic(FrBaseTopics.TOPIC_INTERVAL_1_MINUTE);
        topics.subscribeToTopic(FrBaseTopics.TOPIC_LOCATION_TRACKER_30_SECS);
        // The logged set is sorted, so this order does not follow the order of the subscribe
        // calls.
        assertTrue(lastLog().endsWith("topics: [interval-60, mdcLocationTracker-30]"));

        topics.unsuscribeFromAll();
        assertTrue(lastLog().endsWith("topics: []"));
    }

    private static String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseMessaging");
        return logs.get(logs.size() - 1).msg;
    }
}
