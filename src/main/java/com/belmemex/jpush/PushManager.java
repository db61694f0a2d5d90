/*
 * Wraps the JPush SDK behind a lazily created singleton and passes its events to registered
 * listeners. MessageReceiver gets the SDK broadcasts, calls init on the singleton, and turns each
 * broadcast into a registration-id, message, notification or notification-opened dispatch. For a
 * notification it posts its own system notification, whose tap goes through
 * NotificationOpenEventCallBackActivity and comes back as an opened broadcast. Each dispatch sorts
 * the shared static listener list by descending priority under lock, walks a copy, and stops at
 * the first listener that returns false. init must run before the other instance methods, except
 * listener registration, or initCheck throws.
 */
package com.belmemex.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alnelin.common.utils.ALog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 消息推送管理器
 */
public class PushManager {

    /**
     * Tag
     */
    private static final String TAG = "PushManager";

    /**
     * Instance
     */
    private static PushManager mInstance;

    /**
     * Sync lock
     */
    private static final Object lock = new Object();


    /**
     * Shared by every dispatch and guarded by lock; it is re-sorted on each dispatch, so the order
     * follows getPriority at dispatch time.
     */
    private static final List<MessageListener> listeners = new ArrayList<>();

    /**
     * Last value read from the SDK; it is null or empty until the SDK has produced an id.
     */
    private String registrationId = null;

    /**
     * Set once by init, and its being non-null is what initCheck tests; it holds the context
     * passed in, while the SDK gets the application context.
     */
    private Context mContext;

    /**
     * Higher priority first: priorities 5 and 1 compare as -1, so 5 sorts before 1; equal
     * priorities give 0 and Collections.sort is stable, so those keep registration order.
     */
    private static final Comparator<MessageListener> comparator = new Comparator<MessageListener>() {
        @Override
        public int compare(MessageListener lhs, MessageListener rhs) {
            int lp = lhs.getPriority();
            int rp = rhs.getPriority();
            return lp > rp ? -1 : ((lp < rp) ? 1 : 0);
        }
    };

    /**
     * mInstance is checked again under lock, so two threads racing past the first check build only
     * one instance.
     */
    public static PushManager getInstance() {
        if (mInstance == null) {
            synchronized (lock) {
                if (mInstance == null) {
                    synchronized (lock) {
                        mInstance = new PushManager();
                    }
                }
            }
        }

        return mInstance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // Only the first call has an effect; MessageReceiver calls init on every broadcast, and
        // those later calls are no-ops. The closing updateRegistrationId delivers an id the SDK
        // already holds to listeners registered before init.
        if (mContext == null) {
            JPushInterface.setDebugMode(true);    // 设置开启日志
            JPushInterface.init(context.getApplicationContext());
            this.mContext = context;
            updateRegistrationId();
        }
    }

    /**
     * 恢复或启动 PUSH 服务
     */
    public void resume() {
        initCheck();
        // Restarts a stopped service and then re-reads the id, so listeners are told if one is
        // already available.
        JPushInterface.resumePush(mContext);
        updateRegistrationId();
    }

    /**
     * 更新设备的RegistrationId 并通知消息回调
     */
    private void updateRegistrationId() {
        initCheck();
        registrationId = JPushInterface.getRegistrationID(mContext);

        // Listeners hear only a non-empty id, but every call re-notifies them, so they can receive
        // the same id more than once.
        if(!TextUtils.isEmpty(registrationId)) {
            synchronized (lock) {
                Collections.sort(listeners, comparator); // 按优先级进行排序 desc

                // Walking a copy lets a callback register or unregister listeners without a
                // ConcurrentModificationException; the lock is re-entrant, so such calls from the
                // same thread do not block.
                List<MessageListener> snapshot = new ArrayList<>(listeners);
                int len = snapshot.size();
                for (int i = 0; i < len; i++) {
                    MessageListener listener = snapshot.get(i);
                    if (listener != null) {
                        // A false return stops delivery to all lower-priority listeners; null
                        // entries are skipped.
                        if(!listener.onRegistrationId(registrationId)) {
                            break;
                        }
                    }
                }
            }
        }
    }

    private void initCheck() {
        if (mContext == null) {
            throw new IllegalStateException("Did you forgot call init method ?");
        }
    }

    /**
     * No duplicate check, so a listener registered twice is called twice per event. With the flag
     * set and an id already known, it is called at once, outside priority order, and its return
     * value is ignored.
     */
    public void registerMessageListener(MessageListener listener, boolean onRegisterCallbackRegistrationId) {
        synchronized (lock) {
            if (listener != null) {
                listeners.add(listener);
                if (registrationId != null && onRegisterCallbackRegistrationId) {
                    listener.onRegistrationId(registrationId);
                }
            }
        }
    }

    /**
     * Removes one occurrence per call; null is ignored.
     */
    public void unregisterMessageListener(MessageListener listener) {
        synchronized (lock) {
            if (listener != null)
                listeners.remove(listener);
        }
    }

    public void stop() {
        initCheck();
        // Only calls the SDK when the service is still running.
        if (!isStopped()) {
            JPushInterface.stopPush(mContext);
        }
    }

    public boolean isStopped() {
        initCheck();
        return JPushInterface.isPushStopped(mContext);
    }

    /**
     * 同步获取RegistrationId
     *
     * @param timeOut 超时时间 单位毫秒
     * @return RegistrationId
     */
    public String getRegistrationIdSync(long timeOut) {
        // Blocks the calling thread, polling every 100 ms until an id appears or timeOut runs out.
        // With timeOut 250, polls end at passageTime 100, 200 and 300, and the loop stops because
        // 250 > 300 is false, so about 300 ms pass. With timeOut 0 the do-while still polls once.
        // On timeout the result is null or empty.
        initCheck();
        String registrationId;
        updateRegistrationId();//尝试更新RegistrationId。如果使用者刚调用初始化方法那么该方法执行之后会广播RegistrationId 如果已经初始化过了那么regId可能不为空
        if (this.registrationId != null && !"".equals(this.registrationId)) {
            registrationId = this.registrationId;
        } else {
            JPushInterface.getConnectionState(mContext);
            // A stopped service would never produce an id, so it is resumed before polling.
            if (isStopped()) {
                resume();
            }
            long passageTime = 0L;
            do {
                updateRegistrationId();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ignored) {
                }
                passageTime += 100;
            } while ((this.registrationId == null || "".equals(this.registrationId)) && timeOut > passageTime);//只有当registrationId不为空 并且在规定的超时时间内才有效
            registrationId = this.registrationId;
        }
        return registrationId;
    }

    /**
     * 更新消息并通知消息回调
     *
     * @param message 消息内容
     * @param extra   消息扩展字段
     */
    private void updateMessage(String extra, String message) {
        // Takes extra first but passes the content first to onMessage, matching the listener's
        // parameter order.
        initCheck();
        synchronized (lock) {
            Collections.sort(listeners, comparator); // 按优先级进行排序 desc

            List<MessageListener> snapshot = new ArrayList<>(listeners);
            int len = snapshot.size();
            for (int i = 0; i < len; i++) {
                MessageListener listener = snapshot.get(i);
                if (listener != null) {
                    if(!listener.onMessage(message, extra)) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * 更新Notification消息并通知消息回调
     * 該方法會調用 {@link MessageListener#onNotify(int, String)}
     * @param notifyId     notification的id
     * @param notifyExtras 扩展字段
     */
    private void updateNotification(int notifyId, String notifyExtras) {
        // Called after MessageReceiver has posted its own notification, so notifyId is the id of
        // the notification now shown.
        initCheck();
        synchronized (lock) {
            Collections.sort(listeners, comparator); // 按优先级进行排序 desc

            List<MessageListener> snapshot = new ArrayList<>(listeners);
            int len = snapshot.size();
            for (int i = 0; i < len; i++) {
                MessageListener listener = snapshot.get(i);
                if (listener != null) {
                    if(!listener.onNotify(notifyId, notifyExtras)) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * 更新Notification被点击事件
     *
     * @param notifyId     被点击的notification的id
     * @param notifyExtras 扩展字段
     */
    private void updateNotificationOpened(int notifyId, String notifyExtras) {
        // Same priority walk as the other dispatches, with the id and extras read back from the
        // opened broadcast.
        initCheck();
        synchronized (lock) {
            Collections.sort(listeners, comparator); // 按优先级进行排序 desc

            List<MessageListener> snapshot = new ArrayList<>(listeners);
            int len = snapshot.size();
            for (int i = 0; i < len; i++) {
                MessageListener listener = snapshot.get(i);
                if (listener != null) {
                    if(!listener.onNotificationOpened(notifyId, notifyExtras)) {
                        break;
                    }
                }
            }
        }

    }

    /**
     * 实现该接口便可获取消息
     */
    public interface MessageListener {
        /**
         * 消息内容回调
         * <br>当有新的消息时该方法将被回调
         *
         * @param msgContent 新接收到的消息内容
         * @param msgExtra   消息扩展字段
         * @return 如果不希望其他消息监听器接收到消息 则return false
         */
        boolean onMessage(String msgContent, String msgExtra);

        /**
         * 当收到一条notification的时候该方法将被执行
         * 注意：用户没有点击它之前不会执行{@link #onNotificationOpened(int, String)}方法
         *
         * @param notifyId     notification Id值
         * @param notifyExtras 扩展字段
         * @return 如果不希望其他消息监听器接收到消息 则return false
         */
        boolean onNotify(int notifyId, String notifyExtras);

        /**
         * 当 Notification被点击的时候该方法将被调用(点击了一个消息通知)
         *
         * @param notifyId     notification Id值
         * @param notifyExtras 扩展字段
         * @return 如果不希望其他消息监听器接收到消息 则return false
         */
        boolean onNotificationOpened(int notifyId, String notifyExtras);

        /**
         * RegistrationId被生成时该方法将被调用
         * 故该方法的优先级应该尽可能的设置为最大  否则将有可能无法及时获取到RegistrationId
         *
         * @param registrationId 设备的RegistrationId
         * @return 如果不希望其他消息监听器接收到消息 则return false
         */
        boolean onRegistrationId(String registrationId);

        /**
         * 获取消息的优先级
         * <note>优先级越高 被回调的顺序越靠前</note>
         *
         * @return 优先级
         */
        int getPriority();
    }

    /**
     * Accepts every event without stopping propagation and has priority 0; subclasses override
     * only the callbacks they need.
     */
    public static class SimpleMessageListener implements MessageListener {
        @Override
        public boolean onNotificationOpened(int notifyId, String notifyExtras) {
            return true;
        }

        @Override
        public boolean onNotify(int notifyId, String notifyExtras) {
            return true;
        }

        @Override
        public boolean onMessage(String msgContent, String msgExtra) {
            return true;
        }

        @Override
        public boolean onRegistrationId(String registrationId) {
            return true;
        }

        @Override
        public int getPriority() {
            return 0;
        }
    }


    /**
     * 用于接收自定义消息和通知以及通知打开事件
     */
    public static class MessageReceiver extends BroadcastReceiver {

        private static final String TAG = "MessageReceiver";
        /**
         * Fixed request code; notification PendingIntents use the notification id as request
         * code, so each notification keeps its own extras.
         */
        private static final int REQUEST_CODE_OPEN_NOTIFICATION_CALLBACK_ACT = 391; // 請求代碼

        @Override
        public void onReceive(Context context, Intent intent) {
            PushManager pushManager = getInstance();
            // The process may have been started just for this broadcast, so init runs here to let
            // the dispatch methods pass initCheck.
            pushManager.init(context);

            String action = intent.getAction();
            Bundle bundle = intent.getExtras();
            ALog.e(TAG, "onReceivedMessage" + intent);
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {//收到RegistrationId
                // Reads the id from the SDK and notifies listeners if it is now non-empty.
                pushManager.updateRegistrationId();

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {//接收到SDK通道消息内容
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                String msgContent = bundle.getString(JPushInterface.EXTRA_MESSAGE); // 消息内容
                ALog.e(TAG, "MESSAGE " + msgContent + " , EXTRA " + extra);
                pushManager.updateMessage(extra, msgContent);
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {//接收到Notification
                String notifyExtras = bundle.getString(JPushInterface.EXTRA_EXTRA);
                int id = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                String notificationTitle = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE); // 推送標題
                String noticeContent = bundle.getString(JPushInterface.EXTRA_ALERT); // 推送消息的內容
                NotificationManager notificationService = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Cancels any notification already shown with this id; a replacement is posted
                // under the same id below, so only the replacement stays visible.
                notificationService.cancel(id);
                Bitmap defaultNotificationIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.jpush_notification_icon);
                // 構建點擊通知後打開的Intent 攜帶原推送數據
                Intent realIntent = new Intent(context, NotificationOpenEventCallBackActivity.class);
                // NEW_TASK is required to start an activity from a receiver's non-activity
                // context.
                realIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                realIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                realIntent.putExtras(bundle);
                // Using the notification id as request code with FLAG_UPDATE_CURRENT gives each id
                // its own PendingIntent; a later push with the same id overwrites the earlier
                // extras.
                PendingIntent pi = PendingIntent.getActivity(context,
                        id, realIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                // 構建Notification
                Notification notification = new Notification.Builder(context)
                        .setContentTitle(notificationTitle)
                        .setContentIntent(pi)
                        .setAutoCancel(true)
                        .setContentText(noticeContent)
                        .setLargeIcon(defaultNotificationIcon)
                        .setSmallIcon(Build.VERSION.SDK_INT <= 21 ? R.drawable.jpush_notification_icon : R.drawable.jpush_notification_icon)
                        .build();
                // Listeners hear about the notification only after it is posted.
                notificationService.notify(id, notification);
                pushManager.updateNotification(id, notifyExtras);
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {//用户点击打开了通知
                String notifyExtras = bundle.getString(JPushInterface.EXTRA_EXTRA);
                int id = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                pushManager.updateNotificationOpened(id, notifyExtras);
            }
        }
    }
}
