/*
 * Central holder of backend endpoint strings. Each endpoint is BaseUrl joined with a route on the
 * same server module, either in path form ("index.php/...") or in query form ("index.php?s=/...").
 * The fields are public, static and not final, so any code can reassign them. devId is kept here
 * as a shared, writable device identifier.
 */
package com.weltavel.runnering.utils;

public class Constant {

    /**
     * The other fields concatenate BaseUrl once, when the class initializes. Assigning a new
     * BaseUrl later leaves every endpoint already built unchanged unless that endpoint is
     * reassigned too.
     */
    public static String BaseUrl = "";

    // 得到按单列表
    public static String SingelUrl = BaseUrl + "index.php/addon/WeltavelRuning/WeltavelRuningApp/getOrderList";

    // 得到跑腿列表
    public static String RunOrderList = BaseUrl + "index.php/addon/WeltavelRuning/WeltavelRuningApp/getRunOrderList";

    // 接收子订单
    public static String RunGetOrder = BaseUrl + "index.php/addon/WeltavelRuning/WeltavelRuningApp/runGrad";

    //取消很单操作
    public static String CancleRunOrder = BaseUrl + "index.php/addon/WeltavelRuning/WeltavelRuningApp/cancelRunOrder";

    //改变订单状态
    public static String ChangeRunOrderStatus = BaseUrl + "index.php/addon/WeltavelRuning/WeltavelRuningApp/updateRunOrder";

    /**
     * Path-form route. Only the final action segment differs from its neighbours.
     */
    public static String getOrderInfo = BaseUrl + "index.php/addon/WeltavelRuning/WeltavelRuningApp/runOrderInfo";

    // 登录
    public static String LoginUrl = BaseUrl + "index.php/addon/WeltavelRuning/WeltavelRuningApp/login";

    // 按单抢单
    public static String SingelBtnUrl = BaseUrl + "index.php/addon/WeltavelRuning/WeltavelRuningApp/grad";


    /**
     * Path-form route on the same app controller, with "getitorder" as the action.
     */
    public static String ChangeOrderUrl = BaseUrl + "index.php/addon/WeltavelRuning/WeltavelRuningApp/getitorder";

    /**
     * Path-form route whose action is "detailinfo".
     */
    public static String OrderDetailUrl = BaseUrl + "index.php/addon/WeltavelRuning/WeltavelRuningApp/detailinfo";

    // 上传经纬度
    public static String PostLocation = BaseUrl + "index.php?s=/addon/WeltavelRuning/Lbs/addpoint.html";

    // 检测版本更新
    public static String DetectionVersion = BaseUrl + "index.php?s=/addon/WeltavelRuning/WeltavelRuningApp/AppVersion";

    // 设置密码
    public static String SetPassUrl = BaseUrl + "index.php/addon/WeltavelRuning/WeltavelRuningApp/login";

    // 获取客服电话
    public static String getServicePhone = BaseUrl + "index.php/addon/WeltavelRuning/WeltavelRuningApp/customphone";

    // 发送验证码
    public static String SendPhoneCode = BaseUrl + "index.php/addon/WeltavelRuning/WeltavelRuningApp/sendphonecode";

    // 修改工作
    public static String ChanggeWork = BaseUrl + "index.php/addon/WeltavelRuning/WeltavelRuningApp/open";

    // 获取是否被禁用
    public static String GetWork = BaseUrl + "index.php/addon/WeltavelRuning/WeltavelRuningApp/iswork";

    // 获取做单数量
    public static String GetOrderCount = BaseUrl + "index.php?s=/addon/WeltavelRuning/WeltavelRuningApp/order_count";

    // 请求是否能够取消
    public static String GetConfigIsCancle = BaseUrl + "index.php?s=/addon/WeltavelRuning/WeltavelRuningApp/getRuningConfig";

    // 请求取消订单
    public static String PostCancleOrder = BaseUrl + "index.php?s=/addon/WeltavelRuning/WeltavelRuningApp/runnerCancelOrder";

    //请求评价列表

    public static String AppraiseList = BaseUrl + "index.php?s=/addon/WeltavelRuning/WeltavelRuningApp/get_runner_comment";

    //我的荣耀
    public static String MyHonour = BaseUrl + "index.php?s=/addon/WeltavelRuning/WeltavelRuningApp/history_record";

    //镇上跑腿资历
    public static String TownSeniority = BaseUrl + "index.php?s=/addon/WeltavelRuning/WeltavelRuningApp/runing_second";

    /**
     * Query-form route, so the server reads the action from the "s" parameter rather than from the
     * path.
     */
    public static String RuningInformation = BaseUrl + "index.php?s=/addon/WeltavelRuning/WeltavelRuningApp/runing_information";

    /**
     * 更新用户头像
     */
    public static String UpdateUserPicture = BaseUrl + "index.php?s=/addon/WeltavelRuning/WeltavelRuningApp/post_headUrl";


    //退出登陆
    public static String LoginOut = BaseUrl + "index.php?s=/addon/WeltavelRuning/WeltavelRuningApp/logOut";

    //更新设备号
    public static String updateDevId = BaseUrl + "index.php?s=/addon/WeltavelRuning/WeltavelRuningApp/update_runing_reg";

    /**
     * 得到可转单列表
     */
    public static String GetRunnerList = BaseUrl + "index.php?s=/addon/WeltavelRuning/WeltavelRuningApp/getRunnerList";

    /**
     * 转单
     */
    public static String TransferOrder = BaseUrl + "index.php?s=/addon/WeltavelRuning/WeltavelRuningApp/postTransferOrder";

    /**
     * 接收或者拒绝转单
     */
    public static String UpdateTransferOrder = BaseUrl + "index.php?s=/addon/WeltavelRuning/WeltavelRuningApp/updateTransferOrder";

    /**
     * 检测当前配送员是否服务区域内
     */
    public static String IsDisable = BaseUrl + "index.php?s=/addon/WeltavelRuning/WeltavelRuningApp/is_disable";

    /**
     * 取消订单理由
     */
    public static String CancelReason = BaseUrl + "index.php?s=/addon/WeltavelRuning/WeltavelRuningApp/runing_reason";

    /**
     * 设备号
     */
    public static String devId = "";
}
