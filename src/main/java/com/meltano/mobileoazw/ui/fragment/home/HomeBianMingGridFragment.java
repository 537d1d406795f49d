/*
 * Loads groups of linked entries from the server and shows them as sections of one list; tapping
 * an entry opens its url in WebActivity. The root view is inflated and bound once and then reused,
 * and the request starts in onActivityCreated. A LoadingLayout bound to the same root reflects the
 * outcome of the request: state 0 when groups arrive, 3 when the list is empty, and 1 on failure.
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

public class HomeBianMingGridFragment extends BaseFragment{
    private View contentView;
    @Bind(R.id.listView)
    ListViewForScrollView listView;

    private GongKaiListAdapter adapter  ;

    /**
     * Bound once to contentView in onCreateView; the request callbacks switch its state.
     */
    private LoadingLayout mLoadingLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_home_gongkai, container, false);
            ButterKnife.bind(this, contentView);
            mLoadingLayout = LoadingLayout.bind(contentView);
        }
        // A reused view may still have the parent it was last added to, so it is detached before
        // being returned.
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

    public void requestDataByNet(){
        Map<String, String> param = new HashMap<>();
        param.put("userId", LoginInfo.getUser_id());

        DE.serverCMD("app/bm/selectBmList.jsp", param, new JSONHandler() {
            @Override
            public void onJSONSuccess(Object object) {
                Logger.i("" + object);
                // Each top-level map is one group. It holds a catalog_name and a subList of string
                // maps with id, name, imgurl and url.
                List<Map<String, Object>> itemList = (List<Map<String, Object>>) object;

                if (null != itemList) {
                    // One HolderItem per group, so the capacity is the group count.
                    List<GongKaiListAdapter.HolderItem> listData = new ArrayList<>(itemList.size());

                    for (Map<String, Object> item : itemList) {
                        List<Map<String, String>> datalist = (List<Map<String, String>>) item.get("subList");
                        List<GongKaiListAdapter.HGItem> hgItemList = new ArrayList<>();
                        // Each sub-entry becomes one HGItem, and every HGItem in a group renders
                        // inside that group's HolderItem.
                        for (Map<String, String> datalistItem : datalist) {
                            hgItemList.add(new GongKaiListAdapter.HGItem(datalistItem.get("id"), datalistItem.get("name"), datalistItem.get("imgurl"), datalistItem.get("url")));
                        }

                        // A single group is shown without a title
                        String catalogName = "";
                        if (itemList.size() != 1) {
                            // String concatenation turns the Object into text, so a missing
                            // catalog_name becomes the text null.
                            catalogName = "" + item.get("catalog_name");
                        }
                        GongKaiListAdapter.HolderItem holderItem = new GongKaiListAdapter.HolderItem(catalogName, "", hgItemList);

                        listData.add(holderItem);
                    }

                    // An empty group list selects state 3 instead of 0. The adapter is still
                    // installed afterwards, with no rows.
                    if (listData.size() == 0) {
                        mLoadingLayout.setLoadingLayout(3);
                    } else {
                        mLoadingLayout.setLoadingLayout(0);
                    }

                    // A new adapter and click listener are built on every successful response,
                    // replacing the previous adapter on listView.
                    adapter = new GongKaiListAdapter(getActivity());
                    adapter.setItemClick(new GongKaiListAdapter.ItemClick() {
                        @Override
                        public void hgItemClick(GongKaiListAdapter.HGItem hgItem) {
                            // Only the entry's url is used; its id, name and imgurl are not read
                            // here.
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
                // Failures set state 1, and listView keeps any adapter from an earlier success.
                mLoadingLayout.setLoadingLayout(1);
            }
        });

    }
}
