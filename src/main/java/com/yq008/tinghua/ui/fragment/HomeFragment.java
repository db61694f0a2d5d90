/*
 * Builds the home screen from one POST request: the JSON is parsed with Gson into DataHomeBean,
 * then initViewData clears the stacked sections in layoutParent and appends them again in a fixed
 * order below the banner, with a two-column grid underneath. Each section inflates the same item
 * layout, and its numeric type picks the list layout, the adapter and the action of its "more"
 * button. Item clicks check isLogin(), prepare a DataPlayBase through initOnlineMusic, and then
 * either open a preview or audition screen for VIP items when the user is not VIP, or start
 * playback through PlayOnlineMusic and open AudioPlayAct. Playback state is shared through
 * AppCache (music list, playingPos, play service) and Preferences (current song id, VIP flags,
 * recommendation info). A pop-up set from outside is shown once the fragment is visible, and a
 * separate recommendation popup is shown only for an id not seen before.
 */
package com.yq008.tinghua.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.VerticalSwipeRefreshLayout;
import com.yq008.basepro.applib.widget.banner.BannerBean;
import com.yq008.basepro.applib.widget.banner.BannerView;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBaseAdapter;
import com.yq008.basepro.applib.widget.recyclerview.listener.OnItemClickListener;
import com.yq008.basepro.applib.widget.recyclerview.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yq008.basepro.http.Http;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.basepro.http.rest.Response;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbFragment;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.bean.AlertAdsBean;
import com.yq008.tinghua.databean.CustomerBean;
import com.yq008.tinghua.databean.DataArticleTypeBean;
import com.yq008.tinghua.databean.DataHomeBean;
import com.yq008.tinghua.databean.DataLinkBean;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.databean.HomeLiveInfo;
import com.yq008.tinghua.databean.Music;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.executor.PlayOnlineMusic;
import com.yq008.tinghua.music.utils.FileUtils;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.music.utils.ScreenUtils;
import com.yq008.tinghua.ui.CommonWebAct;
import com.yq008.tinghua.ui.activity.AudioPlayAct;
import com.yq008.tinghua.ui.activity.AuditionAct;
import com.yq008.tinghua.ui.activity.JdkcListActivity;
import com.yq008.tinghua.ui.activity.PlayPreActivity;
import com.yq008.tinghua.ui.activity.RjylListActivity;
import com.yq008.tinghua.ui.activity.SearchActivity;
import com.yq008.tinghua.ui.activity.ZZWebActivity;
import com.yq008.tinghua.ui.adapter.HomeBczcItemAdapter;
import com.yq008.tinghua.ui.adapter.HomeBottomBannerAdapter;
import com.yq008.tinghua.ui.adapter.HomeCnxhAdapter;
import com.yq008.tinghua.ui.adapter.HomeJdkcItemAdapter;
import com.yq008.tinghua.ui.adapter.HomeRjylItemAdapter;
import com.yq008.tinghua.ui.course.activity.LessonListActivity;
import com.yq008.tinghua.ui.course.bean.LessonBean;
import com.yq008.tinghua.ui.dialog.AdsDialog;
import com.yq008.tinghua.ui.fragment.adapter.HomeLiveAdapter;
import com.yq008.tinghua.util.StringUtils;
import com.yq008.tinghua.util.WebClickUtils;
import com.yq008.tinghua.widget.popup.CenterAdsPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The four listener interfaces route banner taps, pull-to-refresh, the search and play icons, and
 * the centre popup tap back into this fragment.
 */
public class HomeFragment extends AbFragment implements BannerView.OnBannerClickListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CenterAdsPopup.OnPopClickListener {

    /**
     * TYPE_CUSTOMER shares the switch in initChildView with the column types 1 and 2 and the
     * locally fixed section types 4 and 5, so its value must stay distinct from all of them.
     */
    private static final int TYPE_CUSTOMER = 6, TYPE_LIVE = 7;
    private final int REQUEST_LOGIN = 101;
    /**
     * Kept as a field so getCnxhData can swap the type-4 section's data in place; it is set only
     * when a type-4 section is built.
     */
    private HomeCnxhAdapter adapterHomeCnxh;
    private BannerView banner;

    /**
     * The banner, article, like, hot and combine lists are cleared or reassigned on every load in
     * initViewData, and bannerLs is indexed by position in OnBannerClick.
     */
    private ArrayList<BannerBean> bannerLs = new ArrayList<>();
    private ArrayList<DataArticleTypeBean> articleLs = new ArrayList<>();
    private ArrayList<DataPlayBase> likeLs = new ArrayList<>(), customerLs = new ArrayList<>(), hotLs = new ArrayList<>();
    private ArrayList<DataLinkBean> combineLs = new ArrayList<>();
    /**
     * A scratch list rebuilt by initPlayList for each type-1 section; each section copies it right
     * away, so a later section's rebuild does not change an earlier section's queue.
     */
    private ArrayList<Music> musicList = new ArrayList<>();
    private LinearLayout layoutParent;
    private LayoutInflater inflater;
    private RecyclerView rv_bottomBanner;
    private VerticalSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Maps an audio id string to its saved progress; it is read once in onCreateView and consulted
     * by initPlayList and initOnlineMusic.
     */
    private Map<String, String> musicPro;
    private CenterAdsPopup popAds;

    /**
     * Shows the pop-up immediately only when the fragment is visible and attached; otherwise the
     * bean is kept and onResume or onHiddenChanged shows it later. Because showAlert clears the
     * field, each bean set here is shown at most once.
     */
    public void setAlertAdsBean(AlertAdsBean.PopupBean alertAdsBean) {
        this.alertAdsBean = alertAdsBean;
        if (!isHidden() && getContext() != null) {
            showAlert();
        }
    }


    /**
     * The callback is invoked by the customer section's "more" button and may be left unset, in
     * which case that button does nothing.
     */
    public void setGoHomeCustomer(GoHomeCustomer goHomeCustomer) {
        this.goHomeCustomer = goHomeCustomer;
    }

    GoHomeCustomer goHomeCustomer;
    AlertAdsBean.PopupBean alertAdsBean;

    /**
     * The field is cleared whether or not the dialog was shown, so a bean without custom content
     * is dropped instead of being retried on the next resume.
     */
    private void showAlert() {
        if (alertAdsBean != null && alertAdsBean.hasCustom()) {
            final AdsDialog adsDialog = new AdsDialog(getAbActivity());
            adsDialog.setPopupBean(alertAdsBean);
            adsDialog.show();
        }
        alertAdsBean = null;
    }


    /**
     * Creates the fragment with an empty argument Bundle.
     */
    public static HomeFragment newInstance(String content) {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means no container layout params are applied to the root
        // view.
        View view = inflater.inflate(R.layout.fragment_home_layout, null);
        banner = (BannerView) view.findViewById(R.id.banner_home_view);
        layoutParent = (LinearLayout) view.findViewById(R.id.ll_home_parent_view);
        rv_bottomBanner = (RecyclerView) view.findViewById(R.id.rv_home_bottome_banner);
        swipeRefreshLayout = (VerticalSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_home_layout);
        view.findViewById(R.id.iv_search_home).setOnClickListener(this);
        view.findViewById(R.id.iv_play_home).setOnClickListener(this);

        //5.0 及以上为状态栏留出顶部间距
        if (Build.VERSION.SDK_INT >= 21) {
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_title_home);
            int top = ScreenUtils.getSystemBarHeight();
            // Replacing the params with MATCH_PARENT width and WRAP_CONTENT height lets the title
            // bar grow by the added top padding, so its content sits below the status bar instead
            // of being squeezed.
            layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setPadding(0, top, 0, 0);
        }

        banner.setBannerStyle(1);
        swipeRefreshLayout.setOnRefreshListener(this);
        this.inflater = inflater;
        // This is a snapshot taken at view creation; later refreshes rebuild the sections with the
        // same progress map.
        musicPro = AppCache.getMusicProgress();
        // The popup starts with the stored recommendation image; ejectAds replaces the URL before
        // showing it for a new recommendation.
        popAds = new CenterAdsPopup(getActivity(), Preferences.getRecPicUrl());
        popAds.setOnItemClick(this);
        // Both requests are asynchronous, and the shown code does not fix the order of their
        // callbacks.
        getData();
        ejectAds();
        return view;
    }

    @Override
    public void onPopClick() {
        openWebAct(Preferences.getRecommentUrl(), Preferences.getRecTitle());
    }

    //弹出推荐弹窗
    private void ejectAds() {
        // The popup appears only when the returned data object is non-empty and its id differs
        // from the stored one. The new id is saved before showing, so the same recommendation is
        // not shown again; for example, stored id "12" with a returned "12" shows nothing, while a
        // returned "13" is saved and shown.
        ParamsString parmas = new ParamsString(API.Method.POP_ADS);
        getAbActivity().sendJsonObjectPost(parmas, new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    // A server failure is shown as an error toast, and a JSONException while
                    // reading the status ends the callback without showing anything.
                    if (!jObj.isSuccess()) {
                        MyToast.showError(jObj.getMsg());
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                try {
                    JSONObject extraJson = jObj.getJsonDataObject();
                    if (extraJson.length() > 0 && !Preferences.getRecId().equals(extraJson.optString("id"))) {
                        String imgUrl = extraJson.optString("img");
                        Preferences.setRecInfo(extraJson.optString("id"), extraJson.optString("title"), extraJson.optString("url"), imgUrl);
                        popAds.setImgUrl(imgUrl);
                        popAds.showPopupWindow();
                    }
                } catch (JSONException e) {

                }
            }
        });
    }


    /**
     * Stays true until the first onResume. This keeps that resume from repeating the load already
     * started in onCreateView, and it also makes that first load show loading text.
     */
    private boolean first = true;

    @Override
    public void onResume() {
        super.onResume();
        // Every later resume reloads the home data, so coming back from another screen rebuilds
        // all sections.
        if (!first) {
            getData();
        }
        first = false;

        // Shows a pop-up that arrived while the fragment was hidden or detached.
        if (!isHidden() && alertAdsBean != null) {
            showAlert();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers the case where the fragment is switched back into view without being resumed.
        if (!hidden && alertAdsBean != null) {
            showAlert();
        }
    }

    private void getData() {
        ParamsString parmas = new ParamsString(API.Method.HOME_DATA);
        // Asks for page 1 with three items per page, lessons included, an empty ct_pid and the
        // stored user id.
        parmas.add("ct_pid", "").add("page", "1").add("userId", Preferences.getUserId()).add("lesson", "1").add("pagenum", "3");

        // Loading text is passed only while first is true, so only the initial load shows it;
        // resumes and pull-to-refresh pass null.
        getAbActivity().sendJsonObjectPost(parmas, first ? getString(R.string.loading) : null, new HttpCallBack<MyJsonObject>() {

            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                // The refresh indicator is stopped in both the success and the failure callbacks,
                // so a pull gesture always ends its spinner.
                swipeRefreshLayout.setRefreshing(false);
                try {
                    if (jObj.isSuccess()) {
                        initViewData(jObj.getJsonDataString());
                    } else {
                        MyToast.showError(jObj.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<MyJsonObject> responseData) {
                super.onFailed(what, responseData);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private HomeLiveInfo homeLiveInfo;

    /**
     * Everything is rebuilt from scratch. Because layoutParent is emptied first, the order of the
     * init calls below is the on-screen order: live, customer, article columns, lessons, the
     * type-4 section, then hot. The banner and the bottom grid are separate views and are only
     * re-bound.
     */
    private void initViewData(String obj) {
        DataHomeBean home = new Gson().fromJson(obj, DataHomeBean.class);

        bannerLs.clear();
        articleLs.clear();
        likeLs.clear();
        hotLs.clear();
        combineLs.clear();

        homeLiveInfo = home.getLiveInfo();

        // removeAllViewsInLayout drops the old sections without requesting a layout pass; the
        // addView calls that follow request one.
        layoutParent.removeAllViewsInLayout();
        ArrayList<DataLinkBean> tempBannerLs = home.getSlide();
        // Each slide becomes a BannerBean: img becomes the picture URL, link becomes the url and
        // name becomes the title.
        for (DataLinkBean linkBean : tempBannerLs) {
            BannerBean bean = new BannerBean();
            bean.setPicUrl(linkBean.getImg());
            bean.setUrl(linkBean.getLink());
            bean.setTitle(linkBean.getName());
            bannerLs.add(bean);
        }
        banner.setBanners(bannerLs);
        banner.setOnBannerClickListener(this);

        // The single live entry is wrapped in a one-element list because HomeLiveAdapter takes a
        // list.
        if (homeLiveInfo != null) {
            List<HomeLiveInfo> liveInfos = new ArrayList<>();
            liveInfos.add(homeLiveInfo);
            initLiveInfo(liveInfos);
        }
        CustomerBean customer = home.getCustomer();
        if (customer != null) {
            customerLs = customer.getAudioList();
            initChildView(customer.getTitle(), TYPE_CUSTOMER, customerLs, null);
        }
        // Each column's own type chooses its layout in initChildView. The column bean is passed as
        // data so the "more" button can forward its type, id and title.
        articleLs = home.getArticle();
        for (DataArticleTypeBean typeBean : articleLs) {
            initChildView(typeBean.getColumn(), typeBean.getType(), typeBean.getContent(), typeBean);
        }

        ArrayList<LessonBean> lessonList = home.getLessonList();
        initLessonView(lessonList);


        likeLs = home.getLove();
        initChildView("猜您喜欢", 4, likeLs, null);

        hotLs = home.getHot();
        // The hot section gets a synthetic column bean with type 101 and an empty id, while the
        // section itself is built as type 5. Its "more" button therefore sends 101, not 5, as the
        // "type" extra to JdkcListActivity.
        DataArticleTypeBean hotTypeData = new DataArticleTypeBean();
        hotTypeData.setColumn("热门排行");
        hotTypeData.setId("");
        hotTypeData.setType(101);
        hotTypeData.setContent(hotLs);

        initChildView("热门排行", 5, hotLs, hotTypeData);
        // The click listener reads this field at click time; the field and the adapter are both
        // replaced on every load, so positions match the rows shown.
        combineLs = home.getCombine();

        // Two-column grid for the combined link tiles.
        rv_bottomBanner.setLayoutManager(new GridLayoutManager(rv_bottomBanner.getContext(), 2));
        rv_bottomBanner.setHasFixedSize(true);
        HomeBottomBannerAdapter bottomAdapter = new HomeBottomBannerAdapter(combineLs);
        rv_bottomBanner.setAdapter(bottomAdapter);
        bottomAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerBaseAdapter adapter, View view, int position) {
                ZZWebActivity.startActivity(getContext(), combineLs.get(position).getName(), combineLs.get(position).getLink(), "");
            }
        });
    }

    /**
     * Appends nothing when the list is null or empty. Otherwise the "more" button opens
     * LessonListActivity, and each row opens ZZWebActivity with the lesson's title and link and an
     * empty last argument.
     */
    private void initLessonView(ArrayList<LessonBean> lessonList) {
        if (lessonList == null || lessonList.size() == 0) {
            return;
        }
        final View child = inflater.inflate(R.layout.item_home_model_layout, null);
        TextView tvTitle = (TextView) child.findViewById(R.id.tv_home_rjyl);
        RecyclerView rvList = (RecyclerView) child.findViewById(R.id.rv_home_rjyl);
        tvTitle.setText("经典课程/会员");

        child.findViewById(R.id.tv_home_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), LessonListActivity.class));
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        HomeJdkcItemAdapter adapterJdkc = new HomeJdkcItemAdapter(lessonList);

        adapterJdkc.setOnItemClickListener(new OnItemClickListener<LessonBean, RecyclerBaseAdapter>() {
            @Override
            public void onItemClick(RecyclerBaseAdapter adapter, View view, LessonBean item, int position) {
                ZZWebActivity.startActivity(getContext(), item.getTitle(), item.getLink(), "");
            }
        });

        rvList.setAdapter(adapterJdkc);

        layoutParent.addView(child);
    }

    /**
     * Appends the live section with a fixed heading, a relabelled "more" button and 1-pixel
     * dividers between rows.
     */
    private void initLiveInfo(List<HomeLiveInfo> liveInfos) {
        final View child = inflater.inflate(R.layout.item_home_model_layout, null);
        TextView tvTitle = (TextView) child.findViewById(R.id.tv_home_rjyl);
        RecyclerView rvList = (RecyclerView) child.findViewById(R.id.rv_home_rjyl);
        tvTitle.setText("直播");
        TextView tvMore = (TextView) child.findViewById(R.id.tv_home_more);
        tvMore.setText("点击进入");

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        HomeLiveAdapter adapterBczc = new HomeLiveAdapter();

        rvList.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(Http.getContext())
                        .size(1)
                        .color(getResources().getColor(R.color.gray_listLine))
                        .build());
        // The list is handed over before the adapter is attached to the RecyclerView.
        adapterBczc.setList(liveInfos);
        adapterBczc.setOnItemClickListener(new com.yq008.tinghua.ui.fragment.controller.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        rvList.setAdapter(adapterBczc);

        layoutParent.addView(child);
    }

    /**
     * Null or empty lists add no section, so empty categories never appear. The type chooses both
     * the "more" action and the list layout. For types 1, 2 and 5, data must be a
     * DataArticleTypeBean because the click handler casts it; the other callers pass null.
     */
    private void initChildView(String name, final int type, final ArrayList<DataPlayBase> tempLs, final Parcelable data) {
        if (tempLs == null || tempLs.size() == 0) {
            return;
        }
        final View child = inflater.inflate(R.layout.item_home_model_layout, null);
        TextView tvTitle = (TextView) child.findViewById(R.id.tv_home_rjyl);
        RecyclerView rvList = (RecyclerView) child.findViewById(R.id.rv_home_rjyl);
        tvTitle.setText(name);
        child.findViewById(R.id.tv_home_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured type is evaluated when the button is tapped, not when the section
                // is built.
                switch (type) {
                    case 1:
                    case 2:
                        // Types 1 and 2 open the same RjylListActivity and pass the column's type,
                        // id and title as extras.
                        DataArticleTypeBean bean = (DataArticleTypeBean) data;
                        Intent intent = new Intent(getAbActivity(), RjylListActivity.class);
                        intent.putExtra("type", bean.getType());
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("title", bean.getColumn());
                        startActivity(intent);
                        break;

                    case 4:
                        // The type-4 button reloads this section's items in place instead of
                        // opening another screen.
                        getCnxhData();
                        break;

                    case 5:
                        DataArticleTypeBean bean2 = (DataArticleTypeBean) data;
                        Intent intent2 = new Intent(getAbActivity(), JdkcListActivity.class);
                        intent2.putExtra("type", bean2.getType());
                        intent2.putExtra("id", bean2.getId());
                        intent2.putExtra("title", bean2.getColumn());
                        startActivity(intent2);
                        break;
                    // The customer button hands control to the host through the optional callback.
                    case TYPE_CUSTOMER:
                        if (goHomeCustomer != null) {
                            goHomeCustomer.goToCustomer();
                        }
                        break;

                }
            }
        });
        switch (type) {
            case 1:
                // musicList is rebuilt from this section's items and copied for this section, so
                // the shared play queue built on click matches these rows by position.
                initPlayList(tempLs);
                final ArrayList<Music> sectionMusicLs = new ArrayList<>(musicList);
                rvList.setLayoutManager(new LinearLayoutManager(getContext()));
                final HomeRjylItemAdapter adapterRjyl = new HomeRjylItemAdapter(tempLs);
                adapterRjyl.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerBaseAdapter adapter, View view, int position) {
                        // Nothing happens when isLogin() returns false.
                        if (isLogin()) {
                            DataPlayBase bean = tempLs.get(position);
                            // The shared play queue is overwritten with this section's snapshot,
                            // and playingPos is set to the tapped row so the queue index matches
                            // the row.
                            ArrayList<Music> cacheMusicLs = (ArrayList<Music>) AppCache.getMusicList();
                            cacheMusicLs.clear();
                            cacheMusicLs.addAll(sectionMusicLs);
                            AppCache.playingPos = position;

                            // The numeric current song id is turned into text with "" + for
                            // comparison; for example, 42 becomes "42". A match only reopens the
                            // player and does not restart playback.
                            if (bean.getA_id().equals("" + Preferences.getCurrentSongId())) {
                                openActivity(AudioPlayAct.class);
                                return;
                            }

                            DataPlayBase onlineMusic = initOnlineMusic(bean);

                            // Items with vip "1" go to PlayPreActivity when the user is not VIP.
                            // Otherwise the bean is played and the player is opened.
                            if (bean.getVip().equals("1") && !Preferences.isVip()) {
                                openActivity(PlayPreActivity.class, "music", onlineMusic);

                            } else {
                                // A file in the music directory named after the title with ".mp3"
                                // is preferred over the remote source when it exists.
                                String path = FileUtils.getMusicDir() + onlineMusic.getA_title() + ".mp3";
                                if (new File(path).exists()) {
                                    onlineMusic.setPath(path);
                                }
                                play(onlineMusic);
                                openActivity(AudioPlayAct.class, "online_music", onlineMusic);

                            }
                        }
                    }
                });
                rvList.setAdapter(adapterRjyl);
                break;
            // A list with 1-pixel dividers, using the shared click handling in setItemClick.
            case 2:
                rvList.setLayoutManager(new LinearLayoutManager(getContext()));
                HomeBczcItemAdapter adapterBczc = new HomeBczcItemAdapter(tempLs);

                rvList.addItemDecoration(
                        new HorizontalDividerItemDecoration.Builder(Http.getContext())
                                .size(1)
                                .color(getResources().getColor(R.color.gray_listLine))
                                .build());
                setItemClick(adapterBczc, tempLs);

                rvList.setAdapter(adapterBczc);
                break;
            case 4:
                // The "more" button becomes a refresh control with a trailing icon.
                final TextView tvMore = (TextView) child.findViewById(R.id.tv_home_more);
                tvMore.setText("换一换");
                Drawable drawable = getResources().getDrawable(R.mipmap.home_change_icon);
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvMore.setCompoundDrawables(null, null, drawable, null);


                // Three-column grid. The adapter is bound to likeLs and kept in adapterHomeCnxh so
                // getCnxhData can replace its data later.
                rvList.setLayoutManager(new GridLayoutManager(rvList.getContext(), 3));
                rvList.setHasFixedSize(true);

                adapterHomeCnxh = new HomeCnxhAdapter(likeLs);
                setItemClick(adapterHomeCnxh, likeLs);

                rvList.setAdapter(adapterHomeCnxh);
                break;
            case 5:
                // Same three-column grid as type 4, with its own adapter over the hot list.
                rvList.setLayoutManager(new GridLayoutManager(rvList.getContext(), 3));
                rvList.setHasFixedSize(true);

                final HomeCnxhAdapter adapterRmph = new HomeCnxhAdapter(tempLs);
                setItemClick(adapterRmph, tempLs);

                rvList.setAdapter(adapterRmph);
                break;
            case TYPE_CUSTOMER:
                // A divided list like type 2, but with its own click handling.
                rvList.setLayoutManager(new LinearLayoutManager(getContext()));
                HomeBczcItemAdapter adapterCustomer = new HomeBczcItemAdapter(tempLs);

                rvList.addItemDecoration(
                        new HorizontalDividerItemDecoration.Builder(Http.getContext())
                                .size(1)
                                .color(getResources().getColor(R.color.gray_listLine))
                                .build());
                adapterCustomer.setOnItemClickListener(new OnItemClickListener<DataPlayBase, RecyclerBaseAdapter>() {
                    @Override
                    public void onItemClick(RecyclerBaseAdapter adapter, View view, DataPlayBase item, int position) {
                        // Clears the shared queue and passes the tapped item straight to
                        // AudioPlayAct as an extra, with no login check, VIP check or playback
                        // start here.
                        AppCache.getMusicList().clear();
                        DataPlayBase music = customerLs.get(position);

                        openActivity(AudioPlayAct.class, "online_music", music);
                    }
                });
                rvList.setAdapter(adapterCustomer);
                break;
        }

        layoutParent.addView(child);
    }


    /**
     * Rebuilds musicList from the section's items and marks is_checked only on the item whose a_id
     * matches the current song. Duration arrives in seconds and is stored in milliseconds: "185"
     * becomes 185000, and an empty value becomes 60000. a_id must be numeric text because it is
     * parsed with Long.valueOf.
     */
    private void initPlayList(ArrayList<DataPlayBase> tempLs) {
        musicList.clear();
        for (int i = 0; i < tempLs.size(); i++) {
            DataPlayBase tempBean = tempLs.get(i);

            String aid = tempBean.getA_id();
            if (aid.equals("" + Preferences.getCurrentSongId())) {
                tempBean.setIs_checked(true);
            } else {
                tempBean.setIs_checked(false);
            }

            Music music = new Music();
            music.setType(Music.Type.ONLINE);
            if (StringUtils.isEmpty(tempBean.getA_duration())) {
                music.setDuration(60 * 1000L);
            } else {
                music.setDuration(Long.valueOf(tempBean.getA_duration())  * 1000L);
            }

            // The source is the local title-named .mp3 when present, otherwise the a_content
            // value.
            String path = FileUtils.getMusicDir() + tempBean.getA_title() + ".mp3";
            if (new File(path).exists()) {
                music.setPath(path);
            } else {
                music.setPath(tempBean.getA_content());
            }
            music.setTitle(tempBean.getA_title());
            music.setAlbum(tempBean.getA_title());
            music.setCoverPath(tempBean.getA_cover());
            music.setId(Long.valueOf(aid));
            music.setTypeName(tempBean.getCt_name());
            music.setArtist(tempBean.getA_author());
            music.setA_describe(tempBean.getA_describe());
            music.setTypeId(tempBean.getCt_pid());

            // Saved progress is restored only for ids present in the snapshot map.
            if (musicPro != null && musicPro.containsKey(aid)) {
                music.setProgress(musicPro.get(aid));
            }
            musicList.add(music);
        }
    }

    /**
     * Shared click handling for types 2, 4 and 5. Tapping the current song stores its VIP flag and
     * reopens the player. Any other item empties the shared queue first, so playback from these
     * sections starts without a queue.
     */
    private void setItemClick(RecyclerBaseAdapter adapter, final ArrayList<DataPlayBase> tempLs) {
        adapter.setOnItemClickListener(new OnItemClickListener<DataPlayBase, RecyclerBaseAdapter>() {
            @Override
            public void onItemClick(RecyclerBaseAdapter adapter, View view, DataPlayBase item, int position) {
                if (isLogin()) {

                    if (item.getA_id().equals("" + Preferences.getCurrentSongId())) {
                        Preferences.setMusicIsVip(item.getVip());
                        openActivity(AudioPlayAct.class);
                        return;
                    }

                    AppCache.getMusicList().clear();
                    DataPlayBase music = initOnlineMusic(item);

                    //试听
                    if(item.getVip().equals("1") && !Preferences.isVip()) {
                        Intent intent = new Intent(getContext(), AuditionAct.class);
                        // The adapter's full data is serialized to JSON together with the tapped
                        // position, so the audition screen receives the whole list rather than a
                        // single item.
                        String json = new Gson().toJson(adapter.getData());
                        intent.putExtra("online_music_list", json);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }else {
                        String path = FileUtils.getMusicDir() + music.getA_title() + ".mp3";
                        if (new File(path).exists()) {
                            music.setPath(path);
                        }

                        // Playback is started before the player screen opens; both receive the
                        // same prepared bean.
                        play(music);
                        openActivity(AudioPlayAct.class, "online_music", music);
                    }
                }
            }
        });
    }

    /**
     * Updates the passed bean in place and returns it. It chooses a local or remote path, stores
     * the item's VIP flag in Preferences, sets from to 1 and restores saved progress when
     * available.
     */
    private DataPlayBase initOnlineMusic(DataPlayBase bean) {
        final String aid = bean.getA_id();
        String path = FileUtils.getMusicDir() + bean.getA_title() + ".mp3";
        if (new File(path).exists()) {
            bean.setPath(path);
        } else {
            bean.setPath(bean.getA_content());
        }
        Preferences.setMusicIsVip(bean.getVip());
        bean.setFrom(1);

        if (musicPro != null && musicPro.containsKey(aid)) {
            bean.setProgress(musicPro.get(aid));
        }

        return bean;
    }


    /**
     * Runs PlayOnlineMusic asynchronously and starts the play service only when both the resolved
     * Music and the service exist; the prepare and failure callbacks do nothing.
     */
    private void play(DataPlayBase onlineMusic) {
        new PlayOnlineMusic(getAbActivity(), onlineMusic) {
            @Override
            public void onPrepare() {
            }

            @Override
            public void onExecuteSuccess(Music music) {
                if (music != null && AppCache.getPlayService() != null) {
                    AppCache.getPlayService().play(music);
                }
            }

            @Override
            public void onExecuteFail(Exception e) {
            }
        }.execute();
    }


    private void getCnxhData() {
        ParamsString parmas = new ParamsString(API.Method.LIKE_DATA);
        // Uses the stored type from Preferences.getMaxMusicType as ct_pid and asks for page 1 with
        // three items.
        parmas.add("ct_pid", Preferences.getMaxMusicType()).add("page", "1").add("pagenum", "3");

        getAbActivity().sendJsonObjectPost(parmas, getString(R.string.loading), new HttpCallBack<MyJsonObject>() {

            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if (jObj.isSuccess()) {
                        if (!StringUtils.isEmpty(jObj.getJsonDataString())) {

                            // A null or empty parse result becomes an empty list, so the section
                            // stays on screen with no items. The button that triggers this call
                            // exists only after case 4 has created adapterHomeCnxh.
                            ArrayList<DataPlayBase> templs = (ArrayList<DataPlayBase>) new Gson().fromJson(jObj.getJsonDataString(), new TypeToken<ArrayList<DataPlayBase>>() {
                            }.getType());

                            if (templs == null || templs.size() == 0) {
                                templs = new ArrayList<DataPlayBase>();
                            }

                            likeLs = templs;
                            adapterHomeCnxh.setNewData(likeLs);

                        }
                    } else {
                        MyToast.showError(jObj.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void OnBannerClick(BannerBean bannerBean, int position) {
        WebClickUtils.dealWebEvent(getAbActivity(), bannerLs.get(position).getUrl(), bannerLs.get(position).getTitle(), null);
    }

    /**
     * Passes the URL under "url" and the title under "local".
     */
    private void openWebAct(String url, String title) {
        openActivity(CommonWebAct.class, "url", url, "local", title);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected String setTitle() {
        return "首页";
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_home:
                openActivity(SearchActivity.class);
                break;
            case R.id.iv_play_home:
                ScreenUtils.gotoPlay(getAbActivity());
                break;

        }
    }

    /**
     * Implemented by the host to switch to the customer view when the customer section's "more"
     * button is tapped.
     */
    public interface GoHomeCustomer {
        void goToCustomer();
    }
}
