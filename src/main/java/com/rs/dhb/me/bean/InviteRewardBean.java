/*
 * The response envelope for invite reward records. Its data part holds the list of invited clients
 * plus two int counters and a total reward string. The counters are stored separately from the
 * list and are not derived from its size.
 */
package com.rs.dhb.me.bean;

import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.List;

/**查询邀请优惠券记录返回的实体类
 */
public class InviteRewardBean {

    private int action_time;
    private String code;
    private String message;
    private RewardData data;

    public int getAction_time() {
        return action_time;
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public RewardData getData() {
        return data;
    }

    public void setData(RewardData data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an enclosing InviteRewardBean. client_list may be null
     * if it was never set.
     */
    public static class RewardData {

        private List<ClientListBean> client_list;
        /**
         * Holds whatever was received or set; it is not computed from client_list, so the two can
         * disagree.
         */
        private int invite_count;
        private int use_count;
        private String total_reward;

        public List<ClientListBean> getClient_list() {
            return client_list;
        }

        public void setClient_list(List<ClientListBean> client_list) {
            this.client_list = client_list;
        }

        public int getInvite_count() {
            return invite_count;
        }

        public void setInvite_count(int invite_count) {
            this.invite_count = invite_count;
        }

        public int getUse_count() {
            return use_count;
        }

        public void setUse_count(int use_count) {
            this.use_count = use_count;
        }

        public String getTotal_reward() {
            // Uses the same fallback as InviteBean: empty or missing reads as "0".
            if (StringUtils.isEmpty(total_reward)) {
                return "0";
            }
            return total_reward;
        }

        public void setTotal_reward(String total_reward) {
            this.total_reward = total_reward;
        }

        /**
         * 单个记录实体类
         */
        public static class ClientListBean {
            /**
             * Each record keeps its fields as raw text; create_date is not parsed or checked for
             * format.
             */
            private String accounts_name;
            private String client_name;
            private String create_date;

            public String getAccounts_name() {
                return accounts_name;
            }

            public void setAccounts_name(String accounts_name) {
                this.accounts_name = accounts_name;
            }

            public String getClient_name() {
                return client_name;
            }

            public void setClient_name(String client_name) {
                this.client_name = client_name;
            }

            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }
        }
    }
}
