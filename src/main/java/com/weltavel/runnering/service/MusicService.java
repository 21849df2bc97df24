/*
 * Android started service that plays short voice prompts streamed from fixed URLs, choosing the
 * clip from the integer "type" extra of each start intent. onStartCommand maps types 0 to 5 to a
 * clip. While the player is busy it queues the clip in mList; otherwise it sets currentVoicePath
 * and calls speakText. speakText reuses a single PLMediaPlayer, prepares it asynchronously and
 * starts playback in the prepared callback. Its completion callback pops the head of mList and
 * calls speakText again, so queued clips play in arrival order. onDestroy calls stopMusic and then
 * releasePlayer.
 */
package com.weltavel.runnering.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnPreparedListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MusicService extends Service {
    /**
     * 取餐语音
     */
    private String takeOut = "http://voice.example/new_order_tips.mp3";

    /**
     * 自取语音
     */
    private String takeByMyself = "http://voice.example/town_new_runing_order.mp3";

    /**
     * 获得转单语音
     */
    private String gotTransferOrder = "http://voice.example/town_transfer_help.mp3";

    /**
     * 同意转单语音
     */
    private String takeTransferOrder = "http://voice.example/towntransfer_success.mp3";

    /**
     * 拒绝转单语音
     */
    private String refuseTransferOrder = "http://voice.example/town_transfer_refuse.mp3";

    /**
     * 转单超时语音
     */
    private String timeOutTransferOrder = "http://voice.example/town_transfer_orvertime.mp3";

    /**
     * Service的类型，默认为取餐
     */
    private int voiceType;

    private TimerTask task;
    private Timer timer;

    /**
     * One player is shared by all clips. speakText creates it lazily, and releasePlayer releases
     * it and sets it back to null.
     */
    private PLMediaPlayer mediaPlayer;

    /**
     * 网络加载语音地址
     */
    private String currentVoicePath = "http://voice.example/new_order_tips.mp3";

    /**
     * 是否在加载过程中
     */
    private boolean isPrepare;

    /**
     * Queue of clip URLs waiting to play. onStartCommand appends to the tail while a clip is
     * playing, and onCompletion removes from the head. The duplicate check looks only at the last
     * entry. Requests takeOut, takeOut leave one entry, but takeOut, takeByMyself, takeOut leave
     * three.
     */
    private ArrayList<String> mList = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means nothing can bind to this service, so it is driven only by start
        // intents.
        return null;
    }

    public MusicService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can pass a null intent when it restarts the service; in that case nothing
        // plays and only the default result is returned.
        if (intent != null) {
            try {
                // A missing "type" extra gives -1, which takes the stop branch. Values other than
                // -1 to 5 match no case and are ignored.
                voiceType = intent.getIntExtra("type", -1);
                Log.e("logzz", voiceType + "");
                // Mapping: 0 takeOut, 1 takeByMyself, 2 takeTransferOrder, 3 refuseTransferOrder,
                // 4 timeOutTransferOrder, 5 gotTransferOrder. Every clip case follows the same
                // queue-or-play pattern.
                switch (voiceType) {
                    case 0:
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            if (mList.size() != 0) {
                                // This skips the clip only when it equals the current tail, so
                                // back-to-back repeats collapse into one entry.
                                if (!takeOut.equals(mList.get(mList.size() - 1))) {
                                    mList.add(takeOut);
                                }
                            } else {
                                mList.add(takeOut);
                            }
                        } else {
                            // With the player idle or not yet created, the path must be set before
                            // speakText, because speakText reads currentVoicePath.
                            currentVoicePath = takeOut;
                            speakText();
                        }

                        break;
                    case 1:
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            if (mList.size() != 0) {
                                if (!takeByMyself.equals(mList.get(mList.size() - 1))) {
                                    mList.add(takeByMyself);
                                }
                            } else {
                                mList.add(takeByMyself);
                            }
                        } else {
                            currentVoicePath = takeByMyself;
                            speakText();
                        }
                        break;
                    case 2:
                        if (mediaPlayer != null && mediaPlayer.isPlaying()){
                            if (mList.size() != 0) {
                                if (!takeTransferOrder.equals(mList.get(mList.size() - 1))) {
                                    mList.add(takeTransferOrder);
                                }
                            } else {
                                mList.add(takeTransferOrder);
                            }
                        }else {
                            currentVoicePath = takeTransferOrder;
                            speakText();
                        }
                        break;
                    //转单被拒绝
                    case 3:
                        if (mediaPlayer != null && mediaPlayer.isPlaying()){
                            if (mList.size() != 0) {
                                if (!refuseTransferOrder.equals(mList.get(mList.size() - 1))) {
                                    mList.add(refuseTransferOrder);
                                }
                            } else {
                                mList.add(refuseTransferOrder);
                            }
                        }else {
                            currentVoicePath = refuseTransferOrder;
                            speakText();
                        }
                        break;
                    //转单超时
                    case 4:
                        if (mediaPlayer != null && mediaPlayer.isPlaying()){
                            if (mList.size() != 0) {
                                if (!timeOutTransferOrder.equals(mList.get(mList.size() - 1))) {
                                    mList.add(timeOutTransferOrder);
                                }
                            } else {
                                mList.add(timeOutTransferOrder);
                            }
                        }else {
                            currentVoicePath = timeOutTransferOrder;
                            speakText();
                        }
                        break;
                    case 5:
                        if (mediaPlayer != null && mediaPlayer.isPlaying()){
                            if (mList.size() != 0) {
                                if (!gotTransferOrder.equals(mList.get(mList.size() - 1))) {
                                    mList.add(gotTransferOrder);
                                }
                            } else {
                                mList.add(gotTransferOrder);
                            }
                        }else {
                            currentVoicePath = gotTransferOrder;
                            speakText();
                        }
                        break;
                    case -1:
                        // This branch only affects the timer fields; it does not stop the player
                        // or clear mList.
                        stopMusic();
                        break;
                }
            } catch (Exception e) {

            }

        }
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Acts only when task is non-null. It cancels both timer and task and sets both to null, so a
     * second call does nothing.
     */
    private void stopMusic() {
        if (task != null) {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            timer.cancel();
            timer = null;
            task.cancel();
            task = null;
        }
    }

    /**
     * Synchronized because it is called both from onStartCommand and from the completion callback.
     * If a clip is still playing, it returns without touching the current path or the queue.
     */
    public synchronized void speakText() {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new PLMediaPlayer(getApplicationContext());
            } else {
                if (mediaPlayer.isPlaying()) {   // 判断是否有音乐在播放，如果有的话直接返回
                    return;
                }
                // The player is stopped and reset to idle so that setDataSource can be called
                // again for the next clip.
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
            mediaPlayer.setDataSource(currentVoicePath);
            // prepareAsync returns immediately, and playback begins only in onPrepared. The
            // listeners set below replace the ones set on the previous call.
            mediaPlayer.prepareAsync();
            // Stays true from the start of buffering until onPrepared clears it.
            isPrepare = true;
            mediaPlayer.setOnPreparedListener(new PLOnPreparedListener() {  // 异步缓冲网络音乐成功时调用
                @Override
                public void onPrepared(int preparedTime) {
                    Log.e("logzz", "");
                    isPrepare = false;
                    mediaPlayer.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new PLOnCompletionListener() {  // 播放音乐结束时调用
                @Override
                public void onCompletion() {
                    Log.e("logzz", "onCompletion");
                    // 播放列表中的下一条
                    if (mList.size() != 0) {
                        // The head is taken before removal, so for a queue [A, B], A plays next
                        // and B plays after A completes. speakText then proceeds, because the
                        // finished player no longer reports playing.
                        currentVoicePath = mList.get(0);
                        mList.remove(0);
                        speakText();
                    } else {
                        Log.e("logzz", "");
                    }
                }
            });
        } catch (IOException e) {
            // If setDataSource fails, nothing prepares and no completion fires, so queued clips
            // wait until a later start request calls speakText.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // stopMusic runs before releasePlayer, so both the timer fields and the player are cleared
        // before the service ends.
        stopMusic();
        releasePlayer();
        super.onDestroy();
    }


    private void releasePlayer() {
        if (mediaPlayer != null) {
            // The player is stopped before it is released, and setting the field to null makes a
            // repeated call a no-op.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
