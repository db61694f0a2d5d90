/*
 * Shows a paged list of comments for the article whose id comes in the intent. Ids of 1000000 and
 * above are fetched through CustomRequest, whose result comes back to handleResponseMessage under
 * GET_PAGE_DATA. That result is mapped into DataMessageBean items. Lower ids use a JSON POST
 * parsed directly by Gson. Both paths end in setListData, and tapping an item does nothing.
 */
package com.yq008.tinghua.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnelin.common.utils.Response;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.applib.widget.recyclerview.listener.OnItemClickListener;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbListBindingAct;
import com.yq008.tinghua.addNewVersion.bean.SelectMessageBean;
import com.yq008.tinghua.addNewVersion.request.CodeTable;
import com.yq008.tinghua.addNewVersion.request.CustomRequest;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.databean.DataMessageBean;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.adapter.CommentPlayItemAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MessageListAct extends
		AbListBindingAct<ArrayList, DataMessageBean, CommentPlayItemAdapter> {
    public static final String KEY_AID = "aid";
	private String aId;
	
	/**
	 * Built in onCreate on this activity's handler, so its results are delivered to
	 * handleResponseMessage.
	 */
	private CustomRequest customRequest;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.setRightImageResource(R.mipmap.home_play_icon);
		// Both customRequest and aId must be set before getListData is called below, since that
		// call uses both.
		customRequest=new CustomRequest(getHandler());
		aId=getIntent().getStringExtra(KEY_AID);
		// The text is shown when there are no comments.
		initListView(2, new CommentPlayItemAdapter(), "暂无留言，快成为第一个留言的人吧！");
		getListData();
		setLoadMoreEnable();
		setOnItemClickListener(new OnItemClickListener<DataMessageBean, CommentPlayItemAdapter>() {

            @Override
            public void onItemClick(CommentPlayItemAdapter adapter,
                    View view, DataMessageBean item, int pos) {
                //暂无留言回复操作
            }
		});
	}

	private boolean isFrist = true;
	private void getData(){
		ParamsString parmas = new ParamsString(API.Method.GET_MESSAGE);
		parmas.add("a_id", aId)
		.add("page", currentPage + "").add("pagenum", "10");
		// Loading text appears only on the first request, because isFrist is cleared right after
		// sending.
		sendJsonObjectPost(parmas, isFrist ? "加载中..." : null, new HttpCallBack<MyJsonObject>() {
			@Override
			public void onSucceed(int what, MyJsonObject jObj) {
				try {
					if (jObj.isSuccess()) {
						// The data string is parsed as a JSON array of DataMessageBean.
						List<DataMessageBean> templs = 
							new Gson().fromJson(jObj.getJsonDataString(), 
									new TypeToken<ArrayList<DataMessageBean>>() {
									}.getType());
						setListData(templs);
						
					} else {
						MyToast.showError(jObj.getMsg());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		isFrist = false;
	}

	@Override
	protected void handleResponseMessage(Message msg,Response response){

		super.handleResponseMessage(msg, response);

		switch (msg.what){
			case GET_PAGE_DATA:
				if (response.isSuccessful){
					List<DataMessageBean> templs =new ArrayList<>();
					// response.obj is cast to a list of SelectMessageBean, and each entry becomes
					// a DataMessageBean.
					List<SelectMessageBean> list= (List<SelectMessageBean>)response.obj;
					for (SelectMessageBean bean:list){
						DataMessageBean data=new DataMessageBean();
						data.setA_id(bean.getId());
						// The user id is set to the signed-in user's id from Preferences, not read
						// from the entry.
						data.setUser_id(Preferences.getUserId());
						data.setAm_content(bean.getContent());
						// The add time is converted by AudioPlayAct.getSecondsFromDate and stored
						// as a string.
						data.setAm_add_time(String.valueOf(AudioPlayAct.getSecondsFromDate(bean.getAddtime())));
						data.setU_head(bean.getHeadimg());
						data.setU_name(bean.getName());
						templs.add(data);
					}
					setListData(templs);
				}else{
					// Turns the failed response into readable text through CodeTable.
					MyToast.showError(CodeTable.getInstance().getCodeDescription(response));
				}
				
				break;
		}

	}

	/**
	 * What code passed to getMessageArticleUrl and matched in handleResponseMessage.
	 */
	private static final int GET_PAGE_DATA=1;


	@Override
	public int setContentView() {
		return R.layout.activity_message_list;
	}

	@Override
	public String setTitle() {
		return "留言";
	}

	@Override
	public boolean isAddBackButton() {
		return true;
	}

	@Override
	public void getListData() {
		//ID不小于1000000的文章从新接口请求数据，之前的老数据在之前接口请求
		if (Integer.parseInt(aId)>=1000000){
			// This interface counts pages from zero, so currentPage 1 is sent as 0.
			customRequest.getMessageArticleUrl(aId,currentPage-1, Preferences.getUserId(),0,GET_PAGE_DATA);
		}else{
			getData();
		}
	}

	@Override
	public void onSucceed(int what, ArrayList list) {
	}

}
