/*
 * Shows a paged list of errand-run orders with status "2", lets the courier confirm pickup, cancel
 * with a reason or call either party, and keeps the list in step with the server. setListener
 * reads the saved cancel reasons and credentials from MMKV, builds the adapter over the shared
 * allEntity list and wires the refresh layout. setData must run after it, because it passes those
 * credentials with !!. setData creates HelpRunTabPresenter and fetches page 1 and the cancel flag.
 * Each reply returns through showDataInfo, which routes it by type to a parser that updates
 * allEntity, the adapter, the refresh indicators or a toast.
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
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
import com.weltavel.runnering.utils.dialog.EditDialog
import com.weltavel.runnering.utils.interfaces.ChangePositionListener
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

/**
 * 代跑Fragment
 */
class HelpRunTabOneFragment:
    MvpBaseFragment(),
    DataContract.View<HttpModel>,
    AdapterView.OnItemClickListener,
    ItemClickPositionListener,
    EditDialog.EditDialogConfirmListener,
    OnRefreshListener,
    OnLoadMoreListener ,
    ListViewClickListener
{


    // Request code that onRequestPermissionsResult matches to resume a pending phone call.
    private val REQUEST_CALL_PERMISSION = 10111
    private val callPhonePermission = Manifest.permission.CALL_PHONE

    private var mPresenter : HelpRunTabPresenter? = null
    private var mProcessDialog : ProcessDialog? = null
    private var kv : MMKV? = null
    private var token : String? = null
    // One-based page index: the refresh paths reset it to 1 and load-more raises it, and
    // dealOrderList clears the old rows only when it is 1.
    private var intPage = 0
    private var adapter : DealHelpRunOrderAdapter? = null
    private var openId : String? = null
    private var id : String? = null
    // Order status sent with every list request and handed to the detail screen; it never changes
    // here.
    private var status : String? = null
    // Stays "0" until dealIsCanCancel reads the server flag and passes it to the adapter.
    private var isCancel : String? = null
    // Reasons shown in the cancel picker; when the list is empty, choosing in the picker sends
    // nothing.
    private var cancelReasonList : List<String>? = null
    private var mEditDialog : EditDialog? = null
    // Row last tapped in clickPosition; the picker callback and cancelOrderReason later read it to
    // find the order id.
    private var currentPosition = 0
    private var currentOrderId : String? = null
    // Kept so the dial can be retried once the phone permission is granted.
    private var callPhoneNumber : String? = null
    // The same list instance the adapter holds; it gathers every loaded page.
    private var allEntity : MutableList<RunOrderListModel>? = null
    private var isRefreshLocation = false
    private var mListener: OrderNumberListener? = null

    private var mSmartRefreshLayout: SmartRefreshLayout? = null
    private var home_list: ListView? = null
    private var rl_empty_hint: RelativeLayout? = null
    // Stays false until the first onResume; it gates the reloads in onResume, setUserVisibleHint
    // and onHiddenChanged.
    private var isFirst = false
    private var mChangePositionListener: ChangePositionListener? = null

    // A null view leaves these fields null, and every later use goes through ?. so those calls are
    // skipped.
    override fun getView(view: View?) {
        mSmartRefreshLayout = view?.findViewById(R.id.smartrefresh)
        home_list = view?.findViewById(R.id.home_list)
        rl_empty_hint = view?.findViewById(R.id.rl_empty_hint)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_help_run_tab_one
    override fun setListener() {

        // The lists are created before the adapter because the adapter is built over allEntity.
        intPage = 1
        isCancel = "0"
        status = "2"
        cancelReasonList = ArrayList()
        allEntity = ArrayList()

        kv = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE)
        // The stored value is a JSON array of strings; when it is absent or empty, the empty list
        // created above stays in place.
        if (!TextUtils.isEmpty(kv?.decodeString("cancelReason"))){
            cancelReasonList = Gson().fromJson<List<String>>(kv?.decodeString("cancelReason"),
                    object : TypeToken<List<String>>() {}.type)
        }
        // Missing keys fall back to empty strings, so the !! uses in the request calls see
        // non-null values.
        openId = kv?.decodeString("openid", "")
        token = kv?.decodeString("token", "")
        id = kv?.decodeString("id", "")
        mProcessDialog = ProcessDialog(context)
        adapter = DealHelpRunOrderAdapter(context!!,allEntity!!)
        home_list?.adapter = adapter
        // The footer becomes an extra row after the orders, which is why onItemClick checks the
        // position against allEntity.size.
        home_list?.addFooterView(layoutInflater.inflate(R.layout.item_listview_footview, null))
        // Button taps inside a row come back through clickPosition.
        adapter?.listener = this@HelpRunTabOneFragment
        mEditDialog = EditDialog(activity)
        mEditDialog?.setListener(this@HelpRunTabOneFragment)
        home_list?.onItemClickListener = this@HelpRunTabOneFragment

        initSwipeFresh()
    }

    // The replies arrive in showDataInfo as type 0 (the list) and type 1 (the cancel flag).
    override fun setData(isNetWork: Boolean) {
        mPresenter = HelpRunTabPresenter(activity!!,this)
        mPresenter?.getOrderList(token!!,intPage,status!!,id!!,openId!!)
        mPresenter?.isCanCancel(openId!!)
    }

    private fun initSwipeFresh() {

        mSmartRefreshLayout?.setRefreshHeader( MaterialHeader(activity!!))
        mSmartRefreshLayout?.setRefreshFooter(ClassicsFooter(activity!!))
        mSmartRefreshLayout?.setOnRefreshListener(this)
        mSmartRefreshLayout?.setOnLoadMoreListener(this)
        // Taps on the content are blocked while a refresh or load is running.
        mSmartRefreshLayout?.setDisableContentWhenRefresh(true)
        mSmartRefreshLayout?.setDisableContentWhenLoading(true)
    }

    // Pull-to-refresh reloads page 1 and asks again for the cancel flag.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        intPage = 1
        mPresenter?.getOrderList(token!!,intPage,status!!,id!!,openId!!)
        mPresenter?.isCanCancel(openId!!)
    }

    // For example, after pages 1 and 2 this asks for page 3, and dealOrderList appends its rows.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        intPage = intPage +1
        mPresenter?.getOrderList(token!!,intPage,status!!,id!!,openId!!)
    }

    // Does nothing until setData has created the presenter.
    fun refreshData(){
        if (mPresenter != null){
            intPage = 1
            mPresenter?.getOrderList(token!!,intPage,status!!,id!!,openId!!)
        }
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {

        // With 5 orders, position 5 is the footer row, so tapping it opens nothing.
        if (position >= allEntity!!.size) return
        val intent = Intent(context, HelpRunOrderDetailActivity::class.java)
        intent.putExtra("id",allEntity?.get(position)?.id) //订单id
        intent.putExtra("status",status) //当前页状态
        startActivity(intent)

    }

    // Skips the dialog when the host activity is finishing or the fragment is not attached.
    override fun showLoading() {
        if (activity != null){
            if (activity!!.isFinishing || !isAdded) return
            if (mProcessDialog?.isShowing == false){
                mProcessDialog?.show()
            }
        }
    }

    override fun dismissLoading() {
        if (activity != null){
            if (activity!!.isFinishing || !isAdded) return
            if (mProcessDialog?.isShowing == true){
                mProcessDialog?.dismiss()
            }
        }
    }

    // Type 0 is the order list, 1 the cancel flag, 2 a status change and 3 a cancel reply; other
    // types are ignored, and result is taken as non-null.
    override fun showDataInfo(httpModel: HttpModel) {
        when(httpModel.type){
            0 ->{
                dealList(httpModel.result!!)
            }
            1 ->{
                dealIsCanCancel(httpModel.result!!)
            }
            2 ->{//改变订单状态
                dealOrderStatus(httpModel.result!!)
            }
            3 ->{//取消订单
                dealCancelOrder(httpModel.result!!)
            }
            else -> {

            }
        }
    }

    // Both indicators are stopped so that neither a refresh nor a load-more is left spinning after
    // a failure.
    override fun httpError() {
        if (!isAdded || activity == null || activity!!.isFinishing) return
        ToastUtils.showToast(activity,R.string.http_error)
        if (mSmartRefreshLayout != null){
            mSmartRefreshLayout?.finishRefresh()
            mSmartRefreshLayout?.finishLoadMore()
        }
    }

    // The position comes from the adapter and indexes allEntity.
    override fun clickPosition(view: View, position: Int) {
        currentPosition = position
        when (view.id) {
            R.id.tv_cancel_order -> {//取消订单
               initCancelReasonPickView()
            }
            R.id.tv_confirm_order -> {//确认取货
                // Pickup is confirmed by setting the order status to "3", and the reply is handled
                // as type 2 by dealOrderStatus.
                showLoading()
                mChangePositionListener?.changePositionListener()
                isRefreshLocation = true
                currentOrderId = allEntity?.get(position)?.id
                mPresenter?.changeOrderStatus(currentOrderId!!,openId!!,token!!,"3")
            }
            R.id.tv_contract_user -> {//拨打用户电话
                callPhoneNumber = allEntity?.get(position)?.send_phone
                call(callPhoneNumber!!)
            }
            R.id.tv_contract_store -> {
                callPhoneNumber = allEntity?.get(position)?.get_phone
                call(callPhoneNumber!!)
            }
        }
    }

    // Expects code "1" with a data field holding "lists" and "count"; data is read as a string and
    // parsed again.
    private fun dealList(result: String) {

        if (TextUtils.isEmpty(result)) return
        var list : ArrayList<RunOrderListModel>
        try{
            val jsonObject = JSONObject(result)
            if (jsonObject.getString("code") == "1"){//请求成功
                val data = JSONObject(jsonObject.getString("data"))
                val jsonArray = data.getJSONArray("lists")
                // A missing count reads as 0, which turns off load-more in dealOrderList.
                var count = data.optInt("count")
                list = Gson().fromJson<ArrayList<RunOrderListModel>>(jsonArray.toString(),
                        object : TypeToken<List<RunOrderListModel>>() {}.type)
                dealOrderList(list,count)
            }else{
                // Code "2" marks a token problem and leads to a new login. Any other non-success
                // code stops the indicators and shows an error.
                if (jsonObject.getString("code") == "2"){//token存在问题
                    reLogin()//token 过期
                }else{
                    httpError()
                }
            }
        }catch (e : Exception){
            e.printStackTrace()
            httpError()
        }
    }

    fun setChangePositionListener(changePositionListener: ChangePositionListener){
        mChangePositionListener = changePositionListener
    }

    private fun dealOrderList(list: List<RunOrderListModel>, count: Int) {
        // Page 1 replaces the rows and later pages append to them.
        if (intPage == 1){
            allEntity?.clear()
        }
        allEntity?.addAll(list)
        // Load-more stays on only while count is 20 or more; for example, count 12 turns it off.
        if (count < 20){
            mSmartRefreshLayout?.setEnableLoadMore(false)
        }else{
            mSmartRefreshLayout?.setEnableLoadMore(true)
        }
        mSmartRefreshLayout?.finishRefresh()
        mSmartRefreshLayout?.finishLoadMore()
        adapter?.setCurrentList(allEntity!!)
        if (mListener != null){
            var sConunt = 0
            // Reports the larger of count and the rows held: count 35 with 40 rows gives "40", and
            // count 35 with 20 rows gives "35".
            if (count >= allEntity!!.size){
                sConunt = count
            }else{
                sConunt = allEntity!!.size
            }
            mListener?.orderNumber(sConunt.toString())
        }

        // The empty hint shows only when no orders are held after the merge.
        if (allEntity?.size == 0){//无订单
            rl_empty_hint?.visibility = View.VISIBLE
        }else{
            rl_empty_hint?.visibility = View.GONE
        }
    }

    // Only code "1" updates the flag; any other code is ignored, and a parse error is only logged.
    fun dealIsCanCancel(result: String) {
        if (TextUtils.isEmpty(result)) return
        try{
            val jsonObject = JSONObject(result)
            if (jsonObject.getString("code") == "1"){//请求成功
                val data = JSONObject(jsonObject.getString("data").toString())
                isCancel = data.getString("is_can_cancel")
                adapter?.setCancel(isCancel!!)
            }
        }catch (e : JSONException){
            e.printStackTrace()
        }
    }

    // Handles the pickup reply. On success it starts an auto refresh, which reloads page 1 through
    // onRefresh, unless a load-more is running. Otherwise it shows the server's info text, or the
    // failure toast when the reply is empty or cannot be parsed.
    fun dealOrderStatus(result: String) {
        if (TextUtils.isEmpty(result)){
            Toast.makeText(activity,"取货失败!",Toast.LENGTH_SHORT).show()
            return
        }
        try{
            val jsonObject = JSONObject(result)
            if (jsonObject.getString("code") == "1"){//请求成功
                Toast.makeText(activity,"取货成功!",Toast.LENGTH_SHORT).show()
                if (mSmartRefreshLayout?.state != RefreshState.Loading){
                    mSmartRefreshLayout?.autoRefresh()
                }
            }else{
                ToastUtils.showToast(activity,jsonObject.getString("info"))
            }
        }catch (e : JSONException){
            e.printStackTrace()
            Toast.makeText(activity,"取货失败!",Toast.LENGTH_SHORT).show()
        }
    }
    // Works like dealOrderStatus for the cancel reply, but an empty reply or a parse error shows
    // no toast.
    fun dealCancelOrder(result: String) {
        if (TextUtils.isEmpty(result)) return
        try{
            val jsonObject = JSONObject(result)
            if (jsonObject.getString("code") == "1"){//请求成功
                Toast.makeText(activity,"取消订单成功!",Toast.LENGTH_SHORT).show()
                if (mSmartRefreshLayout?.state != RefreshState.Loading){
                    mSmartRefreshLayout?.autoRefresh()
                }
            }else{
                ToastUtils.showToast(activity,jsonObject.getString("info"))
            }
        }catch (e : JSONException){
            e.printStackTrace()
        }
    }
    // ACTION_DIAL opens the dialer with the number filled in. The CALL_PHONE check runs first, and
    // when the permission is missing, the request is made instead and the dial is retried in
    // onRequestPermissionsResult.
    private fun call(phone : String) {

        if(PermissionUtils.hasExternalStoragePermission(activity!!, Manifest.permission.CALL_PHONE)){
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)

        }else{
            checkReadPermission(callPhonePermission,REQUEST_CALL_PERMISSION)
        }
    }
    // Cancels the order at the row last tapped, using the reason the dialog returns.
    override fun cancelOrderReason(reason: String) {
        mPresenter?.cancelOrder(token!!,allEntity?.get(currentPosition)?.id!!,reason,openId!!,id!!)
    }

    fun setListener(listener: OrderNumberListener) {
        mListener = listener
    }

    override fun loadSessionToken() : String? = null

    override fun loadUserToken() : String? = null

    override fun setPresenter(presenter: DataContract.Presenter) {
    }

    override fun transferOrder(type: Int, position: Int, id: String?) {
    }

    // Returns true when the permission is already granted; otherwise it starts the system request
    // and returns false.
    fun checkReadPermission(string_permission : String,request_code: Int): Boolean {
        var flag = true
        if (ContextCompat.checkSelfPermission(activity!!, string_permission) != PackageManager.PERMISSION_GRANTED) {
            flag = false
            ActivityCompat.requestPermissions(activity!!,  arrayOf(string_permission), request_code)
        }
        return flag
    }
    // An empty permissions array reaches the else branch, so the dial is retried with the saved
    // number.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

        when(requestCode){
            REQUEST_CALL_PERMISSION ->{
                if (permissions.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED){
                    ToastUtils.showToast(activity, "请允许拨号权限后再试")
                }else{
                    call(callPhoneNumber!!)
                }
            }
        }
    }

    // The first resume only sets isFirst; each later resume reloads page 1.
    override fun onResume() {
        super.onResume()
        if (!isFirst){
            isFirst = true
            return
        }
        intPage = 1
        mPresenter?.getOrderList(token!!,intPage,status!!,id!!,openId!!)
    }

    // Becoming visible reloads page 1 only after the first resume has happened.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser){
            if (isFirst) {
                intPage = 1
                mPresenter?.getOrderList(token!!,intPage,status!!,id!!,openId!!)
            }
        }
    }

    // The reload here runs when hidden turns true, and only after the first resume.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden){
            if (isFirst) {
                intPage = 1
                mPresenter?.getOrderList(token!!,intPage,status!!,id!!,openId!!)
            }
        }
    }

    private fun initCancelReasonPickView() {

        // options1 indexes cancelReasonList. The callback stops when the list is empty or the
        // chosen reason is blank; otherwise it sends the cancel for the row at currentPosition,
        // and the reply returns as type 3.
        val pvOptions = OptionsPickerBuilder(activity, OnOptionsSelectListener { options1, option2, options3, v -> //返回的分别是三个级别的选中位置

            if (cancelReasonList == null || cancelReasonList?.size == 0) return@OnOptionsSelectListener

            if (TextUtils.isEmpty(cancelReasonList?.get(options1))) return@OnOptionsSelectListener
            mPresenter?.cancelOrder(token!!,allEntity?.get(currentPosition)?.id!!,cancelReasonList!![options1],openId!!,id!!)
        })
                .setOptionsSelectChangeListener(object : OnOptionsSelectChangeListener {
                    override fun onOptionsSelectChanged(i: Int, i1: Int, i2: Int) {}

                }).setItemVisibleCount(5)
                .setTitleText("请选择取消原因")
                .build<Any>()

         // The picker opens with the first reason selected.
         pvOptions.setPicker(cancelReasonList)
        pvOptions.setSelectOptions(0, 0, 0)
        pvOptions.show()
    }
}
