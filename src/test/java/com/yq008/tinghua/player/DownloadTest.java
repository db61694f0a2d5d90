/*
 * Exercises audio downloads three ways: the player's own download button, the list-popup gate in
 * PlayDataUtils.downLoad, and the batch screen feeding the downloads manager. Files are checked by
 * path, built as FileUtils.getMusicDir() plus title plus ".mp3", so the titles set on the beans
 * decide the file names. Asynchronous work is awaited with waitFor on Callable conditions, and
 * exists builds one for a file. The batch test finds buttons and lists by walking the laid-out
 * view tree with find.
 */
package com.yq008.tinghua.player;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.music.utils.FileUtils;
import com.yq008.tinghua.ui.activity.AudioPlayAct;
import com.yq008.tinghua.ui.activity.MultDownloadAct;
import com.yq008.tinghua.ui.login.LoginIndexAct;
import com.yq008.tinghua.ui.setting.SettingDownloadAct;
import com.yq008.tinghua.ui.setting.SettingJoinAct;
import com.yq008.tinghua.util.PlayDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends PlayerTestBase {

    /**
     * True only once the file is present and non-empty, so a file that is created but still empty
     * does not end the wait.
     */
    static Callable<Boolean> exists(final File file) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return file.exists() && file.length() > 0;
            }
        };
    }

    /** The player's 下载 fetches the audio from the server into the music dir and shows 已下载; a second tap says so. */
    @Test
    public void playerDownloadsOneAudio() throws Exception {
        AudioPlayAct player = playFromList(openMain().get(), "101", "论语·学而");
        assertEquals("下载", text(player, R.id.tv_play_download));
        click(player, R.id.tv_play_download);
        waitFor(textIs(player, R.id.tv_play_download, "已下载"));
        // The file is named by the title the player shows, not by the audio id.
        File file = new File(FileUtils.getMusicDir() + "论语·学而.mp3");
        assertTrue(file.exists() && file.length() > 0);
        click(player, R.id.tv_play_download);
        // The second tap is answered at once with a toast, so the toast is read without waiting.
        assertEquals("该音频已下载", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The download gates of the list popups (PlayDataUtils.downLoad): logged out → login; VIP item for a non-VIP → join page. */
    @Test
    public void listDownloadGates() throws Exception {
        // Built without openMain, so no demo user is logged in; that is why the download is sent
        // to the login screen.
        Activity main = Robolectric.buildActivity(com.yq008.tinghua.ui.TinghuaMainAct.class).setup().get();
        DataPlayBase free = audio("103");
        free.setA_title("守株待兔");
        free.setA_content("http://p1.service.example/files/tone.wav?a=103");
        free.setVip("0");
        // downLoad takes an AppActivity, so the main screen is cast to it.
        PlayDataUtils.downLoad((com.yq008.basepro.applib.AppActivity) main, free);
        startNext(main, LoginIndexAct.class);

        // Logged in this time through openMain; the demo user is not VIP, so the VIP item is sent
        // to the join screen instead of being fetched.
        main = openMain().get();
        DataPlayBase vip = audio("104");
        vip.setA_title("画蛇添足");
        vip.setA_content("http://p1.service.example/files/tone.wav?a=104");
        vip.setVip("1");
        PlayDataUtils.downLoad((com.yq008.basepro.applib.AppActivity) main, vip);
        startNext(main, SettingJoinAct.class);
        // Settling runs pending work, so if a download had been started, its file would exist by
        // the check below.
        settle();
        assertFalse(new File(FileUtils.getMusicDir() + "画蛇添足.mp3").exists());

        // The same free item now passes both gates and is written under its title.
        PlayDataUtils.downLoad((com.yq008.basepro.applib.AppActivity) main, free);
        waitFor(exists(new File(FileUtils.getMusicDir() + "守株待兔.mp3")));
    }

    /**
     * Batch download of a column (nothing ticked → asks to tick), then the downloads screen
     * lists both; a row plays the local file; select-all + delete removes files and rows.
     */
    @Test
    public void batchDownloadThenManage() throws Exception {
        Activity main = openMain().get();
        // The ct_id extra picks the column; the wait below expects exactly two rows in its list.
        final MultDownloadAct mult = open(main, MultDownloadAct.class, new Intent().putExtra("ct_id", "12"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = find(mult.getWindow().getDecorView(), RecyclerView.class, 0);
                return list != null && list.getChildCount() == 2;
            }
        });
        Button download = null;
        // Walks the visible Buttons in tree order, index by index, until the one labelled 下载 is
        // reached; download starts as null, so the first pass always runs.
        for (int i = 0; download == null || !"下载".equals(download.getText().toString()); i++) {
            download = find(mult.getWindow().getDecorView(), Button.class, i);
        }
        download.performClick();
        assertEquals("请先选择要下载的音频", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        RecyclerView list = find(mult.getWindow().getDecorView(), RecyclerView.class, 0);
        // Tapping a row ticks it; the summary line then shows the count of ticked rows and their
        // summed size.
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        assertEquals("已选择2条，共0.02M", text(mult, R.id.tv_choice_size));
        download.performClick();
        assertEquals("已加入下载列表", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Both column items are expected as files named by their titles once the download queue
        // has drained.
        final File a = new File(FileUtils.getMusicDir() + "守株待兔.mp3");
        final File b = new File(FileUtils.getMusicDir() + "画蛇添足.mp3");
        mult.finish();
        // 下载中 lists what has not ended; 全部暂停 then 开始下载 starts it again, also a task that was only
        // queued (added, not started) when the first had already ended. It shows 暂无下载任务 once all have ended.
        final SettingDownloadAct pending = open(main, SettingDownloadAct.class, new Intent());
        // The task panel is visible only while some download has not ended; two taps pause and
        // then restart everything, so a task that was only queued runs too.
        if (pending.findViewById(R.id.ll_download_task_manage).getVisibility() == View.VISIBLE) {
            click(pending, R.id.ll_download_start_pause);
            click(pending, R.id.ll_download_start_pause);
        }
        waitFor(() -> pending.findViewById(R.id.tv_empty_view).getVisibility() == View.VISIBLE);
        pending.finish();
        // A second downloads screen is opened after the first shows empty, so its list is built
        // from the finished files.
        final SettingDownloadAct downloads = open(main, SettingDownloadAct.class, new Intent());
        RecyclerView rows = find(downloads.getWindow().getDecorView(), RecyclerView.class, 0);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("共2条", text(downloads, R.id.tv_choose_all));

        // a downloaded row plays the file on the device (PlayOnlineMusic picks the local copy)
        rows.getChildAt(0).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The path prefix shows that the local file is playing rather than the network
                // source.
                return service().isPlaying() && service().getPlayingMusic().getPath().startsWith(FileUtils.getMusicDir());
            }
        });
        startNext(downloads, AudioPlayAct.class);

        click(downloads, R.id.tv_download_manage);
        click(downloads, R.id.tv_choose_all);
        assertEquals("已选择2条", text(downloads, R.id.tv_download_choose_count));
        click(downloads, R.id.btn_download_delete);
        // Deletion is expected to finish within the click, so the files and the adapter rows are
        // checked at once.
        assertFalse(a.exists() || b.exists());
        assertEquals(0, rows.getAdapter().getItemCount());
    }
}
