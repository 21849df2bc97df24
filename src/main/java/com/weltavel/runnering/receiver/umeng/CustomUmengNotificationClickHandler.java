/*
 * Handles taps on Umeng push notifications. The three built-in actions only log and call the base
 * behaviour. The custom action reads orderid and utype from the message extras. It opens an order
 * detail screen or, for types above 1, the main screen with a skip value, passing orderId in each
 * case, and then also runs the base custom action.
 */
package com.weltavel.runnering.receiver.umeng;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.weltavel.runnering.activity.view.HelpRunOrderDetailActivity;
import com.weltavel.runnering.activity.view.MainActivity;
import com.weltavel.runnering.activity.view.OrderDetailActivity;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * UmengNotificationClickHandler是在BroadcastReceiver中被调用，故
 * 如果需启动Activity，需添加Intent.FLAG_ACTIVITY_NEW_TASK
 * */
public class CustomUmengNotificationClickHandler extends UmengNotificationClickHandler {
    @Override
    public void launchApp(Context context, UMessage uMessage) {
        String logs = "launchApp";
        Log.e("logzz", logs);
        super.launchApp(context, uMessage);
    }

    @Override
    public void openUrl(Context context, UMessage uMessage) {
        String logs = "openUrl";
        Log.e("logzz", logs);
        super.openUrl(context, uMessage);
    }

    @Override
    public void openActivity(Context context, UMessage uMessage) {
        String logs = "openActivity";
        Log.e("logzz", logs);
        super.openActivity(context, uMessage);

    }

    //自定义行为：按utype打开对应页面
    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {

        try {
            JSONObject jsonObject = new JSONObject(msg.extra);

            String orderId=jsonObject.optString("orderid");
            int utype=jsonObject.optInt("utype",0);

            Intent privateMessageIntent = null;

            // utype 1 opens HelpRunOrderDetailActivity; 0, or a missing utype, opens
            // OrderDetailActivity.
            if (utype==1) {
                privateMessageIntent =new Intent(context, HelpRunOrderDetailActivity.class);
            }else if(utype==0) {//进入跑单详情
                privateMessageIntent = new Intent(context, OrderDetailActivity.class);
            }

            // For example, utype 3 with skip 2 opens MainActivity carrying skip 2 along with
            // orderId.
            if(utype>1)
            {
                //进入主页
                privateMessageIntent =new Intent(context, MainActivity.class);
                int skip=jsonObject.optInt("skip");
                privateMessageIntent.putExtra("skip",skip);


            }


            // A negative utype leaves the intent null here; the resulting exception is caught and
            // no screen opens.
            privateMessageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A missing orderid gives an empty string.
            privateMessageIntent.putExtra("orderId", orderId);
            context.startActivity(privateMessageIntent);
        }catch (Exception e)
        {

        }
           // Runs after the custom navigation, whether or not that navigation succeeded.
           super.dealWithCustomAction(context, msg);
    }
}
