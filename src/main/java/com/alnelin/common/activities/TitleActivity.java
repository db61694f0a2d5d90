/*
 * Builds the activity layout as a title bar plus a content frame. initContentView sets the outer
 * layout, inflates the title header into its container, and adds the view from createContentView
 * to the content frame. It then calls initViews and onViewInitialized in that order. The title
 * text follows setTitle, the back button calls onBackClicked, and the right side of the bar takes
 * extra buttons or icons.
 */
package com.alnelin.common.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelin.common.R;

/**
 * 带标题栏的 Activity: 标题栏 (返回、标题、分割线、右侧按钮), 页面内容 ({@link #getContentView()}),
 * 底部容器 (R.id.fl_activity_bottom)
 */
public abstract class TitleActivity extends CommonActivity {

    private ViewGroup mTitleLayout;
    private ViewGroup mTitleContainer;
    private TextView mTvTitle;
    private View mViewDivider;
    private ImageView mIvBack;
    private LinearLayout mRightContainer;

    /**
     * @return 页面内容的布局
     */
    protected abstract int getContentView();

    @Override
    protected void initContentView() {
        initTitleView();
        ViewGroup content = (ViewGroup) mTitleLayout.findViewById(R.id.alnelin_fl_content);
        // The view is inflated with attachToRoot false and added here, so the content frame's
        // layout params apply; PLEActivity overrides createContentView to wrap the view.
        content.addView(createContentView(getLayoutInflater(), content));
        initViews();
        onViewInitialized();
    }

    /**
     * 生成页面内容 (默认为 getContentView() 的布局)
     */
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(getContentView(), parent, false);
    }

    /**
     * 内容已设置, 可以查找控件
     */
    protected void initViews() {
    }

    /**
     * 控件初始化之后 (开始请求数据)
     */
    protected void onViewInitialized() {
    }

    /**
     * 建立标题布局
     */
    protected void initTitleView() {
        setContentView(R.layout.alnelin_activity_title);
        mTitleLayout = (ViewGroup) findViewById(R.id.alnelin_ll_title_layout);
        addTitleHeader((ViewGroup) mTitleLayout.findViewById(R.id.alnelin_fl_title_container));
    }

    /**
     * 把标题栏加入容器
     */
    protected void addTitleHeader(ViewGroup titleContainer) {
        mTitleContainer = (ViewGroup) getLayoutInflater().inflate(R.layout.alnelin_title_header, titleContainer, false);
        titleContainer.addView(mTitleContainer);
        mTvTitle = (TextView) mTitleContainer.findViewById(R.id.alnelin_tv_title);
        mViewDivider = mTitleContainer.findViewById(R.id.alnelin_view_divider);
        mIvBack = (ImageView) mTitleContainer.findViewById(R.id.alnelin_iv_back);
        mRightContainer = (LinearLayout) mTitleContainer.findViewById(R.id.alnelin_ll_right_container);
        // getTitle here gives the activity label or any title set earlier; later setTitle calls
        // reach onTitleChanged.
        mTvTitle.setText(getTitle());
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked(v);
            }
        });
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Title changes can arrive before the header exists; the null check skips them then, and
        // addTitleHeader picks up the current title.
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    public ViewGroup getTitleLayout() {
        return mTitleLayout;
    }

    public ViewGroup getTitleContainer() {
        return mTitleContainer;
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    public View getViewDivider() {
        return mViewDivider;
    }

    public ImageView getIvBack() {
        return mIvBack;
    }

    /**
     * 在标题栏右侧加一个文字按钮
     *
     * @param tag 按钮的 id (也作为 tag), 页面用 findViewById(tag) 找到它
     */
    public TextView addRightBtn(String title, int tag) {
        // Must be called after initContentView, since mRightContainer is null before that. Setting
        // the id to tag lets findViewById(tag) find the button, and the same value stored as an
        // Integer tag lets click handlers tell buttons apart.
        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.alnelin_title_right_btn, mRightContainer, false);
        textView.setText(title);
        textView.setId(tag);
        textView.setTag(tag);
        mRightContainer.addView(textView);
        return textView;
    }

    /**
     * 在标题栏右侧加一个图标
     */
    public void addRightView(ImageView view) {
        // The icon is made square to the title bar height when that height is a fixed size; a
        // MATCH_PARENT or WRAP_CONTENT height is negative, so the width wraps instead.
        int size = mTitleContainer.getLayoutParams().height;
        mRightContainer.addView(view, new LinearLayout.LayoutParams(size > 0 ? size : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 返回按钮点击, 默认关闭页面
     */
    protected void onBackClicked(View v) {
        finish();
    }
}
