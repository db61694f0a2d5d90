/*
 * Fills the form from the inherited user and lets the user pick a cropped picture after the
 * storage and camera permission check. The picture is uploaded and the returned address is kept in
 * headUrl until save() sends name and avatar together. The user object is changed and stored only
 * after the server accepts editInfo, so a picked but unsaved avatar is lost when the screen
 * closes.
 */
package com.yq008.tinghua.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.yanzhenjie.permission.PermissionListener;
import com.yq008.basepro.applib.imageselector.view.ImageSelectorActivity;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.util.UploadUtil;
import com.yq008.basepro.applib.util.permission.PermissionSDAndCamera;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.http.RequestMethod;
import com.yq008.basepro.http.extra.ConfigUrl;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.basepro.http.rest.JsonObjectRequest;
import com.yq008.basepro.util.image.ImageLoader;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.util.StringUtils;
import com.yq008.tinghua.util.UserDataHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料: pick and upload a new avatar (uploadImg), edit the nickname, save both (editInfo).
 * Saving returns RESULT_OK to the caller.
 */
public class UserInfoAct extends AbAct implements View.OnClickListener, PermissionListener {

    /**
     * Request code passed to ImageSelectorActivity and matched in onActivityResult; results for
     * any other request code are ignored there.
     */
    private static final int REQUEST_PIC = 11;

    private ImageView ivHead;
    private EditText etName;
    /**
     * Avatar URL to save; replaced by the server's URL after an upload.
     */
    private String headUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivHead = findView(R.id.ui_iv_head);
        etName = findView(R.id.ui_et_name);
        findView(R.id.ui_ll_head).setOnClickListener(this);
        findView(R.id.ui_btn_save).setOnClickListener(this);
        // Starts as the current avatar, so saving without a new picture sends the old value back
        // unchanged, whether an address, empty or null.
        headUrl = user.u_head;
        if (!StringUtils.isEmpty(headUrl)) {
            ImageLoader.showCircleImage(ivHead, headUrl);
        }
        // A null name leaves the field as the layout set it.
        if (user.u_name != null) {
            etName.setText(user.u_name);
        }
    }

    @Override
    public int setContentView() {
        return R.layout.ui_user_info;
    }

    @Override
    public String setTitle() {
        return "个人资料";
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_ll_head:
                // The helper gets this activity as both host and PermissionListener; the outcome
                // comes back through onSucceed or onFailed below.
                new PermissionSDAndCamera(this, this);
                break;
            case R.id.ui_btn_save:
                save();
                break;
        }
    }

    @Override
    public void onSucceed(int requestCode, List<String> deniedPermissions) {
        // Opens the picker for a single image; REQUEST_PIC brings the chosen crop back to
        // onActivityResult.
        ImageSelectorActivity.startSingle(this, REQUEST_PIC, true, false, true);
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        MyToast.showError("没有读取图片的权限");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data is skipped; a result without the crop output path shows an error instead of
        // uploading.
        if (requestCode == REQUEST_PIC && data != null) {
            String path = data.getStringExtra(ImageSelectorActivity.EXTRA_OUTPUT_CROP);
            if (path == null) {
                MyToast.showError("获取图片出错,请选择其它图片");
            } else {
                uploadHead(path);
            }
        }
    }

    private void uploadHead(String path) {
        // user_id goes as a form field and the picture as one file entry keyed head_pic holding
        // the local path; the list form allows several files, and here there is exactly one.
        ParamsString params = new ParamsString(API.Method.uploadImg).add(API.Params.user_id, user.u_id);
        List<Map<String, Object>> files = new ArrayList<>();
        Map<String, Object> pic = new HashMap<>();
        pic.put(API.Params.head_pic, path);
        files.add(pic);
        new UploadUtil().uploadPic(this, new JsonObjectRequest(ConfigUrl.getUrl(), RequestMethod.POST), params, files, 250, 250,
                "上传头像...", new UploadUtil.UploadListener<MyJsonObject>() {
                    @Override
                    public void onSuccess(MyJsonObject jObj) {
                        try {
                            // On success the data object's head_pic holds the server's address for
                            // the uploaded picture; it replaces headUrl and the preview, but
                            // nothing is stored until save().
                            if (jObj.isSuccess()) {
                                JSONObject urls = jObj.getJsonDataObject();
                                headUrl = urls.getString(API.Params.head_pic);
                                ImageLoader.showCircleImage(ivHead, headUrl);
                            } else {
                                MyToast.showError(jObj.getMsg());
                            }
                        } catch (JSONException e) {
                            // A success response without head_pic ends here and leaves headUrl and
                            // the preview unchanged.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(MyJsonObject response) {
                        MyToast.showError("头像上传失败");
                    }
                });
    }

    private void save() {
        final String name = etName.getText().toString().trim();
        // The name is trimmed first, so a name of only spaces counts as empty and nothing is sent.
        if (name.length() == 0) {
            MyToast.showError("请输入昵称");
            return;
        }
        ParamsString params = new ParamsString(API.Method.editInfo)
                .add("u_id", user.u_id)
                .add("u_name", name)
                .add("u_head", headUrl);
        sendJsonObjectPost(params, "请稍候...", new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if (jObj.isSuccess()) {
                        // Local fields change only after the server confirms, so a failed save
                        // leaves user as it was; updateUser then stores the changed object.
                        user.u_name = name;
                        user.u_head = headUrl;
                        UserDataHelper.getInstance().updateUser(user);
                        MyToast.showOk(jObj.getMsg());
                        // Only this branch sets RESULT_OK; backing out leaves the default result.
                        setResult(RESULT_OK);
                        closeActivity();
                    } else {
                        MyToast.showError(jObj.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
