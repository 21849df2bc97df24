/*
 * Holds one message response: code, info and a DataBean with the message id, its text, the order
 * number and image fields. Images appear twice, once as the single message_img String and once as
 * the message_img_url list. Nothing here keeps the two in step, so setting one leaves the other
 * unchanged.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

// 留言消息
public class LeaveMessageModel {

    private Integer code;
    private DataBean data;
    private String info;

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public static class DataBean {

        private String id; //    留言id
        private String message_content;    //  留言内容
        /**
         * This single String is stored apart from the list below; no code here splits it into the
         * list or builds it from the list.
         */
        private String message_img; //  留言图片
        /**
         * The getter returns the stored list itself and null if it was never set, so callers must
         * check for null before iterating.
         */
        private List<String> message_img_url;   //  留言图片地址列表
        private String order_sn;    //  订单号

        public String getId() {
            return id;
        }

        public String getMessage_content() {
            return message_content;
        }

        public String getMessage_img() {
            return message_img;
        }

        public List<String> getMessage_img_url() {
            return message_img_url;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMessage_content(String message_content) {
            this.message_content = message_content;
        }

        public void setMessage_img(String message_img) {
            this.message_img = message_img;
        }

        public void setMessage_img_url(List<String> message_img_url) {
            this.message_img_url = message_img_url;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }
    }
}
