/*
 * Hosts two tabs over a view pager, one showing offlineMember under "Pending" and one showing
 * offlineMemberCompleted under "Completed". The layout is inflated once. initView then finds the
 * tab bar and pager, turns paging off and installs the adapter that links the tabs to the pager.
 */
package telvenor.com.ysgagent.Offline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import telvenor.com.ysgagent.Other_class.CustomViewPager;
import telvenor.com.ysgagent.Other_class.ViewPagerCustomAdapter;
import telvenor.com.ysgagent.R;

public class memberListHome extends Fragment {
    public View view = null;
    public TabLayout product_tabs;
    public CustomViewPager product_viewpager;
    public ViewPagerCustomAdapter viewPagerCustomAdapter;

    private void initView(){
        product_tabs = view.findViewById(R.id.product_tabs);
        product_viewpager = view.findViewById(R.id.product_viewpager);
        product_viewpager.setPagingEnabled(false);
        setupViewPagerAdapter();
    }

    private void setupViewPagerAdapter() {
        // The adapter is built on this fragment's own (child) fragment manager. The order of the
        // addFragment calls sets the tab order and titles.
        viewPagerCustomAdapter = new ViewPagerCustomAdapter(getChildFragmentManager());
        viewPagerCustomAdapter.addFragment(new offlineMember(), "Pending");
        viewPagerCustomAdapter.addFragment(new offlineMemberCompleted(), "Completed");

        product_viewpager.setOffscreenPageLimit(0);
        product_viewpager.setAdapter(viewPagerCustomAdapter);
        // Builds the tabs from the adapter and keeps the selected tab and the shown page in step.
        product_tabs.setupWithViewPager(product_viewpager);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.f_offline_member_home, container, false);
            // Keeps the soft keyboard hidden while this screen is shown; this is set only with the
            // first inflation.
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            initView();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
