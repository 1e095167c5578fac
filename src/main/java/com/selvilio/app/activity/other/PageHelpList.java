/*
 * Shows the FAQ entries stored in the local database as an expandable list grouped by category,
 * with a search field that narrows the list by title. setupHelpList loads categories and their
 * FAQs once and keeps two copies. The all* snapshot never changes, while the live categories and
 * faqsByCategory collections are the ones the adapter reads. filterFaqs refills the live
 * collections in place from the snapshot on each query change and then notifies the adapter. Focus
 * changes on the search field switch its look between setSearchBarActive and setSearchBarInactive,
 * and tapping a FAQ opens PageHelpDetail with that FAQ in the extras.
 */
package com.selvilio.app.activity.other;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.adapter.FaqExpandableListAdapter;
import com.selvilio.app.entity.CategoryFaq;
import com.selvilio.app.entity.CategoryFaqDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Faq;
import com.selvilio.app.entity.FaqDao;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.services.DbService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PageHelpList extends BaseHomeActivity {
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbMenu;
    @BindView(R.id.tbToolbar_lblTitle)
    TextView tbToolbarTitle;
    @BindView(R.id.help_listview)
    ExpandableListView listView;
    @BindView(R.id.help_lblEmptyList)
    TextView lblEmpty;
    @BindView(R.id.tbToolbar_btnBack)
    ImageView tbToolbarBtnBack;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView tbToolbarBtnRefresh;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarBtnHome;
    @BindView(R.id.btnCloseSearch)
    ImageButton btnCloseSearch;
    @BindView(R.id.help_searchView)
    SearchView searchView;
    @BindView(R.id.cancelButton)
    TextView btnCancel;
    @BindView(R.id.searchContainer)
    LinearLayout lySearchContainer;

    /**
     * Live data shown by the adapter. filterFaqs clears and refills these same instances rather
     * than replacing them, because the adapter was built with these references.
     */
    List<CategoryFaq> categories;
    HashMap<CategoryFaq, List<Faq>> faqsByCategory;

    /**
     * Unfiltered snapshot filled once in setupHelpList. Every search filters from it, and short
     * queries copy it back into the live collections.
     */
    List<CategoryFaq> allCategories;
    HashMap<CategoryFaq, List<Faq>> allFaqsByCategory;

    private FaqExpandableListAdapter categoryAdapter;
    private NetworkServiceRx networkService;
    private DaoSession session;

    @Override
    protected void initViews() {
        // The session must be set before setupHelpList, which queries both DAOs through it.
        networkService = NetworkManagerRx.getInstance();
        session = DbService.getSessionInstance();
        setupHelpList();
    }

    /**
     * Puts the search field in its resting look: a fixed 90 dp width, zero weight so the field
     * does not stretch, a fully centred bar and a hidden cancel button. Each inner view is found
     * by the SearchView's own ids and styled only if it exists. If the field still holds text, the
     * active look is applied straight away, so a non-empty query never stays in the narrow,
     * centred state.
     */
    private void setSearchBarInactive(final SearchView searchView) {
        LinearLayout searchBar;
        EditText searchField;
        ImageView searchMagIcon;
        LinearLayout searchFieldFrame;
        LinearLayout searchPlate;

        searchBar = searchView.findViewById(R.id.search_bar);
        searchField = searchView.findViewById(R.id.search_src_text);
        searchMagIcon = searchView.findViewById(R.id.search_mag_icon);
        searchFieldFrame = searchView.findViewById(R.id.search_edit_frame);
        searchPlate = searchView.findViewById(R.id.search_plate);

        if (searchField != null) {
            searchField.setTextColor(getResources().getColor(R.color.white));
            searchField.setHintTextColor(getResources().getColor(R.color.gray_search_text));
            searchField.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            // Converts 90 dp to pixels for the current screen density. At density 2.0 this gives
            // 180 px, which is used as both the minimum width and the set width.
            int newWidthInPx = (int)TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    90,
                    getResources().getDisplayMetrics()
            );
            searchField.setMinimumWidth(newWidthInPx);
            searchField.setWidth(newWidthInPx);
            searchField.setPadding(0, 0, 0, 0);
        }

        if (searchMagIcon != null) {
            searchMagIcon.setColorFilter(Color.parseColor("#656565"), PorterDuff.Mode.SRC_ATOP);

            // Tapping the magnifier focuses the SearchView, and the focus listener in
            // setupHelpList then switches to the active look.
            searchMagIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchView.requestFocus();
                }
            });
        }

        if (searchFieldFrame != null) {
            LinearLayout.LayoutParams editTextFrameParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Zero weight keeps the frame at its wrapped width so the bar can centre it;
            // setSearchBarActive sets it back to 1.
            editTextFrameParams.weight = 0f;
            searchFieldFrame.setLayoutParams(editTextFrameParams);
            searchFieldFrame.setWeightSum(0f);
        }

        if (searchBar != null) {
             LinearLayoutCompat.LayoutParams searchBarParams = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            searchBarParams.gravity = Gravity.CENTER;
            searchBar.setLayoutParams(searchBarParams);
            searchBar.setGravity(Gravity.CENTER);
        }

        // The cancel button shows only in the active state.
        btnCancel.setVisibility(View.GONE);

        if (!searchView.getQuery().toString().isEmpty()) {
            setSearchBarActive(searchView);
        }
    }

    /**
     * Rebuilds the displayed categories and FAQs from the snapshot for a search string. Queries
     * shorter than two characters restore everything. Longer queries keep, for each category in
     * snapshot order, the FAQs whose title contains the query ignoring case, and keep a category
     * only if at least one FAQ matched. With titles "Password reset" and "Login", typing "pa"
     * keeps that category with just the first FAQ, while a single "p" shows the full list again.
     */
    private void filterFaqs(String keywordString) {
        List<CategoryFaq> filteredCategories = new ArrayList<>();
        HashMap<CategoryFaq, List<Faq>> filteredFaqsByCategory = new HashMap<>();

        // This branch also covers the empty string, which the cancel button sets.
        if (keywordString.length() < 2) {
            categories.clear();
            categories.addAll(allCategories);
            faqsByCategory.clear();
            faqsByCategory.putAll(allFaqsByCategory);
            categoryAdapter.notifyDataSetChanged();
        } else {
            // Both the title and the keyword are lower-cased, so matching ignores case.
            keywordString = keywordString.toLowerCase();
            for (CategoryFaq currentCategory : allCategories) {
                // setupHelpList put an entry into allFaqsByCategory for every element of
                // allCategories, so this lookup returns that category's queried list.
                List<Faq> allFaqs = allFaqsByCategory.get(currentCategory);
                List<Faq> filteredFaqs = new ArrayList<>();

                for (Faq currentFaq : allFaqs) {
                    if (currentFaq.getTitle().toLowerCase().contains(keywordString)) {
                        filteredFaqs.add(currentFaq);
                    }
                }

                // update data sources
                if (filteredFaqs.size() > 0) {
                    // The contains and containsKey checks stop the same category from being added
                    // twice.
                    if (!filteredCategories.contains(currentCategory)) {
                        filteredCategories.add(currentCategory);
                        if (!filteredFaqsByCategory.containsKey(currentCategory)) {
                            filteredFaqsByCategory.put(currentCategory, filteredFaqs);
                        }
                    }
                }
            }

            // Refills the same list and map the adapter holds, then notifies it. Assigning new
            // collections here would leave the adapter showing the old data.
            categories.clear();
            categories.addAll(filteredCategories);
            faqsByCategory.clear();
            faqsByCategory.putAll(filteredFaqsByCategory);
            categoryAdapter.notifyDataSetChanged();

            // expand groups
            int groupCount = categoryAdapter.getGroupCount();
            // Expands every remaining group so matches are visible without tapping. The loop
            // expands index i - 1 for i from 1 to groupCount, so with 3 groups it expands 0, 1 and
            // 2.
            for (int i = 1; i <= groupCount; i++) {
                listView.expandGroup(i - 1);
            }
        }


        // The empty label shows when no category matched or the database has none.
        if (categories.size() > 0) {
            lblEmpty.setVisibility(View.GONE);
        } else {
            lblEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches the search field to its typing look. The edit frame gets weight 1 so it fills the
     * bar, the bar's contents align vertically centred rather than fully centred, and the cancel
     * button appears.
     */
    private void setSearchBarActive(SearchView searchView) {
        LinearLayout searchBar;
        EditText searchField;
        ImageView searchMagIcon;
        LinearLayout searchFieldFrame;

        searchBar = searchView.findViewById(R.id.search_bar);
        searchField = searchView.findViewById(R.id.search_src_text);
        searchMagIcon = searchView.findViewById(R.id.search_mag_icon);
        searchFieldFrame = searchView.findViewById(R.id.search_edit_frame);

        if (searchField != null) {
            searchField.setTextColor(getResources().getColor(R.color.white));
            searchField.setHintTextColor(getResources().getColor(R.color.gray_search_text));
            searchField.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }

        if (searchMagIcon != null) {
            searchMagIcon.setColorFilter(Color.parseColor("#656565"), PorterDuff.Mode.SRC_ATOP);
        }

        if (searchFieldFrame != null) {
            LinearLayout.LayoutParams editTextFrameParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            editTextFrameParams.weight = 1f;
            searchFieldFrame.setLayoutParams(editTextFrameParams);
            searchFieldFrame.setWeightSum(1f);
        }

        if (searchBar != null) {
            LinearLayoutCompat.LayoutParams searchBarParams = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            searchBarParams.gravity = Gravity.CENTER_VERTICAL;
            searchBar.setLayoutParams(searchBarParams);
            searchBar.setGravity(Gravity.CENTER_VERTICAL);
        }

        btnCancel.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the data, builds the adapter and attaches every listener; initViews calls it.
     * Categories are ordered by Priority ascending. Each category's FAQs are those whose
     * Category_id equals the category's server id, also ordered by Priority ascending.
     */
    private void setupHelpList() {
        categories = session.getCategoryFaqDao()
                .queryBuilder()
                .orderCustom(CategoryFaqDao.Properties.Priority, "ASC")
                .list();
        faqsByCategory = new HashMap<>();

        allCategories = new ArrayList<>();
        allFaqsByCategory = new HashMap<>();

        for (CategoryFaq currentCategory : categories) {
            String categoryServerId = currentCategory.getId_server();

            // get related faq
            List<Faq> faqs = session.getFaqDao()
                    .queryBuilder()
                    .where(FaqDao.Properties.Category_id.eq(categoryServerId))
                    .orderCustom(FaqDao.Properties.Priority, "ASC")
                    .list();

            faqsByCategory.put(currentCategory, faqs);
        }

        // The snapshot copies the list and the map, so later filtering of the live collections
        // leaves it intact. The Faq lists inside are shared by both maps, but filterFaqs builds
        // new lists rather than changing them.
        allCategories.addAll(categories);
        allFaqsByCategory.putAll(faqsByCategory);

        if (categories.size() > 0) {
            lblEmpty.setVisibility(View.GONE);
        } else {
            lblEmpty.setVisibility(View.VISIBLE);
        }

        categoryAdapter = new FaqExpandableListAdapter(PageHelpList.this, categories, faqsByCategory);

        listView.setAdapter(categoryAdapter);
        // A null indicator removes the default group arrow; the group click listener swaps the
        // help_img_next icon instead.
        listView.setGroupIndicator(null);

        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                ImageView imgDot = v.findViewById(R.id.help_img_next);
                // Toggles the group manually and updates its arrow icon. Returning true marks the
                // click as handled, so ExpandableListView does not toggle the group a second time.
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                    imgDot.setImageResource(R.drawable.ico_arrow_details_white);
                } else {
                    parent.expandGroup(groupPosition);
                    imgDot.setImageResource(R.drawable.ico_arrow_details_down);
                }
                return true;
            }
        });

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The positions index the live, possibly filtered collections, which match what
                // the adapter currently shows.
                List<Faq> faqs = faqsByCategory.get(categories.get(groupPosition));
                Faq faq = faqs.get(childPosition);
                Bundle bundle = new Bundle();
                // The tapped FAQ is passed as a Serializable extra under the key HELP_CONTENT.
                bundle.putSerializable("HELP_CONTENT", faq);

                Intent nextIntent = new Intent(PageHelpList.this, PageHelpDetail.class);
                nextIntent.putExtras(bundle);

                startActivity(nextIntent);
                return false;
            }
        });

        // Keeps the query field expanded rather than collapsed to an icon.
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setSearchBarActive(searchView);
                } else {
                    setSearchBarInactive(searchView);
                }
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on each keystroke, then scrolls to the top so the first match is in
                // view.
                filterFaqs(newText);
                listView.smoothScrollToPosition(0);
                return true;
            }
        });

        // Applies the resting look before the user interacts with the field.
        setSearchBarInactive(searchView);

        // After 100 ms the handler runs setBtnCancel, which empties the query, drops focus and
        // reapplies the resting look. The no-argument Handler posts to the current thread's
        // looper.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setBtnCancel();
            }
        }, 100);

        focusSearchOnContainerClick(searchView);
    }

    /**
     * Tapping anywhere in the search container focuses the field, which triggers the active look
     * through the focus listener.
     */
    private void focusSearchOnContainerClick(final SearchView searchView) {
        lySearchContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.requestFocus();
            }
        });
    }


    @Override
    protected void initData() {
        // The menu button is shown and the home button hidden, so the toolbar offers the sliding
        // menu rather than the home shortcut.
        setToolbarTitle(getResources().getString(R.string.help));
        tbMenu.setVisibility(View.VISIBLE);
        tbToolbarBtnHome.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_help_list;
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.showMenu(true);
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        // Back only finishes this activity, as the onBackPressed override below does.
        onBackPressed();
    }

    @OnClick(R.id.cancelButton)
    public void setBtnCancel() {
        // Setting an empty query with submit false fires onQueryTextChange when the text changes,
        // so filterFaqs("") restores the full list before focus is cleared.
        searchView.setQuery("", false);
        searchView.clearFocus();
        setSearchBarInactive(searchView);
    }

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        // Tells the home screen not to refresh, then brings it forward with CLEAR_TOP, closing
        // activities above it, and finishes this one.
        PageHomeTripPie.setShouldRefresh(false);
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() { triggerSyncForeground(this); }
}
