/*
 * Three modes, chosen by the mode extra set in the start helpers. In single and multi mode, a
 * background thread reads image paths from the media store into images, and GridAdapter shows them
 * behind an optional camera tile. Each tap goes to onPicked, which toggles the selection in multi
 * mode or finishes at once in single mode, cropping first if asked. A photo from the camera comes
 * back through onActivityResult and joins the same flow. cameraUri is the one value that has to
 * survive a recreation while the camera app is open, so it travels through the saved instance
 * state.
 */
package com.yq008.basepro.applib.imageselector.view;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.util.image.ImageLoader;
import com.yq008.tinghua.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures from the device's media store (newest first), or takes one with the camera.
 * Single mode returns the picture's path in the "outputCrop" extra, cut to a centred square when
 * crop is on; multi mode returns up to a maximum of paths in "outputList"; preview mode shows one
 * picture and returns it in "delete" when the user deletes it.
 */
public class ImageSelectorActivity extends Activity {
    public static final String EXTRA_OUTPUT_CROP = "outputCrop";
    public static final String EXTRA_OUTPUT_LIST = "outputList";
    public static final String EXTRA_DELETE = "delete";
    /**
     * Request code used by the startSingle overload that takes none. That caller's
     * onActivityResult has to check for it.
     */
    private static final int REQUEST_IMAGE = 66;
    /**
     * Used only for this activity's own camera launch. onActivityResult ignores every other code.
     */
    private static final int REQUEST_CAMERA = 67;
    private static final String EXTRA_MODE = "mode";
    private static final String EXTRA_MAX = "max";
    private static final String EXTRA_CROP = "crop";
    private static final String EXTRA_CAMERA = "camera";
    private static final String EXTRA_PATH = "path";
    private static final int MODE_SINGLE = 1;
    private static final int MODE_MULTI = 2;
    private static final int MODE_PREVIEW = 3;
    /**
     * Side length, in pixels, of a cropped picture when the source square is larger.
     */
    private static final int CROP_SIZE = 800;
    private static final String STATE_CAMERA_URI = "cameraUri";

    private int mode;
    private int max;
    private boolean crop;
    private boolean camera;
    /**
     * Every device image path, newest first. It is replaced as a whole when loadImages finishes.
     */
    private final List<String> images = new ArrayList<>();
    /**
     * Multi-mode selection in tap order. This is exactly the list returned in EXTRA_OUTPUT_LIST.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private TextView tvDone;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    /**
     * Media-store entry the camera writes into. It is non-null only while a camera launch is
     * pending.
     */
    private Uri cameraUri;

    public static void startSingle(Activity activity, boolean enableCrop, boolean enablePreview, boolean enableCamera) {
        startSingle(activity, REQUEST_IMAGE, enableCrop, enablePreview, enableCamera);
    }

    /** enablePreview: the picked picture is returned at once; there is no preview step. */
    public static void startSingle(Activity activity, int requestCode, boolean enableCrop, boolean enablePreview, boolean enableCamera) {
        // Only mode, crop and camera are passed, so the picked picture is returned without a
        // preview step.
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_MODE, MODE_SINGLE);
        intent.putExtra(EXTRA_CROP, enableCrop);
        intent.putExtra(EXTRA_CAMERA, enableCamera);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startMulti(Activity activity, int requestCode, int maxCount, boolean enableCamera) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_MODE, MODE_MULTI);
        intent.putExtra(EXTRA_MAX, maxCount);
        intent.putExtra(EXTRA_CAMERA, enableCamera);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startPreview(Activity activity, int requestCode, String path) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_MODE, MODE_PREVIEW);
        intent.putExtra(EXTRA_PATH, path);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basepro_activity_image_selector);
        // Missing extras fall back to single mode and a maximum of 1.
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_SINGLE);
        max = getIntent().getIntExtra(EXTRA_MAX, 1);
        crop = getIntent().getBooleanExtra(EXTRA_CROP, false);
        camera = getIntent().getBooleanExtra(EXTRA_CAMERA, false);
        if (savedInstanceState != null) {
            // Restored so that a camera result arriving after recreation still finds its entry.
            cameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
        }
        TextView tvTitle = (TextView) findViewById(R.id.basepro_tv_selector_title);
        tvDone = (TextView) findViewById(R.id.basepro_tv_selector_done);
        findViewById(R.id.basepro_tv_selector_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Preview mode returns early: there is no grid and no media-store query, and the done
        // button becomes delete.
        if (mode == MODE_PREVIEW) {
            final String path = getIntent().getStringExtra(EXTRA_PATH);
            tvTitle.setText("预览");
            tvDone.setText("删除");
            ImageView ivPreview = (ImageView) findViewById(R.id.basepro_iv_selector_preview);
            ivPreview.setVisibility(View.VISIBLE);
            ImageLoader.showImage(ivPreview, path);
            tvDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(RESULT_OK, new Intent().putExtra(EXTRA_DELETE, path));
                    finish();
                }
            });
            return;
        }
        tvTitle.setText("选择图片");
        // Single mode finishes on the first tap, so the done button appears only in multi mode.
        tvDone.setVisibility(mode == MODE_MULTI ? View.VISIBLE : View.GONE);
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithList();
            }
        });
        updateDone();
        RecyclerView rv = (RecyclerView) findViewById(R.id.basepro_rv_selector);
        // Four columns go with the item height of parent width / 4 in GridAdapter, which gives
        // square cells.
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new GridAdapter();
        rv.setAdapter(adapter);
        // Runs last because its UI-thread callback needs adapter to be set.
        loadImages();
    }

    private void loadImages() {
        // The media-store query runs off the main thread. The results are handed back through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> found = new ArrayList<>();
                Cursor cursor = null;
                try {
                    // Only the DATA column, the file path, is read, sorted by DATE_ADDED
                    // descending so the newest pictures come first.
                    cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media.DATA}, null, null,
                            MediaStore.Images.Media.DATE_ADDED + " DESC");
                    while (cursor != null && cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        // Rows whose file no longer exists are skipped.
                        if (path != null && new File(path).exists()) {
                            found.add(path);
                        }
                    }
                } catch (RuntimeException e) {
                    // No media store access: the list stays empty.
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // images is touched only on the UI thread, so the adapter never sees it
                        // change in the middle of a layout.
                        images.clear();
                        images.addAll(found);
                        adapter.notifyDataSetChanged();
                        // With the camera tile the grid is never empty, so the hint appears only
                        // when there are no pictures and no camera.
                        findViewById(R.id.basepro_tv_selector_empty).setVisibility(
                                images.isEmpty() && !camera ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }).start();
    }

    private void updateDone() {
        // In multi mode the label shows the count against the limit, for example 2 of 9 as
        // "完成(2/9)".
        tvDone.setText(mode == MODE_MULTI ? "完成(" + selected.size() + "/" + max + ")" : "完成");
    }

    private void onPicked(String path) {
        if (mode == MODE_MULTI) {
            // remove returns true when the path was already selected, so a second tap unselects
            // it.
            if (selected.remove(path)) {
                updateDone();
            } else if (selected.size() < max) {
                selected.add(path);
                updateDone();
            } else {
                // At the limit, a new picture is refused with a toast and the selection stays as
                // it is.
                MyToast.showError("最多选择" + max + "张图片");
            }
            // The whole grid is redrawn so that the check marks follow the selection.
            adapter.notifyDataSetChanged();
            return;
        }
        String output = path;
        if (crop) {
            output = cropSquare(path);
            if (output == null) {
                // If cropping fails, the user stays in the picker and can choose again.
                MyToast.showError("图片处理失败");
                return;
            }
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT_CROP, output));
        finish();
    }

    private void finishWithList() {
        // selected is passed directly as the result list.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_OUTPUT_LIST, selected));
        finish();
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an app that handles image capture, no media-store entry is created and nothing
        // is launched.
        if (intent.resolveActivity(getPackageManager()) == null) {
            MyToast.showError("没有可用的相机");
            return;
        }
        try {
            // Inserts an empty media-store row for the camera to fill. If the insert fails, the
            // camera is started without EXTRA_OUTPUT and returns only a thumbnail Bitmap in the
            // data extra.
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } catch (RuntimeException e) {
            cameraUri = null;
        }
        if (cameraUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            // Lets the camera app write into the entry this app created.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved even when it is null, so a restore never keeps a stale entry.
        outState.putParcelable(STATE_CAMERA_URI, cameraUri);
    }

    private String pathOf(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            String path = cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
            // Null when the row has no path or the file is empty, as happens when the camera wrote
            // nothing into the entry.
            return path != null && new File(path).length() > 0 ? path : null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        Uri uri = cameraUri;
        // Cleared straight away, so a later result cannot reuse this entry.
        cameraUri = null;
        String path = null;
        if (resultCode == RESULT_OK && uri != null) {
            path = pathOf(uri);
        } else if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Object photo = data.getExtras().get("data");
            path = photo instanceof Bitmap ? save((Bitmap) photo, "camera_") : null;
        }
        // An entry that ended up without a usable file is deleted, whether the photo failed or was
        // cancelled.
        if (path == null && uri != null) {
            try {
                getContentResolver().delete(uri, null, null);
            } catch (RuntimeException ignored) {
            }
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        if (path == null) {
            MyToast.showError("拍照失败");
        } else if (mode == MODE_MULTI) {
            // In multi mode the photo is added only if there is room, and the picker then returns
            // the whole selection at once.
            if (selected.size() < max) {
                selected.add(path);
            }
            finishWithList();
        } else {
            // Single mode goes through onPicked, so cropping applies to camera photos too.
            onPicked(path);
        }
    }

    /** The largest centred square of the picture, at most CROP_SIZE wide, saved as JPEG. */
    private String cropSquare(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Only the bounds were decoded so far, so side is the original short edge. It is 0 or less
        // when the file is not a decodable image.
        int side = Math.min(options.outWidth, options.outHeight);
        if (side <= 0) {
            return null;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Picks the largest power of two that keeps the short edge at CROP_SIZE or more. Example:
        // side 3000 gives 2, because 3000 / 2 = 1500 is at least 800 but 3000 / 4 = 750 is not.
        // The decoded short edge is then 1500.
        while (side / (options.inSampleSize * 2) >= CROP_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // The offsets centre the square on the longer edge. On a square bitmap both are 0.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        if (size > CROP_SIZE) {
            // Continuing the example, the 1500 square is scaled to 800. A square of 800 or less
            // keeps its size.
            square = Bitmap.createScaledBitmap(square, CROP_SIZE, CROP_SIZE, true);
        }
        return save(square, "crop_");
    }

    private String save(Bitmap bitmap, String prefix) {
        // Uses the external cache directory when it is available, otherwise the internal cache
        // directory.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // The file name is the prefix plus the current time in milliseconds.
        File file = new File(dir, prefix + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 90. The file's path is returned for the caller to put in the result.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * With the camera tile at position 0, every picture sits one place later.
         */
        private int offset() {
            return camera ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return images.size() + offset();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.basepro_item_image_selector, parent, false);
            // Makes each cell as tall as a quarter of the grid's width. This is skipped while the
            // parent has no width yet, and the cell then keeps the height from its layout.
            if (parent.getWidth() > 0) {
                view.getLayoutParams().height = parent.getWidth() / 4;
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView iv = (ImageView) holder.itemView.findViewById(R.id.basepro_iv_selector_image);
            TextView tvCheck = (TextView) holder.itemView.findViewById(R.id.basepro_tv_selector_check);
            TextView tvCamera = (TextView) holder.itemView.findViewById(R.id.basepro_tv_selector_camera);
            // Only position 0 can be the camera tile, and only when camera is on.
            if (position < offset()) {
                iv.setImageDrawable(null);
                tvCheck.setVisibility(View.GONE);
                tvCamera.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCamera();
                    }
                });
                return;
            }
            // Example: with the camera tile, position 5 shows images.get(4).
            final String path = images.get(position - offset());
            tvCamera.setVisibility(View.GONE);
            // Selection is checked by path, so the check mark follows the picture even when cells
            // are reused.
            tvCheck.setVisibility(selected.contains(path) ? View.VISIBLE : View.GONE);
            ImageLoader.showImage(iv, path);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPicked(path);
                }
            });
        }
    }
}
