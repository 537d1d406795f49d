package com.meltano.mobileoazw.base;

import android.app.Fragment;

/**
 * Base of the home tabs.
 */
public class BaseFragment extends Fragment {
}
