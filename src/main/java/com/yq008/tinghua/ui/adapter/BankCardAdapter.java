/*
 * Binds each bank card item to its row layout, loads the card's icon into the logo view, and shows
 * the card number with its middle digits replaced by asterisks.
 */
package com.yq008.tinghua.ui.adapter;

import android.databinding.ViewDataBinding;
import android.widget.TextView;

import com.yq008.basepro.applib.widget.recyclerview.RecycleBindingHolder;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBindingAdapter;
import com.yq008.basepro.util.image.ImageLoader;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataBankCard;
import com.yq008.tinghua.util.StringUtils;

public class BankCardAdapter extends RecyclerBindingAdapter<DataBankCard> {

    public BankCardAdapter() {
        super(R.layout.item_bank_card_layout);
    }

    @Override
    protected void convert(RecycleBindingHolder holder, ViewDataBinding binding, DataBankCard item) {
        binding.setVariable(31, item);
        ImageLoader.showImage(holder.getView(R.id.iv_card_logo), item.getIcon());
        String cardNum = item.getCardNumber();
        // Numbers that are empty or shorter than 10 characters skip the masking, so this method
        // never sets the number view for them.
        if(!StringUtils.isEmpty(cardNum) && cardNum.length() >= 10) {
            // mask the middle digits, keeping the first 6 and the last 4
            StringBuilder sb = new StringBuilder(cardNum);
            // Exactly eight asterisks go in whatever the hidden span is: the 16-character
            // "6222021234567890" becomes "622202********7890", and a 10-character "1234567890"
            // hides nothing and becomes "123456********7890".
            sb.replace(6, cardNum.length() - 4, "********");
            TextView tvNum = holder.getView(R.id.tv_card_num);
            tvNum.setText(sb);
        }
    }
}
