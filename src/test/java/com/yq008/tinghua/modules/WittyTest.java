/*
 * Starts WittyActivity and WittyDetailActivity under Robolectric and checks their lists, the
 * activities they launch, their dialogs, toasts and downloaded files. The page helper finds a
 * tab's ListView through the fragment manager, so each tab's fragment must have built its view
 * first. Row views are made afresh with getView and clicked directly. Downloads are checked by
 * waiting for a file named after the audio title plus .mp3 in the music dir.
 */
package com.yq008.tinghua.modules;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.activity.WittyActivity;
import com.yq008.tinghua.addNewVersion.activity.WittyDetailActivity;
import com.yq008.tinghua.addNewVersion.fragment.AudioFragment;
import com.yq008.tinghua.addNewVersion.fragment.TuWenFragment;
import com.yq008.tinghua.ui.activity.AudioPlayAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import com.yq008.tinghua.music.utils.FileUtils;
import com.yq008.tinghua.music.utils.Preferences;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WittyTest extends ModuleTestBase {

    /**
     * Both tests start the same title; only extra_index differs, 0 in home and 1 in audioTab.
     */
    private static WittyActivity witty(int index) {
        return start(WittyActivity.class, "extra_title_name", "妙语连珠", "extra_index", index);
    }

    /**
     * Returns the list of the first fragment of that type; a fragment whose view is not built yet
     * gives null from getView and a NullPointerException here.
     */
    private static ListView page(FragmentActivity act, Class<? extends Fragment> type) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (ListView) f.getView().findViewById(R.id.list_view);
            }
        }
        // Throws rather than returning null, so a missing tab fails the test with the fragment's
        // name.
        throw new AssertionError(type.getSimpleName() + " not in the pager");
    }

    /** Banner text, audio count, the 图文 tab's articles open as type 1; the 音频 tab's "download all" hands its list on. */
    @Test
    public void home() throws Exception {
        openMain();
        WittyActivity act = witty(0);
        ListView articles = page(act, TuWenFragment.class);
        waitFor(() -> ((ListAdapter) inner(articles)).getCount() == 2);
        waitText(act, "共2条");
        assertTrue(screen(act).contains("一句话的智慧"));
        assertTrue(texts(((ListAdapter) inner(articles)).getView(0, null, articles)).contains("妙语图文：一句话的智慧"));
        // ListView positions include header views, so adding getHeaderViewsCount() clicks the
        // first article and not a header.
        clickRow(articles, articles.getHeaderViewsCount());
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(WittyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("extra_type", 0));
        assertEquals("1000003", detail.getStringExtra("extra_id"));

        act.findViewById(R.id.listen_audio_ly).performClick();
        // The listen tab moves the ViewPager to page 1, where AudioFragment's list is then read.
        assertEquals(1, ((ViewPager) act.findViewById(R.id.contentLayout)).getCurrentItem());
        ListView audios = page(act, AudioFragment.class);
        waitFor(() -> ((ListAdapter) inner(audios)).getCount() == 2);
        act.findViewById(R.id.down_load).performClick();
        Intent all = shadowOf(act).getNextStartedActivity();
        assertEquals("com.yq008.tinghua.ui.activity.MultDownloadAct", all.getComponent().getClassName());
        assertEquals(2, ((List<?>) all.getSerializableExtra("extra_data")).size());
    }

    /** The 音频 tab: a tap plays, "single" opens the voice detail, the "more" sheet downloads. */
    @Test
    public void audioTab() throws Exception {
        openMain();
        WittyActivity act = witty(1);
        ListView audios = page(act, AudioFragment.class);
        waitFor(() -> ((ListAdapter) inner(audios)).getCount() == 2);
        ListAdapter rows = inner(audios);
        // getView with a null convertView builds a new row on each call, so every check below sees
        // the adapter's current data, not a recycled view.
        assertEquals("笑对人生", ((TextView) rows.getView(0, null, audios).findViewById(R.id.name)).getText().toString());
        rows.getView(0, null, audios).findViewById(R.id.ll_layout).performClick();
        assertEquals(AudioPlayAct.class.getName(), started(act));
        rows.getView(1, null, audios).findViewById(R.id.single_audio).performClick();
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(WittyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("extra_type", 0));
        rows.getView(1, null, audios).findViewById(R.id.more_audio).performClick();
        // The latest dialog is the sheet just opened for row 1; its download entry starts row 1's
        // audio.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_down_load).performClick();
        rows.getView(0, null, audios).findViewById(R.id.more_audio).performClick();   // another row is tapped before it ends
        waitToast("下载成功！");
        settle();                                         // the download is recorded for the user, who stays logged in
        assertTrue(Preferences.isLogin());
        ImageView done = (ImageView) rows.getView(1, null, audios).findViewById(R.id.is_playing);
        // getCreatedFromResId names the resource the icon was set from; row 1 is rebuilt after the
        // toast, so this reads the adapter's state after the download.
        assertEquals(R.drawable.audio_playe, shadowOf(done.getDrawable()).getCreatedFromResId());   // the finished row is marked
        // The latest dialog is now row 0's sheet, opened while row 1 was still downloading.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_down_load).performClick();   // the playing row downloads too
        // The file is named after row 0's title, checked at the start of this test.
        waitFor(() -> new File(FileUtils.getMusicDir() + "笑对人生.mp3").exists());
    }

    /** An article (type 1) and a voice (type 2) with their author; the voice plays and downloads. */
    @Test
    public void detail() throws Exception {
        openMain();
        // Type 1 opens id 1000003 as an article; type 2 below opens 1000002 as a voice.
        WittyDetailActivity article = start(WittyDetailActivity.class, "extra_id", "1000003", "extra_type", 1, "extra_title", "妙语连珠");
        waitText(article, "妙语图文：一句话的智慧");
        assertTrue(screen(article).contains("周笑笑"));
        WittyDetailActivity voice = start(WittyDetailActivity.class, "extra_id", "1000002", "extra_type", 2, "extra_title", "妙语连珠");
        waitText(voice, "幽默的力量");
        voice.findViewById(R.id.img_play).performClick();
        assertEquals(AudioPlayAct.class.getName(), started(voice));
        voice.findViewById(R.id.img_down_load).performClick();
        waitFor(() -> new File(FileUtils.getMusicDir() + "幽默的力量.mp3").exists());
        // The file now exists, so a second tap must only give the already-downloaded toast.
        voice.findViewById(R.id.img_down_load).performClick();
        assertEquals("该音频已下载", ShadowToast.getTextOfLatestToast());
    }
}
