/*
 * Robolectric tests for the runner wallet screen, run against the stub server that Backend.start()
 * opens. Each test logs in, opens the wallet with open(), and binds view bindings to fragment
 * views found in the activity's fragment manager. Backend.settle() follows every action that makes
 * a request, so callbacks have landed before the asserts. The stub's tables, read through
 * server.state(), show what each action stored. The tests cover asking for a withdrawal, refused
 * amounts, a refused withdrawal, today's income list, copying an order number and saving a
 * withdrawal account.
 */
package com.weltavel.runnering.activity.view

import com.weltavel.runnering.Backend
import com.weltavel.runnering.databinding.FragmentIncomeDetailBinding
import com.weltavel.runnering.databinding.FragmentWithdrawConfigBinding
import com.weltavel.runnering.databinding.FragmentWithdrawManageBinding
import com.weltavel.runnering.fragment.view.IncomeDetailFragment
import com.weltavel.runnering.fragment.view.WithdrawConfigFragment
import com.weltavel.runnering.fragment.view.WithdrawManageFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RunnerWalletActivityTest {

    /**
     * The wallet is built from its own createIntent and taken to resumed with setup(). The settle
     * waits for the first loads to fill the fragments before any test reads them.
     */
    private fun open(): RunnerWalletActivity {
        val activity = Robolectric.buildActivity(RunnerWalletActivity::class.java,
            RunnerWalletActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        Backend.settle()
        return activity
    }

    /**
     * Uses the first WithdrawManageFragment attached to the wallet. requireView throws if that
     * fragment has no view, so this is called only on an opened wallet.
     */
    private fun manage(wallet: RunnerWalletActivity) = FragmentWithdrawManageBinding.bind(
        wallet.supportFragmentManager.fragments.filterIsInstance<WithdrawManageFragment>().first().requireView())

    @Test
    fun withdrawalIsAskedForAndTheBalanceDrops() {
        Backend.start().use { server ->
            Backend.login()
            val manage = manage(open())
            // textSeven shows the stub's balance for runner 101. Withdrawing 3 from 5.00 should
            // leave 2.00, as checked below.
            assertEquals("5.00", manage.textSeven.text.toString())
            manage.editText.setText("3")
            manage.textSix.performClick()
            Backend.settle()
            assertEquals("提现申请提交成功", Backend.toast())
            // The withdrawal row written for runner 101 keeps the requested amount in
            // account_money.
            assertEquals("3.00", server.state().find("withdrawals", "runner_id", "101").get("account_money").asString)
            assertEquals("2.00", manage.textSeven.text.toString())
            assertEquals("3.00", manage.textFour.text.toString())
            // The withdrawal record list now holds exactly the one request just made.
            assertEquals(1, (manage.recycler.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.size)
        }
    }

    @Test
    fun refusedAmountsAndARefusedWithdrawalLeaveTheBalance() {
        Backend.start().use { server ->
            Backend.login()
            val manage = manage(open())
            // With no amount entered, the toast is read without a settle, so this refusal comes
            // before any request.
            manage.textSix.performClick()
            assertEquals("请输入提现金额", Backend.toast())
            // 50 is more than the 5.00 balance. It is refused and no withdrawals row is written
            // for the runner.
            manage.editText.setText("50")
            manage.textSix.performClick()
            Backend.settle()
            assertEquals("可提现金额不足", Backend.toast())
            assertNull(server.state().find("withdrawals", "runner_id", "101"))
            manage.editText.setText("4")
            manage.textSix.performClick()
            Backend.settle()
            // The id of the pending 4.00 request is read from the stub so it can be rejected by id
            // next.
            val id = server.state().find("withdrawals", "runner_id", "101").get("id").asString
            // Posts to the stub's withdrawal endpoint with pass false and a reason, rejecting the
            // request. close() releases the response.
            OkHttpClient().newCall(Request.Builder().url(server.rootUrl() + "stub/withdrawal")
                .post("""{"id": $id, "pass": false, "reason": "账号有误"}""".toRequestBody("application/json".toMediaType()))
                .build()).execute().close()
            // A second wallet is opened to read the balance as loaded anew. After the rejection
            // the 4.00 is back, so the balance reads 5.00 again.
            assertEquals("5.00", manage(open()).textSeven.text.toString())
        }
    }

    @Test
    fun incomeDetailShowsTodaysCreditsAndWithdrawals() {
        Backend.start().use { server ->
            val today = java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")).toString()
            // One 6.00 credit for runner 101 and order 3 is put straight into the stub's
            // wage_ledger before login.
            server.state().table("wage_ledger").add(com.google.gson.JsonObject().apply {
                addProperty("runner_id", 101); addProperty("order_id", 3); addProperty("amount", "6.00"); addProperty("date", today)
            })
            Backend.login()
            val wallet = open()
            val income = FragmentIncomeDetailBinding.bind(
                wallet.supportFragmentManager.fragments.filterIsInstance<IncomeDetailFragment>().first().requireView())
            // The income header shows today's total with a plus sign: one credit of 6.00 gives
            // +6.00.
            assertEquals("+6.00", income.incomeText.text.toString())
            assertEquals(1, (income.recyclerView.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.size)
        }
    }

    /** A tap on the first credit's order number copies it. */
    @Test
    fun anOrderNumberIsCopied() {
        Backend.start().use { server ->
            val today = java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")).toString()
            server.state().table("wage_ledger").add(com.google.gson.JsonObject().apply {
                addProperty("runner_id", 101); addProperty("order_id", 3); addProperty("amount", "6.00"); addProperty("date", today)
            })
            Backend.login()
            val wallet = open()
            // The income tab is tapped here so its list is in front. getChildAt(0) below needs a
            // laid-out row.
            Backend.tap(wallet.window.decorView, "收益明细")
            val income = FragmentIncomeDetailBinding.bind(
                wallet.supportFragmentManager.fragments.filterIsInstance<IncomeDetailFragment>().first().requireView())
            // Taps the order-number text in the first row of the list.
            Backend.tap(income.recyclerView.getChildAt(0), "订单号：202601040003")
            assertEquals("订单号已复制到剪切板", Backend.toast())
            val clipboard = RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager::class.java)
            // The clipboard holds only the number, without the label text shown before it in the
            // row.
            assertEquals("202601040003", clipboard.primaryClip!!.getItemAt(0).text.toString())
        }
    }

    @Test
    fun withdrawalAccountIsSavedWithTheSmsCode() {
        Backend.start().use { server ->
            Backend.login()
            val wallet = open()
            // Binds the withdrawal-account form from the wallet's WithdrawConfigFragment.
            val config = FragmentWithdrawConfigBinding.bind(
                wallet.supportFragmentManager.fragments.filterIsInstance<WithdrawConfigFragment>().first().requireView())
            // textFour shows the logged-in runner's phone. That is also the key the stub uses for
            // its SMS codes.
            assertEquals("13800000001", config.textFour.text.toString())
            config.editThird.setText("王明")
            config.editFirst.setText("wm@example.com")
            // Saving without a code is refused at once, with no request and no settle.
            config.textFive.performClick()
            assertEquals("请输入验证码", Backend.toast())
            // textSix asks the stub to send an SMS code.
            config.textSix.performClick()
            Backend.settle()
            assertEquals("验证码发送成功", Backend.toast())
            // A wrong code reaches the server and is refused there, so a settle comes before the
            // toast.
            config.editSecond.setText("x")
            config.textFive.performClick()
            Backend.settle()
            assertEquals("验证码错误", Backend.toast())
            // A new code is requested. The value then read from the stub's codes map for this
            // phone is what is entered.
            config.textSix.performClick()
            Backend.settle()
            config.editSecond.setText(server.state().codes["13800000001"])
            config.textFive.performClick()
            Backend.settle()
            assertEquals("保存成功", Backend.toast())
            // The saved cash_accounts row for runner 101 holds the entered name and account
            // number.
            val account = server.state().find("cash_accounts", "runner_id", "101")
            assertEquals("王明", account.get("cash_ali_username").asString)
            assertEquals("wm@example.com", account.get("cash_ali_num").asString)
        }
    }
}
