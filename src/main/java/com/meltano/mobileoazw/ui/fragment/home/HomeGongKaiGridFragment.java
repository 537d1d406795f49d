/*
 * Public-information screen that fetches catalogs of entries from the server once the activity
 * exists, and shows them in a list whose taps open the web activity. onCreateView inflates and
 * binds the layout once and attaches a LoadingLayout to it. onActivityCreated starts the request,
 * whose callback builds a new adapter, fills it and switches the loading layout's state.
 */
package com.meltano.mobileoazw.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltano.mobile.de.DE;
import com.meltano.mobile.de.config.LoginInfo;
import com.meltano.mobile.de.net.handler.JSONHandler;
import com.meltano.mobileoazw.R;
import com.meltano.mobileoazw.base.BaseFragment;
import com.meltano.mobileoazw.ui.activites.webview.WebActivity;
import com.meltano.mobileoazw.ui.adapter.GongKaiListAdapter;
import com.meltano.mobileoazw.ui.view.ListViewForScrollView;
import com.meltano.mobileoazw.ui.view.LoadingLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeGongKaiGridFragment extends BaseFragment {

    /**
     * Cached like the home fragment's root, so inflating and binding happen only once.
     */
    private View contentView;
    private LoadingLayout mLoadingLayout;

    @Bind(R.id.listView)
    ListViewForScrollView listView;
    private GongKaiListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_home_gongkai, container, false);
            ButterKnife.bind(this, contentView);
            mLoadingLayout = LoadingLayout.bind(contentView);
        }
        // Detaches the cached view from any earlier parent, since a view that already has a parent
        // cannot be added to the new container.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestDataByNet();
    }

    public void requestDataByNet() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("userId", LoginInfo.getUser_id());
        // type=public is sent both as a form parameter and in the query of the request path.
        param.put("type", "public");
        DE.serverCMD("app/public/selectPublicList.jsp?type=public", param, new JSONHandler() {
            @Override
            public void onJSONSuccess(Object object) {
                Logger.i("" + object);
                List<Map<String, Object>> itemList = (List<Map<String, Object>>) object;
                if (itemList != null) {
                    List<GongKaiListAdapter.HolderItem> listData =
                            new ArrayList<GongKaiListAdapter.HolderItem>(itemList.size());
                    for (Map<String, Object> item : itemList) {
                        List<Map<String, String>> datalist = (List<Map<String, String>>) item.get("subList");
                        List<GongKaiListAdapter.HGItem> hgItemList = new ArrayList<GongKaiListAdapter.HGItem>();
                        // Catalogs without a subList are skipped entirely, so they add no row.
                        if (datalist == null) {
                            continue;
                        }
                        for (Map<String, String> datalistItem : datalist) {
                            hgItemList.add(new GongKaiListAdapter.HGItem(datalistItem.get("id"), datalistItem.get("name")
                                    , datalistItem.get("imgurl"), datalistItem.get("url")));
                        }
                        // The heading is blanked when the response holds exactly one catalog. The
                        // count includes skipped catalogs, so with two catalogs of which one lacks
                        // a subList, the remaining row keeps its name.
                        String catalogName = itemList.size() == 1 ? "" : "" + item.get("catalog_name");
                        listData.add(new GongKaiListAdapter.
                                HolderItem(catalogName, "", hgItemList));
                    }
                    // LoadingLayout gets state 3 when no row was built and 0 otherwise; the
                    // failure callback below uses state 1.
                    if (listData.size() == 0) {
                        mLoadingLayout.setLoadingLayout(3);
                    } else {
                        mLoadingLayout.setLoadingLayout(0);
                    }
                    // A fresh adapter with its click handler is attached on every successful
                    // response instead of reusing the previous one; taps hand the entry's url to
                    // WebActivity as its "url" extra.
                    adapter = new GongKaiListAdapter(getActivity());
                    adapter.setItemClick(new GongKaiListAdapter.ItemClick() {
                        @Override
                        public void hgItemClick(GongKaiListAdapter.HGItem hgItem) {
                            String jumpUrl = hgItem.getUrl();
                            Intent intent = new Intent();
                            intent.setClass(getContext(), WebActivity.class);
                            intent.putExtra("url", jumpUrl);
                            startActivity(intent);
                        }
                    });
                    listView.setAdapter(adapter);
                    adapter.notifyAdapter(listData);

                }
            }

            @Override
            public void onJSONFailure(int code, String desc) {
                Logger.e(desc);
                mLoadingLayout.setLoadingLayout(1);
            }
        });
    }
}
