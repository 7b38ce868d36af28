package com.rs.dhb.pay;

import org.json.JSONObject;

/** Reads the server's request to confirm a repeated payment; the caller resends with pay_confirm=T on accept. */
public class PayConfirmHelper {

    /** The confirmation prompt of a pay reply ({data:{pay_confirm:"T", confirm_msg}}), or null when none is asked. */
    public static String getConfirmMessage(Object response) {
        if (response == null) return null;
        try {
            JSONObject data = new JSONObject(response.toString()).optJSONObject("data");
            if (data == null || !"T".equals(data.optString("pay_confirm"))) return null;
            String msg = data.optString("confirm_msg");
            return msg.isEmpty() ? null : msg;
        } catch (Exception e) {
            return null;
        }
    }
}
