/*
 * Backs an upload grid. The list images always ends with the add tile, so pictureCount() is its
 * size minus one. The host forwards its onActivityResult for REQUEST_ADD to onAddImage and for
 * REQUEST_PREVIEW_DELETE to onDeleteImage. To upload, it sends getFormDatas(), then passes the
 * reply's data to updatePicData before the list changes again, because both methods key pictures
 * by their position in images.
 */
package com.yq008.basepro.applib.imageselector.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yq008.basepro.applib.imageselector.model.LocalMedia;
import com.yq008.basepro.applib.imageselector.view.ImageSelectorActivity;
import com.yq008.basepro.util.image.ImageLoader;
import com.yq008.tinghua.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pictures chosen for an upload, followed by an add tile while fewer than maxCount are
 * chosen. The add tile opens the picker (result REQUEST_ADD), a picture opens its preview where
 * it can be deleted (result REQUEST_PREVIEW_DELETE = REQUEST_ADD + 1). A picture still on the
 * device is sent under the form name "pic" + its index; after the upload the server's URLs,
 * keyed the same way, replace the local paths.
 */
public class ImageSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String FORM_NAME = "pic";

    /**
     * The host must route both codes. Since REQUEST_PREVIEW_DELETE is requestCode + 1, that value
     * must not be used for anything else.
     */
    public final int REQUEST_ADD;
    public final int REQUEST_PREVIEW_DELETE;
    /** The chosen pictures, the add tile last. */
    public List<LocalMedia> images = new ArrayList<>();

    private final Activity activity;
    private final int maxCount;
    /**
     * The add tile is recognised by reference in onBindViewHolder, so only this exact object is
     * drawn as the add tile.
     */
    private final LocalMedia addIcon;
    private final boolean enableCamera;

    public ImageSelectorAdapter(Activity activity, int requestCode, int maxCount, LocalMedia addIcon, boolean enableCamera) {
        this.activity = activity;
        this.REQUEST_ADD = requestCode;
        this.REQUEST_PREVIEW_DELETE = requestCode + 1;
        this.maxCount = maxCount;
        this.addIcon = addIcon;
        this.enableCamera = enableCamera;
        // Put in place at construction and never removed, so images is never empty.
        images.add(addIcon);
    }

    private int pictureCount() {
        return images.size() - 1;
    }

    private static boolean isLocal(String path) {
        // Anything that is not an http or https URL counts as still on the device. A null path
        // counts as neither.
        return path != null && !path.startsWith("http://") && !path.startsWith("https://");
    }

    /** One {form name: local path} map per picture not uploaded yet. */
    public List<Map<String, Object>> getFormDatas() {
        List<Map<String, Object>> forms = new ArrayList<>();
        for (int i = 0; i < pictureCount(); i++) {
            String path = images.get(i).getPath();
            if (isLocal(path)) {
                Map<String, Object> form = new HashMap<>();
                // The key uses the picture's index in the whole list, already-uploaded pictures
                // included. Example: [url, local, local] gives pic1 and pic2, with no pic0.
                form.put(FORM_NAME + i, path);
                forms.add(form);
            }
        }
        return forms;
    }

    /** Adds the pictures the picker returned, up to maxCount in all. */
    public void onAddImage(Intent data) {
        ArrayList<String> paths = data.getStringArrayListExtra(ImageSelectorActivity.EXTRA_OUTPUT_LIST);
        for (String path : paths) {
            // Paths beyond the cap are dropped. Example: maxCount 9 with 7 chosen and 4 returned
            // adds the first 2.
            if (pictureCount() >= maxCount) {
                break;
            }
            // Inserting at index pictureCount() places the picture just before the add tile, which
            // keeps the tile last.
            images.add(pictureCount(), new LocalMedia(path, 0));
        }
        notifyDataSetChanged();
    }

    /** Removes the picture deleted in the preview. */
    public void onDeleteImage(Intent data) {
        String path = data.getStringExtra(ImageSelectorActivity.EXTRA_DELETE);
        for (int i = 0; i < pictureCount(); i++) {
            // Removes only the first picture with that path, then redraws.
            if (images.get(i).getPath().equals(path)) {
                images.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /** Puts the URLs of the upload reply's data in place of the local paths sent. */
    public void updatePicData(JSONObject data) {
        for (int i = 0; i < pictureCount(); i++) {
            // A missing or empty key leaves that picture's path as it was.
            String url = data.optString(FORM_NAME + i, null);
            if (url != null && url.length() > 0) {
                images.get(i).setPath(url);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The add tile is always the last element, so capping the count at maxCount hides it once
        // the grid is full. Example: with maxCount 3, two pictures give 3 items, including the
        // tile. Three pictures make the list size 4, but the count is 3, so the tile is not shown.
        return pictureCount() >= maxCount ? maxCount : images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.basepro_item_image_pick, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView iv = (ImageView) holder.itemView.findViewById(R.id.basepro_iv_pick_image);
        final LocalMedia media = images.get(position);
        if (media == addIcon) {
            iv.setImageResource(addIcon.getResId());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks the picker only for the free slots. Example: maxCount 9 with 4 chosen
                    // allows 5.
                    ImageSelectorActivity.startMulti(activity, REQUEST_ADD, maxCount - pictureCount(), enableCamera);
                }
            });
        } else {
            ImageLoader.showImage(iv, media.getPath());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path is captured at bind time. The preview returns it unchanged in
                    // EXTRA_DELETE, and onDeleteImage matches on it.
                    ImageSelectorActivity.startPreview(activity, REQUEST_PREVIEW_DELETE, media.getPath());
                }
            });
        }
    }
}
