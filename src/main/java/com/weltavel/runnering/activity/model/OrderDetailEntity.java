/*
 * Holds the details of one delivery order: sender and recipient contacts and coordinates, times,
 * type and status codes, amounts and commission, all exposed through getter and setter pairs that
 * only read or write a field. The package-private fields default to empty strings, while the
 * private fields added later start as null (is_reserve starts at 0), so callers must tell the two
 * groups apart when a value was never set.
 */
package com.weltavel.runnering.activity.model;

public class OrderDetailEntity {

	/**
	 * Defaults to "" so the getter returns empty text, not null, before a setter runs.
	 */
	String id = "";// 订单号
	String title = "";// 订单标题
	String sendname = "";// 寄件人
	String sendphone = "";// 寄件人电话
	/**
	 * Coordinates are kept as text; Double.parseDouble on the empty default throws
	 * NumberFormatException.
	 */
	String sendlat = "";// 寄件人纬度
	String sendlng = "";// 寄件人经度
	String sendadress = "";// 寄件人详细地址
	String getname = "";// 收件人
	String getphone = "";// 收件人电话
	String getlat = "";// 收件人纬度
	String getlng = "";// 收件人经度
	String getadress = "";// 收件人详细地址
	String createtime = "";// 下单时间
	String gettime = "";// 接单时间
	String endtime = "";// 派送时间
	/**
	 * The type code is a string, so compare it with "2", not 2.
	 */
	String ordertype = ""; // 订单类型：0 接单 1取货 2 送货 3结算 4购买
	String runid = "";// 跑腿ID
	String remark = "";// 备注
	String ordercity = "";// 寄件城市
	String getuser = ""; // 收件人电话
	String timediff = ""; // 跑腿赚多少钱
	String senddis = "";// 发件人距离
	String getdis = "";// 收件人距离
	String edstime = "";// 预产时间
	String s_number = "";// 订单取餐号
	String goods_count = "";// 商品总数
	String order_amount = "";// 订单总金额
	String pay_name = "";// 支付方式
	/**
	 * A primitive int, so it reads 0, meaning not a reservation, until it is set.
	 */
	private int is_reserve;//是否是预点 1是 0不是
	/**
	 * Unlike the fields above, this and the following fields start as null.
	 */
	private String money;//本单佣金
	private String estime;//期望送达时间
	/**
	 * The status is a string code; "7" means completed.
	 */
	private String orderstatus;//(订单状态: 1待接单2已接单3已取货4商家已接待送出第三方已取货5到达商家收货地6到达客人收货地7完成)
	private String waimai_time;//（距离超时预计多长时间 单位 分钟）
	private String is_profit;//是否补贴凤梨栗子
	private String gift;//凤梨栗子
	/**
	 * "0" is unpaid and "1" is paid, compared as strings.
	 */
	private String z_status;//支付状态 0未支付 1已支付
	private String is_aisend;//是否可以帮送 0 不能 1能

	/**
	 * Returns null until setZ_status has been called.
	 */
	public String getZ_status() {
		return z_status;
	}

	public void setZ_status(String z_status) {
		this.z_status = z_status;
	}

	public String getIs_aisend() {
		return is_aisend;
	}

	public void setIs_aisend(String is_aisend) {
		this.is_aisend = is_aisend;
	}

	public String getGift() {
		return gift;
	}

	public void setGift(String gift) {
		this.gift = gift;
	}

	public String getIs_profit() {
		return is_profit;
	}

	public void setIs_profit(String is_profit) {
		this.is_profit = is_profit;
	}

	public String getWaimai_time() {
		return waimai_time;
	}

	public void setWaimai_time(String waimai_time) {
		this.waimai_time = waimai_time;
	}

	public String getOrderstatus() {
		return orderstatus;
	}

	public void setOrderstatus(String orderstatus) {
		this.orderstatus = orderstatus;
	}

	public String getEstime() {
		return estime;
	}

	public void setEstime(String estime) {
		this.estime = estime;
	}

	/**
	 * May return null; parse the commission only after checking for null.
	 */
	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	/**
	 * Returns 0 when never set.
	 */
	public int getIs_reserve() {
		return is_reserve;
	}

	public void setIs_reserve(int is_reserve) {
		this.is_reserve = is_reserve;
	}

	/**
	 * Defaults to "", so guard against empty text before parsing the total.
	 */
	public String getOrder_amount() {
		return order_amount;
	}

	public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
	}

	public String getPay_name() {
		return pay_name;
	}

	public void setPay_name(String pay_name) {
		this.pay_name = pay_name;
	}

	public String getGoods_count() {
		return goods_count;
	}

	public void setGoods_count(String goods_count) {
		this.goods_count = goods_count;
	}

	public String getGetuser() {
		return getuser;
	}

	public void setGetuser(String getuser) {
		this.getuser = getuser;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSendname() {
		return sendname;
	}

	public void setSendname(String sendname) {
		this.sendname = sendname;
	}

	public String getSendphone() {
		return sendphone;
	}

	public void setSendphone(String sendphone) {
		this.sendphone = sendphone;
	}

	/**
	 * Returns "" until it is set; pair it with getSendlng for the sender's position.
	 */
	public String getSendlat() {
		return sendlat;
	}

	public void setSendlat(String sendlat) {
		this.sendlat = sendlat;
	}

	public String getSendlng() {
		return sendlng;
	}

	public void setSendlng(String sendlng) {
		this.sendlng = sendlng;
	}

	public String getSendadress() {
		return sendadress;
	}

	public void setSendadress(String sendadress) {
		this.sendadress = sendadress;
	}

	public String getGetname() {
		return getname;
	}

	public void setGetname(String getname) {
		this.getname = getname;
	}

	public String getGetphone() {
		return getphone;
	}

	public void setGetphone(String getphone) {
		this.getphone = getphone;
	}

	/**
	 * Recipient latitude as text, defaulting to "".
	 */
	public String getGetlat() {
		return getlat;
	}

	public void setGetlat(String getlat) {
		this.getlat = getlat;
	}

	public String getGetlng() {
		return getlng;
	}

	public void setGetlng(String getlng) {
		this.getlng = getlng;
	}

	public String getGetadress() {
		return getadress;
	}

	public void setGetadress(String getadress) {
		this.getadress = getadress;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getGettime() {
		return gettime;
	}

	public void setGettime(String gettime) {
		this.gettime = gettime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	/**
	 * Returns the raw code string; "" means no type has been set.
	 */
	public String getOrdertype() {
		return ordertype;
	}

	public void setOrdertype(String ordertype) {
		this.ordertype = ordertype;
	}

	public String getRunid() {
		return runid;
	}

	public void setRunid(String runid) {
		this.runid = runid;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getOrdercity() {
		return ordercity;
	}

	public void setOrdercity(String ordercity) {
		this.ordercity = ordercity;
	}

	public String getTimediff() {
		return timediff;
	}

	public void setTimediff(String timediff) {
		this.timediff = timediff;
	}

	public String getSenddis() {
		return senddis;
	}

	public void setSenddis(String senddis) {
		this.senddis = senddis;
	}

	public String getGetdis() {
		return getdis;
	}

	public void setGetdis(String getdis) {
		this.getdis = getdis;
	}

	public String getEdstime() {
		return edstime;
	}

	public void setEdstime(String edstime) {
		this.edstime = edstime;
	}

	/**
	 * Pickup number as text; "" when none is assigned.
	 */
	public String getS_number() {
		return s_number;
	}

	public void setS_number(String s_number) {
		this.s_number = s_number;
	}

}
