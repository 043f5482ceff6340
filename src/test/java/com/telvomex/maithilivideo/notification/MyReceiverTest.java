/*
 * Checks the path from broadcast to notification: a broadcast to MyReceiver must start
 * MyNewIntentService, which then posts the newest video the user has not watched. Each test first
 * seeds the stub server's watched list through the API, then runs the broadcast. Robolectric only
 * records started services, so the test runs the service's work itself.
 */
package com.telvomex.maithilivideo.notification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.telvomex.maithilivideo.StubServerTest;
import com.telvomex.maithilivideo.util.Util;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest extends StubServerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private List<Notification> broadcast() {
        // Saves user 1 so the service asks about the same user the tests seeded.
        Util.saveUserId(app, "1");
        app.sendBroadcast(new Intent(app, MyReceiver.class));
        // Idling the main looper delivers the broadcast, so MyReceiver has run before the started
        // service is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyNewIntentService.class.getName(), started.getComponent().getClassName());
        // The recorded intent goes straight to onHandleIntent, which runs on the test thread and
        // blocks until the stub server replies.
        Robolectric.buildIntentService(MyNewIntentService.class, started).create().get().onHandleIntent(started);
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void broadcastPostsNewestUnwatchedVideo() throws IOException {
        // Watching v6, the newest video, leaves v5 as the newest unwatched one; v5 is the video
        // whose title the assertion expects.
        api.insertUserVideo("1", "v6", "2").execute();
        List<Notification> posted = broadcast();
        assertEquals(1, posted.size());
        assertEquals("Chhath Parv Song", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void nothingIsPostedWhenAllAreWatched() throws IOException {
        // Watching v1 through v6 covers every catalogue video, so the stub returns null and the
        // service posts nothing.
        for (int i = 1; i <= 6; i++) {
            api.insertUserVideo("1", "v" + i, "1").execute();
        }
        assertTrue(broadcast().isEmpty());
    }
}
