/*
 * Start screen that asks for consent to the rules once, then routes the user to a login screen or
 * a navigator screen. setListener opens the multi-process MMKV store "runner" and reads the stored
 * "concel" flag into ruleAgreed. setData then either shows RuleDialogFragment or calls
 * navigateNext straight away. Confirming the dialog starts push, registers the WeChat API, saves
 * the flag, navigates, starts the navigation SDK and stores the Android id; declining ends the
 * process. navigateNext copies a stored "randKey" into the App instance and opens NavLoginActivity
 * when "userToken" is empty, or NavigatorActivity otherwise.
 */
package com.weltavel.runnering.activity.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.weltavel.runnering.activity.App;
import com.weltavel.runnering.utils.dialog.RuleDialogFragment;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.tencent.navix.publish.R;

import statusbar.StatusBarUtils;

import app.push.PushInitializer;

import app.screenshot.Constants;
import app.screenshot.DeviceUtils;
import app.screenshot.MapNavInitializer;

import callback.DialogCallback;

public class WelcomeActivity extends MvpBaseActivity {
    
    /**
     * Mirrors the stored "concel" flag. True skips the dialog in setData; the confirm callback
     * sets it to true.
     */
    public boolean ruleAgreed;
    /**
     * Multi-process MMKV store "runner". It stays null until setListener assigns it.
     */
    public MMKV storage;

    @Override
    public int getLayoutResId() {
        return 2131558486;
    }

    @Override
    public void getView(Bundle savedInstanceState) {
        
    }

    /**
     * Assumes setListener has already assigned storage and ruleAgreed. If storage were still
     * null, the confirm path and navigateNext would throw.
     */
    @Override
    public void setData(boolean savedInstanceState) {
        // decodeBool defaults to false, so a store that never had "concel" written shows the
        // dialog.
        if (!ruleAgreed){
            RuleDialogFragment dialogFragment = new RuleDialogFragment();
            dialogFragment.setCallback(new DialogCallback() {
                @Override
                public void onConfirm(@Nullable Object tag) {
                    // 同意
                    ruleAgreed = true;
                    // Push and WeChat registration run only inside the confirm callback, so a user
                    // who never confirms never reaches them.
                    PushInitializer.init(WelcomeActivity.this);
                    registerWxApi();
                    // 存储弹窗标记
                    storage.encode("concel",true);
                    // navigateNext calls finish(), but finish does not end this method, so
                    // initNavSdk and the Android id write below still run.
                    navigateNext();
                    // 初始化导航Sdk
                    initNavSdk();
                    // 记录android id
                    storage.encode("androidId", DeviceUtils.getAndroidId(WelcomeActivity.this));
                }

                @Override
                public void onCancel(@Nullable Object tag) {
                    // 不同意
                    System.exit(0);
                }
            });
            // The fragment is shown under the tag "ruleDialog".
            dialogFragment.show(getSupportFragmentManager(),"ruleDialog");
        }else {
            navigateNext();
        }
    }

    public final void initNavSdk() {
        MapNavInitializer.initNavigator(this);
        Log.e("logzz","初始化导航sdk");
    }

    /**
     * 注册api到微信
     */
    public final void registerWxApi() {
        // The WeChat api object is local and not kept. The same Constants.wechatAppId is passed
        // both to create it and to register it.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, Constants.wechatAppId, true);
        wxApi.registerApp(Constants.wechatAppId);
    }

    @Override
    public void setListener() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        // MULTI_PROCESS_MODE lets other processes of the app read and write the same "runner"
        // store.
        storage = MMKV.mmkvWithID("runner", MMKV.MULTI_PROCESS_MODE);
        ruleAgreed = storage.decodeBool("concel",false);
    }


    public void navigateNext(){
        // The empty default makes a missing token behave the same as an empty one, so the user
        // goes to login.
        String userToken = storage.decodeString("userToken", "");
        // 记录android id
        storage.encode("androidId", DeviceUtils.getAndroidId(WelcomeActivity.this));
        // 将randKey赋值
        if (!TextUtils.isEmpty(storage.decodeString("randKey",""))) {App.getInstance().setRandKey(storage.decodeString("randKey",""));}
        // Example: a userToken of "" opens NavLoginActivity, and any non-empty token such as "abc"
        // opens NavigatorActivity.
        Intent intent = new Intent(WelcomeActivity.this, TextUtils.isEmpty(userToken) ? NavLoginActivity.class : NavigatorActivity.class);
        startActivity(intent);
        // finish() removes this screen, so pressing Back on the next screen does not return here.
        finish();
    }
}
