/*
 * Builds the customer home page from a NewCustomHomeBean: an image banner, an icon grid, a center
 * list, a short text section with up to three titles, and four more bottom lists, each section
 * with a name and a count label. setData must be called before getView, because getView inflates
 * the layout, wires click listeners and then fills every widget straight from the stored bean.
 * Clicks on banner pages, grid icons, center rows, titles and count labels open detail activities,
 * or go to playAudio, which starts online playback through the cached PlayService and opens the
 * player screen. The controller registers itself as the service's NewPlayListener when it is built
 * and on resume, and clears it on pause; a refresh listener supplied by the host drives the
 * swipe-to-refresh layout.
 */
package com.yq008.tinghua.addNewVersion.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.NetWorkImageHolderView;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.alnelin.common.widgets.EnoughHeightGridView;
import com.alnelin.common.widgets.EnoughHeightListView;
import com.alnelin.imageloader.ImageLoader;
import com.yq008.basepro.applib.AppActivity;
import com.yq008.basepro.applib.widget.VerticalSwipeRefreshLayout;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.activity.BlackHorseActivity;
import com.yq008.tinghua.addNewVersion.activity.BlackHorseDetailsActivity;
import com.yq008.tinghua.addNewVersion.activity.KangMeiActivity;
import com.yq008.tinghua.addNewVersion.activity.LeaderShowActivity;
import com.yq008.tinghua.addNewVersion.activity.ShowFamilyActivity;
import com.yq008.tinghua.addNewVersion.activity.WebViewActivity;
import com.yq008.tinghua.addNewVersion.activity.WittyActivity;
import com.yq008.tinghua.addNewVersion.activity.WittyDetailActivity;
import com.yq008.tinghua.addNewVersion.adapter.CustomAdapter;
import com.yq008.tinghua.addNewVersion.adapter.CustomBottomDetailsAdapter;
import com.yq008.tinghua.addNewVersion.adapter.CustomIconAdapter;
import com.yq008.tinghua.addNewVersion.bean.CustomBean;
import com.yq008.tinghua.addNewVersion.bean.CustomBottomBean;
import com.yq008.tinghua.addNewVersion.bean.CustomIcon;
import com.yq008.tinghua.addNewVersion.bean.NewBannerBean;
import com.yq008.tinghua.addNewVersion.bean.NewCustomHomeBean;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.databean.Music;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.executor.PlayOnlineMusic;
import com.yq008.tinghua.music.server.PlayService;
import com.yq008.tinghua.music.utils.FileUtils;
import com.yq008.tinghua.music.utils.ScreenUtils;
import com.yq008.tinghua.ui.activity.AudioPlayAct;
import com.yq008.tinghua.ui.activity.SearchActivity;
import com.yq008.tinghua.ui.fragment.controller.NewController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CustomerAddController extends NewController implements PlayService.NewPlayListener, View.OnClickListener,
        OnItemClickListener, AdapterView.OnItemClickListener{
    private ConvenientBanner banner;
    private NewCustomHomeBean bean;
    /**
     * Image URLs taken from newBanner in the same order, so a banner page position indexes both
     * lists.
     */
    private List<String> bannerList = new ArrayList<>();
    /**
     * Banner entries from the bean; onItemClick(int) reads type, url, desc and module name from
     * here by page position.
     */
    private List<NewBannerBean> newBanner = new ArrayList<>();
    private AppActivity activity;
    private CustomAdapter customerAdapter;
    private EnoughHeightListView listView;
    private ImageView icon;
    private TextView tv_num;
    private EnoughHeightListView listView1;
    private EnoughHeightListView listView2;
    private EnoughHeightListView listView3;
    private EnoughHeightListView listView4;
    private EnoughHeightGridView grid_view;
    private CustomIconAdapter customIconAdapter;
    private TextView tv_num_leader;
    private TextView tv_num_family;
    private TextView tv_num_kangmei;
    private TextView tv_num_black;
    private TextView tv_name;
    private TextView tv_name_leader;
    private TextView tv_name_black;
    private TextView tv_name_family;
    private TextView tv_name_kangmei;
    private TextView title_one;
    private TextView title_two;
    private TextView title_three;
    private VerticalSwipeRefreshLayout refreshLayout;
    /**
     * Stored so that a listener set before getView is still attached once the layout exists.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Row of the section that holds the witty icon and titles; it is hidden when that section has
     * no items.
     */
    private View llZhuBar;

    /**
     * Registers for play callbacks only if the service already exists in AppCache; onResume
     * repeats the registration, so a service created later is picked up there.
     */
    public CustomerAddController(AppActivity context) {
        super(context);
        activity = context;
        PlayService playService = AppCache.getPlayService();
        if (playService != null){
            playService.setNewPlayListener(this);
        }
    }

    @Override
    public View getView() {
        // Inflated without a parent, so the caller attaches the returned view.
        View view = View.inflate(context, R.layout.fragment_custom, null);
        llZhuBar = view.findViewById(R.id.ll_fragment_custom_zhu_bar);
        banner = (ConvenientBanner) view.findViewById(R.id.banner_home_view);
        refreshLayout = (VerticalSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_home_layout);
        // May pass null if setRefreshListener has not been called yet; a later setRefreshListener
        // call attaches the listener directly.
        refreshLayout.setOnRefreshListener(refreshListener);
        tv_num = (TextView) view.findViewById(R.id.tv_num);
        tv_num_leader = (TextView) view.findViewById(R.id.tv_num_leader);
        tv_num_black = (TextView) view.findViewById(R.id.tv_num_black);
        tv_num_kangmei = (TextView) view.findViewById(R.id.tv_num_kangmei);
        tv_num_family = (TextView) view.findViewById(R.id.tv_num_family);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_name_leader = (TextView) view.findViewById(R.id.tv_name_leader);
        tv_name_black = (TextView) view.findViewById(R.id.tv_name_black);
        tv_name_kangmei = (TextView) view.findViewById(R.id.tv_name_kangmei);
        tv_name_family = (TextView) view.findViewById(R.id.tv_name_family);
        // The five count labels act as "see all" links and are handled in onClick by view id.
        tv_num.setOnClickListener(this);
        tv_num_leader.setOnClickListener(this);
        tv_num_black.setOnClickListener(this);
        tv_num_kangmei.setOnClickListener(this);
        tv_num_family.setOnClickListener(this);
        grid_view = (EnoughHeightGridView) view.findViewById(R.id.grid_view);
        listView = (EnoughHeightListView) view.findViewById(R.id.center_listView);
        icon = (ImageView) view.findViewById(R.id.icon);
        title_one = (TextView) view.findViewById(R.id.title_one);
        title_two = (TextView) view.findViewById(R.id.title_two);
        title_three = (TextView) view.findViewById(R.id.title_three);
        // The icon and the three titles open the witty section; title clicks read the matching
        // index of the witty list.
        icon.setOnClickListener(this);
        title_one.setOnClickListener(this);
        title_two.setOnClickListener(this);
        title_three.setOnClickListener(this);
        listView1 = (EnoughHeightListView) view.findViewById(R.id.center_listView1);
        listView2 = (EnoughHeightListView) view.findViewById(R.id.center_listView2);
        listView3 = (EnoughHeightListView) view.findViewById(R.id.center_listView3);
        listView4 = (EnoughHeightListView) view.findViewById(R.id.bottom_listView);
        // Both init steps must run after every findViewById above, because they write into these
        // fields; initView also needs bean from setData.
        initBanner();
        initView();
        return view;
    }

    /**
     * Sets the shared banner behaviour: centred indicator dots, this controller as the page click
     * handler, and auto-turning every 5000 ms with looping on. setPageData may override turning
     * and looping once it knows the page count.
     */
    private void initBanner() {
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setPageIndicator(new int[]{R.drawable.banner_page_indicator_ponit_uncheck, R.drawable
                .banner_page_indicator_point_checked});
        banner.setOnItemClickListener(this);
        banner.startTurning(5000);
        banner.setCanLoop(true);
    }

    private void initView() {
        // The field is replaced, not just read, so banner clicks index the same list that produced
        // the pages.
        newBanner = bean.getBanner();
        setPageData(newBanner);
        setIconPageData(bean.getModule());
        setPageDataCenterList(bean.getTop());
        // A fresh holder bundles the five bottom sections so setPageDataBottomList can read them
        // from one object.
        CustomBean beans = new CustomBean(); //创建一个对象，用于数据显示
        beans.setZhuList(bean.getZhuList());
        // zhuList为空时隐藏该栏
        if (bean.getZhuList()!=null&&bean.getZhuList()!=null&&bean.getZhuList().getList()!=null&&!bean.getZhuList().getList().isEmpty()){
            llZhuBar.setVisibility(View.VISIBLE);
        }else {
            llZhuBar.setVisibility(View.GONE);
        }
        beans.setLeadList(bean.getLeadList());
        beans.setHorseList(bean.getHorseList());
        beans.setKangList(bean.getKangList());
        beans.setFamilyList(bean.getFamilyList());
        setPageDataBottomList(beans);
    }

    @Override
    public void setData(NewCustomHomeBean pageBean) {
        this.bean = pageBean;
    }

    /**
     * Rebuilds bannerList from each entry's image and hands it to the banner. With exactly one
     * image, looping and turning stop and the indicator dots are hidden; with two or more, dots
     * show and the banner loops and turns. For example, three entries give three pages that cycle
     * automatically.
     */
    private void setPageData(List<NewBannerBean> newBanner) {
        if (bannerList != null && !bannerList.isEmpty()) {
            bannerList.clear();
        }
        for (NewBannerBean banner1 : newBanner) {
            bannerList.add(banner1.getImg());
        }
            // A one-page banner that looped would keep scrolling to the same image, so that case
            // is handled separately.
            if (bannerList!=null && bannerList.size()!=1) {
                banner.setPointViewVisible(true);
                banner.setCanLoop(true);
                banner.startTurning();
            } else {
                banner.setCanLoop(false);//不循环
                banner.stopTurning();//停止自动翻页
                banner.setPointViewVisible(false);//底部点 是否显示

            }
        // Each page is drawn by a NetWorkImageHolderView, which is given the image URL string for
        // that page.
        banner.setPages(new CBViewHolderCreator<Holder<String>>() {
            @Override
            public Holder<String> createHolder() {
                return new NetWorkImageHolderView();
            }
        }, bannerList);
    }


    /**
     * The adapter is kept in a field so onItemClick can tell grid clicks from center-list clicks
     * by comparing adapter identity.
     */
    private void setIconPageData(List<CustomIcon> module) {
        customIconAdapter = new CustomIconAdapter(activity,module);
        grid_view.setAdapter(customIconAdapter);
        grid_view.setOnItemClickListener(this);
    }

    /**
     * Kept in a field because the center-list branch of onItemClick reads rows from this adapter,
     * not from the clicked parent.
     */
    private void setPageDataCenterList(List<CustomBean> top){
        customerAdapter = new CustomAdapter(activity, top);
        listView.setAdapter(customerAdapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Section shown by the icon and three title views; onClick reads item ids from it, so it must
     * be set before those views can be clicked.
     */
    private CustomBottomBean witty;
    /**
     * Loads the section image into the icon and fills up to three titles from its list. One item
     * shows only the first title, two items show the first two, three items show all three; each
     * formatted string gets the item title. An empty list hides all three titles.
     */
    private void setWitty(CustomBottomBean witty) {
        ImageLoader.getInstance().display(icon,witty.getImg());
        if (witty.getList().size() < 2 && witty.getList().size() > 0){
            title_one.setText(activity.getString(R.string.postion_one,witty.getList().get(0).getTitle()));
            title_two.setVisibility(View.INVISIBLE);
            title_three.setVisibility(View.INVISIBLE);
        }else if(witty.getList().size() < 3 && witty.getList().size() > 0){
            title_one.setText(activity.getString(R.string.postion_one,witty.getList().get(0).getTitle()));
            title_two.setText(activity.getString(R.string.postion_two,witty.getList().get(1).getTitle()));
            title_three.setVisibility(View.INVISIBLE);
        }else if (witty.getList().size() < 4 && witty.getList().size() > 0){
            title_one.setText(activity.getString(R.string.postion_one,witty.getList().get(0).getTitle()));
            title_two.setText(activity.getString(R.string.postion_two,witty.getList().get(1).getTitle()));
            title_three.setText(activity.getString(R.string.postion_three,witty.getList().get(2).getTitle()));
        }else
        {
            title_one.setVisibility(View.INVISIBLE);
            title_two.setVisibility(View.INVISIBLE);
            title_three.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the name and count label of each bottom section and builds one list adapter per
     * section. Only zhuList is checked for null; the lead, horse, kang and family lists are read
     * without checks, so they must be present whenever zhuList is.
     */
    private void setPageDataBottomList(CustomBean bean) {
        if (bean!=null && bean.getZhuList()!=null){
            tv_num.setText(activity.getString(R.string.see_all,bean.getZhuList().getCount()));
            tv_num_leader.setText(activity.getString(R.string.see_all_new,bean.getLeadList().getCount()));
            tv_num_black.setText(activity.getString(R.string.see_all_new,bean.getHorseList().getCount()));
            tv_num_kangmei.setText(activity.getString(R.string.see_all,bean.getKangList().getCount()));
            tv_num_family.setText(activity.getString(R.string.see_all,bean.getFamilyList().getCount()));

            tv_name.setText(bean.getZhuList().getName());
            tv_name_leader.setText(bean.getLeadList().getName());
            tv_name_black.setText(bean.getHorseList().getName());
            tv_name_kangmei.setText(bean.getKangList().getName());
            tv_name_family.setText(bean.getFamilyList().getName());

            // Also stored in the field so the title click handlers can look up ids by position.
            witty = bean.getZhuList();
            setWitty(witty);

            // Each section adapter gets its item list, a distinct number from 2 to 5 and the
            // section name. These list views get no item click listener here.
            CustomBottomDetailsAdapter customBottomAdapter1 = new CustomBottomDetailsAdapter(activity, bean
                    .getLeadList().getList(),2,bean.getLeadList().getName());
            listView1.setAdapter(customBottomAdapter1);

            CustomBottomDetailsAdapter customBottomAdapter2 = new CustomBottomDetailsAdapter(activity, bean
                    .getHorseList().getList(),3,bean.getHorseList().getName());
            listView2.setAdapter(customBottomAdapter2);

            CustomBottomDetailsAdapter customBottomAdapter3 = new CustomBottomDetailsAdapter(activity, bean
                    .getKangList().getList(),4,bean.getKangList().getName());
            listView3.setAdapter(customBottomAdapter3);

            CustomBottomDetailsAdapter customBottomAdapter = new CustomBottomDetailsAdapter(activity, bean
                    .getFamilyList().getList(),5,bean.getFamilyList().getName());
            listView4.setAdapter(customBottomAdapter);
        }
    }

    /**
     * Re-registers each time the host resumes; onPause clears it, so service callbacks only reach
     * this controller while it is in the foreground.
     */
    @Override
    public void onResume() {
        PlayService playService = AppCache.getPlayService();
        if (playService != null){
            playService.setNewPlayListener(this);
        }
    }

    @Override
    public void onPause() {
        PlayService playService = AppCache.getPlayService();
        if (playService != null){
            playService.setNewPlayListener(null);
        }
    }

    @Override
    public void play(Music item) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.icon :  //详细界面
                // The icon and tv_num both open the witty list at index 1 with the section name;
                // only the order of the extras differs.
                activity.openActivity(WittyActivity.class,"extra_index",1,"extra_title_name",bean.getZhuList().getName());
                break;

            case R.id.tv_num :  //详细界面
                activity.openActivity(WittyActivity.class,"extra_title_name",bean.getZhuList().getName(),"extra_index",1);
                break;

            case R.id.iv_search_home:  //搜索界面
                activity.openActivity(SearchActivity.class);
                break;

            case R.id.iv_play_home:  //播放界面
                ScreenUtils.gotoPlay(activity);
                break;

            case R.id.title_one : //详细界面
                // Index 0 exists only if setWitty showed this title, which needs at least one
                // item; title_two and title_three need two and three items.
                activity.openActivity(WittyDetailActivity.class, "extra_id", witty.getList().get(0).getId(),
                        "extra_type", 2,"extra_title",bean.getZhuList().getName());
                break;

            case R.id.title_two : //详细界面
                activity.openActivity(WittyDetailActivity.class, "extra_id", witty.getList().get(1).getId(),
                        "extra_type", 2,"extra_title",bean.getZhuList().getName());
                break;

            case R.id.title_three : //详细界面
                activity.openActivity(WittyDetailActivity.class, "extra_id", witty.getList().get(2).getId(),
                        "extra_type", 2,"extra_title",bean.getZhuList().getName());
                break;

            // Each "see all" label opens its section screen and passes the section name as the
            // screen title.
            case R.id.tv_num_leader://跳转到全部详细内容界面
                activity.openActivity(LeaderShowActivity.class,"extra_title_name",bean.getLeadList().getName());
                break;

            case R.id.tv_num_black://跳转到全部详细内容界面
                activity.openActivity(BlackHorseActivity.class,"extra_title_name",bean.getHorseList().getName());
                break;

            case R.id.tv_num_kangmei://跳转到全部详细内容界面
                activity.openActivity(KangMeiActivity.class,"extra_title_name",bean.getKangList().getName());
                break;

            case R.id.tv_num_family://跳转到全部详细内容界面
                activity.openActivity(ShowFamilyActivity.class,"extra_title_name",bean.getFamilyList().getName());
                break;
        }
    }

    /**
     * Routes a banner page click by the entry's type: 0 opens the URL in WebViewActivity, 1 and 2
     * open WittyDetailActivity with extra_type 1 or 2, 3 plays audio, and 5 opens the black-horse
     * details. Every case is skipped when the URL is empty, and any other type does nothing. For
     * example, a type 3 entry passes url as the audio id, desc as the title and the module name to
     * playAudio.
     */
    @Override
    public void onItemClick(int position) {
        int type = newBanner.get(position).getType();//0 网页 1 笑话 2 漫画 3 音频 5黑马
        switch (type){
            case 0:
                if (!newBanner.get(position).getUrl().equals("")) {
                    activity.openActivity(WebViewActivity.class, "extra_id", (newBanner.get(position).getUrl()));
                }
                break;
            case 1: //跳转到笑话详細界面
                if (!newBanner.get(position).getUrl().equals("")) {
                    activity.openActivity(WittyDetailActivity.class, "extra_id", (newBanner.get(position).getUrl()),
                            "extra_type", 1,"extra_title",newBanner.get(position).getModuleName());
                }
                    break;
            case 2: //跳转到漫画的详情界面
                if (!newBanner.get(position).getUrl().equals("")) {
                    activity.openActivity(WittyDetailActivity.class, "extra_id", newBanner.get(position).getUrl(),
                            "extra_type", 2,"extra_title", newBanner.get(position).getModuleName());
                }
                break;
            case 3 : //跳转到音频详情的播放界面 存本地
                if (!newBanner.get(position).getUrl().equals("")) {
                    playAudio(newBanner.get(position).getUrl(), newBanner.get(position).getDesc(), newBanner.get(position).getModuleName());
                }
                break;
            case 5 : //跳转黑马详情界面
                if (!newBanner.get(position).getUrl().equals("")) {
                    activity.openActivity(BlackHorseDetailsActivity.class, "extra_id",  newBanner.get(position).getUrl(),"extra_title",newBanner.get(position).getModuleName());
                }
                break;
        }
    }

    /**
     * Wraps the id and subtitle in a DataPlayBase and sets a local path only when a cached file
     * exists. The path is musicDir + title + ".mp3", so a title "A" gives musicDir + "A.mp3"; when
     * that file is missing, the path is left unset. Playback is started before the player screen
     * opens, and the same object is passed as the "online_music" extra.
     */
    private void playAudio(String id, String title, String titleName) {
        DataPlayBase base = new DataPlayBase();
        base.setA_id(id);
        base.setCustomSubTitle(titleName);
        String musicDir = FileUtils.getMusicDir();
        String path = musicDir + title + ".mp3";
        File file = new File(path);
        if (file.exists()){
            base.setPath(path);
        }
        play(base);
        activity.openActivity(AudioPlayAct.class, "online_music", base, "extra_type", 1,"extra_from_title_name",titleName);
    }

    /**
     * Runs PlayOnlineMusic for the given entry; on success the resolved Music goes to the cached
     * PlayService. The prepare and failure callbacks do nothing, so a failed load produces no
     * message here.
     */
    private void play(DataPlayBase onlineMusic) { //在线音频播放
        new PlayOnlineMusic(activity, onlineMusic) {
            @Override
            public void onPrepare() { //加载中 未处理
            }

            @Override
            public void onExecuteSuccess(Music music) { //播放成功
                AppCache.getPlayService().play(music);
            }

            @Override
            public void onExecuteFail(Exception e) { //播放失败
            }
        }.execute();
    }

    /**
     * Only the icon grid and the center list register this listener, so any parent other than the
     * grid is treated as the center list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(parent.getAdapter() == customIconAdapter){
            CustomIcon bean = (CustomIcon) parent.getAdapter().getItem(position);
            // Grid targets are chosen by position, not by icon data: 0 witty, 1 leader, 2 black
            // horse, 3 kangmei, 4 family. The icon's name becomes the screen title, and positions
            // above 4 do nothing.
            switch (position){
                case 0: //跳转笑话
                    activity.openActivity(WittyActivity.class,"extra_title_name",bean.getName(),"extra_index",1);
                    break;
                case 1: //跳转领导观察
                    activity.openActivity(LeaderShowActivity.class,"extra_title_name",bean.getName());
                    break;
                case 2: //跳转到黑马推荐
                    activity.openActivity(BlackHorseActivity.class,"extra_title_name",bean.getName());
                    break;
                case 3://跳转抗霉病
                    activity.openActivity(KangMeiActivity.class,"extra_title_name",bean.getName());
                    break;
                case 4://跳转家风建设
                    activity.openActivity(ShowFamilyActivity.class,"extra_title_name",bean.getName());
                    break;
            }
        }else{
            CustomBean customBean = (CustomBean) customerAdapter.getItem(position);
            // Rows are routed by module: 1 opens WittyDetailActivity with extra_type 2; 2, 4 and 5
            // play the row's audio using its title for the local file name; 3 opens the
            // black-horse details. Other module values do nothing.
            switch (customBean.getModule()){
                case 1: //跳转笑话的详情界面
                    activity.openActivity(WittyDetailActivity.class, "extra_id", customBean.getId(), "extra_type", 2,"extra_title",customBean.getModuleName());
                    break;
                case 2:  //跳转概览/应知 直接播放
                case 4:  //直接播放
                case 5:  //跳转 家风建设 直接播放
                    playAudio(customBean.getId(),customBean.getTitle(),customBean.getModuleName());
                    break;
                case 3: //跳转黑马详情界面
                   activity.openActivity(BlackHorseDetailsActivity.class, "extra_id", customBean.getId(),"extra_title",customBean.getModuleName());
                    break;
            }
        }

    }
    /**
     * Can be called before or after getView: the field covers the first case and the direct set
     * covers the second.
     */
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        if (refreshLayout!=null){
            refreshLayout.setOnRefreshListener(refreshListener);
        }
    }
    /**
     * Stops the refresh spinner; before getView there is no layout, so the call has no effect.
     */
    public void refreshComplete(){
        if (refreshLayout!=null){
            refreshLayout.setRefreshing(false);
        }
    }
}
