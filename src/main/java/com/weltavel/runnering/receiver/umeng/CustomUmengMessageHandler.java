/*
 * Customises how Umeng push messages are handled when they arrive. The notification and
 * custom-message callbacks only log, then defer to the Umeng base handler. getNotification parses
 * the message extras and starts MusicService with the order type. For types above 1 it also posts
 * a TransferOrderMessage on the default EventBus. It then builds either a custom RemoteViews
 * notification for builder_id 1 or the library's default notification.
 */
package com.weltavel.runnering.receiver.umeng;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.weltavel.runnering.R;
import com.weltavel.runnering.activity.model.TransferOrderMessage;
import com.weltavel.runnering.service.MusicService;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 消息到达时的具体处理
 */

public class CustomUmengMessageHandler extends UmengMessageHandler {

    /**
     * Logs the arrival, then leaves all handling to the base class unchanged.
     */
    @Override
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        String logs = "dealWithNotificationMessage";
        Log.e("logzz", logs);

        super.dealWithNotificationMessage(context, msg);
    }


    /**
     * Logs the arrival, then leaves custom-message handling to the base class.
     */
    @Override
    public void dealWithCustomMessage(Context context, UMessage msg) {
        String logs = "dealWithCustomMessage";
        Log.e("logzz", logs);
        super.dealWithCustomMessage(context,msg);
    }

    @Override
    public Notification getNotification(Context context, UMessage msg) {
        // Stays 0 if parsing fails before utype is read.
        int orderType=0;

        String logs = "友盟推送到达";
        Log.e("logzz", logs);

        Intent messageIntent = new Intent(context.getApplicationContext(), MusicService.class);
        try {
            // The extras must convert to JSON. If conversion fails, the service start and the
            // EventBus post are skipped, but the notification below is still built.
            JSONObject jsonObject = new JSONObject(msg.extra);
            String orderId=jsonObject.optString("orderid");
            // A missing utype defaults to 0, so the service receives type 0 and no page message is
            // posted.
            orderType=jsonObject.optInt("utype",0);
            messageIntent.putExtra("type",orderType);
            // For example, utype 2 with skip 3 posts TransferOrderMessage(3); a missing skip gives
            // 0.
            if(orderType>1)
            {
                int skip=jsonObject.optInt("skip");
                //发送消息至主页面
                TransferOrderMessage transferOrderMessage=new TransferOrderMessage(skip);
                EventBus.getDefault().post(transferOrderMessage);
            }
            // Starts MusicService for every successfully parsed message, whatever its type; an
            // exception here is silently caught.
            context.startService(messageIntent);
        }catch (Exception e)
        {

        }
        // builder_id 1 selects the custom layout; any other id goes to the library default.
        switch (msg.builder_id) {
            case 1:
                Notification.Builder builder = new Notification.Builder(context);
                // From Android O a notification must name a channel. Creating the same channel id
                // again does not add a duplicate channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.createNotificationChannel(new NotificationChannel("custom_push", "推送通知", NotificationManager.IMPORTANCE_DEFAULT));
                    builder.setChannelId("custom_push");
                }
                // Fills the notification_view layout with the message's title and text and with
                // both icons.
                RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                        R.layout.notification_view);
                myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                myNotificationView.setImageViewBitmap(R.id.notification_large_icon,
                        getLargeIcon(context, msg));
                myNotificationView.setImageViewResource(R.id.notification_small_icon,
                        getSmallIconId(context, msg));
                // The small icon must also be set on the builder for the notification to show at
                // all. Auto-cancel removes the notification once it is tapped.
                builder.setContent(myNotificationView)
                        .setSmallIcon(getSmallIconId(context, msg))
                        .setTicker(msg.ticker)
                        .setAutoCancel(true);

                return builder.getNotification();
            default:
                //默认为0，若填写的builder_id并不存在，也使用默认。
                return super.getNotification(context, msg);
        }



    }
}
