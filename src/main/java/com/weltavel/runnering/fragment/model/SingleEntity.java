/*
 * Describes one order in the list: addresses, phones, distances, times, status and ids, all kept
 * as strings except the reserve flag. FragmentOne fills a list of these with Gson from the "lists"
 * array, and reads getId to open the detail screen and to match the row a grab request targeted.
 */
package com.weltavel.runnering.fragment.model;

public class SingleEntity {
    /**
     * Gson sets fields by name, so each field name here must equal the JSON key; because the
     * default constructor runs first, a key absent from the response leaves the field at ""
     * instead of null.
     */
    String id = "";
    String sendname = "";
    String sendadress = "";
    String getadress = "";
    String ordertype = "";
    String remark = "";
    String s_number = "";
    String getphone = "";
    String sendphone = "";
    /**
     * difftime and estime are times held as text; no parsing happens in this class.
     */
    String difftime = "";
    String estime = "";
    /**
     * Distances are text, so whatever unit or format the server sends reaches the adapter
     * unchanged.
     */
    String senddis = "";
    String getdis = "";
    /**
     * The only int field; a key absent from the response leaves it at 0.
     */
    private int is_reserve;
    /**
     * These private fields have no initializer, so unlike the fields above they stay null when the
     * response lacks the key.
     */
    private String runing_type;
    private String z_etime;
    private String z_status;
    private String content;
    private String is_aisend;
    private String z_runid;
    private String runid;
    private String now_time;

    public String getNow_time() {
        return now_time;
    }

    public void setNow_time(String now_time) {
        this.now_time = now_time;
    }

    public String getZ_runid() {
        return z_runid;
    }

    public void setZ_runid(String z_runid) {
        this.z_runid = z_runid;
    }

    public String getRunid() {
        return runid;
    }

    public void setRunid(String runid) {
        this.runid = runid;
    }

    public String getIs_aisend() {
        return is_aisend;
    }

    public void setIs_aisend(String is_aisend) {
        this.is_aisend = is_aisend;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getZ_status() {
        return z_status;
    }

    public void setZ_status(String z_status) {
        this.z_status = z_status;
    }

    public String getZ_etime() {
        return z_etime;
    }

    public void setZ_etime(String z_etime) {
        this.z_etime = z_etime;
    }

    public String getRuning_type() {
        return runing_type;
    }

    public void setRuning_type(String runing_type) {
        this.runing_type = runing_type;
    }

    public int getIs_reserve() {
        return is_reserve;
    }

    public void setIs_reserve(int is_reserve) {
        this.is_reserve = is_reserve;
    }

    public String getGetdis() {
        return getdis;
    }

    public void setGetdis(String getdis) {
        this.getdis = getdis;
    }

    public String getSenddis() {
        return senddis;
    }

    public void setSenddis(String senddis) {
        this.senddis = senddis;
    }

    public String getS_number() {
        return s_number;
    }

    public void setS_number(String s_number) {
        this.s_number = s_number;
    }

    /**
     * FragmentOne compares this value with the id saved when a grab was requested, and passes it
     * as the "id" extra to the detail screen.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSendname() {
        return sendname;
    }

    public void setSendname(String sendname) {
        this.sendname = sendname;
    }

    public String getSendadress() {
        return sendadress;
    }

    public void setSendadress(String sendadress) {
        this.sendadress = sendadress;
    }

    public String getGetadress() {
        return getadress;
    }

    public void setGetadress(String getadress) {
        this.getadress = getadress;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSendphone() {
        return sendphone;
    }

    public void setSendphone(String sendphone) {
        this.sendphone = sendphone;
    }

    public String getGetphone() {
        return getphone;
    }

    public void setGetphone(String getphone) {
        this.getphone = getphone;
    }

    public String getDifftime() {
        return difftime;
    }

    public void setDifftime(String difftime) {
        this.difftime = difftime;
    }

    public String getEstime() {
        return estime;
    }

    public void setEstime(String estime) {
        this.estime = estime;
    }
}
