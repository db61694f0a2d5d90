/*
 * Tests the download picker screen. It is given two audios with only a title set, lists them with
 * check controls, and shows the number checked. Checking then unchecking a row must count up and
 * back down.
 */
package com.yq008.tinghua.modules;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.activity.DownLoadActivity;
import com.yq008.tinghua.addNewVersion.bean.AudioListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownLoadPickerTest extends ModuleTestBase {

    /** The passed audios with check boxes; the count follows the checks. */
    @Test
    public void picker() throws Exception {
        ArrayList<AudioListBean> audios = new ArrayList<>();
        for (String title : new String[]{"笑对人生", "幽默的力量"}) {
            AudioListBean bean = new AudioListBean();
            bean.setTitle(title);
            audios.add(bean);
        }
        // The audios go in as a parcelable list under the screen's list extra, so they pass
        // through parceling as they would between real screens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownLoadActivity.class)
                .putParcelableArrayListExtra(DownLoadActivity.EXTRA_LIST_DATA, audios);
        DownLoadActivity act = Robolectric.buildActivity(DownLoadActivity.class, intent).setup().get();
        ListView list = (ListView) act.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(texts(row(list, 1)).contains("幽默的力量"));
        // Each tap on a row's status control toggles that row's check, and the counter text
        // follows.
        row(list, 0).findViewById(R.id.download_statue).performClick();
        row(list, 1).findViewById(R.id.download_statue).performClick();
        assertEquals("已选择2条音频", ((TextView) act.findViewById(R.id.tv_num)).getText().toString());
        // A second tap on row 0 unchecks it, taking the count from 2 back down to 1.
        row(list, 0).findViewById(R.id.download_statue).performClick();
        assertEquals("已选择1条音频", ((TextView) act.findViewById(R.id.tv_num)).getText().toString());
    }
}
