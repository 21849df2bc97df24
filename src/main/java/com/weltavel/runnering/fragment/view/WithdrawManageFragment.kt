/*
 * Runs a withdrawal screen: it shows the withdrawable, pending and already-withdrawn balances with
 * the fee rules, takes an amount to withdraw, and lists past withdrawals in a paged,
 * pull-to-refresh list. initView sets the binding and initData wires the views and a RunApiClient
 * presenter, which calls back through the CashView methods: fetchScore replies reach onScore,
 * fetchPageList replies reach onCashList and withdrawCash replies reach onCashWithdrawn. pageIndex
 * is the shared state. Refresh paths reset it to 1 and load-more raises it, while onCashList and
 * onError read it to choose between replacing and appending rows and to pick which spinner to
 * stop.
 */
package com.weltavel.runnering.fragment.view

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.AccountCashInfoModel
import com.weltavel.runnering.activity.model.WithdrawLogModel
import com.weltavel.runnering.databinding.FragmentWithdrawManageBinding
import com.weltavel.runnering.fragment.KtMvpBaseFragment
import com.weltavel.runnering.fragment.adapter.WithdrawLogAdapter
import com.weltavel.runnering.utils.custom_view.RichColorTextView.Piece
import com.weltavel.runnering.utils.dialog.WalletInfoDialogFragment
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.footer.ClassicsFooter

import app.order.RunApiClient

import com.scwang.smart.refresh.layout.api.RefreshLayout

import app.network.GsonUtils

import app.screenshot.DeviceUtils
import app.screenshot.ToastUtils

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import toast.ToastHelper

import loading.LoadingDialog

import org.json.JSONObject

/**
 * Registers itself as the refresh and load-more listener and as the presenter's cash view, so
 * every gesture and server reply comes back into this one object.
 */
class WithdrawManageFragment : KtMvpBaseFragment(), OnRefreshListener, RunApiClient.CashView,
    OnLoadMoreListener {

    private lateinit var binding: FragmentWithdrawManageBinding
    private var presenter: RunApiClient? = null
    private var adapter: WithdrawLogAdapter? = null
    /**
     * This single list instance is handed to the adapter in initData, and onCashList changes it in
     * place before passing it to setList again.
     */
    private val logList = mutableListOf<WithdrawLogModel.DataBean.ListData>()
    private var loadingDialog: LoadingDialog? = null
    /**
     * Holds the 1-based number of the page last requested, not the last page received.
     */
    private var pageIndex = 1
    /**
     * Keeps the default "0.00" until onScore gets a successful balance reply, then holds the
     * server's maximum amount string as given.
     */
    var maxAmount: String = "0.00"

    override fun initView(view: View): View {
        // Inflates through the binding with no parent, so the view passed in is not used.
        binding = FragmentWithdrawManageBinding.inflate(layoutInflater)
        return binding.root

    }

    override fun initData() {
        // Created once here, and showLoading and dismissLoading do nothing while it is still null.
        loadingDialog = LoadingDialog(activity)
        presenter = RunApiClient()
        // The view is registered before any fetch, so replies always have a target.
        presenter?.setCashView(this)
        adapter = WithdrawLogAdapter(R.layout.layout_list_item_withdraw, logList)
        val view: View =
            LayoutInflater.from(requireContext())
                .inflate(R.layout.layout_empty, null, false)
        val textMessage = view.findViewById<TextView>(R.id.text_message)
        // The empty view is inflated without a parent and the adapter shows it whenever logList
        // has no rows.
        textMessage.text = "暂无数据"
        adapter?.setEmptyView(view)
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        binding.recycler.adapter = adapter
        // The header and footer make the layout call onRefresh and onLoadMore through the
        // listeners set below.
        binding.smartrefresh.setRefreshHeader(MaterialHeader(requireActivity()))
        binding.smartrefresh.setRefreshFooter(ClassicsFooter(requireActivity()))
        binding.smartrefresh.setOnRefreshListener(this)
        binding.smartrefresh.setOnLoadMoreListener(this)
        // The label and the image open the same wallet info dialog under the same tag, and a tap
        // outside closes it.
        binding.textEight.setOnClickListener {
                WalletInfoDialogFragment().setCancelOnTouchOutside(true)
                    .show(getChildFragmentManager(), "WalletInfoDialogFragment")
            }
        binding.imageView.setOnClickListener {
                WalletInfoDialogFragment().setCancelOnTouchOutside(true)
                    .show(getChildFragmentManager(), "WalletInfoDialogFragment")
            }
        // Fill the input with the whole withdrawable amount
        binding.textOne.setOnClickListener {
            // Copies whatever textSeven shows, which onScore fills with the withdrawable amount or
            // "0".
            binding.editText.setText(binding.textSeven.getText())
        }
        // Only emptiness is checked here, and any other text is sent as typed, with the reply
        // arriving in onCashWithdrawn.
        binding.textSix.setOnClickListener { val edit: String = binding.editText.getText().toString()
            if (TextUtils.isEmpty(edit)) {
                ToastUtils.showToast(requireContext(), "请输入提现金额")
                return@setOnClickListener

            }
            presenter?.withdrawCash(edit)



        }

    }

    /**
     * Reloads the balances and the first page whatever the value of show.
     */
    override fun onActivityStatus(show: Boolean) {
        pageIndex = 1
        presenter?.fetchScore()
        presenter?.fetchPageList(pageIndex)
    }

    override fun showLoading() {
        // The checks short-circuit left to right, so requireActivity runs only once activity is
        // known to be non-null, and nothing is shown on a finishing or detached screen.
        if (activity != null && !requireActivity().isFinishing() && isAdded() && loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    override fun dismissLoading() {
        // Uses the same guards as showLoading, but dismisses only a dialog that is showing.
        if (activity != null && !requireActivity().isFinishing() && isAdded() && loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    override fun onError(throwable: Throwable) {
        // The refresh spinner is always stopped. If a load-more was running, pageIndex steps back
        // so the next pull-up asks for the same page again: a failed request for page 3 leaves
        // pageIndex at 2, and the next load-more asks for page 3 again.
        binding.smartrefresh.finishRefresh()
        if (binding.smartrefresh.isLoading) {
            pageIndex--
            binding.smartrefresh.finishLoadMore(false)
        }
    }

    override fun onCashWithdrawn(result: String) {
        try {
            val jsonObject = JSONObject(result)
            // A code of 1 counts as success, and any other code shows the server's "info" text.
            if (jsonObject.optInt("code") == 1) {
                binding.editText.setText("")
                ToastHelper.getInstance().show("提现申请提交成功")
                presenter?.fetchScore()
                // Balances and the first page are fetched again, so the new request and the lower
                // withdrawable amount both show.
                pageIndex = 1
                presenter?.fetchPageList(pageIndex)
            } else {
                ToastHelper.getInstance().show(jsonObject.optString("info"))
            }
        } catch (e: java.lang.Exception) {

        }

    }

    override fun onCashList(result: String) {
        try {
            // The spinner is stopped before parsing, so it ends even when the body is not valid
            // JSON or the code is not 1.
            if (pageIndex == 1) {
                binding.smartrefresh.finishRefresh()
            } else {
                binding.smartrefresh.finishLoadMore()
            }
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 1) {
                val mWithdrawLogModel: WithdrawLogModel? =
                    GsonUtils.fromJson(result, WithdrawLogModel::class.java)
                if (mWithdrawLogModel != null) {
                    val mWithdrawLogDataBean = mWithdrawLogModel.getData()
                    if (mWithdrawLogDataBean != null) {
                        // Page 1 replaces the rows and later pages append: a refresh that gives 10
                        // rows followed by a load-more that gives 10 more leaves 20.
                        if (pageIndex == 1) {
                            logList.clear()
                        }
                        logList.addAll(mWithdrawLogDataBean.getData())
                        adapter?.setList(logList)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
        }

    }


    override fun onScore(result: String) {
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 1) {
                val mAccountCashInfoModel: AccountCashInfoModel? =
                    GsonUtils.fromJson(result, AccountCashInfoModel::class.java)
                if (mAccountCashInfoModel != null) {
                    val mDataBean = mAccountCashInfoModel.getData()
                    if (mDataBean != null) {
                        val canCashAmount = mDataBean.getCan_cash_money()
                        // Null amounts are shown as "0" and are not left blank.
                        binding.textSeven.setText(canCashAmount ?: "0")
                        val applyCashAmount = mDataBean.getApple_cash_money()
                        binding.textFour.setText(applyCashAmount ?: "0")
                        val cashedAmount = mDataBean.getBefore_cash_money() //已提现金额
                        binding.textTwo.setText(cashedAmount ?: "0")
                        // The hint and maxAmount both take getMax_amount unchanged, with no null
                        // fallback.
                        binding.editText.hint = "最多提现" + mDataBean.getMax_amount() + "元"
                        maxAmount = mDataBean.getMax_amount()
                        // Picks the fee line by the commission string as DeviceUtils.parseDouble
                        // reads it. A value of 0.0 builds a five-piece line with a red highlight
                        // and the underlined per-transaction fee from
                        // getRunner_underline_commission. Any other value, such as "2", builds one
                        // plain piece stating that fee per transaction.
                        if (DeviceUtils.parseDouble(mDataBean.getRunner_commission()) == 0.0) {
                            binding.richTextView.setPiecesArray(
                                Piece.create(
                                    "最低提现金额为" + mDataBean.getMin_amount() + "元，提现手续费",
                                    requireContext().getResources().getColor(R.color.color_333333),
                                    DeviceUtils.dpToPx(requireContext(), 12f)
                                ),
                                Piece.create(
                                    "限免",
                                    requireContext().getResources().getColor(R.color.red),
                                    DeviceUtils.dpToPx(requireContext(), 12f)
                                ),
                                Piece.create(
                                    "(",
                                    requireContext().getResources().getColor(R.color.color_333333),
                                    DeviceUtils.dpToPx(requireContext(), 12f)
                                ),
                                Piece.create(
                                    mDataBean.getRunner_underline_commission() + "元/笔",
                                    requireContext().getResources().getColor(R.color.color_333333),
                                    DeviceUtils.dpToPx(requireContext(), 12f),
                                    underline = true
                                ),
                                Piece.create(
                                    ")",
                                    requireContext().getResources().getColor(R.color.color_333333),
                                    DeviceUtils.dpToPx(requireContext(), 12f)
                                )
                            ).build()
                        } else {
                            binding.richTextView.setPiecesArray(
                                Piece.create(
                                    "最低提现金额为" + mDataBean.getMin_amount() + "元，提现手续费为" + mDataBean.getRunner_commission() + "元/笔",
                                    requireContext().getResources().getColor(R.color.color_333333),
                                    DeviceUtils.dpToPx(requireContext(), 12f)
                                )
                            ).build()
                        }

                    }
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resets to page 1 before fetching, so onCashList clears the list when the reply arrives.
        pageIndex = 1
        presenter?.fetchScore()
        presenter?.fetchPageList(pageIndex)
    }



    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Raised before the request is sent; onError lowers it again if that request fails.
        pageIndex++
        presenter?.fetchPageList(pageIndex)

    }


    override fun getLayoutId(): Int {
        // Returns the fragment's layout resource.
        return R.layout.fragment_withdraw_manage
    }


    fun refreshData() {
        // Runs the same path as a pull-down refresh without any gesture, but binding must already
        // be set by initView.
        onRefresh(binding.smartrefresh)
    }
}
