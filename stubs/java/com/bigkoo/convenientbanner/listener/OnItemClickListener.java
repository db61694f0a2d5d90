// Stand-in for ConvenientBanner's com.bigkoo.convenientbanner.listener.OnItemClickListener (2.0.x, which
// the build does not resolve).
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
