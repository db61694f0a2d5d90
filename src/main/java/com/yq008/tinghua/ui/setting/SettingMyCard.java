/*
 * Lists the user's bank cards page by page from GET_BANK_LIST and hands the tapped card back to
 * the caller. A tap puts the card in the result Intent under "card" with RESULT_OK and closes;
 * SettingWithDrawAct reads that key. onClick opens SettingBindBankAct with request code 102, and a
 * successful return reloads the list from page 1. Rows arrive through getData's own callback, not
 * through the onSucceed override.
 */
package com.yq008.tinghua.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.applib.widget.recyclerview.listener.OnItemClickListener;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbListBindingAct;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.databean.DataBankCard;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.adapter.BankCardAdapter;
import com.yq008.tinghua.util.binding.Bind;

import java.util.ArrayList;

import org.json.JSONException;

//设置-我的银行卡
public class SettingMyCard extends AbListBindingAct<ArrayList, DataBankCard, BankCardAdapter> {
    @Bind(R.id.rv_bank_card)
    private RecyclerView rvCards;

    private BankCardAdapter madapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initListView(2, new BankCardAdapter());
        setLoadMoreEnable();

        getListData();

        setOnItemClickListener(new OnItemClickListener<DataBankCard, BankCardAdapter>() {
            @Override
            public void onItemClick(BankCardAdapter adapter, View view, DataBankCard item, int position) {
                Intent intent = new Intent();
                // The key "card" must match the getParcelableExtra call in SettingWithDrawAct, so
                // DataBankCard travels as a Parcelable.
                intent.putExtra("card", item);
                setResult(RESULT_OK, intent);
                closeActivity();
            }
        });

    }

    @Override
    public void getListData() {
        getData();
    }

    private void getData() {
        ParamsString parmas = new ParamsString(API.Method.GET_BANK_LIST);
        // The page number comes from the base class's currentPage, and the page size is fixed at
        // 10 rows per request.
        parmas.add("u_id", Preferences.getUserId()).add("page", "" + currentPage).add("pagenum", "10");

        sendJsonObjectPost(parmas, "加载中...", new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {

                try {
                    if (jObj.isSuccess()) {
                        ArrayList<DataBankCard> bankLs = new Gson().fromJson(jObj.getJsonDataString(), new TypeToken<ArrayList<DataBankCard>>() {
                        }.getType());
                        // A null or empty page is never passed to setListData, so the list keeps
                        // whatever it already showed.
                        if (bankLs != null && bankLs.size() > 0)
                            setListData(bankLs);

                    } else {
                        // A server-side failure shows the server's message. A JSONException is
                        // only printed and leaves the screen unchanged.
                        MyToast.showError(jObj.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void onClick(View v) {
        // Request code 102 is the value onActivityResult checks before it reloads.
        openActivityForResult(SettingBindBankAct.class, 102);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 102) {
            // The page is reset to 1 before reloading, so the newly bound card is fetched with the
            // first page rather than the page reached by paging.
            currentPage = 1;
            getListData();
        }
    }

    @Override
    public int setContentView() {
        return R.layout.activity_setting_my_card;
    }

    @Override
    public String setTitle() {
        return "我的银行卡";
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }

    /**
     * This is left empty because bank card results are handled in getData's own HttpCallBack.
     */
    @Override
    public void onSucceed(int what, ArrayList bankLs) {

    }
}
