/*
 * Binds recommended DataPlayBase rows with a cover image and a collect button whose enabled state
 * follows the item's is_collect flag. A click runs collectAudio, which opens the login screen or
 * the membership screen when needed. Otherwise it posts a collect request through the hosting
 * AbAct. On success it disables the button and sets is_collect to 1, so later binds of the same
 * item keep the button disabled.
 */
package com.yq008.tinghua.ui.adapter;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.applib.widget.recyclerview.RecycleBindingHolder;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBindingAdapter;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.basepro.util.image.ImageLoader;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.login.LoginIndexAct;
import com.yq008.tinghua.ui.setting.SettingJoinAct;
import com.yq008.tinghua.util.StringUtils;

import org.json.JSONException;

public class ListRecommendAdapter extends RecyclerBindingAdapter<DataPlayBase> {

    public ListRecommendAdapter() {
        super(R.layout.item_book_rec_layout);
    }

    @Override
    protected void convert(RecycleBindingHolder holder, ViewDataBinding binding, final DataPlayBase item) {
        binding.setVariable(31, item);
        ImageLoader.showImage(holder.getView(R.id.iv_rec_cover), item.getA_cover());
        TextView tvCollect=holder.getView(R.id.tv_sub_collect);

        // Both branches set the state because row views are reused, and a recycled button would
        // otherwise keep the state of another item.
        if (item.getIs_collect()==1){
            tvCollect.setEnabled(false);
        }else {
            tvCollect.setEnabled(true);
        }
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectAudio(v,item);
            }
        });
    }

    private void collectAudio(final View v, final DataPlayBase item) {
        if (!Preferences.isLogin()) {  //判断是否登录，未登录不能进行收藏
            mContext.startActivity(new Intent(mContext, LoginIndexAct.class));
            return;
        }
        // Only a vip value of exactly "1" blocks non-members; any other value lets the request go
        // ahead.
        if (item.getVip().equals("1") && !Preferences.isVip()) {   //此音频需要会员才能操作，判断是否是会员
            mContext.startActivity(new Intent(mContext, SettingJoinAct.class));
            return;
        }
        // A null or empty m_id is sent as an empty string rather than left out. mContext must be
        // an AbAct, because it is cast to send the request.
        ParamsString parmas = new ParamsString(API.Method.COLLECT);  //发送请求
        parmas.add("a_id", item.getA_id()).add("m_id", StringUtils.isEmpty(item.getM_id()) ? "" : item.getM_id())
                .add("u_id", Preferences.getUserId());
        ((AbAct) mContext).sendJsonObjectPost(parmas, "加载中...", new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    // The clicked view and item are captured by the callback, so success disables
                    // that exact button. On failure the server message is shown and the button
                    // stays enabled for another try.
                    if (jObj.isSuccess()) {
                        v.setEnabled(false);
                        item.setIs_collect(1);
                        MyToast.showOk("收藏成功！");
                    } else MyToast.showError(jObj.getMsg());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
