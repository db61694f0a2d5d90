/*
 * Hosts the custom home page and chooses its content from the server's answer. getData posts
 * customerIndex with the user id. When the returned type is 2, it sets a fixed title and asks
 * CustomRequest for the full page; the result comes back through handleResponseMessage and is
 * shown by CustomerAddController. For any other type, CustomerWebController shows the data. Each
 * controller's view replaces whatever the content frame held. A pending popup ad is kept in
 * alertAdsBean and shown once while the fragment is visible. Lifecycle callbacks reload the data
 * and pass resume and pause on to the controllers.
 */
package com.yq008.tinghua.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnelin.common.utils.ALog;
import com.alnelin.common.utils.Response;
import com.yq008.basepro.applib.AppActivity;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbFragment;
import com.yq008.tinghua.addNewVersion.bean.NewCustomHomeBean;
import com.yq008.tinghua.addNewVersion.fragment.CustomerAddController;
import com.yq008.tinghua.addNewVersion.request.CodeTable;
import com.yq008.tinghua.addNewVersion.request.CustomRequest;
import com.yq008.tinghua.bean.AlertAdsBean;
import com.yq008.tinghua.databean.CustomerHomeBean;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.music.utils.ScreenUtils;
import com.yq008.tinghua.ui.activity.SearchActivity;
import com.yq008.tinghua.ui.dialog.AdsDialog;
import com.yq008.tinghua.ui.fragment.controller.CustomerNewProController;
import com.yq008.tinghua.ui.fragment.controller.CustomerProductController;
import com.yq008.tinghua.ui.fragment.controller.CustomerWebController;
import com.yq008.tinghua.ui.fragment.controller.IController;
import com.yq008.tinghua.ui.fragment.controller.NewController;

/**
 * Use the {@link CustomerFragment#newInstance} factory method to create an
 * instance of this fragment.
 */
public class CustomerFragment extends AbFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CustomerWebController.RefreshListener {

    FrameLayout rootView;
    TextView titleTextView;
    /**
     * Controller for any type other than 2. It stays null until such a type is first returned.
     */
    IController iController;
    /**
     * Set only by updateViewNew, to the same object as customerAddController.
     */
    NewController newController;
    private CustomerWebController customerWebController;

    CustomerNewProController customerProductController;

    CustomerAddController customerAddController;
    /**
     * Message code given to CustomRequest for the full-page request. handleResponseMessage matches
     * it against msg.what.
     */
    private static final int GET_PAGE_DATA_URL = 1;
    /**
     * Login state captured at the last getData call. onResume compares it with the current state
     * to decide whether to reload.
     */
    boolean isLogin = false;
    /**
     * Popup waiting to be shown. showAlert clears it after one attempt.
     */
    AlertAdsBean.PopupBean alertAdsBean;


    /**
     * Shows the popup at once when the fragment is visible and attached. Otherwise the popup waits
     * for onResume or onHiddenChanged.
     */
    public void setAlertAdsBean(AlertAdsBean.PopupBean alertAdsBean) {
        this.alertAdsBean = alertAdsBean;
        if (!isHidden() && getContext() != null) {
            showAlert();
        }
    }

    /**
     * Only a popup whose hasCustom is true opens a dialog. The stored popup is cleared either way,
     * so each popup gets at most one attempt.
     */
    private void showAlert() {
        if (alertAdsBean != null && alertAdsBean.hasCustom()) {
            AdsDialog adsDialog = new AdsDialog(getAbActivity());
            adsDialog.setPopupBean(alertAdsBean);
            adsDialog.show();
        }
        alertAdsBean = null;
    }


    public CustomerFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of this fragment using
     * the provided parameters.
     *
     * @return A new instance of fragment CustomerFragment.
     */
    public static CustomerFragment newInstance() {
        CustomerFragment fragment = new CustomerFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected String setTitle() {
        return "定制";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            savedInstanceState.clear();
        }
        View view = inflater.inflate(R.layout.fragment_customer_layout, container, false);
        rootView = (FrameLayout) view.findViewById(R.id.content_frameLayout);

        // On API 21 and above, the root gets top padding equal to the system bar height so the
        // title sits below the status bar. The values -1 and -2 are MATCH_PARENT width and
        // WRAP_CONTENT height.
        if (Build.VERSION.SDK_INT >= 21) {
            int top = ScreenUtils.getSystemBarHeight();
            view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            view.setPadding(0, top, 0, 0);
        }
        titleTextView = (TextView) view.findViewById(R.id.title_textView);
        view.findViewById(R.id.iv_search_home).setOnClickListener(this);
        view.findViewById(R.id.iv_play_home).setOnClickListener(this);
        // updateView uses customRequest, which is assigned on the next line. It must be set before
        // any customerIndex response is handled.
        getData();
        customRequest = new CustomRequest(getHandler());
        return view;
    }

    /**
     * 获取定制的数据，进行分配
     */
    private void getData() {
        // Records the login state used for this load, so onResume can detect a later change.
        isLogin = Preferences.isLogin();
        ParamsString params = new ParamsString("customerIndex");
        params.add("userId", Preferences.getUserId());
        getAbActivity().sendJsonObjectPost(params, new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject responseData) {

                if (responseData.isSuccess()) {
                    try {
                        String data = responseData.getJsonDataString();
                        //通过获取的数据，分配定制类型
                        CustomerHomeBean customerHomeBean = new Gson().fromJson(data, CustomerHomeBean.class);
                        if (customerHomeBean != null) {
                            updateView(customerHomeBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (iController instanceof CustomerProductController) {
                    CustomerProductController productController =
                            (CustomerProductController) iController;
                    if (productController != null)
                        productController.refreshComplete();
                }
            }
        });
    }


    String title = "定制";

    private void updateView(CustomerHomeBean customerHomeBean) {
        if (customerHomeBean != null) {
            // Type 2 switches to the newer page. Its content arrives later through
            // handleResponseMessage instead of being shown here.
            if (customerHomeBean.getType() == 2) {
                titleTextView.setText("康美事业加油站");
                customRequest.getHomeAllData(GET_PAGE_DATA_URL);

            } else {
                // The web controller is created once and reused on later loads, with this fragment
                // registered for its refresh callbacks.
                if (customerWebController == null) {
                    customerWebController = new CustomerWebController(getAbActivity());
                    customerWebController.setRefreshListener(this);
                }
                iController = customerWebController;
                titleTextView.setText(title);
                iController.setData(customerHomeBean);
                // The old content is removed so the frame holds one controller view at a time.
                rootView.removeAllViews();
                rootView.addView(iController.getView());
            }
        }
    }
    private CustomRequest customRequest;

    /**
     * Only GET_PAGE_DATA_URL is handled. On success, the NewCustomHomeBean in response.obj goes to
     * updateViewNew; on failure, the text that CodeTable gives for the response is shown.
     */
    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case GET_PAGE_DATA_URL:
                if (response.isSuccessful) {
                    NewCustomHomeBean bean  = (NewCustomHomeBean) response.obj;
                    updateViewNew(bean);
                } else {
                    MyToast.showError(CodeTable.getInstance().getCodeDescription(response));
                }
                break;
        }

    }


    /**
     * As on the web path, the add controller is created once and reused. refreshComplete is called
     * before the new data is set.
     */
    private void updateViewNew(NewCustomHomeBean bean) {
        if (bean != null) {
            ALog.e("tag","进入新的页面------>"+bean);
            AppActivity activity = (AppActivity) getActivity();
            if (customerAddController == null) {
                customerAddController = new CustomerAddController(activity);
                customerAddController.setRefreshListener(this);
            }
            newController = customerAddController;
            customerAddController.refreshComplete();
            newController.setData(bean);
            rootView.removeAllViews();
            rootView.addView(newController.getView());
        }
    }


    /**
     * The search icon opens SearchActivity, and the play icon goes to the player through
     * ScreenUtils.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_home:
                activity.openActivity(SearchActivity.class);
                break;
            case R.id.iv_play_home:
                ScreenUtils.gotoPlay(activity);
                break;
        }
    }

    @Override
    protected int setPageHeadColor() {
        return ContextCompat.getColor(activity, R.color.blue);
    }


    /**
     * Pull-to-refresh and the controllers' refresh callbacks both reload through getData.
     */
    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A popup that arrived while the fragment was hidden is shown when it becomes visible
        // again.
        if (!hidden && alertAdsBean != null) {
            showAlert();
        }

        // Reloads whenever the fragment is shown again after being hidden.
        if (isVisible())
            getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && alertAdsBean != null) {
            showAlert();
        }

        // Reloads only when the login state differs from the one captured at the last load. For
        // example, a user who logged in on another screen gets their own page on return.
        if (isLogin != Preferences.isLogin())
            getData();

        // Passes resume on to the web controller.
        if (iController != null) {
            iController.onResume();
        }

        if (newController != null) {//onPause
            newController.onPause();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Both controllers are paused along with the fragment.
        if (iController != null) {
            iController.onPause();
        }
        if (newController != null) {//onPause
            newController.onPause();
        }

    }
}
