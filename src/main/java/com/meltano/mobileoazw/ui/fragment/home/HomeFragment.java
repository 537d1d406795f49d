package com.meltano.mobileoazw.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.meltano.mobileoazw.config.ClassMapper;
import com.meltano.mobileoazw.ui.activites.login.UserLoginActivity;
import com.meltano.mobileoazw.ui.activites.webview.WebActivity;
import com.meltano.mobileoazw.ui.adapter.HomePageListAdapter;
import com.meltano.mobileoazw.ui.view.ListViewForScrollView;
import com.meltano.mobileoazw.utils.DisplayUtil;
import com.meltano.mobileoazw.utils.ToastHelper;
import com.meltano.mobileoazw.utils.URIUtils;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment {

    /**
     * Query parameter read from an entry's URL: "yes" sends logged-out users to the login screen,
     * and "any" adds the user id and type to a mapped activity's intent.
     */
    private static final String LOGIN = "login";
    /**
     * Kept across view recreation, so the inflated and bound layout is built once and then reused.
     */
    private View mRootView;

    @Bind(R.id.listView)
    ListViewForScrollView listView;

    private HomePageListAdapter mAdapter;

    @Bind(R.id.headImg)
    ImageView headImg;

    @Bind(R.id.headBtn)
    ImageView headBtn;

    @Bind(R.id.head)
    View head;

    @Bind(R.id.headRollImg)
    RollPagerView mRollViewPager;

    /**
     * Created in onActivityCreated. The pager click listener and the roll request callback both
     * read it, so it must exist before headImgRoll runs.
     */
    private LoopAdapter loopAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, binds and wires the adapter; later calls return the same
        // cached view.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_home, container, false);

            ButterKnife.bind(this, mRootView);

            mAdapter = new HomePageListAdapter(getContext());

            listView.setAdapter(mAdapter);

            mAdapter.setItemClick(new HomePageListAdapter.ItemClick() {
                @Override
                public void hgItemClick(HomePageListAdapter.HGItem hgItem) {

                    String startUrl = hgItem.getUrl();
                    // Blank URLs are ignored, so tapping such an entry does nothing.
                    if (!StringUtil.isBlank(startUrl)) {
                        try {
                            Map<String, String> params = URIUtils.getParams(startUrl);
                            if (params != null && "yes".equals(params.get(LOGIN)) && !LoginInfo.isLogin()) {
                                Intent intent = new Intent(getContext(), UserLoginActivity.class);
                                startActivity(intent);
                            } else {
                                if (startUrl.startsWith("ac://")) {
                                    URI uri = new URI(startUrl);
                                    Map<String, String> args = URIUtils.getParams(startUrl);
                                    Intent intent = ClassMapper.getIntent(getContext(), uri.getHost());
                                    if (intent != null) {
                                        for (String key : args.keySet()) {
                                            intent.putExtra(key, args.get(key));
                                        }
                                        if ("any".equals(params.get(LOGIN))) {
                                            intent.putExtra("UserId", LoginInfo.getUser_id());
                                            intent.putExtra("UserType", LoginInfo.getType());
                                        }
                                        startActivity(intent);
                                    } else {
                                        // When no activity is mapped for the host, the user only
                                        // sees a toast.
                                        ToastHelper.showString(getContext(), "抱歉,该功能还未实现!");
                                    }
                                } else {
                                    // Any other non-blank URL is handed to WebActivity as its
                                    // "url" extra.
                                    Intent intent = new Intent();
                                    intent.setClass(getContext(), WebActivity.class);
                                    intent.putExtra("url", startUrl);
                                    startActivity(intent);
                                }
                            }
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        // A cached view may still be attached to the container from an earlier creation. It is
        // detached first because a view can have only one parent, and adding it again would throw.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }

        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        int width = DisplayUtil.getWindowsWidth(getActivity());

        // The cast assumes head sits in a LinearLayout. The height is 0.375 of the window width: a
        // 1080 px width gives (int)(1080 * 0.375) = 405 px, a fixed 8:3 banner.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) head.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int) (width * 0.375);
        head.setLayoutParams(layoutParams);

        loopAdapter = new LoopAdapter(mRollViewPager);
        mRollViewPager.setAdapter(loopAdapter);

        // Pager taps open WebActivity with the "url" value of the tapped item; getItem reads
        // loopAdapter's data, which headImgRoll's response sets.
        mRollViewPager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.setClass(getContext(), WebActivity.class);
                intent.putExtra("url", loopAdapter.getItem(position).get("url"));
                startActivity(intent);
            }
        });

        // All three requests send the current user id and run their callbacks later; they rely on
        // the views and loopAdapter set up above.
        initData();
        headImgRoll();
        headImg();
    }

    @OnClick(R.id.headBtn)
    void onGoToAction(View view) {
        // The tag holds the URL stored by headImg's response; until that response sets it, taps
        // are ignored.
        if (headBtn.getTag() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getContext(), WebActivity.class);
        // Concatenating with "" turns the Object tag into the String extra.
        intent.putExtra("url", "" + headBtn.getTag());
        startActivity(intent);
    }

    public void initData() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("userId", LoginInfo.getUser_id());

        // The response is cast to a list of catalog maps, each with catalog_name, catalog_img_url
        // and a subList of entry maps holding id, name, imgurl and url.
        DE.serverCMD("app/sys/selectIndexModel.jsp", param, new JSONHandler() {
            @Override
            public void onJSONSuccess(Object object) {
                Logger.i("" + object);
                List<Map<String, Object>> data = (List<Map<String, Object>>) object;
                if (data != null) {
                    List<HomePageListAdapter.HolderItem> listData = new ArrayList<HomePageListAdapter.HolderItem>(data.size());
                    for (Map<String, Object> dataItem : data) {
                        List<Map<String, String>> itemList = (List<Map<String, String>>) dataItem.get("subList");
                        List<HomePageListAdapter.HGItem> hgItemList = new ArrayList<HomePageListAdapter.HGItem>();
                        for (Map<String, String> item : itemList) {
                            hgItemList.add(new HomePageListAdapter.HGItem(item.get("id"), item.get("name"), item.get("imgurl"), item.get("url")));
                        }
                        // String concatenation turns a missing catalog field into the text "null"
                        // rather than a null reference.
                        listData.add(new HomePageListAdapter.HolderItem(dataItem.get("catalog_name")+"",
                                dataItem.get("catalog_img_url")+"", hgItemList));
                    }
                    // Replaces the list adapter's contents in one step after all catalogs are
                    // converted; a null response leaves the list as it was.
                    mAdapter.notifyAdapter(listData);
                }
            }

            @Override
            public void onJSONFailure(int code, String desc) {
                Logger.e(desc);
            }
        });
    }

    public void headImg() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("userId", LoginInfo.getUser_id());

        DE.serverCMD("app/sys/selectIndexTop.jsp", param, new JSONHandler() {
            @Override
            public void onJSONSuccess(Object object) {
                Logger.i("" + object);
                Map<String, String> data = (Map<String, String>) object;
                if (data != null) {
                    // Image paths in the response are relative and are prefixed with the server
                    // root URL before loading.
                    ImageLoader.getInstance().displayImage(NetConfig.serverRootUrl() + data.get("imgurl"), headImg);
                    // A subimgurl decides the header button. If present, the button is shown,
                    // loads that image and is tagged with the response's url for onGoToAction. If
                    // absent, it is hidden with GONE so it takes no space.
                    if (data.get("subimgurl") != null) {
                        headBtn.setVisibility(View.VISIBLE);
                        headBtn.setTag(data.get("url"));
                        ImageLoader.getInstance().displayImage(NetConfig.serverRootUrl() + data.get("subimgurl"), headBtn);
                    } else {
                        headBtn.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onJSONFailure(int code, String desc) {
                Logger.e(desc);
            }
        });
    }

    public void headImgRoll() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("userId", LoginInfo.getUser_id());

        // Same endpoint as headImg but with type=1 in the query, and the response is cast to a
        // list of banner maps rather than a single map.
        DE.serverCMD("app/sys/selectIndexTop.jsp?type=1", param, new JSONHandler() {
            @Override
            public void onJSONSuccess(Object object) {
                Logger.i("" + object);
                List<Map<String, String>> data = (List<Map<String, String>>) object;
                if (data != null) {
                    loopAdapter.notifyAdapter(data);
                    // With zero or one banner there is nothing to roll, so the pager is paused and
                    // its hint view removed; a single-item response shows a still image.
                    if(loopAdapter.getRealCount() < 2) {
                        mRollViewPager.pause();
                        mRollViewPager.setHintView(null);
                    }
                }
            }

            @Override
            public void onJSONFailure(int code, String desc) {
                Logger.e(desc);
            }
        });
    }

    /**
     * Pager adapter over the banner maps. data stays null until the first notifyAdapter call;
     * getRealCount guards against that null but getItem does not.
     */
    private class LoopAdapter extends LoopPagerAdapter {
        List<Map<String, String>> data;

        public LoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        public Map<String, String> getItem(int position) {
            return data.get(position);
        }

        /**
         * Keeps the caller's list reference and redraws the pager.
         */
        public void notifyAdapter(List<Map<String, String>> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // Each page is a fresh ImageView that fills the pager and is center-cropped, loaded
            // from the server root plus the item's imgurl.
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageLoader.getInstance().displayImage(NetConfig.serverRootUrl() + getItem(position).get("imgurl"), view);
            return view;
        }

        @Override
        public int getRealCount() {
            return data == null ? 0 : data.size();
        }
    }
}
