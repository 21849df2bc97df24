/*
 * Fragment that shows a paged, pull-to-refresh list of run orders with status "3" and lets the
 * user mark an order delivered, cancel it with a reason, open its detail screen or dial a phone
 * number taken from it. setListener loads the credentials from the MMKV "User" store and builds
 * the adapter, and setData then creates the presenter and asks for page 1 and the cancel flag, so
 * setListener must run first or the token!! calls throw. Every presenter reply comes back through
 * showDataInfo, which sends it by HttpModel.type to one JSON handler. List pages are merged into
 * allEntity, which the adapter, item clicks and the cancel paths all index by position. A
 * successful delivery or cancel calls autoRefresh, which reloads page 1 through onRefresh.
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
import com.weltavel.runnering.utils.PermissionUtils
import app.screenshot.ToastUtils
import com.weltavel.runnering.utils.dialog.BottomSheetBar
import com.weltavel.runnering.utils.dialog.EditDialog
import com.weltavel.runnering.utils.interfaces.ItemClickPositionListener
import com.weltavel.runnering.utils.interfaces.ListViewClickListener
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

class HelpRunTabTwoFragment : MvpBaseFragment(), DataContract.View<HttpModel>, AdapterView.OnItemClickListener,
        ItemClickPositionListener, EditDialog.EditDialogConfirmListener, OnRefreshListener, OnLoadMoreListener, BottomSheetBar.ClickView, ListViewClickListener {
    private var mSmartRefreshLayout: SmartRefreshLayout? = null
    private var home_list: ListView? = null
    private var rl_empty_hint: RelativeLayout? = null
    private var adapter: DealHelpRunOrderAdapter? = null
    private var allEntity: MutableList<RunOrderListModel>? = null
    private var mPresenter: HelpRunTabPresenter? = null
    private var token: String? = null
    private var openId: String? = null
    private var id: String? = null
    /**
     * Page number, 1 based. Refreshes reset it to 1 and load-more increments it, and dealOrderList
     * clears the list only when it is 1.
     */
    private var intPage = 0
    /**
     * Starts as "0" and is replaced by the server's is_can_cancel value, which is passed on to the
     * adapter.
     */
    private var isCancel: String? = null
    /**
     * Sent with every list request and handed to the detail screen, so this fragment only ever
     * lists orders in this one status.
     */
    private var status: String? = null
    private var currentOrderId: String? = null
    private var isRefreshLocation = false
    private var mProcessDialog: ProcessDialog? = null
    private var mEditDialog: EditDialog? = null
    /**
     * Row of the last button tap, kept so the cancel reason, which arrives later from a dialog,
     * can look up the order id in allEntity.
     */
    private var currentPosition = 0
    private var mListener: OrderNumberListener? = null
    private var mBottomSheetBar: BottomSheetBar? = null
    private val REQUEST_CALL_PERMISSION = 10111//拨号请求码
    private val callPhonePermission = Manifest.permission.CALL_PHONE //拨号权限
    /**
     * Kept in a field so onRequestPermissionsResult can dial the same number again once the
     * permission is granted.
     */
    private var callPhoneNumber: String? = null//拨号电话
    private var kv: MMKV? = null //MMKV 初始化
    private var isFirst: Boolean? = false

    override fun getLayoutResId(): Int = R.layout.fragment_help_run_tab_one

    override fun getView(view: View?) {
        mSmartRefreshLayout = view?.findViewById(R.id.smartrefresh)
        home_list = view?.findViewById(R.id.home_list)
        rl_empty_hint = view?.findViewById(R.id.rl_empty_hint)
    }

    override fun setListener() {
        // Initial paging and filter state. It must be set before setData builds the first request
        // from status and intPage.
        intPage = 1
        isCancel = "0"
        status = "3"
        allEntity = ArrayList()

        kv = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE)
        openId = kv?.decodeString("openid", "")
        token = kv?.decodeString("token", "")
        id = kv?.decodeString("id", "")

        mProcessDialog = ProcessDialog(context)

        adapter = DealHelpRunOrderAdapter(context!!, allEntity!!)
        home_list?.adapter = adapter
        // The footer makes the ListView report positions one past the data, which onItemClick
        // filters out.
        home_list?.addFooterView(layoutInflater.inflate(R.layout.item_listview_footview, null))
        adapter?.listener = this
        mEditDialog = EditDialog(activity)
        mEditDialog?.setListener(this)
        home_list?.onItemClickListener = this

        initSwipeFresh()
    }

    override fun setData(isNetWork: Boolean) {
        mPresenter = HelpRunTabPresenter(activity!!, this)
        mPresenter?.getOrderList(token!!, intPage, status!!, id!!, openId!!)
        mPresenter?.isCanCancel(openId!!)
    }

    override fun loadSessionToken(): String? {
        return null
    }

    override fun loadUserToken(): String? {
        return null
    }

    override fun setPresenter(presenter: DataContract.Presenter) {
    }

    private fun initSwipeFresh() {
        mSmartRefreshLayout?.setRefreshHeader(MaterialHeader(activity!!))
        mSmartRefreshLayout?.setRefreshFooter(ClassicsFooter(activity!!))
        mSmartRefreshLayout?.setOnRefreshListener(this)
        mSmartRefreshLayout?.setOnLoadMoreListener(this)
        //内容不滚动
        mSmartRefreshLayout?.setDisableContentWhenRefresh(true)
        mSmartRefreshLayout?.setDisableContentWhenLoading(true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        intPage = 1
        // A pull refresh reloads page 1 and also asks again whether orders may be cancelled.
        mPresenter?.getOrderList(token!!, intPage, status!!, id!!, openId!!)
        mPresenter?.isCanCancel(openId!!)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised before the request, so dealOrderList sees a value other than 1 and
        // appends instead of clearing.
        ++intPage
        mPresenter?.getOrderList(token!!, intPage, status!!, id!!, openId!!)
    }

    fun refreshData() {
        // Does nothing until setData has created the presenter, and unlike onRefresh it does not
        // reload the cancel flag.
        if (mPresenter != null) {
            intPage = 1
            mPresenter?.getOrderList(token!!, intPage, status!!, id!!, openId!!)
        }
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Taps on the footer row give position == size and are ignored.
        if (position >= allEntity!!.size) return
        val intent = Intent(context, HelpRunOrderDetailActivity::class.java)
        intent.putExtra("id", allEntity?.get(position)?.id)
        intent.putExtra("status", status)
        startActivity(intent)
    }

    override fun showLoading() {
        if (activity != null && !activity!!.isFinishing && isAdded) {
            if (mProcessDialog?.isShowing == false) mProcessDialog?.show()
        }
    }

    override fun dismissLoading() {
        if (activity != null && !activity!!.isFinishing && isAdded) {
            if (mProcessDialog?.isShowing == true) mProcessDialog?.dismiss()
        }
    }

    override fun showDataInfo(httpModel: HttpModel) {
        // Type 0 is the order list, 1 the cancel flag, 2 a status change and 3 a cancellation. Any
        // other type is dropped.
        when (httpModel.type) {
            0 -> dealList(httpModel.result)
            1 -> dealIsCanCancel(httpModel.result)
            2 -> dealOrderStatus(httpModel.result)
            3 -> dealCancelOrder(httpModel.result)
        }
    }

    override fun callBack(content: String) {
    }

    override fun httpError() {
        if (isAdded && activity != null && !activity!!.isFinishing) {
            ToastUtils.showToast(activity, R.string.http_error)
            // Both indicators are stopped, because the failed request could have been either a
            // refresh or a load-more.
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout?.finishRefresh()
                mSmartRefreshLayout?.finishLoadMore()
            }
        }
    }

    override fun clickPosition(view: View, position: Int) {
        currentPosition = position
        when (view.id) {
            //送货
            R.id.rl_send_run -> {
                showLoading()
                isRefreshLocation = true
                currentOrderId = allEntity?.get(position)?.id
                mPresenter?.changeOrderStatus(currentOrderId!!, openId!!, token!!, "4")
            }
            //取消订单
            R.id.btn_reject_order -> {
                // The reason entered in this sheet comes back through setClick, which uses
                // currentPosition saved above.
                mBottomSheetBar = BottomSheetBar.delegation(activity)
                mBottomSheetBar?.show("理由:", false)
                mBottomSheetBar?.setClickView(this)
            }
            R.id.tv_contract_user -> {
                // Contacting the user dials send_phone, while contacting the store dials
                // get_phone.
                callPhoneNumber = allEntity?.get(position)?.send_phone
                call(callPhoneNumber!!)
            }
            R.id.tv_contract_store -> {
                callPhoneNumber = allEntity?.get(position)?.get_phone
                callPhoneNumber = allEntity?.get(position)?.get_phone
                call(callPhoneNumber!!)
            }
        }
    }

    override fun transferOrder(type: Int, position: Int, id: String?) {}
    /*处理订单列表*/
    private fun dealList(result: String) {
        if (TextUtils.isEmpty(result))
            return
        try {
            val jsonObject = JSONObject(result)
            // Code "1" means success and "2" sends the user to log in again. Any other code only
            // stops the indicators.
            if (jsonObject.getString("code") == "1") {
                // The "data" value is read as text and parsed again, so a nested object and a
                // string holding JSON both work.
                val dataObject = JSONObject(jsonObject.getString("data"))
                val list = dataObject.getJSONArray("lists")
                val type = object : TypeToken<List<RunOrderListModel>>() {
                }.type
                // Gson maps the "lists" array to models. A parse failure lands in the catch below,
                // which only stops the indicators.
                val enties = Gson().fromJson<List<RunOrderListModel>>(list.toString(), type)
                val count = dataObject.optInt("count")
                dealOrderList(enties, count)
            } else if (jsonObject.getString("code") == "2") {
                reLogin()
            } else {
                mSmartRefreshLayout?.finishRefresh()
                mSmartRefreshLayout?.finishLoadMore()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mSmartRefreshLayout?.finishRefresh()
            mSmartRefreshLayout?.finishLoadMore()
        }
    }

    fun dealOrderList(list: List<RunOrderListModel>, count: Int) {
        // Page 1 replaces the list and any later page is appended, so one full refresh and two
        // load-mores give three pages in order.
        if (intPage == 1) allEntity?.clear()
        allEntity?.addAll(list)
        // count decides whether more pages exist: 15 turns load-more off and 20 or more keeps it
        // on.
        if (count < 20)//最后一页
            mSmartRefreshLayout?.setEnableLoadMore(false)
        else mSmartRefreshLayout?.setEnableLoadMore(true)
        mSmartRefreshLayout?.finishRefresh()
        mSmartRefreshLayout?.finishLoadMore()
        adapter?.setCurrentList(allEntity!!)
        if (mListener != null) {
            var tempCount = count
            // Reports the larger of count and the rows held. For example, count 20 with 40 rows
            // after two pages reports "40".
            if (count < allEntity?.size!!) tempCount = allEntity?.size!!
            mListener?.orderNumber(tempCount.toString())
        }

        // The empty hint follows the merged list, not the last page alone.
        if (allEntity?.size == 0) rl_empty_hint?.visibility = View.VISIBLE
        else rl_empty_hint?.visibility = View.GONE
    }

    /*是否可以取消订单*/
    fun dealIsCanCancel(result: String) {
        if (TextUtils.isEmpty(result))
            return
        try {
            val jsonObject = JSONObject(result)
            // Only code "1" changes the flag, and any other code keeps the previous value.
            if (jsonObject.getString("code") == "1") {
                val dataObject = JSONObject(jsonObject.getString("data").toString())
                isCancel = dataObject.getString("is_can_cancel")
                adapter?.setCancel(isCancel!!)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /*订单状态修改结果*/
    fun dealOrderStatus(result: String) {
        if (!TextUtils.isEmpty(result)) {
            try {
                val jsonObject = JSONObject(result)
                if (jsonObject.getString("code") == "1") {
                    Toast.makeText(activity, "送货成功!", Toast.LENGTH_SHORT).show()
                    // Skipped while a load-more is running, so the two requests do not collide on
                    // intPage.
                    if (mSmartRefreshLayout?.state != RefreshState.Loading)
                        mSmartRefreshLayout?.autoRefresh()//单次请求成功自动触发刷新
                } else {
                    ToastUtils.showToast(activity, jsonObject.getString("info"))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                Toast.makeText(activity, "送货失败!", Toast.LENGTH_SHORT).show()
            }
        } else Toast.makeText(activity, "送货失败!", Toast.LENGTH_SHORT).show()
    }

    /*取消订单结果处理*/
    fun dealCancelOrder(result: String) {
        // An empty reply returns silently, and a JSON error is only logged, so neither gives the
        // user a message.
        if (TextUtils.isEmpty(result))
            return
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.getString("code") == "1") {
                Toast.makeText(activity, "取消订单成功!", Toast.LENGTH_SHORT).show()
                if (mSmartRefreshLayout?.state != RefreshState.Loading)
                    mSmartRefreshLayout?.autoRefresh()//单次请求成功自动触发刷新
            } else {
                ToastUtils.showToast(activity, jsonObject.getString("info"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /*拨号*/
    private fun call(phone: String) {
        // Dials straight away when the check passes. Otherwise it requests the permission and the
        // dial is retried in onRequestPermissionsResult.
        if (PermissionUtils.hasExternalStoragePermission(activity!!, Manifest.permission.CALL_PHONE)) {
            val phoneIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
            phoneIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(phoneIntent)
        } else {
            checkReadPermission(callPhonePermission, REQUEST_CALL_PERMISSION)
        }
    }

    /*取消订单*/
    override fun cancelOrderReason(reason: String) {
        // Called from EditDialog on confirm, and uses the row saved by the last clickPosition.
        mPresenter?.cancelOrder(token!!, allEntity?.get(currentPosition)?.id!!, reason, openId!!, id!!)
    }

    /**
     * Receives the order totals from dealOrderList. It is separate from the no-argument
     * setListener that sets up the views.
     */
    fun setListener(listener: OrderNumberListener) {
        mListener = listener
    }

    /**
     * Returns true when the permission is already granted. Otherwise it starts the system request
     * and returns false.
     */
    fun checkReadPermission(string_permission: String, request_code: Int): Boolean {
        var flag = true
        if (ContextCompat.checkSelfPermission(activity!!, string_permission) !== PackageManager.PERMISSION_GRANTED) {
            flag = false
            ActivityCompat.requestPermissions(activity!!, arrayOf(string_permission), request_code)
        }
        return flag
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CALL_PERMISSION) { // 拨号权限
            // Only the first result is checked. A denial shows a hint, and any other outcome, an
            // empty result included, calls call again with the stored number.
            if (permissions.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {//打开拨号权限失败
                ToastUtils.showToast(activity, "请允许拨号权限后再试")
            } else
                call(callPhoneNumber!!)
        }
    }

    override fun setClick(v: View) {
        val commentText: String?
        when (v.id) {
            R.id.tv_comment -> {
                commentText = mBottomSheetBar?.getCommentText()
                mBottomSheetBar?.dismiss()
                // A blank reason closes the sheet without sending a cancel request.
                if (!TextUtils.isEmpty(commentText))
                    mPresenter?.cancelOrder(token!!, allEntity?.get(currentPosition)?.id!!, commentText!!, openId!!, id!!)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFirst!!) {
            isFirst = true
            return
        }
        // Each resume reloads page 1 once the presenter exists, but it does not reload the cancel
        // flag.
        intPage = 1
        mPresenter?.getOrderList(token!!, intPage, status!!, id!!, openId!!)
    }
}
