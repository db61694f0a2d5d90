/*
 * A mini player bar that shows the current track's cover, title and duration with a play toggle,
 * kept in sync with a PlayService. Each constructor registers the view with the default EventBus,
 * so every posted Music event redraws the bar; release must be called to unregister it and drop
 * the service reference. reBindPlayInfo fetches the service from AppCache when needed and shows
 * whatever it is playing. Tapping the bar opens AudioPlayAct. The close icon hides the bar and
 * sets MyApp.closeByUser. The checkbox asks the service to toggle playback when its state differs
 * from the player's.
 */
package com.yq008.tinghua.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelin.common.utils.ALog;
import com.yq008.basepro.util.image.ImageLoader;
import com.yq008.tinghua.MyApp;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.Music;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.server.PlayService;
import com.yq008.tinghua.ui.activity.AudioPlayAct;
import com.yq008.tinghua.util.TimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlayInfoLayout extends LinearLayout {
    ImageView coverImage, closeImage;
    TextView titleText, timeText;
    CheckBox playCheck;
    /**
     * Null until reBindPlayInfo finds one in AppCache. While it is null, toggling the checkbox
     * changes nothing.
     */
    PlayService playService;

    public PlayInfoLayout(Context context) {
        super(context);
        init(getContext());
    }

    public PlayInfoLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(getContext());
    }

    public PlayInfoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(getContext());
    }

    @SuppressLint("NewApi")
    public PlayInfoLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(getContext());

    }

    private void init(Context context) {
        // Registered in every constructor. EventBus holds its subscribers strongly, so without
        // release this view stays referenced.
        EventBus.getDefault().register(this);
        // Inflating with this as the root attaches the layout's views directly to this
        // LinearLayout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_play_info, this);
        closeImage = rootView.findViewById(R.id.music_close_imageView);
        closeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                MyApp.closeByUser = true;
            }
        });
        coverImage = rootView.findViewById(R.id.music_cover_imageView);
        titleText = rootView.findViewById(R.id.music_name_textView);
        timeText = rootView.findViewById(R.id.music_time_textView);
        playCheck = rootView.findViewById(R.id.play_state_checkBox);
        playCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (playService != null) {
                    // playPause is called only on a mismatch. A programmatic check that matches
                    // the player does nothing, while resetView's setChecked(true) on a paused
                    // player calls playPause.
                    if (isChecked != playService.isPlaying()) playService.playPause();
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                Intent intent = new Intent(context, AudioPlayAct.class);
                // NEW_TASK lets the start succeed even when the view's context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    public void reBindPlayInfo() {
        // The service is looked up once and reused until release clears it.
        if (playService == null) playService = AppCache.getPlayService();
        if (playService != null) {
            Music music = playService.getPlayingMusic();
            resetView(music);
        }
    }

    /**
     * music must be non-null. The box is always set checked, which shows the bar as playing.
     */
    public void resetView(Music music) {
        ImageLoader.showImage(coverImage, music.getCoverPath());
        ALog.e("ImageLoader.showImage(coverImage,---------------->", music);
        titleText.setText(music.getTitle());
        timeText.setText(formatTime(music.getDuration()));
        playCheck.setChecked(true);
    }

    private String formatTime(long time) {
        return TimeUtils.formatTime("mm:ss", time);
    }

    @Subscribe
    public void play(Music music) {
        resetView(music);
    }

    /**
     * After this no more events arrive. A later reBindPlayInfo would fetch the service again but
     * would not re-register.
     */
    public void release() {
        playService = null;
        EventBus.getDefault().unregister(this);
    }
}
