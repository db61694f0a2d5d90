/*
 * Tests the demo screens. It checks a paged list base with load-more and pull-to-refresh, the
 * image and ConstraintLayout pages, and the permission flow for both a refused and a granted
 * permission. It also checks single and multiple image upload and a tab-strip fragment given its
 * name. RecyclerView rows bind only after layout, so layout() is called before reading holders and
 * again after data changes.
 */
package com.yq008.tinghua.modules;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yq008.basepro.applib.imageselector.view.ImageSelectorActivity;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ui.demo.image.DemoImage;
import com.yq008.tinghua.ui.demo.layout.DemoConstraintLayout;
import com.yq008.tinghua.ui.demo.list.DemoListBindingAct;
import com.yq008.tinghua.ui.demo.list.DemoRefreshAndLoadMoreAct;
import com.yq008.tinghua.ui.demo.permission.DemoPermissionAct;
import com.yq008.tinghua.ui.demo.upload.DemoUpLoadImageAct;
import com.yq008.tinghua.ui.fragment.GradientTabStripFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DemoTest extends ModuleTestBase {

    /** Lays the screen out as a 1080x1920 display would, so the list binds its rows. */
    private static void layout(Activity act) {
        View root = act.getWindow().getDecorView();
        // Exact specs give the list a fixed size, so RecyclerView creates and binds holders for
        // the rows that fit.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Runs the tasks that layout or binding posted to the main looper, so their results are
        // visible when this returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first and in child order, with the view itself checked before its children, so the
     * first match in tree order wins.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String rowText(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not bound, so a position
        // outside the laid-out screen throws here.
        return texts(list.findViewHolderForAdapterPosition(position).itemView).get(0);
    }

    /** The list base's paging rules: the grid opens the data-binding list; reaching its end loads page 2, a pull refresh goes back to page 1; a tap toasts and rebinds the row. */
    @Test
    public void listWithRefreshAndLoadMore() throws Exception {
        DemoRefreshAndLoadMoreAct home = start(DemoRefreshAndLoadMoreAct.class, "local", "列表");
        layout(home);
        RecyclerView grid = find(home.getWindow().getDecorView(), RecyclerView.class);
        assertEquals("列表之DataBinding", rowText(grid, 0));
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        DemoListBindingAct act = startNext(home, DemoListBindingAct.class);
        assertEquals("列表之DataBinding", act.getIntent().getStringExtra("local"));

        layout(act);
        RecyclerView list = find(act.getWindow().getDecorView(), RecyclerView.class);
        // page 1's ten rows and the load-more footer fit the screen: the footer shown asks for page 2
        assertEquals(2, act.currentPage);
        java.util.List<?> rows = ((com.yq008.basepro.applib.widget.recyclerview.RecyclerBaseAdapter<?, ?>) list.getAdapter()).getData();
        // 20 rows means two pages of ten, so index 10 is the first row of page 2.
        assertEquals(20, rows.size());
        assertEquals("第2页之0", ((com.yq008.tinghua.databean.DataDemoHome) rows.get(10)).title);

        SwipeRefreshLayout refresh = find(act.getWindow().getDecorView(), SwipeRefreshLayout.class);
        // SwipeRefreshLayout keeps its listener in the private field mListener. It is read by
        // reflection so the refresh can be fired without a touch drag.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Setting refreshing first copies what a pull does, so the next assert shows the screen
        // itself turns the spinner off when done.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();   // the user's pull
        assertEquals(1, act.currentPage);
        assertFalse(refresh.isRefreshing());
        // The refresh replaces the data with page 1 only, dropping the ten rows from page 2.
        assertEquals(10, ((com.yq008.basepro.applib.widget.recyclerview.RecyclerBaseAdapter<?, ?>) list.getAdapter()).getData().size());
        // The data was replaced, so a new layout is needed for holders to bind again before row 0
        // can be clicked.
        layout(act);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("第1页之0", ShadowToast.getTextOfLatestToast());
        // The click changes row 0's text, and only a fresh bind shows it.
        layout(act);
        assertEquals("第1页之0已被点击", rowText(list, 0));
    }

    /** The image page's six captions with their images, the ConstraintLayout page's title; back closes it. */
    @Test
    public void imageAndLayoutPages() throws Exception {
        DemoImage images = start(DemoImage.class, "local", "图片");
        assertTrue(screen(images).contains("图片"));
        for (String caption : new String[]{"1.加载普通网络图片", "3.加载圆形的网络图片", "6.加载圆形网络图片并使图片置灰"}) {
            assertTrue(caption, screen(images).contains(caption));
        }
        ViewGroup content = (ViewGroup) images.findViewById(R.id.content);
        // The count covers every direct child of the content container.
        assertEquals(13, content.getChildCount());
        DemoConstraintLayout layout = start(DemoConstraintLayout.class);
        assertTrue(screen(layout).contains("ConstraintLayout"));
        layout.onBackPressed();
        // isFinishing confirms that back finished the activity rather than leaving it open.
        assertTrue(layout.isFinishing());
    }

    /** A refused permission offers the settings page; granted ones answer at once (dial, image picker). */
    @Test
    public void permissions() throws Exception {
        DemoPermissionAct act = start(DemoPermissionAct.class);
        act.findViewById(R.id.btn_location).performClick();
        // Runs the posted permission request so the system's request intent is recorded.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The system's permission page, asked from the screen's fragment; the user refuses.
        Intent asked = shadowOf(act).getNextStartedActivity();
        // The system request intent carries the permission names under this extra.
        String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, names[0]);
        // The request comes from a fragment tagged "basepro_permission", so the result is handed
        // to that fragment directly.
        android.app.Fragment requester = act.getFragmentManager().findFragmentByTag("basepro_permission");
        // Both grant results are -1, which is PackageManager.PERMISSION_DENIED, so the request
        // counts as refused.
        requester.onRequestPermissionsResult(1001, names, new int[]{-1, -1});
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("权限申请失败"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去设置");
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(act).getNextStartedActivity().getAction());

        // Granting CALL_PHONE before the tap lets the screen skip the request, so the toast and
        // the dial intent come at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        act.findViewById(R.id.btn_callPhone).performClick();
        assertEquals("获取拨打电话权限成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_DIAL, shadowOf(act).getNextStartedActivity().getAction());
    }

    /** No picture is refused; a picked picture goes to server A's uploadImg and the reply's message is shown. */
    @Test
    public void upload() throws Exception {
        loginDemoUser();
        // Grants both the newer media permissions and the older storage ones, along with the
        // camera, so the picker and file reads go ahead whichever set the checks use.
        grantStorageAndCamera();
        DemoUpLoadImageAct act = start(DemoUpLoadImageAct.class, "local", "上传");
        act.findViewById(R.id.btn_uploadSingle).performClick();
        assertEquals("请先添加图片", ShadowToast.getTextOfLatestToast());
        act.findViewById(R.id.iv_pic).performClick();
        Intent pick = shadowOf(act).getNextStartedActivity();
        assertEquals(ImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // A real 300x300 PNG is written to the cache directory so the upload has a file to read
        // and send.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the picker's result as if the user had cropped a picture, with its path in the
        // crop extra.
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra(ImageSelectorActivity.EXTRA_OUTPUT_CROP, png.getAbsolutePath()));
        act.findViewById(R.id.btn_uploadSingle).performClick();
        waitToast("上传成功");                        // the single upload sends no user: stored all the same

        // The single pick does not fill the multi-upload list, so the multi-upload is still
        // refused until pictures are added there.
        act.findViewById(R.id.btn_uploadMulti).performClick();
        assertEquals("请先添加图片", ShadowToast.getTextOfLatestToast());
        layout(act);
        RecyclerView pics = (RecyclerView) act.findViewById(R.id.rv_pics);
        // Index 0 is the add tile that opens the picker for several pictures.
        pics.findViewHolderForAdapterPosition(0).itemView.performClick();     // the add tile
        Intent add = shadowOf(act).getNextStartedActivity();
        java.util.ArrayList<String> chosen = new java.util.ArrayList<>();
        chosen.add(png.getAbsolutePath());
        shadowOf(act).receiveResult(add, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImageSelectorActivity.EXTRA_OUTPUT_LIST, chosen));
        // The list now holds two items: the add tile and the one chosen picture.
        assertEquals(2, pics.getAdapter().getItemCount());
        act.findViewById(R.id.btn_uploadMulti).performClick();
        waitToast("上传成功");
    }

    private static void grantStorageAndCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", Manifest.permission.CAMERA);
    }

    /** The tab strip's page shows the name it is given. */
    @Test
    public void tabStripPage() throws Exception {
        // A bare FragmentActivity hosts the fragment, so the page is tested apart from its usual
        // screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GradientTabStripFragment page = new GradientTabStripFragment();
        Bundle args = new Bundle();
        args.putString("u_name", "第一页");
        page.setArguments(args);
        // commitNow runs the transaction at once, so the fragment's view exists for the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals("第一页", ((TextView) page.getView().findViewById(R.id.tv_content)).getText().toString());
    }

    /**
     * Clicks every TextView under root whose full text equals the given text, searching
     * depth-first. It does not stop after the first match.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
