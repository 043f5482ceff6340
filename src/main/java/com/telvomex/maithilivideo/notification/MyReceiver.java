/*
 * Broadcast receiver that starts MyNewIntentService with an explicit intent whenever any broadcast
 * reaches it, ignoring the intent's contents.
 */
package com.telvomex.maithilivideo.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, MyNewIntentService.class));

    }

}
