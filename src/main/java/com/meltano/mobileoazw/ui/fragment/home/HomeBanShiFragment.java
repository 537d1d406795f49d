/*
 * Shows a home screen with hot service items in a list, hot themes in a grid, and a banner image
 * with a small button. Each of the three is filled by its own server request, started in
 * onActivityCreated. onCreateView inflates and binds the layout once and returns the same root on
 * later calls, so the adapters and listeners outlive view recreation. Item taps, searches and row
 * clicks each build an explicit Intent to another activity, carrying fields copied from the server
 * maps. The banner link travels from the headImg response to the click handler through headBtn's
 * tag.
 */
package com.meltano.mobileoazw.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltano.mobile.de.DE;
import com.meltano.mobile.de.config.LoginInfo;
import com.meltano.mobile.de.config.NetConfig;
import com.meltano.mobile.de.net.handler.JSONHandler;
import com.meltano.mobile.de.utils.StringUtil;
import com.meltano.mobileoazw.R;
import com.meltano.mobileoazw.base.BaseFragment;
import com.meltano.mobileoazw.ui.activites.banshi.BanshiActivity;
import com.meltano.mobileoazw.ui.activites.banshi.BanshiListActivity;
import com.meltano.mobileoazw.ui.activites.banshi.BanshiZhiNanActivity;
import com.meltano.mobileoazw.ui.activites.webview.WebActivity;
import com.meltano.mobileoazw.ui.adapter.HomeBanShiListAdapter;
import com.meltano.mobileoazw.ui.view.ListViewForScrollView;
import com.meltano.mobileoazw.ui.view.gridview.HomeBanShiImageTextGridAdapter;
import com.meltano.mobileoazw.ui.view.gridview.ImageTextGridView;
import com.meltano.mobileoazw.utils.DisplayUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeBanShiFragment extends BaseFragment {
    private static final String LOGIN = "login";
    /**
     * Root view cached across onCreateView calls; it is non-null after the first inflate.
     */
    private View mRootView;
    @Bind(R.id.listView)
    ListViewForScrollView listView;
    @Bind(R.id.gridview)
    ImageTextGridView gridview;
    /**
     * Created with the view; selectHotThemeInfo replaces its data.
     */
    HomeBanShiImageTextGridAdapter gridAdapter ;
    @Bind(R.id.headImg)
    ImageView headImg;

    @Bind(R.id.headBtn)
    ImageView headBtn;

    @Bind(R.id.search_input)
    EditText search_input;

    @Bind(R.id.head)
    View head;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating and binding happen only on the first call. Later calls return the cached view,
        // keeping listView, gridview and their adapters from the first binding.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_home_banshi, container, false);
            ButterKnife.bind(this, mRootView);
            // mAdapter is declared further down; it must be assigned here before listView is given
            // it.
            mAdapter = new HomeBanShiListAdapter(getContext());
            listView.setAdapter(mAdapter);
            listView.setOnItemClickListener(listItemClickListener);

            gridAdapter = new HomeBanShiImageTextGridAdapter(getContext());
            gridview.setAdapter(gridAdapter);
            gridview.setOnItemClickListener(gridItemClickListener);
            search_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // event is null when the keyboard sends an IME action, so it is checked before
                    // its key code is read. An Enter key comes down and up; only the down press
                    // searches. Returning true consumes the action.
                    if ((actionId == EditorInfo.IME_ACTION_SEND)
                            || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                            searchData(search_input.getText().toString());
                        }
                        return true;
                    }
                    return false;

                }
            });
        }
        // A cached view may still be attached to the container it was last returned to. Android
        // refuses to add a view that already has a parent, so the view is detached first.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @OnClick(R.id.search_btn)
    void searchBtnOnAction(View v){
        // Same path as the keyboard search, so blank text starts nothing.
        searchData(search_input.getText().toString());
    }

    /**
     * Opens BanshiListActivity with the text under searchText; when StringUtil.isBlank reports it
     * blank, no activity starts.
     */
    public void searchData(String itemName){
        if (!StringUtil.isBlank(itemName)){
            Intent intent = new Intent();
            intent.setClass(getContext(), BanshiListActivity.class);
            intent.putExtra("searchText", itemName);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The banner is sized from the window width at a fixed 0.375 ratio. For example, a width
        // of 1080 gives a height of 405. The cast requires head to sit in a LinearLayout.
        int width = DisplayUtil.getWindowsWidth(getActivity());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) head.getLayoutParams();
        layoutParams.width=width;
        layoutParams.height=(int)(width*0.375);
        head.setLayoutParams(layoutParams);

        // The three requests are independent; their responses may arrive in any order, and each
        // fills only its own views.
        selectHotBaseInfo();
        selectHotThemeInfo();
        headImg();
    }

    /**
     * Created in onCreateView; selectHotBaseInfo hands it new rows through notifyAdapter.
     */
    private HomeBanShiListAdapter mAdapter;
    private AdapterView.OnItemClickListener listItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Copies five keys from the row's server map into extras; a key absent from the map
            // gives a null value.
            Intent intent = new Intent();
            intent.setClass(getContext(), BanshiZhiNanActivity.class);
            intent.putExtra("id", mAdapter.getItem(position).getContent().get("id"));
            intent.putExtra("name", mAdapter.getItem(position).getContent().get("item_name"));
            intent.putExtra("orgId", mAdapter.getItem(position).getContent().get("orgid"));
            intent.putExtra("orgName", mAdapter.getItem(position).getContent().get("orgname"));
            intent.putExtra("is_interface", mAdapter.getItem(position).getContent().get("is_interface"));
            startActivity(intent);
        }
    };

    public void selectHotBaseInfo() {
        // Only the logged-in user's id is sent.
        Map<String, String> param = new HashMap<>();
        param.put("userId", LoginInfo.getUser_id());

        DE.serverCMD("app/item/selectHotBaseInfo.jsp", param, new JSONHandler() {
            @Override
            public void onJSONSuccess(Object object) {
                Logger.i("" + object);
                // The response is cast to a list of string maps. Each map becomes a row labelled
                // by item_name, and the whole map is kept for listItemClickListener.
                List<Map<String, String>> data = (List<Map<String, String>>) object;
                List<HomeBanShiListAdapter.HolderItem> datalist = new ArrayList<>();
                // A null response leaves datalist empty, and that empty list is still passed to
                // notifyAdapter.
                if (null != data){
                    for (Map<String, String> item : data) {
                        HomeBanShiListAdapter.HolderItem holderItem = new HomeBanShiListAdapter.HolderItem(item.get("item_name"), item);
                        datalist.add(holderItem);
                    }
                }

                mAdapter.notifyAdapter(datalist);
            }

            @Override
            public void onJSONFailure(int code, String desc) {
                // Failures are only logged; the list keeps whatever it showed before.
                Logger.e(desc);
            }
        });
    }

    public void selectHotThemeInfo() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", LoginInfo.getUser_id());

        DE.serverCMD("app/item/selectHotThemeInfo.jsp", param, new JSONHandler() {
            @Override
            public void onJSONSuccess(Object object) {
                Logger.i("" + object);
                List<Map<String, String>> data = (List<Map<String, String>>) object;
                List<HomeBanShiListAdapter.HolderItem> datalist = new ArrayList<>();
                if (null != data) {
                    for (Map<String, String> item : data) {
                        // Grid cells are labelled by catalog_name, while the map keeps catalog_id
                        // for gridItemClickListener.
                        HomeBanShiListAdapter.HolderItem holderItem = new HomeBanShiListAdapter.HolderItem(item.get("catalog_name"), item);
                        datalist.add(holderItem);
                    }
                }
                // The new data is set first, then notifyDataSetChanged makes the grid redraw with
                // it.
                gridAdapter.setData(datalist);
                gridAdapter.notifyDataSetChanged();
            }

            @Override
            public void onJSONFailure(int code, String desc) {
                Logger.e(desc);
            }
        });
    }

    /**
     * The grid adapter holds the same HolderItem type as the list.
     * Only catalog_id is passed on, tagged as a "serviceId" query.
     */
    private AdapterView.OnItemClickListener gridItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String catalog_id = gridAdapter.getItem(position).getContent().get("catalog_id");
            Intent intent = new Intent();
            intent.setClass(getContext(), BanshiListActivity.class);
            intent.putExtra("queryID", catalog_id);
            intent.putExtra("QUERYTYPE", "serviceId");
            startActivity(intent);
        }
    };

    public void headImg() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", LoginInfo.getUser_id());

        DE.serverCMD("app/sys/selectIndexTop.jsp", param, new JSONHandler() {
            @Override
            public void onJSONSuccess(Object object) {
                Logger.i("" + object);
                // Here the response is a single map rather than a list. url is the link, and
                // imgurl and subimgurl are paths appended to the server root.
                Map<String, String> data = (Map<String, String>) object;

                if (null != data) {
                    // Storing url in the tag is what later lets onGoToAction open the link.
                    headBtn.setTag(data.get("url"));
                    ImageLoader.getInstance().displayImage(NetConfig.serverRootUrl()+data.get("imgurl"),headImg);//大图片
                    ImageLoader.getInstance().displayImage(NetConfig.serverRootUrl()+data.get("subimgurl"),headBtn);//小图片
                }
            }

            @Override
            public void onJSONFailure(int code, String desc) {
                Logger.e(desc);
            }
        });
    }


    /**
     * The three rows open the same BanshiActivity and differ only in ITEM: 0 here, 1 for llGeren
     * and 2 for llQiye.
     */
    @OnClick(R.id.llBumeng)
    void bumengOnAction(View v){
        Intent intent = new Intent();
        intent.setClass(getContext(), BanshiActivity.class);
        intent.putExtra("ITEM", 0);
        startActivity(intent);
    }

    @OnClick(R.id.llGeren)
    void gerenOnAction(View v){
        Intent intent = new Intent();
        intent.setClass(getContext(), BanshiActivity.class);
        intent.putExtra("ITEM", 1);
        startActivity(intent);
    }

    @OnClick(R.id.llQiye)
    void qiyeOnAction(View v){
        Intent intent = new Intent();
        intent.setClass(getContext(), BanshiActivity.class);
        intent.putExtra("ITEM", 2);
        startActivity(intent);
    }

    @OnClick(R.id.headBtn)
    void onGoToAction(View v){
        // Until the banner response arrives the tag is null, and there is no link to open.
        if (headBtn.getTag() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getContext(), WebActivity.class);
        // The tag is an Object, so it is concatenated with an empty string to pass it as a String
        // extra.
        intent.putExtra("url", "" + headBtn.getTag());
        startActivity(intent);
    }
}
