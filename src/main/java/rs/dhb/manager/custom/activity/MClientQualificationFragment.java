/*
 * Lists the qualifications a customer has filed. The view is a bare RecyclerView, and creating it
 * posts a ClientManager/getClientQualifications request with the session key and the client id.
 * The reply's data.list is parsed into ClientQualification items and handed to the adapter, while
 * permission and network failures are ignored.
 */
package rs.dhb.manager.custom.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.me.adapter.ClientQualificationAdapter;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.home.model.ClientQualification;

/** The qualifications a customer has filed (ClientManager/getClientQualifications). */
public class MClientQualificationFragment extends DHBFragment implements RequestCallback {
    /**
     * Request code sent with the post; networkSuccess ignores its requestType argument.
     */
    private static final int M_GET_CLIENT_QUALIFICATIONS = 2075;
    private final ClientQualificationAdapter adapter = new ClientQualificationAdapter();

    public static MClientQualificationFragment newInstance(String clientId) {
        Bundle b = new Bundle();
        // The client id travels in the arguments, so it survives when the fragment is re-created.
        b.putString("client_id", clientId);
        MClientQualificationFragment f = new MClientQualificationFragment();
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView rv = new RecyclerView(inflater.getContext());
        rv.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        rv.setAdapter(adapter);
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppUtils.skey);
        // Without arguments, an empty client id is sent.
        val.put("client_id", getArguments() == null ? "" : getArguments().getString("client_id"));
        Map<String, String> params = new HashMap<>();
        params.put("c", "ClientManager");
        params.put("a", "getClientQualifications");
        // c and a name the call, and val carries skey and client_id packed into one JSON string.
        params.put("val", JsonUtils.mapToJsonObjectString(val));
        // This runs on every onCreateView, so re-creating the view sends the request again.
        ZenviDexNet.doPostWithHandleError(this, this, C.BaseUrl, M_GET_CLIENT_QUALIFICATIONS, params);
        return rv;
    }

    @Override
    public void networkSuccess(int requestType, Object resultObj) {
        // Reads data and then list from the reply's text; a missing list gives null items.
        Object list = JsonUtils.getJsonValue(resultObj.toString(), "data", "list");
        // Unchecked cast of the Gson result, typed by the TypeToken.
        List<ClientQualification> items = list == null ? null
                : (List<ClientQualification>) JsonUtils.fromJsonSafe(list.toString(), new TypeToken<List<ClientQualification>>() {}.getType());
        // The new items replace the rows; null from a missing list empties the list.
        adapter.setNewData(items);
    }

    /**
     * Denials and failures are ignored, and the list keeps whatever rows it has.
     */
    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
    }

    @Override
    public void networkFailure(int requestType, Object result) {
    }
}
