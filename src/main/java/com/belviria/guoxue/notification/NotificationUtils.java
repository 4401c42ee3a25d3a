/*
 * Posts a system notification for a text at most once per text, using a Realm file named
 * guoxue.realm to remember texts already shown. show looks the text up and returns early on a
 * match. Otherwise it builds the notification, and a LINK type makes tapping it open the text
 * parsed as a URI. It then posts the notification under a random id and stores the text in a write
 * transaction.
 */
package com.belviria.guoxue.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.belviria.guoxue.R;
import com.belviria.guoxue.notification.model.NotificationModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Random;

public class NotificationUtils {


    public enum  NotificationType{
        LINK,TEXT
    };

    public static void show(Context mContext,String string,NotificationType type){
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder(mContext)
                .name("guoxue.realm")
                .build());

        // Each text is only notified once
        NotificationModel m = realm.where(NotificationModel.class)
                .equalTo("text",string)
                .findFirst();
        // A stored match means this text was posted before, so nothing is shown; an unseen text
        // continues to the builder.
        if (m!=null)return;
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(mContext)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(mContext.getString(R.string.app_name))
                        .setContentText(string);
        PendingIntent pendingIntent;
        // TEXT has no case, so a TEXT notification is posted without any content intent.
        switch (type){
            case LINK:
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(string));
                pendingIntent = PendingIntent.getActivity(mContext,0,intent,0);
                mBuilder.setContentIntent(pendingIntent);
                break;
        }
        NotificationManager mNotificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is drawn from 0 to 9998; if two posts draw the same id, the later one replaces
        // the earlier one instead of appearing beside it.
        mNotificationManager.notify(new Random().nextInt(9999), mBuilder.build());
        // The text is stored only after notify returns, so if posting throws, the text stays
        // unrecorded and a later call tries again.
        realm.beginTransaction();
        NotificationModel n = realm.createObject(NotificationModel.class);
        n.setText(string);
        realm.commitTransaction();
    }

}
