/*
 * Demo screen for picking and uploading photos in two ways. A single image is chosen once storage
 * and camera permission is granted, returns cropped through onActivityResult, is shown in iv_pic
 * and is posted on its own. A grid of images is managed by ImageSelectorAdapter, which receives
 * add and delete results from onActivityResult and supplies the form data for a batch upload. Both
 * uploads build a POST request to ConfigUrl.getUrl() with the uploadImg method and pass it to
 * UploadUtil together with a progress message.
 */
package com.yq008.tinghua.ui.demo.upload;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yanzhenjie.permission.PermissionListener;
import com.yq008.basepro.applib.imageselector.adapter.ImageSelectorAdapter;
import com.yq008.basepro.applib.imageselector.model.LocalMedia;
import com.yq008.basepro.applib.imageselector.utils.ScreenUtils;
import com.yq008.basepro.applib.imageselector.view.ImageSelectorActivity;
import com.yq008.basepro.applib.util.UploadUtil;
import com.yq008.basepro.applib.util.permission.PermissionSDAndCamera;
import com.yq008.basepro.applib.widget.dialog.MyDialog;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.applib.widget.recyclerview.recyclerviewflexibledivider.GridSpacingItemDecoration;
import com.yq008.basepro.http.RequestMethod;
import com.yq008.basepro.http.extra.ConfigUrl;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.basepro.http.rest.JsonObjectRequest;
import com.yq008.basepro.http.rest.Request;
import com.yq008.basepro.util.image.ImageLoader;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbBindingAct;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.databinding.DemoUploadImageBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class DemoUpLoadImageAct extends AbBindingAct<DemoUploadImageBinding> implements View.OnClickListener,PermissionListener {

    /**
     * Request code for the single-picture selector; onActivityResult tests it before the adapter's
     * REQUEST_ADD and REQUEST_PREVIEW_DELETE, so an equal value would send adapter results into
     * the single-picture branch.
     */
    private int picSingleRequestCode=11;

    /**
     * Cropped path of the single picture; it stays null until a selection succeeds, and the single
     * upload button refuses to run while it is null.
     */
    private String singlePicPath;

    private ImageSelectorAdapter adapter;

    /**
     * PIC_COUNT is handed to the adapter; ROW_COUNT is both the grid's span count and the spacing
     * decoration's column count.
     */
    private final int PIC_COUNT=6,ROW_COUNT=4;

    /**
     * Passed to the adapter as its add entry, shown with the add_icon drawable.
     */
    private LocalMedia addIcon=new LocalMedia("add", R.mipmap.add_icon);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.setAct(this);

        initView();
    }

    @Override
    public int setContentView() {
        return R.layout.demo_upload_image;
    }

    @Override
    public String setTitle() {
        return getIntent().getStringExtra("local");
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }

    public void initView(){
        initPicView(binding.rvPics);
    }

    public void initPicView(RecyclerView rv_pic){
        rv_pic.setLayoutManager(new GridLayoutManager(this, ROW_COUNT));
        // Kept in a field because onClick and onActivityResult both delegate to it.
        adapter=new ImageSelectorAdapter(this,22,PIC_COUNT,addIcon,false);
        rv_pic.setAdapter(adapter);
        // Gaps of 6dp between grid cells, converted to pixels for the screen density.
        rv_pic.addItemDecoration(new GridSpacingItemDecoration(ROW_COUNT,ScreenUtils.dip2px(this,6), false));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pic:
                // Tapping the picture only requests permission; the selector is opened from
                // onSucceed.
                new PermissionSDAndCamera(this,this);
                break;
            case R.id.btn_uploadSingle:
                if(singlePicPath!=null){
                    uploadSinglePic(singlePicPath);
                }else{
                    MyToast.showError("请先添加图片");
                }
                break;
            case R.id.btn_uploadMulti:
                // Empty form data means nothing is waiting to be sent.
                List<Map<String, Object>> formNameList=adapter.getFormDatas();
                if(formNameList.size()==0){
                    // A single entry in adapter.images is treated as no picture chosen; a longer
                    // list with no pending form data is reported as already submitted.
                    if(adapter.images.size()==1){
                        MyToast.showError("请先添加图片");
                    }else{
                        MyToast.showOk("数据提交成功");
                    }
                }else{
                    uploadPic(formNameList,"多张图片上传");
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == picSingleRequestCode) {
                // The selector returns the cropped file path under "outputCrop"; if it is missing,
                // singlePicPath is reset to null and the user is asked to pick another image.
                singlePicPath = data.getStringExtra("outputCrop");
                if (singlePicPath == null) {
                    new MyDialog(this).showCancle("获取图片出错,请选择其它图片");
                } else {
                    ImageLoader.showImage(binding.ivPic, singlePicPath);
                }
            }else if (requestCode == adapter.REQUEST_ADD) {//添加了图片
                adapter.onAddImage(data);
            }else if(requestCode==adapter.REQUEST_PREVIEW_DELETE){//删除选择的图片
                adapter.onDeleteImage(data);
            }
        }
    }

    /**
     * Wraps the one path in a single-entry form list keyed by API.Params.head_pic so it goes
     * through the same UploadUtil call as the batch upload; unlike uploadPic, no user_id parameter
     * is added.
     */
    private void uploadSinglePic(String picPath){
        ParamsString picParams=new ParamsString(API.Method.uploadImg);
        Request<MyJsonObject> request=new JsonObjectRequest(ConfigUrl.getUrl(), RequestMethod.POST);
        List<Map<String, Object>> formNameList=new ArrayList<>();

        Map<String, Object> pic=new HashMap<>();
        pic.put(API.Params.head_pic,picPath);
        formNameList.add(pic);

        new UploadUtil().uploadPic(this,request,picParams,formNameList,250,250,"单张图片", new UploadUtil.UploadListener<MyJsonObject>() {
            @Override
            public void onSuccess(MyJsonObject jObj) {
                try {
                    // The reply's own success flag decides which toast appears, and its message is
                    // shown either way; a JSONException while reading it is only logged.
                    if(jObj.isSuccess()){
                        MyToast.showOk(jObj.getMsg());
                    }else{
                        MyToast.showError(jObj.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(MyJsonObject response) {

            }
        });
    }

    /**
     * Does nothing for an empty list. Otherwise it adds the current user's u_id, and on a
     * successful reply it passes the reply's data object to adapter.updatePicData before showing
     * the message.
     */
    public void uploadPic(List<Map<String, Object>> formNameList,String progressMsg){
        if(formNameList.size()>0){
            ParamsString picParams=new ParamsString(API.Method.uploadImg);
            Request<MyJsonObject> request=new JsonObjectRequest(ConfigUrl.getUrl(), RequestMethod.POST);
            picParams.add(API.Params.user_id, user.u_id);
            new UploadUtil().uploadPic(this,request,picParams,formNameList,480,800,progressMsg, new UploadUtil.UploadListener<MyJsonObject>() {
                        @Override
                        public void onSuccess(MyJsonObject jObj) {
                            try {
                                if(jObj.isSuccess()){
                                    adapter.updatePicData(jObj.getJsonDataObject());
                                    MyToast.showOk(jObj.getMsg());
                                }else{
                                    MyToast.showError(jObj.getMsg());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onError(MyJsonObject response) {

                        }
                    }
            );
        }
    }

    @Override
    public void onSucceed(int requestCode, List<String> deniedPermissions) {
        // Whatever request code the permission helper used, success opens the single-image
        // selector with picSingleRequestCode, so its result lands in the first branch of
        // onActivityResult.
        ImageSelectorActivity.startSingle(this,picSingleRequestCode, true, false, true);
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {

    }
}
