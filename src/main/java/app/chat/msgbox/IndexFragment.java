/*
 * Runs the home screen: a two-page pager holding a popular list and a chat list, two tab labels,
 * and a side drawer with a country list that filters the popular page. initData orders the pages
 * by locale direction, wires the tabs, the drawer and the country adapter, and starts loading. The
 * view model's url, error and data updates then switch between the loading, error and content
 * layers. Building the country list and applying a tapped country both begin with a VipStatusCache
 * query keyed by this fragment's toString(). The chosen country is written into the popular page,
 * which then reloads.
 */
package app.chat.msgbox;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bridatra.chat.R;
import com.bridatra.chat.ui.main.IndexViewModel;
import com.bridatra.chat.ui.main.MainActivity;
import com.bridatra.chat.ui.vip.VipActivity;
import com.lannelio.woodata.entities.response.CountryRe;
import com.lannelio.woodata.event.PayFinishEvent;
import com.lannelio.woodata.local.KeyValueData;

import app.adapter.CountryAdapter;
import app.adapter.FragmentListPagerAdapter;
import app.follow.ui.ChatFragment;
import app.media.VipStatusCache;
import app.popular.ui.AutoRefreshTask;
import app.popular.ui.PopularFragment;
import app.ui.base2.ObservingFragment;
import app.ui.binding.ItemDrawerBinding;
import app.ui.binding.SimpleRootBinding;
import app.ui.binding3.TitleLayoutBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexFragment extends ObservingFragment<IndexViewModel, ItemDrawerBinding, Object> implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Pages in pager order. In RTL the chat page comes first, so the popular page sits at index 1;
     * otherwise it sits at index 0.
     */
    public List<Fragment> fragments;

    public String countryAllLabel = "";
    public String selectedCountry = "";
    /**
     * True when the default locale is right to left; it flips the page order, the start page, the
     * tab-to-page mapping and the index used by refreshIndexFragment.
     */
    public boolean rtl;

    public CountryAdapter countryAdapter;
    public ItemDrawerBinding bi;

    public IndexFragment() {
    }

    /**
     * Starts a country pick by querying VIP status first. The listener receives the fragment and
     * the tapped position, so the choice can be decided once the status is known.
     */
    public static void requestCountrySelect(IndexFragment fragment, int position) {
        VipStatusCache.VipStatusHolder.INSTANCE.queryVip(fragment.toString(), new DeleteConfirmListener(fragment, position));
    }

    /**
     * Applies a tapped row according to status. Status 1 makes the row the selection, redraws the
     * list and reloads the popular page. Any other status leaves the selection unchanged. Example:
     * a non-VIP user who taps a row whose value differs from their own country is sent to the VIP
     * screen, while tapping their own country does nothing.
     */
    public static void selectCountry(IndexFragment fragment, int status, int position) {
        if (status == 1) {
            CountryAdapter adapter = fragment.countryAdapter;
            if (adapter != null) {
                List data = adapter.getData();
                // The bounds check drops any position that is not inside the adapter's current
                // list.
                if (data != null && position < data.size()) {
                    adapter.selectedValue = adapter.getData().get(position).value;
                    adapter.notifyDataSetChanged();
                    fragment.refreshIndexFragment(fragment.countryAdapter.selectedValue);
                }
            }
        } else {
            CountryAdapter adapter = fragment.countryAdapter;
            if (adapter != null) {
                List data = adapter.getData();
                // only the user's own country may be picked without VIP
                if (data != null && position < data.size()
                        && !KeyValueData.getInstance().getLoginUser().country.equals(adapter.getData().get(position).value)) {
                    VipActivity.start(fragment.getContext(), "6");
                }
            }
        }
    }

    @Override
    public void initData() {
        countryAllLabel = getResources().getString(R.string.index_country_all);

        fragments = new ArrayList<>();

        // onClick, onPageSelected and refreshIndexFragment all assume this two-page order: popular
        // at index 0 in LTR and at index 1 in RTL.
        int direction = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        rtl = direction == ViewCompat.LAYOUT_DIRECTION_RTL;
        if (rtl) {
            fragments.add(new ChatFragment());
            fragments.add(new PopularFragment());
        } else {
            fragments.add(new PopularFragment());
            fragments.add(new ChatFragment());
        }

        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        bi.pager.setAdapter(adapter);
        // Both directions open on the popular page: the last index in RTL, the first otherwise.
        if (rtl) {
            bi.pager.setCurrentItem(fragments.size() - 1);
        } else {
            bi.pager.setCurrentItem(0);
        }
        // With two pages the limit is 1, so the page that is not shown is kept alive instead of
        // being rebuilt.
        bi.pager.setOffscreenPageLimit(fragments.size() - 1);
        bi.pager.addOnPageChangeListener(this);
        bi.text2.setOnClickListener(this);
        bi.text1.setOnClickListener(this);

        //Country
        ActionBarDrawerToggle mDrawerToggle = new IndexDrawerToggle(this, getActivity(), bi.drawerLayout, null, 0, 0);

        // Locking it closed blocks swipe gestures; in this code the country button opens it,
        // through toggleDrawer.
        bi.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        bi.drawerLayout.addDrawerListener(mDrawerToggle);

        bi.frameLayout8.setOnClickListener(v -> toggleDrawer());

        mDrawerToggle.syncState();


        countryAdapter = new CountryAdapter();
        bi.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bi.recyclerView.setAdapter(countryAdapter);
        countryAdapter.setOnItemClickListener(new ItemChildClickListener(this));

        // Any urlData value shows the loading layer; onDataChanged or an error hides it again.
        viewModel.urlData.observe(getViewLifecycleOwner(),
                s -> bi.layout1.rootView.setVisibility(View.VISIBLE));

        // On error the loading layer and the content are hidden and the error view is shown;
        // tapping that view calls loadData again.
        viewModel.errorData.observe(getViewLifecycleOwner(),
                list -> {
                    bi.layout1.rootView.setVisibility(View.GONE);
                    bi.layout2.root.setVisibility(View.VISIBLE);
                    bi.layout4.setVisibility(View.GONE);
                });

        bi.layout1.rootView.setOnTouchListener(ViewTouchListener.instance);

        bi.layout2.root.setOnClickListener(v -> viewModel.loadData());

        viewModel.loadData();
        // Registered here and unregistered in onDestroyView, so PayFinishEvent is only delivered
        // while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDataChanged(Object data) {
        // Shows the content layer but does not fill the drawer yet. It builds a leading
        // all-countries entry and lets the VIP answer decide the initial selection in
        // updateCountryList.
        List list = (List) data;
        bi.layout1.rootView.setVisibility(View.GONE);
        bi.layout2.root.setVisibility(View.GONE);
        bi.layout4.setVisibility(View.VISIBLE);
        CountryRe re = new CountryRe();
        // The leading entry gets type -1 and the all label; its value is the one a VIP user starts
        // with selected.
        re.type = -1;
        re.label = countryAllLabel;
        re.value = "";
        VipStatusCache.VipStatusHolder.INSTANCE.queryVip(toString(),new CountryListCallback(this,re,list));
    }

    @Override
    public void onClick(View v) {
        // text2 always leads to the popular page and text1 to the chat page, so the target index
        // flips in RTL.
        if (v == bi.text2) {
            bi.pager.setCurrentItem(rtl ? 1 : 0);
        } else if (v == bi.text1) {
            bi.pager.setCurrentItem(rtl ? 0 : 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds each required child in a fixed order. id is set before each lookup, so if any
        // lookup returns null the exception names the resource that was missing.
        View view = inflater.inflate(2131558520, container, false);
        DrawerLayout drawerLayout = (DrawerLayout) view;
        int id = 2131362179;
        ViewPager viewPager = (ViewPager) view.findViewById(2131362179);
        if (viewPager != null) {
            id = 2131362376;
            View loadingView = view.findViewById(2131362376);
            if (loadingView != null) {
                TitleLayoutBinding loadingBinding = TitleLayoutBinding.bind(loadingView);
                id = 2131362382;
                View errorView = view.findViewById(2131362382);
                if (errorView != null) {
                    SimpleRootBinding errorBinding = SimpleRootBinding.bind(errorView);
                    id = 2131362395;
                    LinearLayout drawerContent = (LinearLayout) view.findViewById(2131362395);
                    if (drawerContent != null) {
                        id = 2131362422;
                        LinearLayout topBar = (LinearLayout) view.findViewById(2131362422);
                        if (topBar != null) {
                            id = 2131362619;
                            FrameLayout countryButton = (FrameLayout) view.findViewById(2131362619);
                            if (countryButton != null) {
                                id = 2131362674;
                                RecyclerView countryList = (RecyclerView) view.findViewById(2131362674);
                                if (countryList != null) {
                                    id = 2131362885;
                                    TextView followTab = (TextView) view.findViewById(2131362885);
                                    if (followTab != null) {
                                        id = 2131362899;
                                        TextView popularTab = (TextView) view.findViewById(2131362899);
                                        if (popularTab != null) {
                                            // The same root object is passed twice, once as the
                                            // root view and once as the drawer layout.
                                            bi = new ItemDrawerBinding((DrawerLayout) view, drawerLayout,
                                                    viewPager, loadingBinding, errorBinding, drawerContent, topBar,
                                                    countryButton, countryList, followTab, popularTab);
                                            return bi.rootView;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Every VIP query in this class uses toString() as its key, and the same key is passed
        // here to remove those callbacks when the view goes away.
        VipStatusCache.VipStatusHolder.INSTANCE.removeCallbacks(toString());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (rtl) {
            // Maps the pager position to a logical page. In RTL with two pages, pager position 1
            // gives 2 - 1 - 1 = 0 (popular) and position 0 gives 1 (chat).
            position = fragments.size() - position - 1;
        }
        // Logical page 0 makes text2 bold and large and shows the country button; page 1 does the
        // same for text1 and hides the button, so the country filter appears only with the popular
        // list.
        if (position == 0) {
            bi.text2.setTextColor(getResources().getColor(R.color.c_0e0e0e));
            bi.text2.setTextSize(23);
            bi.text2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            bi.text1.setTextColor(getResources().getColor(R.color.c_9e9e9e));
            bi.text1.setTextSize(15);
            bi.text1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            bi.layout4.setBackgroundColor(getResources().getColor(R.color.transparent));
            bi.frameLayout8.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            bi.text1.setTextColor(getResources().getColor(R.color.c_0e0e0e));
            bi.text1.setTextSize(23);
            bi.text1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            bi.text2.setTextColor(getResources().getColor(R.color.c_9e9e9e));
            bi.text2.setTextSize(15);
            bi.text2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            bi.layout4.setBackgroundColor(getResources().getColor(R.color.transparent));
            bi.frameLayout8.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The drawer can stay open across a pause, so fullscreen is set again from the drawer's
        // real state on every resume.
        boolean drawerOpen = bi.drawerLayout.isDrawerOpen(bi.layout3);
        Activity activity = getActivity();
        if (activity instanceof MainActivity)
            ((MainActivity) activity).setFullscreen(drawerOpen);
    }

    public void toggleDrawer() {
        // layout3 is the panel opened and closed here; both calls animate.
        if (bi.drawerLayout.isDrawerOpen(bi.layout3)) {
            bi.drawerLayout.closeDrawer(bi.layout3, true);
        } else {
            bi.drawerLayout.openDrawer(bi.layout3, true);
        }
    }


    /**
     * Fills the drawer and picks the starting country from the VIP status. For any status other
     * than 1, including the 0 sent on query error, the first row whose value equals the login
     * user's country is selected; if no row matches, the previous selection stays. Status 1
     * selects the supplied leading entry. In both cases that entry is then inserted at index 0,
     * the adapter receives the list, and the selection is copied to selectedCountry and pushed to
     * the popular page.
     */
    public static void updateCountryList(IndexFragment fragment, int status, CountryRe country, List list) {
        // A null list becomes an empty one so the leading entry still shows; a non-null list is
        // changed in place by the insert below.
        List nl = list == null ? new ArrayList<>() : list;
        if (status != 1) {//非VIP
            for (Iterator iterator = nl.iterator(); iterator.hasNext(); ) {
                CountryRe re = (CountryRe) iterator.next();
                if (re.value.equals(KeyValueData.getInstance().getLoginUser().country)) {
                    fragment.countryAdapter.selectedValue = re.value;
                    fragment.countryAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else {//VIP
            fragment.countryAdapter.selectedValue = country.value;
            fragment.countryAdapter.notifyDataSetChanged();
        }
        // The insert comes after the search, so only fetched rows are compared with the user's
        // country.
        nl.add(0, country);
        fragment.countryAdapter.setList(nl);

        fragment.selectedCountry = fragment.countryAdapter.selectedValue;
        fragment.refreshIndexFragment(fragment.selectedCountry);
    }

    /**
     * Gets the item at the popular index (1 in RTL, 0 otherwise) from the pager adapter. It turns
     * on pull-to-refresh and load-more, stores the country on that page and posts an
     * AutoRefreshTask 400 ms later. If the item is not a PopularFragment, or its refresh layout is
     * null, nothing changes.
     */
    public void refreshIndexFragment(String country) {
        ViewPager viewPager = bi.pager;
        int index = rtl ? 1 : 0;
        Fragment obj = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, index);
        if (obj != null && obj instanceof PopularFragment) {
            PopularFragment popularFragment = (PopularFragment) obj;
            SmartRefreshLayout refreshLayout = popularFragment.binding.refresh;
            if (refreshLayout != null) {
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
                popularFragment.country = country;
                popularFragment.handler.postDelayed(new AutoRefreshTask(popularFragment), 400L);
            }
        }
    }

    public static boolean onTouchIgnore(View v, MotionEvent event) {
        // Consumes every touch by returning true.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFinishEvent(PayFinishEvent payFinishEvent) {
        // After a payment the VIP status is queried again with position 0, which is the leading
        // all-countries row once updateCountryList has run.
        VipStatusCache.VipStatusHolder.INSTANCE.queryVip(toString(),new DeleteConfirmListener(this,0));
    }
}
