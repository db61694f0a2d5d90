/*
 * Covers the wallet area of settings against the server's demo user, id 1: balance and ledger,
 * bank cards and withdrawal, coin exchange for VIP, and the gift page. Each test logs in first,
 * then compares what the screens show with values read straight from the server through askA.
 * Balances are therefore asserted relative to the coins() value taken at the start of each test.
 * Results between picker screens are passed by hand with receiveResult, because Robolectric does
 * not deliver them on its own.
 */
package com.yq008.tinghua.settings;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataBankCard;
import com.yq008.tinghua.databean.DataCoinDetail;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.activity.ExchToFriendAct;
import com.yq008.tinghua.ui.setting.SettingBindBankAct;
import com.yq008.tinghua.ui.setting.SettingChooseCardAct;
import com.yq008.tinghua.ui.setting.SettingCoinDetailAct;
import com.yq008.tinghua.ui.setting.SettingCoinsAct;
import com.yq008.tinghua.ui.setting.SettingExchangeAct;
import com.yq008.tinghua.ui.setting.SettingMsgDetailAct;
import com.yq008.tinghua.ui.setting.SettingMyCard;
import com.yq008.tinghua.ui.setting.SettingWithDrawAct;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoinsTest extends SettingsTestBase {

    private static String coins() throws Exception {
        // Reads u_money from the member record as a string; tests parse it only when they subtract
        // from it.
        return new JSONObject(askA("getUserMenber", "u_id", "1")).getJSONObject("data").getString("u_money");
    }

    private static Activity wallet() {
        // The coin extra is 0f, so any other count shown must come from the server, which the wait
        // below checks.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SettingCoinsAct.class).putExtra("coin", 0f);
        return Robolectric.buildActivity(SettingCoinsAct.class, intent).setup().get();
    }

    /** The wallet shows the server balance; its ledger lists entries, a tap opens the detail. */
    @Test
    public void walletAndLedger() throws Exception {
        loginDemoUser();
        final String balance = coins();
        Activity wallet = wallet();
        waitFor(() -> balance.equals(text(wallet, R.id.tv_coins_count)));
        // The gift entry stays hidden unless a present right is stored.
        assertFalse(wallet.findViewById(R.id.tv_coin_present_friend).isShown());
        assertEquals("提现记录", text(wallet, R.id.tv_coin_record));
        click(wallet, R.id.tv_coin_record);
        // The record link opens a screen whose url extra names the withdrawal-list request.
        assertEquals("getWithdrawal", next(wallet).getStringExtra("url"));
        click(wallet, R.id.tv_coin_detail);
        Activity ledger = startNext(wallet, SettingCoinDetailAct.class);
        final SettingCoinDetailAct coinDetail = (SettingCoinDetailAct) ledger;
        // Entries load asynchronously; the new-user reward is expected as the last row.
        waitFor(() -> !coinDetail.adapter.getData().isEmpty()
                && "新用户奖励".equals(coinDetail.adapter.getData().get(coinDetail.adapter.getData().size() - 1).getMsg()));
        clickRow(ledger, coinDetail.adapter.getData().size() - 1);
        Activity detail = startNext(ledger, SettingMsgDetailAct.class);
        assertEquals("听币详情", detail.getIntent().getStringExtra("local"));
        assertTrue(text(detail, R.id.tv_msg_detail_content).contains("新用户奖励"));
    }

    /** Add a card (lookup), pick it, withdraw; amount rules and the server's balance check. */
    @Test
    public void addCardPickAndWithdraw() throws Exception {
        loginDemoUser();
        String balance = coins();
        // The balance is passed as a string extra named coin.
        Activity withdraw = start(SettingWithDrawAct.class, "coin", balance);
        clickText(withdraw, "我的银行卡");
        Activity cards = startNext(withdraw, SettingMyCard.class);
        eachCardOnce((SettingMyCard) cards);
        click(cards, R.id.tv_add_bank_card);
        Activity bind = startNext(cards, SettingBindBankAct.class);
        // This number is rejected with a toast by the card-number check.
        type(bind, R.id.et_bank_num, "6222021234567890");
        clickText(bind, "确定");
        assertEquals("请填写正确的银行卡号", ShadowToast.getTextOfLatestToast());
        // This number passes the same check.
        type(bind, R.id.et_bank_num, "6222021234567894");
        type(bind, R.id.et_bank_name, "张三");
        type(bind, R.id.et_bank_local, "北京分行");
        // The first confirm fills in the bank name, and the second confirm submits the card and
        // finishes with RESULT_OK.
        clickText(bind, "确定");
        waitFor(() -> "中国工商银行".equals(text(bind, R.id.tv_bank_name)));
        clickText(bind, "确定");
        waitFor(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());

        // The card list's pending request is answered with OK by hand, which makes the list reload
        // and show the new card.
        shadowOf(cards).receiveResult(shadowOf(cards).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        final SettingMyCard myCard = (SettingMyCard) cards;
        waitFor(() -> { for (DataBankCard c : myCard.adapter.getData()) if ("中国工商银行".equals(c.getBank())) return true; return false; });
        eachCardOnce(myCard);
        int pos = 0;
        // The wait above guarantees the new card is in the data, so this scan ends.
        while (!"中国工商银行".equals(myCard.adapter.getData().get(pos).getBank())) {
            pos++;
        }
        clickRow(cards, pos);
        // Tapping a row sets the picker's result intent, which carries the card as a parcelable
        // under "card".
        Intent picked = shadowOf(cards).getResultIntent();
        assertEquals("6222021234567894", ((DataBankCard) picked.getParcelableExtra("card")).getCardNumber());
        shadowOf(withdraw).receiveResult(shadowOf(withdraw).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        // The withdraw screen shows the bank name and the card's last four digits.
        assertEquals("中国工商银行（7894）", text(withdraw, R.id.tv_withdraw_bank_card));

        type(withdraw, R.id.et_withdraw_amount, "150");
        click(withdraw, R.id.btn_confirm);
        // The multiple-of-100 rule is applied before any request is sent.
        assertEquals("只能提100的整数倍", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.et_withdraw_amount, "100000");
        click(withdraw, R.id.btn_confirm);
        // 100000 meets the multiple rule but exceeds the balance, so the server refuses it.
        waitToast("听币余额不足");
        type(withdraw, R.id.et_withdraw_amount, "100");
        click(withdraw, R.id.btn_confirm);
        waitToast("提现成功！");
        // Only the successful request changes the balance, and by exactly 100.
        assertEquals(String.valueOf(Integer.parseInt(balance) - 100), coins());
        assertTrue(askA("getWithdrawal", "u_id", "1").contains("处理中"));
    }

    /** The list's end asks for the next page: each card shows once. */
    private static void eachCardOnce(SettingMyCard cards) throws Exception {
        // Settling first lets any next-page request, triggered by reaching the end of the list,
        // land before duplicates are counted.
        settle();
        java.util.List<String> numbers = new java.util.ArrayList<>();
        for (DataBankCard c : cards.adapter.getData()) numbers.add(c.getCardNumber());
        // A set smaller than the list means some card appears twice; the list itself is the
        // failure message.
        assertEquals(numbers.toString(), new java.util.HashSet<>(numbers).size(), numbers.size());
    }

    /** The plain card picker (nothing opens it) lists the user's cards and returns the tapped one. */
    @Test
    public void chooseCardPicker() throws Exception {
        loginDemoUser();
        // The card is added on the server directly, without going through the bind screen.
        askA("addUserBank", "u_id", "1", "cardNumber", "6227001234567891", "trueName", "张三", "branch", "支行");
        Activity choose = start(SettingChooseCardAct.class);
        ListView list = (ListView) choose.findViewById(R.id.lv_card_choose);
        waitFor(() -> shows(choose, "中国建设银行（7891）"));
        int pos = 0;
        // Rows are matched by the item's string form containing the last four digits.
        while (!String.valueOf(list.getAdapter().getItem(pos)).contains("7891")) {
            pos++;
        }
        // The position is passed as both the row index and the row id.
        list.performItemClick(list.getChildAt(pos), pos, pos);
        DataBankCard card = shadowOf(choose).getResultIntent().getParcelableExtra("card");
        assertEquals("6227001234567891", card.getCardNumber());
    }

    /** Exchange one year for oneself (confirm dialog, coins taken); for a friend it opens the gift page. */
    @Test
    public void exchangeCoinsForVip() throws Exception {
        loginDemoUser();
        String balance = coins();
        Activity exchange = start(SettingExchangeAct.class, "coin", balance);
        // Waits until the screen has loaded its tip or disabled the three-year option, either of
        // which shows that the server has answered.
        waitFor(() -> text(exchange, R.id.tv_exchange_tip).length() > 0 || !exchange.findViewById(R.id.rb_exchange_three_year).isEnabled());
        click(exchange, R.id.btn_exchange_confirm);
        clickText(latestDialog(), "确定");
        waitToast("您已成功兑换会员");
        assertEquals(Activity.RESULT_OK, shadowOf(exchange).getResultCode());
        // One year for oneself costs 500 coins.
        assertEquals(String.valueOf(Integer.parseInt(balance) - 500), coins());
        assertTrue(askA("getUserMenber", "u_id", "1").contains("\"u_vip\":\"1\""));

        Activity friend = start(SettingExchangeAct.class, "coin", coins());
        settle();
        click(friend, R.id.rb_exchange_friend);
        click(friend, R.id.btn_exchange_confirm);
        clickText(latestDialog(), "确定");
        waitFor(friend::isFinishing);
        assertEquals(ExchToFriendAct.class.getName(), next(friend).getComponent().getClassName());
        // Exchanging for a friend stores a present right of 1, which later unlocks the gift entry
        // in the wallet.
        assertEquals(1, Preferences.hasPresentRight());
    }

    /** The exchange gate: too few coins disables the exchange; the server refuses a request past the balance too. */
    @Test
    public void exchangeNeedsEnoughCoins() throws Exception {
        loginDemoUser();
        Activity exchange = start(SettingExchangeAct.class, "coin", "100");
        // With 100 coins the confirm button becomes disabled and its label states the 500
        // requirement.
        waitFor(() -> !exchange.findViewById(R.id.btn_exchange_confirm).isEnabled());
        assertTrue(text(exchange, R.id.btn_exchange_confirm).startsWith("不足500"));
        // Calling the server directly with type 1 and time 3 checks that it refuses on its own,
        // apart from the screen's gate.
        assertTrue(askA("moneyExchange", "u_id", "1", "type", "1", "time", "3").contains("听币不足"));
    }

    /** With a present right the wallet shows the gift entry; the gift page shares the link and returns OK. */
    @Test
    public void giftVipViaShareLink() throws Exception {
        loginDemoUser();
        // The right is set locally, so the wallet shows the gift entry without an exchange.
        Preferences.sethasPresentRight(1);
        Activity wallet = wallet();
        assertTrue(wallet.findViewById(R.id.tv_coin_present_friend).isShown());
        click(wallet, R.id.tv_coin_present_friend);
        Activity gift = startNext(wallet, ExchToFriendAct.class);
        assertTrue(shows(gift, "兑换码"));
        clickText(gift, "分享给好友");
        latestPopup().findViewById(R.id.tv_share_wx).performClick();
        settle();
        // Sharing dismisses the popup, so latestPopup now returns null.
        assertNull(latestPopup());
        back((ExchToFriendAct) gift);
        // Leaving the gift page after sharing sets RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(gift).getResultCode());
    }
}
