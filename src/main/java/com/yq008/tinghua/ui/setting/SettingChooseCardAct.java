/*
 * Lists the user's bank cards and returns the tapped one to the caller. onCreate attaches an
 * ArrayAdapter over a list of labels, then getData posts the user id to the bank-list endpoint.
 * The data array is parsed with Gson into card objects, and one label is added per card. Two
 * parallel lists are kept, labels for display and card objects for the result, and they are
 * matched by position.
 */
package com.yq008.tinghua.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.databean.DataBankCard;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.util.StringUtils;
import com.yq008.tinghua.util.binding.Bind;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 描述：
 * 选择银行卡
 */

public class SettingChooseCardAct extends AbAct implements AdapterView.OnItemClickListener {
    /**
     * Display labels. Element i must describe element i of bankLs, because onItemClick uses the
     * tapped list position to index bankLs.
     */
    private ArrayList<String> cards=new ArrayList<>();
    private  ArrayAdapter<String>madapter;
    /**
     * Replaced wholesale by the Gson result in getData.
     */
    private ArrayList<DataBankCard>bankLs=new ArrayList<>();
    @Bind(R.id.lv_card_choose)
    private ListView mlistView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        madapter=new ArrayAdapter<>(this,R.layout.item_choose_bank_card,R.id.tv_bank_account,cards);
        mlistView.setAdapter(madapter);
        mlistView.setOnItemClickListener(this);
        getData();
    }
    private void getData() {
        ParamsString parmas=new ParamsString(API.Method.GET_BANK_LIST);
        parmas.add("u_id", Preferences.getUserId());
        sendJsonObjectPost(parmas, "加载中...", new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if (jObj.isSuccess()) {
                        // An empty data string leaves the list empty and shows no toast.
                        if(!StringUtils.isEmpty(jObj.getJsonDataString())){
                            Gson gson = new Gson();
                            bankLs = gson.fromJson(jObj.getJsonDataString(), new TypeToken<ArrayList<DataBankCard>>() {
                            }.getType());
                            // A null or empty parsed list returns early without notifying the
                            // adapter.
                            if(bankLs==null||bankLs.size()==0){
                                return;
                            }
                            for(DataBankCard card:bankLs){
                                String num=card.getCardNumber();
                                // The label is the bank name plus the last four characters of the
                                // card number in full-width parentheses; a number ending in 6789
                                // gives "Bank（6789）".
                                cards.add(card.getBank()+"（"+num.substring(num.length()-4)+"）");
                            }
                            madapter.notifyDataSetChanged();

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
    public int setContentView() {
        return R.layout.activity_setting_choose_card;
    }

    @Override
    public String setTitle() {
        return "选择银行卡";
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent();
        // The chosen DataBankCard goes under the "card" extra with RESULT_OK. putExtra accepts it
        // only because the type is Serializable or Parcelable.
        intent.putExtra("card",bankLs.get(position));
        setResult(RESULT_OK,intent);
        closeActivity();
    }
}
