/*
 * Walks the message page through refusing an empty message, publishing, listing and toggling a
 * like. The first screen finishes after publishing, so a second start is needed to see the new
 * message in the list. Likes are read back from freshly built rows.
 */
package com.yq008.tinghua.modules;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.activity.WriteMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WriteMessageTest extends ModuleTestBase {

    /** An empty message is refused, a message is published and listed, a like toggles. */
    @Test
    public void writeAndLike() throws Exception {
        loginDemoUser();
        WriteMessageActivity act = start(WriteMessageActivity.class,
                WriteMessageActivity.EXTRA_ID, "1000004", WriteMessageActivity.EXTRA_TYPE, 1);
        // With no messages yet, the empty view must show once pending work has run.
        settle();
        assertTrue(act.findViewById(R.id.not_message).isShown());
        act.findViewById(R.id.submit).performClick();
        // An empty submit is refused with the string resource, read without any wait.
        assertEquals(act.getString(R.string.please_complate_info), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        EditText edit = (EditText) act.findViewById(R.id.suggest_info_et);
        edit.setText("说得真好");
        // The tip under the editor is the resource formatted with the expected value.
        assertTrue(screen(act).contains(String.format(act.getString(R.string.activity_consult_tip3), "1996")));
        act.findViewById(R.id.submit).performClick();
        waitToast("留言成功！");
        // A successful publish finishes the screen and sets RESULT_OK.
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());

        WriteMessageActivity again = start(WriteMessageActivity.class,
                WriteMessageActivity.EXTRA_ID, "1000004", WriteMessageActivity.EXTRA_TYPE, 1);
        ListView list = (ListView) again.findViewById(R.id.list_common);
        waitFor(() -> ((ListAdapter) inner(list)).getCount() == 1);
        ListAdapter rows = inner(list);
        assertTrue(texts(rows.getView(0, null, list)).contains("说得真好"));
        rows.getView(0, null, list).findViewById(R.id.thumbs_up_number).performClick();
        waitToast("点赞成功！");
        // Each call builds the row again, so it reflects the like count of 1 after the tap.
        assertTrue(texts(rows.getView(0, null, list)).contains("1"));
        rows.getView(0, null, list).findViewById(R.id.thumbs_up_number).performClick();
        // A second tap on the same control cancels the like.
        waitToast("取消点赞！");
    }
}
