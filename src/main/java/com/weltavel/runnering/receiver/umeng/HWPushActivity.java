/*
 * Receives Umeng notification clicks routed through the vendor push channel and shows
 * activity_hwpush. It then reads the order id from the message body and opens OrderDetailActivity.
 */
package com.weltavel.runnering.receiver.umeng;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.weltavel.runnering.R;
import com.weltavel.runnering.activity.view.OrderDetailActivity;
import com.umeng.message.UmengNotifyClickActivity;

import org.json.JSONObject;

public class HWPushActivity extends UmengNotifyClickActivity {
    private static String TAG = "com.weltavel.runnering.receiver.umeng.HWPushActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hwpush);

    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // body is a JSON string whose extra object holds orderid.
        String body = intent.getStringExtra("body");
        Log.i(TAG, body);

        Intent privateMessageIntent =new Intent(HWPushActivity.this, OrderDetailActivity.class);


        try {
            JSONObject jsonObject = new JSONObject(body);
            // getJSONObject throws when extra is absent, so the catch leaves this screen open
            // without navigating.
            JSONObject object = jsonObject.getJSONObject("extra");
            String orderId =object.optString("orderid");
            //进入跑单详情

            privateMessageIntent.putExtra("orderId",orderId);
            startActivity(privateMessageIntent);
            // Finishing right after the start removes this intermediate screen from the back
            // stack.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
