// Stand-in for ConvenientBanner's com.bigkoo.convenientbanner.holder.Holder (com.bigkoo:convenientbanner
// 2.0.x, which the build does not resolve): builds one banner page and fills it with its item.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
