/*
 * Launcher screen that swaps one of four fixed fragments into R.id.content when a tab button is
 * tapped. TAB_IDS and tabs are parallel arrays: the button at index i shows tabs[i], so the two
 * must change together.
 */
package com.meltano.mobileoazw.ui.activites;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.meltano.mobileoazw.R;
import com.meltano.mobileoazw.ui.fragment.home.HomeBanShiFragment;
import com.meltano.mobileoazw.ui.fragment.home.HomeBianMingGridFragment;
import com.meltano.mobileoazw.ui.fragment.home.HomeFragment;
import com.meltano.mobileoazw.ui.fragment.home.HomeGongKaiGridFragment;

/**
 * The launcher: the four home tabs under a bar of tab buttons, home first.
 */
public class MainActivity extends Activity {
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_banshi, R.id.tab_gongkai, R.id.tab_bianming};
    /**
     * Created once per activity instance and reused, so going back to a tab re-adds the same
     * fragment object.
     */
    private final Fragment[] tabs = {new HomeFragment(), new HomeBanShiFragment(),
            new HomeGongKaiGridFragment(), new HomeBianMingGridFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int tab = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
        // The home tab is shown on every creation of the activity.
        showTab(0);
    }

    private void showTab(int tab) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == tab);
        }
        // replace removes whichever fragment held the content area; the loop above leaves exactly
        // one button selected.
        getFragmentManager().beginTransaction().replace(R.id.content, tabs[tab]).commit();
    }
}
