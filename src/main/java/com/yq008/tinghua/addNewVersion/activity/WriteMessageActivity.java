/*
 * Lets the user write a message on an article or a course and shows the existing messages, each
 * with a like toggle. The extras give the target id and a type: 1 selects the article requests and
 * any other value the course requests. onViewInitialized creates the request helper, puts a header
 * with the text box and a character counter above the list, and asks for the first page. Page,
 * submit and like results all come back through handleResponseMessage, sorted by request code. A
 * successful submit closes the screen with RESULT_OK.
 */
package com.yq008.tinghua.addNewVersion.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.common.utils.Response;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.adapter.SelectMessageAdapter;
import com.yq008.tinghua.addNewVersion.base.PLEActivity;
import com.yq008.tinghua.addNewVersion.bean.SelectMessageBean;
import com.yq008.tinghua.addNewVersion.request.CodeTable;
import com.yq008.tinghua.addNewVersion.request.CustomRequest;
import com.yq008.tinghua.music.utils.Preferences;

import java.util.List;

/**
 *
 * 文章或课程 留言
 */

public class WriteMessageActivity extends PLEActivity implements TextWatcher, ListAdapter.ViewClickedListener {
    public final static String EXTRA_ID = "extra_id";

    /**
     * 1：文章，其他：课程
     */
    public final static String EXTRA_TYPE = "extra_type";
    /**
     * Request codes passed to CustomRequest and matched against msg.what in handleResponseMessage,
     * so the three values must stay distinct.
     */
    private static final int GET_PAGE_DATA_URL = 1;
    private static final int BOOK_BACK_URL = 2;
    private static final int MESSAGE_PRESS_LIKE_URL = 3 ;

    private int type ;

    @Bind(R.id.list_common)
    ListView listView;
    @Bind(R.id.fl_fragment_list_empty_container)
    ViewGroup vgEmptyTipContainer;

    TextView sub;
    EditText edit;
    TextView font_num;
    TextView not_message;
    private SelectMessageAdapter selectMessageAdapter;
    private static final int MAX_LENGTH = 2000;
    private String id;
    private CustomRequest customRequest;
    /**
     * Row index of the most recent like click, read back when the like response arrives to update
     * that row.
     */
    private int positions;
    /**
     * Read once when the activity object is created and used for page and submit requests;
     * onViewClicked reads its own copy at click time.
     */
    String userId = Preferences.getUserId();

    @Override
    protected int getContentView() {
        return R.layout.common_listview;
    }

    @Override
    protected void onInitExtras(@NonNull Bundle bundle) {
        super.onInitExtras(bundle);
        id = bundle.getString(EXTRA_ID);
        type = bundle.getInt(EXTRA_TYPE);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        setTitle("写留言");

        // The right button is added under the id R.id.submit, which is why findViewById can find
        // it by that id on the next line.
        addRightBtn(getString(R.string.submit), R.id.submit);
        sub = (TextView) findViewById(R.id.submit);
        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed, so input made only of spaces counts as empty and only shows
                // the toast.
                String back_book = edit.getText().toString().trim();
                if (back_book.equals("")) {
                    showToast(getString(R.string.please_complate_info));
                }else{
                    // Stays disabled until the BOOK_BACK_URL response re-enables it, so repeated
                    // taps cannot send the same message twice while a request is in flight.
                    sub.setEnabled(false);
                    if (type==1){
                        customRequest.WriteMessageArticleUrl(back_book,id,userId,BOOK_BACK_URL);
                    }else{
                        customRequest.WriteMessageCourseUrl(back_book,id,userId,BOOK_BACK_URL);
                    }
                }
            }
        });
    }

    @Override
    protected void onViewInitialized() {
        // Built on the activity handler so replies reach handleResponseMessage; the submit
        // listener and getPageData both use this object.
        customRequest = new CustomRequest(getHandler());
        //addHeaderView
        View view = getLayoutInflater().inflate(R.layout.view_message_header, null);
        edit = (EditText) view.findViewById(R.id.suggest_info_et);
        font_num = (TextView) view.findViewById(R.id.suggest_font_num_tv);
        // The counter starts at the full limit of 2000; afterTextChanged lowers it as the user
        // types.
        font_num.setText(String.format(getString(R.string.activity_consult_tip3),String.valueOf(MAX_LENGTH)));
        not_message = (TextView) view.findViewById(R.id.not_message);
        edit.addTextChangedListener(this);
        // The header is added before setAdapter, which older Android versions require for header
        // views, so the text box sits above the first message row.
        listView.addHeaderView(view);
        //适配器
        selectMessageAdapter = new SelectMessageAdapter(null,mActivity);
        listView.setAdapter(selectMessageAdapter);
        selectMessageAdapter.setOnViewClickedListener(this);
        //获取数据
        getPageData();
    }

    private void getPageData(){
        if (customRequest!=null){
            int status = 1;
            if (type==1){
                // currentIndex comes from the base class and selects which page is requested.
                customRequest.getMessageArticleUrl(id,currentIndex,userId, status,GET_PAGE_DATA_URL);
            }else{
                customRequest.getMessageCourseUrl(id,currentIndex , userId, status, GET_PAGE_DATA_URL);
            }

        }
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case GET_PAGE_DATA_URL:
                handleRefreshState(response, selectMessageAdapter);
                if (response.isSuccessful){
                    List<SelectMessageBean> list = (List<SelectMessageBean>) response.obj;
                    // addtional is the page marker: 0 is the first page, and only an empty first
                    // page shows the no-message label.
                    if (response.addtional == 0 &&  list.isEmpty()) {
                        not_message.setVisibility(View.VISIBLE);
                    }

                    onContentStatusChanged(3);
                    setPageData(list, (int) (response.addtional));
                }else{
                    // A failure shows the error state only for the first page; a failed later page
                    // leaves the rows already shown.
                    if (response.addtional == 0){
                        onContentStatusChanged(4,CodeTable.getInstance().getCodeDescription(response));
                    }
                }
                break;
            case BOOK_BACK_URL:
                // Re-enabled on both success and failure so the user can try again after an error.
                sub.setEnabled(true);
                if (response.isSuccessful){
                    edit.setText("");
                    showToast("留言成功！");
                    // RESULT_OK lets the screen that opened this one know that a message was
                    // posted.
                    setResult(RESULT_OK);
                    finish();
                }else {
                    showToast(CodeTable.getInstance().getCodeDescription(response));
                }

                break;
            case MESSAGE_PRESS_LIKE_URL:
                if (response.isSuccessful){
                    // obj holds a numeric string. 1 means the like was added, so isagree becomes 1
                    // and agree rises by one; any other value clears isagree and lowers agree by
                    // one. For example, an agree count of 5 becomes 6 or 4.
                    int result = Integer.parseInt((String) response.obj);
                    if (result==1){
                        showToast("点赞成功！");
                        selectMessageAdapter.getDatas().get(positions).setIsagree(1);
                        selectMessageAdapter.getDatas().get(positions).setAgree
                                (selectMessageAdapter.getDatas().get(positions).getAgree()+1);
                    }else {
                        showToast("取消点赞！");
                        selectMessageAdapter.getDatas().get(positions).setIsagree(0);
                        selectMessageAdapter.getDatas().get(positions).setAgree
                                (selectMessageAdapter.getDatas().get(positions).getAgree()-1);
                    }
                    selectMessageAdapter.notifyDataSetChanged();
                }else {
                    showToast(CodeTable.getInstance().getCodeDescription(response));
                }
                break;
            default:
                break;
        }
    }

    /**
     * add 0 replaces the adapter's data with the first page; any other value appends the new rows
     * after those already shown.
     */
    private void setPageData(List<SelectMessageBean> list,int add){
        switch (add){
            case 0:
                selectMessageAdapter.setData(list);
                break;
            default:
                selectMessageAdapter.addDataToLast(list);
                break;
        }
    }


    @Override
    public void onBeginRefresh() {

    }

    @Override
    public void onBeginLoadMore() {

    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstance) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstance) {

    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        int num = editable.length();
        // Shows the characters left: 2000 minus the current length, so 150 typed characters show
        // 1850.
        font_num.setText(String.format(getString(R.string.activity_consult_tip3),String.valueOf(MAX_LENGTH-num)));
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        // The base class uses this container to show its empty or error state.
        return vgEmptyTipContainer;
    }

    @Override
    public void onViewClicked(int position, View view) {
        // The position is stored before the request is sent so the like response can find the row;
        // only the thumbs-up control starts a request.
        this.positions = position;
        switch (view.getId()){
            case R.id.thumbs_up_number :
                SelectMessageBean selectMessageBean = (SelectMessageBean) selectMessageAdapter.getItem(position);
                String userId = Preferences.getUserId();
                customRequest.messagePressLikeUrl(selectMessageBean.getId(),userId,MESSAGE_PRESS_LIKE_URL);
                break;
        }

    }

}
