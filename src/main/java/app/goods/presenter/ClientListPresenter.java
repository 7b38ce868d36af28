/*
 * Loads the client list page by page for a chooser screen and hands the growing list to the view.
 * buildPageQuery turns the page counter into an offset and a limit one larger than the page size;
 * the extra row tells whether another page exists. reset must run before a new search key, or the
 * offset and stored clients carry over.
 */
package app.goods.presenter;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.daggerbase.AbstractNetworkPresenter;
import com.rs.dhb.daggerbase.PresenterView;
import com.rs.dhb.utils.EmptyObserver;
import com.rs.dhb.utils.RxDataHelper;

import data.dhb.db.BaseClient;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rs.dhb.manager.order.activity.MCustomChooseActivity;

public class ClientListPresenter extends AbstractNetworkPresenter {
    public static final int PAGE_SIZE = 30;
    private int page = 0;
    private List<BaseClient> clients;

    @Inject
    public ClientListPresenter(PresenterView mActivity) {
        this.mActivity = mActivity;
        clients = new ArrayList<>();
    }

    /**
     * Offset then limit, e.g. page 2 gives "60,31".
     */
    private String buildPageQuery() {
        //app定义一页加载数量为30，加载多查询一条记录是否最后一条
        return page * PAGE_SIZE + "," + (PAGE_SIZE + 1);
    }

    public void reset() {
        page = 0;
        clients.clear();
    }

    public void loadClients(String key) {
        RxDataHelper.loadClients(key, buildPageQuery())
                .subscribe(new EmptyObserver<List<BaseClient>>() {
                    @Override
                    public void onNext(@NonNull List<BaseClient> response) {
                        //当第一页就为空是根据选择函数显示无结果页面
                        if (null == response || response.size() == 0) {
                            // An empty later page leaves the list and the last-page flag as they
                            // were.
                            if (page == 0) {
                                ((MCustomChooseActivity) mActivity).showEmpty(true);
                            }
                            return;
                        }
                        //当该页存满30条时表示为可进行下一页，需再加载一条记录以判断是否为最后一页
                        if (response.size() == PAGE_SIZE + 1) {
                            response.remove(response.size() - 1);
                        } else {
                            ((MCustomChooseActivity) mActivity).setLastPage(true);
                        }
                        clients.addAll(response);
                        page++;
                        //通知刷新数据
                        mActivity.onDataLoaded(0, clients);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        mActivity.onDataError(0, AppUtils.appContext.getString(R.string.jiazaishibai_gds));
                    }
                });
    }

    @Override
    public void parseData(int flag, Object data) {

    }

    @Override
    public void onFailed(int reqCode, Object error) {

    }
}
