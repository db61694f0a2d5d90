/*
 * Binds DataPlayBase rows into a list: each bind loads the cover image and works out an icon type
 * from the item's time text. It then shows the matching icon to the left of the date view and,
 * once per item, records whether its date label repeats the previous one. That repeat check reads
 * and writes the static JdkcListActivity.DATE_LABEL, so its result depends on the order in which
 * rows are first bound.
 */
package com.yq008.tinghua.ui.adapter;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.yq008.basepro.applib.widget.recyclerview.RecycleBindingHolder;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBindingAdapter;
import com.yq008.basepro.http.tools.ResCompat;
import com.yq008.basepro.util.image.ImageLoader;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.ui.activity.JdkcListActivity;
import com.yq008.tinghua.util.StringUtils;

public class ListJdkcItemAdapter extends RecyclerBindingAdapter<DataPlayBase> {

    /**
     * Every row shares this one drawable instance. setCompoundDrawables draws a drawable at its
     * own bounds, so the bounds are set once in the constructor.
     */
    private Drawable drawableToday = ResCompat.getDrawable(R.mipmap.today_icon);   //今天

    public ListJdkcItemAdapter() {
        super(R.layout.item_jdkc_list_layout);                   //设计的每一个item的布局
        drawableToday.setBounds(0, 0, drawableToday.getMinimumWidth(), drawableToday.getMinimumHeight());   //用于为drawable对象设置大小和位置
        //setBounds可以当做是对drawable对象的一个描述，根据setBounds()对图像进行定位和设定大小，也就是一个矩形。
        //setBounds(left,top, right,bottom)其包含了四个参数:Rect.left,Rect.top,Rect.right,Rect.bottom

        drawableYesteday = ResCompat.getDrawable(R.mipmap.yestday_icon);     //昨天
        drawableYesteday.setBounds(0, 0, drawableYesteday.getMinimumWidth(), drawableYesteday.getMinimumHeight());
    }

    private Drawable drawableYesteday;

    @Override
    protected void convert(RecycleBindingHolder holder, ViewDataBinding binding, final DataPlayBase item) {    //实现convert方法
        binding.setVariable(31, item);   //将item绑定到布局变量
        ImageLoader.showImage(holder.getView(R.id.iv_jdkc_item_header), item.getA_cover());    //显示图片，第一个参数是要设置的控件，第二个参数是获取的图片的URL
        String time = item.getTime();     //获取时间

        // "今" is tested before "昨", so a time containing both characters gets type 0. A null or
        // empty time, and any other text, get type 2.
        if (StringUtils.isEmpty(time)) {  //如果此时的时间为空
            item.setIcon_type(2);             //设置图片的种类为2，不显示图标
        } else if (time.contains("今")) {    //如果时间中包含了“今”这个字符，也就说明是“今天”
            item.setIcon_type(0);             //设置图片的种类为0，为“今天”的图标
        } else if (time.contains("昨")) {    //否则同理
            item.setIcon_type(1);             //设置图片的种类为1，为“昨天”的图标
        } else {
            item.setIcon_type(2);            //设置图片的种类为2，不显示图标
        }

        TextView tvDate = holder.getView(R.id.tv_jdkc_item_date);      //识别布局中的时间
        // The left drawable is set on every bind, including the null case, because a reused view
        // may still show the icon of an earlier item.
        if (item.getIcon_type() == 0) {                                    //如果为0，即为“今天”，则将drawableToday放在控件的左侧
            tvDate.setCompoundDrawables(drawableToday, null, null, null);  //第一个参数Drawable left, 第二个参数Drawable top, 第三个参数Drawable right,第四个参数Drawable bottom，即放在了左侧
        } else if (item.getIcon_type() == 1) {
            tvDate.setCompoundDrawables(drawableYesteday, null, null, null);
        } else {
            tvDate.setCompoundDrawables(null, null, null, null);
        }

        int is_show = item.getIs_show();   //判断子项是否显示

        final TextView view = holder.getView(R.id.tv_jdkc_item_date);
        // The flag is only filled in while negative, so each item is computed once. Example: times
        // "今天", "今天", "昨天" bound in that order, with a different label stored, give 0, 1, 0, and
        // each differing time becomes the new label. An empty time always gives 1.
        if (is_show < 0) {                  //如果is_show为负数，即尚未计算
            if (StringUtils.isEmpty(item.getTime())) {
                item.setIs_show(1);
            } else {
                boolean is_show_text = item.getTime().equals(JdkcListActivity.DATE_LABEL);   //与上一个时间标签相同则为1，否则为0并记录新的标签
                if (!is_show_text) JdkcListActivity.DATE_LABEL = item.getTime();
                item.setIs_show(is_show_text ? 1 : 0);
            }
        }
    }
}
