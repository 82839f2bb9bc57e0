/*
 * Popup player for a single audio file. showPopupWindow opens it at the bottom of the screen and
 * starts playback, and the play icon toggles pause and resume. While playing, a Runnable posted on
 * a Handler refreshes the elapsed/total time once a second. The MediaPlayer is created on first
 * play and released on dismiss, so the next play prepares the file again from the start.
 * Completion, pause and release all remove the pending update so the ticker stops.
 */
package com.jalnevio.manager.cusview;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnevio.manager.R;
import com.jalnevio.manager.utils.ToastUtil;

import java.io.File;
import java.io.IOException;

/**
 * 录音播放窗口：播放/暂停给定的mp3文件，显示播放进度
 */
public class MP3PlayerPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    /**
     * 下载的录音文件存放目录
     */
    public static final String SAVE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/EmployeeRecordCache/download";

    private Context context;
    private File file;
    private MediaPlayer mediaPlayer;
    private ImageView ivPlay;
    private TextView tvTime;
    /**
     * A Handler created this way binds to the constructing thread's Looper, so the popup must be
     * built on a thread that has one, normally the UI thread.
     */
    private Handler handler = new Handler();

    /**
     * Reposts itself every 1000 ms only while a player exists and is playing; after a pause or
     * finish, the next run just stops.
     */
    private Runnable updateTime = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                showTime();
                handler.postDelayed(this, 1000);
            }
        }
    };

    public MP3PlayerPopupWindow(Context context, File file) {
        super(context);
        this.context = context;
        this.file = file;
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_mp3_player, null);
        ivPlay = (ImageView) view.findViewById(R.id.iv_play);
        tvTime = (TextView) view.findViewById(R.id.tv_play_time);
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping while playing pauses. Otherwise play either resumes a paused player or
                // creates and prepares a new one.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    pause();
                } else {
                    play();
                }
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setAnimationStyle(R.style.AnimationInOut);
        // Closing by any route, including outside touches or back, goes through onDismiss, which
        // frees the player.
        setOnDismissListener(this);
    }

    /**
     * 在view所在窗口底部显示并开始播放，已显示时关闭
     */
    public void showPopupWindow(View view) {
        // Calling this while the popup is showing closes it instead, so the method works as a
        // toggle.
        if (!isShowing()) {
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
            play();
        } else {
            dismiss();
        }
    }

    /**
     * 关闭窗口并停止播放
     */
    public void dismissPopupWindow() {
        // When the window is not showing, onDismiss will not fire, so the player is released
        // directly.
        if (isShowing()) {
            dismiss();
        } else {
            release();
        }
    }

    private void play() {
        // A null or missing file only shows a toast; no player is created.
        if (file == null || !file.exists()) {
            ToastUtil.showShortToast(context, "没有录音播放资源");
            return;
        }
        // An existing player resumes from its paused position; only a new player is set up and
        // prepared, synchronously, here.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    handler.removeCallbacks(updateTime);
                    ivPlay.setImageResource(R.drawable.icon_start);
                    showTime();
                }
            });
            try {
                mediaPlayer.setDataSource(file.getAbsolutePath());
                mediaPlayer.prepare();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                release();
                ToastUtil.showShortToast(context, "播放失败");
                return;
            }
        }
        mediaPlayer.start();
        ivPlay.setImageResource(R.drawable.icon_suspended);
        // post runs updateTime immediately, so the time shows at once; it then reposts itself each
        // second.
        handler.post(updateTime);
    }

    /**
     * Only reached from the click handler when the player exists and is playing.
     */
    private void pause() {
        mediaPlayer.pause();
        handler.removeCallbacks(updateTime);
        ivPlay.setImageResource(R.drawable.icon_start);
    }

    private void showTime() {
        // Milliseconds are cut to whole seconds before formatting: at 65,400 ms of 180,000,
        // secToTime receives 65 and 180.
        tvTime.setText(RecordPopupWindow.secToTime(mediaPlayer.getCurrentPosition() / 1000)
                + "/" + RecordPopupWindow.secToTime(mediaPlayer.getDuration() / 1000));
    }

    private void release() {
        handler.removeCallbacks(updateTime);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDismiss() {
        // The icon is reset after release, so reopening starts in the play state.
        release();
        ivPlay.setImageResource(R.drawable.icon_start);
    }
}
