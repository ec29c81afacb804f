/*
 * Turns headset and media-key broadcasts into reader actions. handleMediaButton maps play, pause,
 * play-pause, stop and headset-hook keys to one play event, and next and previous to their own
 * events, acting only on key-down. If the reading activity is not open, it is launched to start
 * reading aloud; otherwise the event name is posted to the app's event dispatcher. onReceive uses
 * the returned flag to decide whether to stop an ordered broadcast.
 */
package com.smart.app.jijia.pelnevel.reader.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.smart.app.jijia.freenovel.reader.view.ReadBookActivity;

import app.activity.ActivityTracker;

import event.EventDispatcher;

public class MediaButtonIntentReceiver extends BroadcastReceiver {
    public static final String TAG = MediaButtonIntentReceiver.class.getSimpleName();

    /**
     * 处理媒体按键
     */
    public static boolean handleMediaButton(Context context, Intent intent) {
        String intentAction = intent.getAction();
        if (Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
            // A media-button intent without a key event is treated as unhandled.
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (event == null) {
                return false;
            }
            String eventName;
            int keycode = event.getKeyCode();
            int action = event.getAction();
            switch (keycode) {
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_STOP:
                case KeyEvent.KEYCODE_HEADSETHOOK:
                    eventName = "mediaBtnPlay";
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    eventName = "mediaBtnNext";
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    eventName = "mediaBtnPrev";
                    break;
                default:
                    eventName = null;
            }

            if (eventName != null) {
                // Only ACTION_DOWN dispatches, so one press and release triggers one action; the
                // release falls through and returns false.
                if (action == KeyEvent.ACTION_DOWN) {
                    dispatchMediaAction(context, eventName);
                    return true;
                }
            }
        }

        return false;
    }

    private static void dispatchMediaAction(Context context, String eventName) {
        // In the launch branch the event name is not used: the activity opens with readAloud set,
        // whichever key was pressed.
        if (!ActivityTracker.getInstance().isActivityOpen(ReadBookActivity.class)) {
            Intent intent = new Intent(context, ReadBookActivity.class);
            intent.putExtra("openFrom", 1);
            intent.putExtra("readAloud", true);
            // NEW_TASK is needed because the context may not be an activity, as with a receiver's
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            EventDispatcher.getInstance().postEvent("media_button", eventName);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (handleMediaButton(context, intent)) {
            // abortBroadcast is only allowed on ordered broadcasts; aborting keeps lower-priority
            // receivers from also acting on a handled key.
            if (isOrderedBroadcast()) {
                abortBroadcast();
            }
        }
    }

}
