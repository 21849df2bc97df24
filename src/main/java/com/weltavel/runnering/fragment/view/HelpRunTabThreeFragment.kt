/*
 * Shows a paged list of errand orders in status "4" with pull-to-refresh and load-more, and lets
 * the courier call either party, cancel an order with a reason, or mark an order as picked up.
 * setListener must run before setData, because it reads openid, token and id from the MMKV "User"
 * store and builds the adapter over allEntity, which later callbacks read. Requests go through
 * HelpRunTabPresenter, and its replies come back to showDataInfo, which dispatches on
 * HttpModel.type to one of four handlers. intPage holds the page. It resets to 1 on refresh,
 * resume or refreshData, and page 1 replaces allEntity while later pages append to it. A
 * successful pickup or cancel calls autoRefresh, which reloads page one through onRefresh.
 */
package com.weltavel.runnering.fragment.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.Toast
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.HttpModel
import com.weltavel.runnering.activity.view.HelpRunOrderDetailActivity
import com.weltavel.runnering.contract.DataContract
import com.weltavel.runnering.fragment.MvpBaseFragment
import com.weltavel.runnering.fragment.adapter.DealHelpRunOrderAdapter
import com.weltavel.runnering.fragment.model.RunOrderListModel
import com.weltavel.runnering.presenter.HelpRunTabPresenter
import com.weltavel.runnering.service.PushLocationService
import com.weltavel.runnering.utils.PermissionUtils
import app.screenshot.ToastUtils
import com.weltavel.runnering.utils.dialog.BottomSheetBar
import com.weltavel.runnering.utils.dialog.EditDialog
import com.weltavel.runnering.utils.interfaces.ChangeOrderStatusListener
import com.weltavel.runnering.utils.interfaces.ItemClickPositionListener
import com.weltavel.runnering.utils.interfaces.ListViewClickListener
import com.weltavel.runnering.utils.interfaces.LocationSimple
import com.weltavel.runnering.utils.interfaces.OrderNumberListener
import com.weltavel.runnering.utils.process.ProcessDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tencent.mmkv.MMKV
import org.json.JSONException
import org.json.JSONObject

/**
 * Receives list row taps, adapter button taps (clickPosition), the edit dialog's confirm, bottom
 * sheet clicks (setClick), refresh and load-more gestures, and presenter replies.
 */
class HelpRunTabThreeFragment : MvpBaseFragment(), DataContract.View<HttpModel>, AdapterView.OnItemClickListener, ItemClickPositionListener, EditDialog.EditDialogConfirmListener, OnRefreshListener, OnLoadMoreListener, BottomSheetBar.ClickView, ListViewClickListener {


    private var home_list: ListView? = null
    private var rl_empty_hint: RelativeLayout? = null
    private var mSmartRefreshLayout: SmartRefreshLayout? = null
    /**
     * The adapter is built over this list, and both click paths index into it by position, so it
     * must match what the list shows. It is cleared only when a page-1 reply arrives.
     */
    private var allEntity: MutableList<RunOrderListModel>? = null
    private var adapter: DealHelpRunOrderAdapter? = null

    /**
     * One-based page number sent with every getOrderList call. onLoadMore increments it before
     * requesting, so after page 2 has loaded the next request asks for page 3.
     */
    private var intPage: Int = 0
    /**
     * Starts as "0" and is replaced by the server's is_can_cancel value, which is handed to the
     * adapter.
     */
    private var isCancel: String? = null
    private var openId: String? = null
    private var token: String? = null
    private var id: String? = null

    private var mPresenter: HelpRunTabPresenter? = null
    /**
     * Filter sent with each list request, also passed to the detail screen as its "status" extra.
     */
    private var status = ""
    private var mProcessDialog: ProcessDialog? = null
    private var mEditDialog: EditDialog? = null
    private var mBottomSheetBar: BottomSheetBar? = null
    /**
     * Set on every adapter button tap and read later, when the cancel reason is confirmed, to pick
     * which order in allEntity is cancelled.
     */
    private var currentPosition: Int = 0
    /**
     * Kept so onRequestPermissionsResult can dial the same number once the permission prompt
     * returns.
     */
    private var callPhoneNumber: String? = null
    /**
     * Request code matched in onRequestPermissionsResult to recognise the call-permission prompt.
     */
    private val REQUEST_CALL_PERMISSION = 10111
    private val callPhonePermission = Manifest.permission.CALL_PHONE
    private var currentOrderId: String? = null
    private var isRefreshLocation = false
    private var kv: MMKV? = null
    private var isFirst: Boolean? = false
    /**
     * If view is null every field stays null, and the later ?. calls on them do nothing.
     */
    override fun getView(view: View?) {
        mSmartRefreshLayout = view?.findViewById(R.id.smartrefresh)
        home_list = view?.findViewById(R.id.home_list)
        rl_empty_hint = view?.findViewById(R.id.rl_empty_hint)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_help_run_tab_three

    override fun setListener() {
        intPage = 1
        isCancel = "0"
        status = "4"
        allEntity = ArrayList()
        kv = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE)
        openId = kv?.decodeString("openid", "")
        token = kv?.decodeString("token", "")
        id = kv?.decodeString("id", "")
        mProcessDialog = ProcessDialog(context)
        // context!! requires the fragment to be attached here. allEntity is the same list instance
        // the adapter and dealOrderList share.
        adapter = DealHelpRunOrderAdapter(context!!, allEntity!!)
        home_list?.setAdapter(adapter)
        // The footer is a list row past the last order, so onItemClick must ignore positions at or
        // beyond allEntity.size.
        home_list?.addFooterView(getLayoutInflater().inflate(R.layout.item_listview_footview, null))

        adapter?.listener = this
        mEditDialog = EditDialog(activity)
        mEditDialog?.setListener(this)
        home_list?.setOnItemClickListener(this)
        initSwipeFresh()
    }

    override fun setData(isNetWork: Boolean) {
        // The presenter exists only from here on. Earlier calls such as refreshData or onResume
        // see null and skip their requests.
        mPresenter = HelpRunTabPresenter(activity!!, this)
        mPresenter?.getOrderList(token!!, intPage, status, id!!, openId!!)
        mPresenter?.isCanCancel(openId!!)

    }


    /**
     * Content is disabled while refreshing or loading, so rows can't be tapped while allEntity is
     * being replaced.
     */
    private fun initSwipeFresh() {
        mSmartRefreshLayout?.setRefreshHeader(MaterialHeader(activity!!))
        mSmartRefreshLayout?.setRefreshFooter(ClassicsFooter(activity!!))
        mSmartRefreshLayout?.setOnRefreshListener(this)
        mSmartRefreshLayout?.setOnLoadMoreListener(this)
        mSmartRefreshLayout?.setDisableContentWhenRefresh(true)
        mSmartRefreshLayout?.setDisableContentWhenLoading(true)
    }


    /**
     * A pull resets to page 1 and also re-reads whether orders may be cancelled.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.intPage = 1
        mPresenter?.getOrderList(token!!, intPage, status, id!!, openId!!)
        mPresenter?.isCanCancel(openId!!)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.intPage++
        mPresenter?.getOrderList(token!!, intPage, status, id!!, openId!!)
    }

    /**
     * Reloads page 1 without the refresh animation and without re-reading the cancel flag. It does
     * nothing before setData has run.
     */
    fun refreshData() {
        if (mPresenter != null) {
            this.intPage = 1
            mPresenter?.getOrderList(token!!, intPage, status, id!!, openId!!)
        }
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // the footer view lies past the last order
        if (position >= allEntity!!.size) {
            return
        }
        val intent = Intent(getContext(), HelpRunOrderDetailActivity::class.java)
        intent.putExtra("id", allEntity?.get(position)?.id)
        intent.putExtra("status", status)
        startActivity(intent)
    }


    /**
     * The guards keep the dialog from being shown for a finishing activity or a detached fragment.
     * It is also skipped if the dialog is already showing.
     */
    override fun showLoading() {
        if (activity != null && !activity!!.isFinishing && isAdded) {
            if (mProcessDialog != null && !mProcessDialog!!.isShowing) {
                mProcessDialog?.show()
            }
        }
    }

    override fun dismissLoading() {
        if (activity != null && !activity!!.isFinishing && isAdded) {
            if (mProcessDialog != null && mProcessDialog!!.isShowing) {
                mProcessDialog?.dismiss()
            }
        }
    }

    /**
     * Types 0–3 answer getOrderList, isCanCancel, changeOrderStatus and cancelOrder respectively.
     * Any other type is ignored.
     */
    override fun showDataInfo(httpModel: HttpModel) {
        when (httpModel.type) {
            0 -> {
                dealList(httpModel.result)
            }
            1 -> {
                dealIsCanCancel(httpModel.result)
            }
            2 -> {
                dealOrderStatus(httpModel.result)
            }
            3 -> {
                dealCancelOrder(httpModel.result)
            }
        }
    }

    /**
     * Both indicators are stopped because the failed request may have come from either a refresh
     * or a load-more.
     */
    override fun httpError() {
        if (isAdded && activity != null && !activity!!.isFinishing) {
            ToastUtils.showToast(activity, R.string.http_error)
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout?.finishRefresh()
                mSmartRefreshLayout?.finishLoadMore()
            }
        }
    }

    override fun loadSessionToken(): String? {
        return null
    }

    override fun loadUserToken(): String? {
        return null
    }

    override fun setPresenter(presenter: DataContract.Presenter) {}
    /**
     * view.id tells which row button was pressed. position indexes allEntity.
     */
    override fun clickPosition(view: View, position: Int) {

        currentPosition = position
        when (view.id) {
            R.id.tv_contract_store -> {
                callPhoneNumber = allEntity?.get(position)?.get_phone
                call(callPhoneNumber!!)
            }
            R.id.tv_cancel -> {
                // Only opens the reason sheet. The cancel request is sent from setClick when its
                // submit button is pressed.
                mBottomSheetBar = BottomSheetBar.delegation(activity)
                mBottomSheetBar?.show("理由:", false)
                mBottomSheetBar?.setClickView(this@HelpRunTabThreeFragment)
            }
            R.id.tv_enter -> {
                showLoading()
                // Starts the location push service with type 1. The loading dialog stays up until
                // the ChangeOrderStatusListener answers or the status reply arrives.
                var mIntent = Intent(activity, PushLocationService::class.java)
                mIntent.putExtra("type", 1)
                activity!!.startService(mIntent)
                // Picking up waits for the location service's callback. The order id is read from
                // allEntity[position] when the row is tapped, not when the callback fires.
                val orderId = allEntity?.get(position)?.id
                LocationSimple.getInstance().setListener(object : ChangeOrderStatusListener {
                    override fun changeOrderStatusListener(orderStatus: Int) {

                        // Only orderStatus 1 moves the order to status "3". Any other value
                        // dismisses the loading dialog.
                        if (orderStatus == 1) {
                            isRefreshLocation = true
                            currentOrderId = orderId
                            mPresenter?.changeOrderStatus(currentOrderId!!, openId!!, token!!, "3")
                        } else {
                            dismissLoading()
                        }
                    }
                })
            }
            R.id.tv_contract_user -> {
                callPhoneNumber = allEntity?.get(position)?.send_phone
                call(callPhoneNumber!!)
            }
        }
    }

    /**
     * Handles the reply for code "1" by mapping data.lists to RunOrderListModel with Gson. Code
     * "2" calls reLogin. Any other code just stops the indicators. A malformed body is caught and
     * only logged.
     */
    private fun dealList(result: String) {

        // An empty body finishes the refresh or load-more indicators and is otherwise ignored.
        if (TextUtils.isEmpty(result)) {
            mSmartRefreshLayout?.finishRefresh()
            mSmartRefreshLayout?.finishLoadMore()
            return
        }
        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.getString("code")
            if (code == "1") {
                val jsonObjectData = JSONObject(jsonObject.getString("data"))
                val jsonArraylist = jsonObjectData.getJSONArray("lists")
                val gson = Gson()
                val entity: List<RunOrderListModel> = gson.fromJson(
                    jsonArraylist.toString(),
                    object : TypeToken<List<RunOrderListModel>>() {
                    }.type
                )
                // optInt yields 0 when count is absent, which turns load-more off in
                // dealOrderList.
                val orderCount = jsonObjectData.optInt("count")
                dealOrderList(entity, orderCount)

            } else if (code == "2") {
                reLogin()
            } else {
                mSmartRefreshLayout?.finishRefresh()
                mSmartRefreshLayout?.finishLoadMore()
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * Page 1 replaces the list and later pages append, then the adapter, the load-more switch, the
     * count listener and the empty hint are all updated from the merged list.
     */
    fun dealOrderList(list: List<RunOrderListModel>, count: Int) {
        if (intPage == 1) {
            allEntity?.clear()
        }
        allEntity?.addAll(list)

        // 20 acts as the threshold for more pages. For example, a count of 12 disables load-more
        // and a count of 45 enables it.
        if (count < 20) {
            mSmartRefreshLayout?.setEnableLoadMore(false)
        } else {
            mSmartRefreshLayout?.setEnableLoadMore(true)

        }
        mSmartRefreshLayout?.finishRefresh()
        mSmartRefreshLayout?.finishLoadMore()
        if (adapter != null) {
            adapter?.setCurrentList(allEntity!!)
        }

        // For example, if count is 15 but allEntity holds 20 rows after appending, the listener
        // receives "20".
        var orderCount = count
        if (mListener != null) {
            //此处订单数量不少于list的条数

            if (orderCount < allEntity!!.size) {
                orderCount = allEntity!!.size
            }
            mListener?.orderNumber(orderCount.toString())
        }

        // The empty hint follows the merged list, not the page just received, so an empty later
        // page keeps the hint hidden.
        if (allEntity != null && allEntity!!.size == 0) {
            rl_empty_hint?.setVisibility(View.VISIBLE)
        } else {
            rl_empty_hint?.setVisibility(View.GONE)
        }
    }

    /**
     * Only code "1" updates isCancel and pushes it to the adapter. Other codes and parse errors
     * keep the previous value.
     */
    fun dealIsCanCancel(result: String) {
        if (TextUtils.isEmpty(result)) {
            return
        }
        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.getString("code")
            if (code == "1") {
                val jsonObjectData = JSONObject(jsonObject.getString("data").toString())
                isCancel = jsonObjectData.getString("is_can_cancel")
                if (adapter != null) {
                    adapter?.setCancel(isCancel!!)
                }

            }
        } catch (e: JSONException) {
            e.printStackTrace()

        }
    }

    /**
     * Answers the changeOrderStatus(…, "3") call made after the location callback. On success it
     * reloads page 1 through autoRefresh, unless a load-more is in progress.
     */
    fun dealOrderStatus(result: String) {
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(activity, "取货失败!", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.getString("code")
            if (code == "1") {
                Toast.makeText(activity, "取货成功!", Toast.LENGTH_SHORT).show()
                if (mSmartRefreshLayout?.getState() != RefreshState.Loading) {
                    mSmartRefreshLayout?.autoRefresh()
                }
            } else {
                // On a non-success code, the server's info text is shown.
                ToastUtils.showToast(activity, jsonObject.getString("info"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            Toast.makeText(activity, "取货失败!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same flow as dealOrderStatus for cancelOrder replies. An empty body is silently ignored
     * here.
     */
    fun dealCancelOrder(result: String) {
        if (TextUtils.isEmpty(result)) {
            return
        }
        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.getString("code")
            if (code == "1") {
                Toast.makeText(activity, "取消订单成功!", Toast.LENGTH_SHORT).show()
                if (mSmartRefreshLayout?.getState() != RefreshState.Loading) {
                    mSmartRefreshLayout?.autoRefresh()
                }
            } else {
                ToastUtils.showToast(activity, jsonObject.getString("info"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()

        }
    }

    /**
     * Opens the dialer with a tel: URI when the permission check passes. Otherwise it asks for
     * CALL_PHONE, and onRequestPermissionsResult retries with callPhoneNumber.
     */
    private fun call(phone: String) {
        if (PermissionUtils.hasExternalStoragePermission(activity!!, callPhonePermission)) {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } else {
            checkReadPermission(callPhonePermission, REQUEST_CALL_PERMISSION)
        }
    }

    /**
     * Confirm callback of mEditDialog. It cancels the order at currentPosition, so that index must
     * still be valid in allEntity.
     */
    override fun cancelOrderReason(reason: String) {
        mPresenter?.cancelOrder(token!!, allEntity?.get(currentPosition)?.id!!, reason, openId!!, id!!)
    }

    override fun callBack(content: String) {
    }

    /**
     * Receives the order count as a string each time dealOrderList runs. It stays null until
     * setListener is called.
     */
    private var mListener: OrderNumberListener? = null

    fun setListener(listener: OrderNumberListener) {
        this.mListener = listener
    }

    /**
     * 权限检查
     * @param string_permission 需要检查的权限
     * @param request_code      申请code
     * @return 如果已经授权，返回true， 否则false
     */
    fun checkReadPermission(string_permission: String, request_code: Int): Boolean {
        var flag = false
        if (ContextCompat.checkSelfPermission(activity!!, string_permission) == PackageManager.PERMISSION_GRANTED) {
            flag = true
        } else {
            ActivityCompat.requestPermissions(activity!!, arrayOf(string_permission), request_code)
        }
        return flag
    }

    /**
     * Only the call-permission request code is handled. A denial shows a hint, and anything else
     * retries call with the saved number.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            if (permissions.size != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showToast(activity, "请允许拨号权限后再试")
            } else {
                call(callPhoneNumber!!)
            }
        }
    }

    /**
     * Only the sheet's tv_comment button acts. The sheet is closed first, and an empty reason
     * sends no cancel request.
     */
    override fun setClick(v: View) {
        if (v.id == R.id.tv_comment) {
            val comment = mBottomSheetBar?.getCommentText()
            mBottomSheetBar?.dismiss()
            if (!TextUtils.isEmpty(comment)) {
                mPresenter?.cancelOrder(
                    token!!,
                    allEntity?.get(currentPosition)?.id!!,
                    comment!!,
                    openId!!,
                    id!!
                )
            }
        }
    }

    /**
     * isFirst starts false, so resume takes the reload branch. Before setData the presenter is
     * null, and the safe call skips the request, its arguments included.
     */
    override fun onResume() {
        super.onResume()
        if (isFirst!!) {
            isFirst = true
        } else {
            this.intPage = 1
            mPresenter?.getOrderList(token!!, intPage, status, id!!, openId!!)
        }


    }

    /**
     * The adapter's transfer callback is accepted and does nothing here.
     */
    override fun transferOrder(type: Int, position: Int, id: String?) {
    }
}
