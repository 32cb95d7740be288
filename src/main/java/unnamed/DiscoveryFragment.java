/*
 * Shows discovery categories as swipeable tabs, each page a RecyclerView of that category's
 * entries. Once the view exists, the presenter loads the categories. showCategories rebuilds tabs
 * and pages in step, one page per tab at the same index, and asks the presenter for each tab's
 * entries. showItems later puts each answer on the matching page by finding its tab's index.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.lanlaren.app.model.stock.DiscoveryCategoriesBean;
import com.lanlaren.app.model.stock.DiscoveryItemBean;
import com.lanlaren.app.model.stock.DiscoveryTab;

import java.util.ArrayList;
import java.util.List;

/**
 * The discovery feed: MainActivity's "discovery" page (reached through the index extra) and the
 * content of /app/discovery. The bank's categories are its tabs; each tab's page lists that
 * category's entries, whose rows open their pages (an article, a "more" list, a web page).
 */
public class DiscoveryFragment extends BaseBindingFragment<DiscoveryPresenter> implements DiscoveryView {

    private DynamicMainBinding binding;

    /**
     * Parallel to pages: tab i's entries show in pages.get(i), and showItems relies on this to
     * route answers.
     */
    private final List<DiscoveryTab> tabs = new ArrayList<>();

    private final List<RecyclerView> pages = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DynamicMainBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.loadCategories();
    }

    @Override
    public void showCategories(DiscoveryCategoriesBean categories) {
        // Both lists are emptied first, so a repeated category load replaces rather than appends;
        // a null answer or null data leaves zero tabs.
        tabs.clear();
        pages.clear();
        if (categories != null && categories.getData() != null) {
            tabs.addAll(categories.getData());
        }
        String[] titles = new String[tabs.size()];
        for (int i = 0; i < tabs.size(); i++) {
            titles[i] = tabs.get(i).getTitle();
            RecyclerView page = new RecyclerView(requireContext());
            page.setLayoutManager(new LinearLayoutManager(requireContext()));
            pages.add(page);
            // The item request is made per tab while its page is built; each answer later finds
            // its page through the tab's index in showItems.
            presenter.loadItems(tabs.get(i));
        }
        // The empty view shows only when there are no tabs.
        binding.emptyLayout.getRoot().setVisibility(tabs.isEmpty() ? View.VISIBLE : View.GONE);
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key, so an identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // The tab strip is bound only when there is at least one title; with zero tabs it is left
        // as it was.
        if (titles.length > 0) {
            binding.tabLayout.setViewPager(binding.viewPager, titles);
        }
    }

    @Override
    public void showItems(DiscoveryTab tab, DiscoveryItemBean items) {
        // indexOf compares with the tab's equals; an answer whose tab is no longer in tabs gets -1
        // and is dropped.
        int index = tabs.indexOf(tab);
        if (index >= 0) {
            // A null answer passes null data to the adapter, which then has no rows.
            pages.get(index).setAdapter(new DiscoveryItemAdapter(requireContext(), items == null ? null : items.getData()));
        }
    }
}
