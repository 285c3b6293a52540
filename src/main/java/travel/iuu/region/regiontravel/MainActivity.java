/*
 * Hosts the four main screens in one container and switches between them from a radio-button tab
 * bar. The tab ids and the fragments share an index, so a checked id is looked up in mTabIds and
 * its position picks the fragment. Each switch hides the fragment tracked by mCurrent and shows or
 * adds the new one in a single transaction.
 */
package travel.iuu.region.regiontravel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import travel.iuu.region.regiontravel.base.BaseActivity;
import travel.iuu.region.regiontravel.fragment.GuidesFragment;
import travel.iuu.region.regiontravel.fragment.HomeFragment;
import travel.iuu.region.regiontravel.fragment.LeavingFragment;
import travel.iuu.region.regiontravel.fragment.MineFragment;

/**
 * The four tabs: home, guides, message board and mine. A tab's fragment is added the first time
 * it is chosen and then only shown or hidden.
 */
public class MainActivity extends BaseActivity {
    /**
     * Same order as mTabIds: index i of one must match index i of the other.
     */
    private Fragment[] mFragments = {new HomeFragment(), new GuidesFragment(), new LeavingFragment(), new MineFragment()};
    private int[] mTabIds = {R.id.tabHome, R.id.tabGuides, R.id.tabLeaving, R.id.tabMine};
    /**
     * -1 means nothing is shown yet, so the first switch has no fragment to hide.
     */
    private int mCurrent = -1;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreates(Bundle savedInstanceState) {
        RadioGroup tabs = findViewById(R.id.mainTabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < mTabIds.length; i++) {
                    if (mTabIds[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        // Checking here fires the listener above, so the home fragment is added at creation.
        tabs.check(R.id.tabHome);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    private void showTab(int index) {
        // A check can be reported twice, before the first transaction has run.
        if (index == mCurrent) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrent >= 0) {
            transaction.hide(mFragments[mCurrent]);
        }
        if (mFragments[index].isAdded()) {
            transaction.show(mFragments[index]);
        } else {
            transaction.add(R.id.mainContent, mFragments[index]);
        }
        transaction.commit();
        mCurrent = index;
    }
}
