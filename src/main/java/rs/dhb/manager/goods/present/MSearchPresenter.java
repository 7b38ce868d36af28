/*
 * Loads and saves search-history strings in PrefsStore under a key chosen by the caller. Loaded
 * history goes to the view through onDataLoaded with id 0, and saving runs on a new background
 * thread. The injected view is cast to Context for PrefsStore, so it must also be a Context.
 */
package rs.dhb.manager.goods.present;

import android.content.Context;

import com.rs.dhb.daggerbase.AbstractNetworkPresenter;
import com.rs.dhb.daggerbase.PresenterView;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;

import java.util.List;

import javax.inject.Inject;

public class MSearchPresenter extends AbstractNetworkPresenter {

    @Inject
    public MSearchPresenter(PresenterView iView) {
        mActivity = iView;
    }

    public void loadHistoryData(String key) {
        // The stored comma-joined string is turned into a list by StringUtils.splitToList.
        String historyString = PrefsStore.getString((Context) mActivity, key);
        mActivity.onDataLoaded(0,StringUtils.splitToList(historyString));
    }

    public void saveHistoryData(final List<String> historys, final String spKey) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String history = "";
                // Only the first 20 entries are read. Blank ones are skipped but still count
                // toward the 20, for example ["a"," ","b"] is stored as "a,b".
                for (int i = 0; i < (historys.size() > 20 ? 20 : historys.size()); i++) {
                    if (!StringUtils.isBlank(historys.get(i))) {
                        history += historys.get(i) + ",";
                    }
                }
                // The trailing comma is cut off. An empty or all-blank list writes nothing, so the
                // earlier stored value stays.
                if (history.length() > 1) {
                    history = history.substring(0, history.length() - 1);
                    PrefsStore.putString((Context) mActivity, spKey, history);
                }
            }
        }).start();
    }

    @Override
    public void parseData(int methodType, Object entity) {

    }

    @Override
    public void onFailed(int reqId, Object error) {
        // Request failures are passed straight to the view with their id.
        mActivity.onDataError(reqId, error);
    }
}
