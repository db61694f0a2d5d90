/*
 * Shows a paged list of audio items for one column that arrives as a parcelable under KEY_PRODUCT,
 * with a header row holding an update count, a play-all button and a banner. onCreate reads the
 * column id and title, builds the header and list, then requests page 1. getListData() leads to
 * getData(), which posts the "customerColumn" request. The reply goes through parseColumnData(),
 * which fills the header on page 1, and then to setListData(). Tapping an item starts playback and
 * opens AudioPlayAct, and play-all hands every loaded item to AudioPlayAct.
 */
package com.yq008.tinghua.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.applib.widget.recyclerview.listener.OnItemClickListener;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbListBindingAct;
import com.yq008.tinghua.databean.CustomerColumnBean;
import com.yq008.tinghua.databean.DataArticleTypeBean;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.databean.Music;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.executor.PlayOnlineMusic;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.adapter.CustomerAdapter;
import com.yq008.tinghua.ui.fragment.controller.DataBanner;
import com.yq008.tinghua.util.StringUtils;
import com.yq008.tinghua.util.WebClickUtils;
import com.yq008.tinghua.widget.BannerLayout;

import java.util.ArrayList;

import org.json.JSONException;

public class ProductListActivity extends AbListBindingAct<ArrayList, DataPlayBase, CustomerAdapter>
        implements View.OnClickListener, BannerLayout.OnBannerListener {

    TextView countTextView;
    BannerLayout bannerLayout;

    public static final String KEY_PRODUCT = "product";
    public static final String UPDATE_FORMAT = "已更新至%s条";
    public static String DATE_LABEL = "";

    private String title = "";
    private String ctId;
    private DataArticleTypeBean bean;
    private String method;
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title field must be filled before super.onCreate runs, because setTitle() returns
        // this field and the base class builds its screen in its own onCreate.
        bean = getIntent().getParcelableExtra(KEY_PRODUCT);
        title = bean.getColumn();
        ctId = bean.getId();
        method = "customerColumn";
        super.onCreate(savedInstanceState);

        titleBar.setRightImageResource(R.mipmap.home_play_icon);

        // The header views are looked up here because parseColumnData() writes to countTextView
        // and bannerLayout on page 1, so they must exist before getListData() is called below.
        CustomerAdapter adapter = new CustomerAdapter(this);

        View inflate = View.inflate(this, R.layout.header_product_layout, null);
        countTextView = (TextView) inflate.findViewById(R.id.tv_update_count);
        inflate.findViewById(R.id.tv_play_all).setOnClickListener(this);
        bannerLayout = (BannerLayout) inflate.findViewById(R.id.customer_bannerLayout);
        bannerLayout.setOnClickBanner(this);
        adapter.setHeaderView(inflate);
        initListView(0, adapter, null);
        getListData();
        setLoadMoreEnable();
        setOnItemClickListener(new OnItemClickListener<DataPlayBase, CustomerAdapter>() {
            @Override
            public void onItemClick(CustomerAdapter adapter, View view, DataPlayBase item, int position) {
                // Playback is resolved asynchronously by PlayOnlineMusic, while the player screen
                // opens at once with the tapped item.
                play(item);
                openActivity(AudioPlayAct.class, "online_music", item);
            }
        });
        // Clears the app-wide music list held in AppCache each time this screen is created.
        AppCache.getMusicList().clear();
    }


    private void getData() {
        // currentPage comes from the base list class, and the shared static DATE_LABEL is reset
        // only when page 1 is requested.
        if (currentPage == 1) {
            DATE_LABEL = "";
        }
        ParamsString parmas = new ParamsString(method);
        parmas.add("columnId", ctId).add("userId", Preferences.getUserId())
                .add("page", currentPage + "").add("pageSize", "30");
        // The loading text is shown only for the first request. isFirst is cleared right after
        // sending rather than in the callback, so later refreshes and load-more requests run
        // without it.
        sendJsonObjectPost(parmas, isFirst ? "加载中..." : null, new HttpCallBack<MyJsonObject>() {

            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if (jObj.isSuccess()) {
                        ArrayList<DataPlayBase> data = parseColumnData(jObj.getJsonDataString());
                        setListData(data);
                    } else {
                        // A failed reply tells the list helper that loading failed and shows the
                        // server message. A JSONException is only printed.
                        getRecyclerViewHelper().onFailed();
                        MyToast.showError(jObj.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        isFirst = false;
    }


    private void play(DataPlayBase onlineMusic) {
        new PlayOnlineMusic(this, onlineMusic) {
            @Override
            public void onPrepare() {
            }

            @Override
            public void onExecuteSuccess(Music music) {
                AppCache.getPlayService().play(music);
            }

            @Override
            public void onExecuteFail(Exception e) {
            }
        }.execute();

    }

    private ArrayList<DataPlayBase> parseColumnData(String obj) {
        ArrayList<DataPlayBase> templs = new ArrayList<>();
        // An empty reply string yields an empty list, so setListData() receives no rows.
        if (!StringUtils.isEmpty(obj)) {
            CustomerColumnBean bean = new Gson().fromJson(obj, CustomerColumnBean.class);
            // Header (update count and banner) is filled only for the first page
            if (currentPage == 1 && bean != null) {
                countTextView.setText(String.format(UPDATE_FORMAT, bean.getAudioNumber()));
                bannerLayout.setBannerData(bean.getAdvertList());
            }
            // A null bean, a null audio list or an empty audio list all give back the empty list
            // created above, and otherwise the server list is returned as is.
            if (bean != null && bean.getAudioList() != null && bean.getAudioList().size() != 0) {
                templs = bean.getAudioList();
            }
        }
        return templs;
    }

    @Override
    public int setContentView() {
        return R.layout.demo_list;
    }

    @Override
    public String setTitle() {
        return title;
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }

    @Override
    public void getListData() {
        getData();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
    }

    @Override
    public void onSucceed(int i, ArrayList o) {

    }

    @Override
    public void onClick(View v) {
        // Only the play-all button in the header is handled.
        switch (v.getId()) {
            case R.id.tv_play_all:
                playAll();
                break;
        }
    }

    private void playAll() {
        // Passes everything the adapter holds, so after loading two pages of 30 it sends up to 60
        // items.
        ArrayList<DataPlayBase> data = (ArrayList) adapter.getData();
        Intent intent = new Intent(this, AudioPlayAct.class);
        intent.putParcelableArrayListExtra("online_music_list", data);
        startActivity(intent);
    }

    @Override
    public void clickBanner(int pos, String scheme) {
        // Only banners with a non-empty scheme react. "url" and "html" links open the web screen
        // with the scheme as the address, "schema" links go to WebClickUtils, and any other link
        // type is ignored.
        if (scheme != null && scheme.length() != 0) {
            DataBanner banner = (DataBanner) bannerLayout.getBanner(pos);
            switch (banner.getLinkType()) {
                case "url":
                case "html":
                    ZZWebActivity.startActivity(this, banner.getTitle(), scheme, "", banner.getLinkType());
                    break;
                case "schema":
                    WebClickUtils.dealWebEvent(this, scheme, null);
                    break;
            }
        }
    }
}
