/*
 * Fetches, when an intent arrives, the current user's notification video from the API and posts
 * its title as a notification. The user id comes from Util.getUserId. Any IOException from the
 * call is swallowed, so a network failure ends with nothing posted.
 */
package com.telvomex.maithilivideo.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;

import com.telvomex.maithilivideo.model.Video;
import com.telvomex.maithilivideo.service.ApiClient;
import com.telvomex.maithilivideo.util.Util;

import java.io.IOException;

/**
 * Posts the user's next video. The system property baseUrl, when set, stands for Util.BASE_URL.
 */
public class MyNewIntentService extends IntentService {

    public MyNewIntentService() {
        super("MyNewIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // The call runs synchronously through execute(), which is allowed here because
            // IntentService runs onHandleIntent off the main thread.
            Video video = ApiClient.getApiService(System.getProperty("baseUrl", Util.BASE_URL))
                    .getNotificationVideo(Util.getUserId(this)).execute().body();
            // null when the user has no video left, or on an HTTP error; no notification then
            if (video != null) {
                NotificationManager manager = getSystemService(NotificationManager.class);
                // The channel must exist before notify can use the id videos. Creating a channel
                // whose id already exists adds no duplicate, so repeating this on every intent
                // does no harm.
                manager.createNotificationChannel(
                        new NotificationChannel("videos", "Videos", NotificationManager.IMPORTANCE_DEFAULT));
                // The fixed id 1 makes each new post replace the previous notification rather than
                // add another.
                manager.notify(1, new Notification.Builder(this, "videos")
                        .setSmallIcon(android.R.drawable.ic_media_play)
                        .setContentText(video.getTitle())
                        .build());
            }
        } catch (IOException ignored) {
        }
    }
}
