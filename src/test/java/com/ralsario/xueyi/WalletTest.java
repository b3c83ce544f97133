/*
 * Drives the wallet screens against the server StandIn starts, entering the wallet the way a push
 * deep link does. openWallet stores a user id, has MainActivity handle the link and builds
 * WalletActivity from the intent it starts. It then waits until the available amount shows. The
 * withdrawal test carries that amount through the form, the result screen and a rebuilt wallet.
 * The card test feeds the bank screen's result back into its form. text and entries read what the
 * screens show without failing on missing views or non-entry rows.
 */
package com.ralsario.xueyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsario.xueyi.activity.BindBankCardActivity;
import com.ralsario.xueyi.activity.MainActivity;
import com.ralsario.xueyi.activity.SelectBankActivity;
import com.ralsario.xueyi.activity.WalletActivity;
import com.ralsario.xueyi.activity.WebViewActivity;
import com.ralsario.xueyi.activity.WithdrawActivity;
import com.ralsario.xueyi.activity.WithdrawResultActivity;
import com.ralsario.xueyi.bean.AccountMoneyBean;
import com.ralsario.xueyi.bean.BankBean;
import com.ralsario.xueyi.util.DJShareFileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

/**
 * The wallet jobs against the stand-in server: the wallet with its totals and income, a
 * withdrawal within and above the available amount and the bank card form; its help
 * opens the titled web page with the user's headers.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    static {
        // Starts the server before any test so the wallet, withdrawal and bank requests are
        // answered.
        StandIn.start();
    }

    @Test
    public void theWalletShowsTheTotalsTheIncomeAndItsHelpPage() throws Exception {
        ActivityController<WalletActivity> screen = openWallet();
        WalletActivity wallet = screen.get();
        // For user 50000000000006 the wallet shows 600.00 in total and 100.00 frozen, with a 一对一辅导
        // income entry of 300.00.
        assertEquals("600.00", text(wallet, R.id.total_money_tv));
        assertEquals("100.00", text(wallet, R.id.freeze_money_text));
        assertTrue(entries(wallet).stream().anyMatch(entry -> "一对一辅导".equals(entry.title) && "300.00".equals(entry.earnMoney)));

        // The help icon starts WebViewActivity with fundsTipsUrl as its URL extra.
        wallet.findViewById(R.id.top_help_iv).performClick();
        Intent help = StandIn.next(wallet);
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(Constants.fundsTipsUrl, help.getStringExtra(WebViewActivity.URL_KEY));
        // The titled page loads with the user's headers
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, help).setup().get();
        assertEquals("商家资金说明", text(page, R.id.title_text));
        android.webkit.WebView web = page.findViewById(R.id.web_view);
        // The shadow WebView records the last URL and extra headers passed to loadUrl, so no page
        // needs to load.
        assertEquals(Constants.fundsTipsUrl, shadowOf(web).getLastLoadedUrl());
        // The uid header must equal the stored user id, which openWallet set.
        assertEquals(DJShareFileUtil.getInstance().getString(Constants.userIdKey, ""), shadowOf(web).getLastAdditionalHttpHeaders().get("uid"));
        // The first wallet is destroyed before a second one is opened for another user.
        screen.destroy();

        // a tutor without a seeded wallet has an empty one, with nothing to take out
        ActivityController<WalletActivity> empty = openWallet("50000000000009");
        assertEquals("0.00", text(empty.get(), R.id.total_money_tv));
        // The same refresh_btn that leads to the withdrawal form in the next test shows a 暂无可提现余额
        // dialog when nothing can be taken out.
        empty.get().findViewById(R.id.refresh_btn).performClick();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && StandIn.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "暂无可提现余额") != null);
        empty.destroy();
    }

    @Test
    public void aWithdrawalWithinTheAvailableAmountIsTakenAndOneAboveItRefused() throws Exception {
        ActivityController<WalletActivity> screen = openWallet();
        WalletActivity wallet = screen.get();
        // Read as a BigDecimal so the later subtraction is exact; assertEquals then uses
        // BigDecimal.equals, which counts scale, so if before reads 500.00 the wallet must show
        // 379.50, not 379.5.
        BigDecimal before = new BigDecimal(text(wallet, R.id.available_withdraw_text));
        wallet.findViewById(R.id.refresh_btn).performClick();
        // With money available, refresh_btn starts the withdrawal form; the wallet is destroyed
        // once its intent is taken.
        Intent toForm = StandIn.next(wallet);
        screen.destroy();
        WithdrawActivity form = Robolectric.buildActivity(WithdrawActivity.class, toForm).setup().get();
        // The form names the bound card by its last four digits.
        assertEquals("尾号1234", text(form, R.id.withdraw_card_desc));

        EditText amount = form.findViewById(R.id.amount_edit);
        // The amount field filters input as it is set: 012 keeps only 0, because a leading zero
        // may be followed only by a point; 1.234 is cut to two decimals; and an empty field
        // disables submit.
        amount.setText("012");
        assertEquals("a leading zero takes only a point", "0", amount.getText().toString());
        amount.setText("1.234");
        assertEquals("1.23", amount.getText().toString());
        amount.setText("");
        assertFalse(form.findViewById(R.id.submit_button).isEnabled());

        // 100000 is above what can be taken out, so a dialog states the rule with before's text,
        // such as 500.00元 if before reads 500.00, and offers 我知道了.
        amount.setText("100000");
        confirm(form);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && StandIn.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了") != null);
        assertNotNull(StandIn.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "提现金额须大于0且不超过可提现余额" + before + "元"));

        // 120.5 fits within the available amount, so the request goes to the server and the result
        // screen starts.
        amount.setText("120.5");
        confirm(form);
        Intent toResult = StandIn.next(form);
        assertEquals(WithdrawResultActivity.class.getName(), toResult.getComponent().getClassName());
        WithdrawResultActivity result = Robolectric.buildActivity(WithdrawResultActivity.class, toResult).setup().get();
        assertEquals("提现申请已提交", text(result, R.id.withdraw_result_msg));
        // The back button starts the wallet again; the new wallet is built from that intent and
        // waited on until its amount shows.
        result.findViewById(R.id.back_button).performClick();
        Intent back = StandIn.next(result);
        WalletActivity after = Robolectric.buildActivity(WalletActivity.class, back).setup().get();
        StandIn.waitFor(() -> !text(after, R.id.available_withdraw_text).isEmpty());
        assertEquals(before.subtract(new BigDecimal("120.5")), new BigDecimal(text(after, R.id.available_withdraw_text)));
        // The withdrawal also appears in the list as a 提现 entry of -120.5.
        assertTrue(entries(after).stream().anyMatch(entry -> "提现".equals(entry.title) && "-120.5".equals(entry.earnMoney)));
    }

    @Test
    public void theCardFormTakesAServedBankAndAFullCardNumber() throws Exception {
        // The form is started directly with a realName extra.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BindBankCardActivity.class).putExtra("realName", "王老师");
        BindBankCardActivity form = Robolectric.buildActivity(BindBankCardActivity.class, start).setup().get();
        // Choosing a bank starts SelectBankActivity, whose list fills from the server.
        form.findViewById(R.id.bankSelectLayout).performClick();
        Intent toBanks = StandIn.next(form);
        SelectBankActivity banks = Robolectric.buildActivity(SelectBankActivity.class, toBanks).setup().get();
        ListView bankList = banks.findViewById(R.id.bankListView);
        StandIn.waitFor(() -> bankList.getAdapter().getCount() > 0);
        // Clicks list position 1, which in the served list is 中国建设银行.
        bankList.performItemClick(null, 1, 1);
        // Robolectric does not deliver activity results by itself, so the bank screen's result
        // code and intent are handed back to the form here.
        shadowOf(form).receiveResult(toBanks, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("中国建设银行", ((TextView) form.findViewById(R.id.bankNameEdit)).getText().toString());

        ((EditText) form.findViewById(R.id.cityEdit)).setText("北京市");
        ((EditText) form.findViewById(R.id.edit_bankcard)).setText("622700000000001");
        assertFalse("fifteen digits are too few", form.findViewById(R.id.button_submit).isEnabled());
        ((EditText) form.findViewById(R.id.edit_bankcard)).setText("6227000000000012");
        form.findViewById(R.id.button_submit).performClick();
        // Submit finishes the form with RESULT_OK and returns the chosen bank and card number as
        // extras.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        Intent card = shadowOf(form).getResultIntent();
        assertEquals("中国建设银行", ((BankBean) card.getSerializableExtra("bankBean")).name);
        assertEquals("6227000000000012", card.getStringExtra("bankCarNumber"));
    }

    /** The wallet as a push message's deep link opens it from the main screen, once its page has loaded. */
    private static ActivityController<WalletActivity> openWallet() throws Exception {
        // Opens as user 50000000000006, the one whose wallet has money.
        return openWallet("50000000000006");
    }

    private static ActivityController<WalletActivity> openWallet(String uid) throws Exception {
        // Stored before MainActivity starts, so the screens and requests that follow run as this
        // user.
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, uid);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The deep link is handed to handlePushIntent as a url extra, as a push message would
        // carry it, and MainActivity answers by starting the wallet.
        home.get().handlePushIntent(new Intent().putExtra("url", "JYTarget_Native/Action_walletpage"));
        Intent intent = StandIn.next(home.get());
        // The main screen is left before the wallet is built, so it hears none of the wallet's
        // events.
        StandIn.leave(home);
        ActivityController<WalletActivity> screen = Robolectric.buildActivity(WalletActivity.class, intent).setup();
        // An available amount in the text view marks the page as loaded; after ten seconds without
        // one, the wallet is returned anyway.
        StandIn.waitFor(() -> !text(screen.get(), R.id.available_withdraw_text).isEmpty());
        return screen;
    }

    /**
     * Submits and taps 确定 on the confirmation dialog at once, so the dialog must already show when
     * submit returns.
     */
    private static void confirm(WithdrawActivity form) {
        form.findViewById(R.id.submit_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        StandIn.find(dialog.getWindow().getDecorView(), "确定").performClick();
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // A missing view reads as empty text, so the waiting conditions keep polling instead of
        // throwing.
        return view == null ? "" : view.getText().toString();
    }

    private static java.util.List<AccountMoneyBean> entries(WalletActivity wallet) {
        // Reads the adapter of the ListView inside the pull-to-refresh wrapper.
        ListAdapter adapter = ((PullToRefreshListView) wallet.findViewById(R.id.listview)).getRefreshableView().getAdapter();
        java.util.List<AccountMoneyBean> entries = new java.util.ArrayList<AccountMoneyBean>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Only AccountMoneyBean items are kept; any other item type the adapter holds is
            // skipped.
            if (adapter.getItem(i) instanceof AccountMoneyBean) {
                entries.add((AccountMoneyBean) adapter.getItem(i));
            }
        }
        return entries;
    }
}
