/*
 * Takes the intent it was launched with, pulls an order id out of its URI form, opens
 * OrderDetailActivity for that order and closes itself.
 */
package com.weltavel.runnering.activity.view;

import android.content.Intent;
import android.os.Bundle;

import com.weltavel.runnering.R;
import com.weltavel.runnering.activity.model.OrderIdEntity;
import com.google.gson.Gson;

public class HWBridgeActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hwbirdge);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String data = intent.toUri(Intent.URI_INTENT_SCHEME);
        //截取 ? 与最后一个 # 之间的内容作为 JSON 解析
        String result  =data.substring(data.indexOf("?") + 1,data.lastIndexOf("#"));
        OrderIdEntity orderIdEntity = new Gson().fromJson(result,OrderIdEntity.class);
        Intent intent2 = new Intent();
        intent2.setClass(this, OrderDetailActivity.class);
        // The numeric id is passed as a string. CLEAR_TOP closes anything stacked above an
        // existing detail screen in its task.
        intent2.putExtra("orderId", orderIdEntity.getOrderid()+"");
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP  );
        startActivity(intent2);
        finish();
    }
}
