/*
 * Any broadcast this receiver gets makes it send PlayService the play/pause toggle action. It does
 * not read the intent's contents.
 */
package com.yq008.tinghua.music.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yq008.tinghua.music.server.PlayService;

public class NoisyAudioStreamReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PlayService.startCommand(context, "com.yq008.tinghua.ACTION_MEDIA_PLAY_PAUSE");
    }
}
