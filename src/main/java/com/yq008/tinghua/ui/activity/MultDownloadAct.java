/*
 * Lists the audio items of a column and lets the user tick several of them for batch download
 * through Aria. Items come either from the intent (type 1) or from paged LIST_COLUMN requests (any
 * other type), and items already saved as "<title>.mp3" in the music directory are dropped. Each
 * tap toggles an item's checked flag and refreshes the "count and total size" label. onClick turns
 * the checked items into Aria tasks and logs each one to the server. MySchedulerListener,
 * registered in onResume, feeds task progress back into the adapter and unticks finished items.
 */
package com.yq008.tinghua.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTask;
import com.google.gson.Gson;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.applib.widget.recyclerview.listener.OnItemClickListener;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.basepro.widget.Toast;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbListBindingAct;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.databean.DataRjylListBean;
import com.yq008.tinghua.music.utils.FileUtils;
import com.yq008.tinghua.ui.adapter.MultDownloadAdapter;
import com.yq008.tinghua.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

//批量下载界面
public class MultDownloadAct extends AbListBindingAct<ArrayList, DataPlayBase, MultDownloadAdapter> {

    /**
     * Log tag used only by onTaskRunning.
     */
    private static final String TAG  = "tag";

    /**
     * Label for the selected count and size; ReCalcCountSizeAndDisplay skips the update while it
     * is null.
     */
    private TextView            tv_multState;
    /**
     * Intent "type": 1 means show the list passed in the intent, any other value means fetch pages
     * from the server.
     */
    private int                 extraType;
    /**
     * Column id sent as ct_id in every LIST_COLUMN page request.
     */
    private String              ctId      = "";
    /**
     * Controls whether getData shows its loading message; only the first request does, because
     * getData clears it right after sending.
     */
    private boolean             isFirst   = true;

    // 传入的音频列表
    private ArrayList<DataPlayBase> dataList;

    /**
     * This starting list is replaced in onCreate by the list taken from the intent.
     */
    public MultDownloadAct() {
        dataList = new ArrayList<>();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        // The base class must run first, because titleBar and findView are set up there.
        super.onCreate( savedInstanceState );
        titleBar.setRightImageResource( R.mipmap.home_play_icon );
        tv_multState = (TextView) findView( R.id.tv_choice_size );
        extraType = getIntent().getIntExtra( "type", 0 );
        List<DataPlayBase> onlineList = getIntent().getParcelableArrayListExtra( "extra_data" );

        if ( onlineList != null ) {

            // Removes items whose mp3 already exists. The i-- after each removal keeps the loop
            // from skipping the next element: with [A, B] and A on disk, i=0 removes A, i becomes
            // -1, then i++ gives 0 and B is checked.
            for ( int i = 0; i < onlineList.size(); i++ ) {
                String path = FileUtils.getMusicDir() + onlineList.get( i ).getA_title() + ".mp3";
                File file = new File( path );
                if ( file.exists() ) {
                    onlineList.remove( i );
                    i--;
                }
            }

        }
        // Shares the filtered intent list; parseColumnDataBase later removes more items from this
        // same list in place.
        dataList = (ArrayList) onlineList;
        ctId = getIntent().getStringExtra( "ct_id" );

        // The adapter has to exist before getListData, because both branches call setListData and
        // adapter.updateSetData.
        initListView( 2, new MultDownloadAdapter(), null );
        getListData();
        // Only server-backed lists can page, so load-more is enabled only when type is 0.
        if (extraType == 0){
            setLoadMoreEnable();

        }

        setOnItemClickListener( new OnItemClickListener<DataPlayBase, MultDownloadAdapter>() {
            @Override
            public void onItemClick( MultDownloadAdapter adapter, View view, DataPlayBase item, int position ) {
                // Toggling changes the flag on the shared item object itself, so
                // getCheckedDataList sees the change at once.
                item.setIs_checked( !item.is_checked() );
                adapter.notifyDataSetChanged();
                ReCalcCountSizeAndDisplay();
            }
        } );

    }

    @Override
    public int setContentView() {
        return R.layout.activity_mult_download;
    }

    /**
     * Builds a fresh filtered list on every call, so the count always matches the current checked
     * flags.
     */
    private int getCheckedCount() {
        return getCheckedDataList().size();
    }

    /**
     * Each a_size string is parsed as a float, so every checked item must hold a numeric size. The
     * sum is in whatever unit a_size uses, which the label shows as M.
     */
    private float getCheckDataSize() {
        List<DataPlayBase> checkedDataList = getCheckedDataList();
        float sum = 0.0f;
        for ( DataPlayBase musicDataEntity : checkedDataList ) {
            sum += Float.valueOf( musicDataEntity.getA_size() );
        }
        return sum;
    }

    // 从适配器得到所有列出的歌曲数据，然后筛选出来被选的
    private List<DataPlayBase> getCheckedDataList() {
        // Filters the adapter's current data, so pages added by load-more are included.
        List<DataPlayBase> checkedList = ((MultDownloadAdapter) adapter).getData();
        List<DataPlayBase> dataList;

        // A null adapter list yields an empty list, so callers can test isEmpty without a null
        // check.
        if ( checkedList == null ) {
            return Collections.emptyList();
        }

        dataList = new ArrayList<>();
        for ( DataPlayBase checkData : checkedList ) {
            if ( !checkData.is_checked() ) {
                continue;
            }

            dataList.add( checkData );
        }
        return dataList;
    }

    // 更新已选数量和总大小的显示
    private void ReCalcCountSizeAndDisplay() {
        if ( tv_multState != null ) {
            // Locale.US keeps a dot as the decimal mark. For example, 3 items of sizes "2.5", "4"
            // and "6" give "已选择3条，共12.50M".
            String info = String.format( Locale.US, "已选择%d条，共%.2fM", getCheckedCount(), getCheckDataSize() );
            tv_multState.setText( info );
        }
    }

    // 从Listview 里反查DataPlay
    private DataPlayBase FindDataAdapterByAid( String vid ) {
        List<DataPlayBase> adapterData = adapter.getData();
        for ( DataPlayBase temp : adapterData ) {
            // a_id must be non-null on every listed item, because equals is called on it.
            if ( temp.getA_id().equals( vid ) ) {
                return temp;
            }
        }
        return null;
    }

    /**
     * Queues every checked item that is not already a task. The first new task is started and the
     * others are added to Aria's queue.
     */
    public void onClick( View v ) {
        List<DataPlayBase> needDownloadList = getCheckedDataList();
        if ( needDownloadList.isEmpty() ) {
            Toast.show( getString( R.string.please_select_the_audio_to_be_downloaded_first ) );
            return;
        }
        DownloadEntity de;
        DataPlayBase dataTemp;
        // This local isFirst hides the field of the same name; it only decides between start and
        // add inside this loop.
        boolean isFirst = true;
        for ( int i = 0; i < needDownloadList.size(); i++ ) {
            dataTemp = needDownloadList.get( i );
            String downloadPath = FileUtils.getMusicDir() + dataTemp.getA_title() + ".mp3";
            // The title becomes part of the file path, so a title that resolves outside the music
            // directory is skipped and never downloaded.
            if ( !isInsideMusicDir( downloadPath ) ) {
                continue;
            }
            // Aria tasks are keyed by URL (a_content), so an item whose URL is already a task is
            // not queued twice.
            if ( Aria.download( this ).taskExists( dataTemp.getA_content() ) ) {
                //下载任务已存在
                continue;
            }

            // 创建下载实体
            de = new DownloadEntity();
            // The whole item is stored as JSON, so onTaskComplete can rebuild it and find the
            // matching row by a_id.
            de.setStr( new Gson().toJson( dataTemp ) );
            de.setTag( dataTemp.getA_size() );
            de.setDownloadUrl( dataTemp.getA_content() )
                    .setDownloadPath( downloadPath )
                    .setFileName( dataTemp.getA_title() );

            // Records the download on the server for this user. The reply is ignored, so the
            // download goes ahead whatever the request returns.
            sendJsonObjectPost( new ParamsString( "DownloadRecord" )
                            .add( "aid", dataTemp.getA_id() )
                            .add( "uid", user.getU_id() ),
                    new HttpCallBack<MyJsonObject>() {
                        @Override
                        public void onSucceed( int what, MyJsonObject responseData ) {

                        }
                    } );

            // isFirst becomes false only after a task has actually been queued, so items skipped
            // earlier never use up the start call.
            if ( isFirst ) {
                //第一个任务
                Aria.download( this ).load( de ).start();
            } else {
                Aria.download( this ).load( de ).add();
            }
            isFirst = false;

        }
        // The confirmation shows even when every checked item was skipped.
        Toast.show( getString( R.string.added_to_download_list ) );
    }

    // 判断文件路径是否位于音乐目录之内
    private static boolean isInsideMusicDir( String path ) {
        // Canonical paths resolve "..", "." and symbolic links before comparing, so "dir/../x.mp3"
        // is judged by where it really points.
        try {
            String base = new File( FileUtils.getMusicDir() ).getCanonicalPath();
            String target = new File( path ).getCanonicalPath();
            // Adding a trailing separator makes the test match whole directory names: with base
            // "/music", the path "/music2/a.mp3" does not match but "/music/a.mp3" does. An
            // IOException counts as outside.
            return target.startsWith( base.endsWith( File.separator ) ? base : base + File.separator );
        } catch ( IOException e ) {
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new listener object is registered on every resume.
        MySchedulerListener slistener = new MySchedulerListener();
        Aria.download( this ).addSchedulerListener( slistener );

    }

    @Override
    public String setTitle() {
        return "下载";
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }

    /**
     * Type 1 shows the intent list after dropping completed downloads. Any other type requests
     * currentPage from the server.
     */
    @Override
    public void getListData() {
        if ( extraType == 1 ) {
            setListData( parseColumnDataBase( dataList ) );
            adapter.updateSetData();

        } else {
            getData();
        }

    }

    private void getData() {
        ParamsString parmas = new ParamsString( API.Method.LIST_COLUMN );
        // Pages are fixed at 10 items. currentPage comes from the base class, which presumably
        // advances it for load-more.
        parmas.add( "ct_id", ctId ).add( "page", "" + currentPage ).add( "pagenum", "10" );
        sendJsonObjectPost( parmas, isFirst ? "加载中..." : null, new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed( int what, MyJsonObject jObj ) {
                try {
                    if ( jObj.isSuccess() ) {
                        setListData( parseColumData( jObj.getJsonDataString() ) );

                        adapter.updateSetData();
                    } else {
                        MyToast.showError( jObj.getMsg() );
                    }
                } catch ( JSONException e ) {
                    e.printStackTrace();
                }
            }
        } );
        // Cleared as soon as the request is sent rather than in the callback, so later pages and
        // retries never show the loading message.
        isFirst = false;
    }

    /**
     * Changes the given list in place and returns that same list, so dataList itself loses the
     * removed items.
     */
    private ArrayList<DataPlayBase> parseColumnDataBase( ArrayList<DataPlayBase> obj ) {
        ArrayList<DataPlayBase> templs = obj;

        // 过滤掉已经下载好的
        Iterator<DataPlayBase> iter = templs.iterator();

        while ( iter.hasNext() ) {
            DataPlayBase s = iter.next();
            if ( isDownloaded( s ) )
                iter.remove();
        }
        return templs;
    }

    /**
     * An item counts as downloaded only when its file exists and Aria also holds a completed task
     * with the same URL and the same path. A file left on disk without a finished task is
     * therefore still listed.
     */
    private boolean isDownloaded( DataPlayBase data ) {
        String path = FileUtils.getMusicDir() + data.getA_title() + ".mp3";
        File file = new File( path );
        if ( file.exists() ) {

            if ( Aria.download( this ).getTaskList() != null ) {
                for ( DownloadEntity downloadEntity : Aria.download( this ).getTaskList() ) {
                    if ( downloadEntity.getDownloadUrl().equals( data.getA_content() )
                            && downloadEntity.getDownloadPath().equals( path )
                            && downloadEntity.isDownloadComplete() ) {

                        return true;
                    }
                }
            }

        }
        return false;
    }

    /**
     * Empty data gives an empty list. Unlike the intent path, server items are dropped as soon as
     * their mp3 file exists, whatever their task state.
     */
    private ArrayList<DataPlayBase> parseColumData( String obj ) {
        ArrayList<DataPlayBase> templs = new ArrayList<>();
        if ( StringUtils.isEmpty( obj ) )
            return templs;

        DataRjylListBean bean = new Gson().fromJson( obj, DataRjylListBean.class );
        // A null bean or empty content leaves templs as the empty list created above.
        if ( bean == null || bean.getContent() == null || bean.getContent().size() == 0 ) {

        } else {
            templs = bean.getContent();
            Iterator<DataPlayBase> iter = templs.iterator();

            while ( iter.hasNext() ) {
                DataPlayBase s = iter.next();
                String path = FileUtils.getMusicDir() + s.getA_title() + ".mp3";
                File file = new File( path );
                if ( file.exists() )
                    iter.remove();
            }
        }
        return templs;
    }

    // 下载监听回调
    final class MySchedulerListener extends Aria.DownloadSchedulerListener {

        @Override
        public void onTaskPre( DownloadTask task ) {

        }

        @Override
        public void onTaskStop( DownloadTask task ) {
            super.onTaskStop( task );

        }

        @Override
        public void onTaskCancel( DownloadTask task ) {
            super.onTaskCancel( task );
        }

        @Override
        public void onTaskRunning( DownloadTask task ) {
            super.onTaskRunning( task );
            // Passes the live entity to the adapter so the matching row can redraw its progress.
            adapter.updateState( task.getDownloadEntity() );
            Log.i( TAG, "onTaskRunning: "+task.getCurrentProgress() );
        }

        @Override
        public void onTaskStart( DownloadTask task ) {
            super.onTaskStart( task );
        }

        @Override
        public void onTaskFail( DownloadTask task ) {
            super.onTaskFail( task );
            adapter.updateState( task.getDownloadEntity() );

            //删除下载失败的文件
            try {
                // Deletes the partial file at the task's path once the adapter has been updated.
                new File( task.getDownloadEntity().getDownloadPath() ).delete();
            } catch ( Exception e ) {
                e.printStackTrace();
            }

        }

        @Override
        public void onTaskComplete( DownloadTask task ) {
            super.onTaskComplete( task );
            // Rebuilds the item from the JSON stored in onClick. Items that are no longer in the
            // adapter are ignored.
            DataPlayBase downloadedTask = new Gson().fromJson( task.getEntity().getStr(), DataPlayBase.class );
            DataPlayBase data = FindDataAdapterByAid( downloadedTask.getA_id() );
            if ( data != null ) {
                // Unticking the row and recalculating keeps the label in line with what is still
                // waiting to download.
                data.setIs_checked( false );
                ReCalcCountSizeAndDisplay();
                adapter.updateState( task.getDownloadEntity() );

            }
        }

        @Override
        public void onTaskResume( DownloadTask task ) {
            super.onTaskResume( task );
        }
    }

    /**
     * Left empty; list data arrives through getListData and setListData instead.
     */
    @Override
    public void onSucceed(int what, ArrayList list) {

    }
}
