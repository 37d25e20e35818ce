/*
 * Runs a city-selection screen whose scrolling list combines all cities from a CityDataManager
 * with a header of the located, hot and specified cities, a letter side bar for jumping and an
 * autocomplete search box. onCreate inflates the layout, then initCityPicker loads Options, binds
 * and styles the views, registers for EventBus and builds the list, header and search adapter in
 * that order. Each path that picks a city (list row, header button, location row or search
 * suggestion) ends in selectCity. selectCity saves the choice, posts it on EventBus, returns it as
 * the activity result and finishes. onDestroy then posts a CpCloseEvent and unregisters, so
 * callers without a result can listen for both events.
 */
package com.tz.gg.zz.citypicker.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.tz.citypicker.R;
import com.tz.gg.zz.citypicker.bean.City;
import com.tz.gg.zz.citypicker.bean.CpCloseEvent;
import com.tz.gg.zz.citypicker.bean.LocationEvent;
import com.tz.gg.zz.citypicker.bean.Options;
import com.tz.gg.zz.citypicker.data.CityDataManager;
import com.tz.gg.zz.citypicker.location.LocationHolder;
import com.tz.gg.zz.citypicker.utils.DensityUtils;
import com.tz.gg.zz.citypicker.util.ResourceUtils;
import com.tz.gg.zz.citypicker.utils.ScreenUtils;
import com.tz.gg.zz.citypicker.views.pull2refresh.RecyclerItemClicks;
import com.tz.gg.zz.citypicker.views.pull2refresh.RefreshRecyclerView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import strings.protect.runtime.codec.decode.ByteStringDecoder;
import strings.protect.runtime.codec.decode.SecondaryByteStringDecoder;

/**
 * 城市列表页，可通过startActivityForResult或startActivity启动,<br>
 * 需要配置待选城市时，Intent中需putExtra传入Options对象,<br>
 * 若不是通过startActivityForResult启动的，需要接收选择结果请订阅EventBus事件<br>
 * EventBus事件有两个,如下<br>
 * 选择城市事件{@link City},<br>
 * {@link CpCloseEvent} 选择城市页关闭事件
 */
public class CityPickerActivity extends AppCompatActivity
        implements View.OnClickListener, RecyclerItemClicks.ItemClickListener,
        WaveSideBar.OnSelectIndexItemListener, AdapterView.OnItemClickListener, TextWatcher {
    protected WaveSideBar sideBar;
    protected RefreshRecyclerView cityList;
    protected TextView locationText;
    protected AutoCompleteTextView searchEdit;
    protected FrameLayout locationLayout;
    protected ImageButton backButton, clearButton;
    protected TextView locationIcon;
    /**
     * Names from Options; when null or empty, refreshCityButtons shows the manager's default
     * cities instead.
     */
    protected String[] specifiedCityNames;
    protected GridLayout hotCitiesGrid, specifiedCitiesGrid;
    protected View titleBar;
    protected TextView specifiedTitle, hotTitle;
    protected Options options;
    protected List<City> allCities, specifiedCities, hotCities;
    protected CityAdapter cityAdapter;
    protected SearchAdapter searchAdapter;
    protected CityDataManager cityManager;
    /**
     * hotCityCount is capped at 12 before use; buttonWidth is computed in createHeaderView and
     * must be set before any button is created.
     */
    protected int hotCityCount, buttonWidth;
    /**
     * When false, updateLocation hides the location text and leaves locatedCity unchanged.
     */
    protected boolean showLocation;
    /**
     * Seeded from LocationHolder.lastLocatedCity in loadOptions, then replaced by updateLocation
     * when a location event arrives.
     */
    protected City locatedCity;
    protected List<String> indexLetters;
    /**
     * Lazily filled cache from index letter to the first position of that letter in allCities,
     * without the header offset.
     */
    protected HashMap<String, Integer> letterPositions;
    /**
     * Cached so createHeaderView inflates and fills the header only once.
     */
    protected View headerView;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
    /**
     * 刷新定位城市以及热门城市、指定城市按钮
     */
    protected void refreshCityButtons() {
        // Uses locatedCity as loaded or last updated; this works only after the header views are
        // bound, which createHeaderView ensures.
        updateLocation(locatedCity);
        /*手动添加热门城市按钮和指定城市按钮*/
        hotCityCount = (hotCityCount > 12 ? 12 : hotCityCount);
        hotCities = cityManager.getHotCities(hotCityCount);
        if (hotCities != null && hotCities.size() > 0) {
            hotTitle.setVisibility(View.VISIBLE);
            hotCitiesGrid.setVisibility(View.VISIBLE);
            // Clears old buttons so a repeated refresh does not stack duplicates.
            hotCitiesGrid.removeAllViews();
            for (int i = 0; i < hotCities.size(); i++) {
                City city = hotCities.get(i);
                Button button = createCityButton();
                button.setText(city.getName());
                button.setOnClickListener(this);
                // All city buttons share one id, so onClick tells them apart by the City stored in
                // the tag.
                button.setTag(city);
                button.setId(R.id.city_button);
                hotCitiesGrid.addView(button);
            }
        } else {
            hotTitle.setVisibility(View.GONE);
            hotCitiesGrid.setVisibility(View.GONE);
        }

        // Falls back to up to 12 default cities when no names were configured.
        if (specifiedCityNames == null || specifiedCityNames.length == 0) {
            specifiedCities = cityManager.getDefaultCities(12);
        } else {
            specifiedCities = cityManager.getCitiesByNames(specifiedCityNames);
        }

        if (specifiedCities != null && !specifiedCities.isEmpty()) {
            specifiedTitle.setVisibility(View.VISIBLE);
            specifiedCitiesGrid.setVisibility(View.VISIBLE);
            specifiedCitiesGrid.removeAllViews();
            for (int i = 0; i < specifiedCities.size(); i++) {
                final City city = specifiedCities.get(i);
                Button button = createCityButton();
                button.setText(city.getName());
                button.setOnClickListener(this);
                button.setTag(city);
                button.setId(R.id.city_button);
                specifiedCitiesGrid.addView(button);
            }
        } else {
            specifiedTitle.setVisibility(View.GONE);
            specifiedCitiesGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one fixed-size grid button (42dp high, buttonWidth wide, 10dp right and bottom
     * margins) with single-line, ellipsized 15dp text.
     */
    protected Button createCityButton() {
        int padding = DensityUtils.dp2px(getApplicationContext(), 10);
        int padding_small = DensityUtils.dp2px(getApplicationContext(), 3);
        Button button = new Button(this);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.height = DensityUtils.dp2px(getApplicationContext(), 42);
        // buttonWidth is zero if this runs before createHeaderView computes it.
        params.width = buttonWidth;
        params.bottomMargin = padding;
        params.rightMargin = padding;
        button.setLayoutParams(params);
        button.setPadding(padding_small, padding_small, padding_small, padding_small);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundResource(R.drawable.city_button_bg);
        button.setEllipsize(TextUtils.TruncateAt.END);
        button.setMaxLines(1);
        button.setTextColor(getResources().getColor(R.color.city_button_text));
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        return button;
    }

    /**
     * The order matters: applyStyle reads both options and the bound views, and cityManager must
     * exist before createHeaderView, because refreshCityButtons queries it.
     */
    protected void initCityPicker(Bundle saveInstanceState) {
        loadOptions();//加载配置
        bindViews();//绑定控件
        applyStyle();//应用样式
        // Registered before the header exists; updateLocation ignores location events until
        // locationText is bound.
        EventBus.getDefault().register(this);
        /*城市数据管理器，也就管理了所有城市数据，包括热门，指定，全部*/
        cityManager = new CityDataManager(getApplicationContext(), options.getDataSource());
        allCities = cityManager.getAllCities();
        indexLetters = cityManager.getIndexLetters();
        /*城市列表适配器*/
        cityAdapter = new CityAdapter(getApplicationContext(), options.getIndexTextColor());
        cityList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        cityList.setAdapter(cityAdapter);
        // Adding the header inflates it and fills the city buttons, which take the adapter's
        // header count into account when scrolling.
        cityList.addHeaderView(createHeaderView());
        cityList.setOnItemClickListener(this);
        // The list is only browsed, so pull-to-refresh is turned off.
        cityList.disableRefresh();
        cityAdapter.setCities(allCities);
        cityAdapter.notifyDataSetChanged();
        /*字母索引栏*/
        letterPositions = new HashMap<>(indexLetters.size());
        sideBar.setIndexItems(indexLetters.toArray(new String[indexLetters.size()]));
        sideBar.setOnSelectIndexItemListener(this);
        /*搜索功能初始化*/
        searchAdapter = new SearchAdapter(getApplicationContext(), allCities, cityManager);
        searchEdit.setAdapter(searchAdapter);
        searchEdit.setOnItemClickListener(this);
    }


    @Override
    public void onRecyclerItemClick(Object data, int position) {
        // Rows carry their City as the item data, so the cast yields the chosen city.
        selectCity((City) data);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void afterTextChanged(Editable editable) {
        // INVISIBLE rather than GONE keeps the clear button's space so the search box does not
        // resize while typing.
        clearButton.setVisibility(editable.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onSelectIndexItem(String index) {
        // This special index item jumps to position 0, the header, rather than to a city row.
        if (ByteStringDecoder.decode(new byte[]{}, 179).equals(index)) {
            //滚动到列表顶部
            scrollToPosition(0);
            return;
        }
        // Cache hit: the stored list index plus the header count gives the adapter position.
        Integer position = letterPositions.get(index);
        if (position != null) {
            scrollToPosition(position + cityAdapter.getHeaderCount());
            return;
        }
        // Cache miss: scans for the first city with this letter, caches its index and scrolls;
        // e.g. first match at index 7 with one header scrolls to 8. Letters with no city do
        // nothing.
        for (int i = 0; i < allCities.size(); i++) {
            City city = allCities.get(i);
            if (city.getIndexLetter().equals(index)) {
                letterPositions.put(index, i);
                scrollToPosition(i + cityAdapter.getHeaderCount());
                break;
            }
        }
    }

    /**
     * An offset of 0 pins the target row to the top; the cast relies on the LinearLayoutManager
     * set in initCityPicker.
     */
    protected void scrollToPosition(int position) {
        ((LinearLayoutManager) cityList.getRecyclerView().getLayoutManager())
                .scrollToPositionWithOffset(position, 0);
    }

    /**
     * Binds the views the layout always contains; header views are bound later in
     * createHeaderView.
     */
    protected void bindViews() {
        titleBar = findView(R.id.title_bar);
        backButton = findView(R.id.back_button);
        clearButton = findView(R.id.clear_button);
        cityList = findView(R.id.city_list);
        sideBar = findView(R.id.side_bar);
        searchEdit = findView(R.id.search_edit);
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchEdit.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        /*返回*/
        if (id == R.id.back_button) {
            onBackPressed();
            /*清除搜索输入框*/
        } else if (id == R.id.clear_button) {
            searchEdit.setText("");
            /*定位城市的点击事件*/
        } else if (id == R.id.location_layout) {
            // The location row only gets this listener when locatedCity is non-null, so a null
            // city does not reach selectCity from here.
            selectCity(locatedCity);
            /*选择城市按钮*/
        } else if (id == R.id.city_button) {
            selectCity((City) v.getTag());
        }
    }

    @Override
    protected void onCreate(final android.os.Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_city_picker);
        // Must follow setContentView, since bindViews looks up views in that layout.
        initCityPicker(saveInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on each destruction, whether or not a city was chosen, so EventBus subscribers
        // learn the picker closed.
        EventBus.getDefault().post(new CpCloseEvent());
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because updateLocation touches views; the event's location is
     * mapped to a City by the data manager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void whenLocationSucc(LocationEvent event) {
        updateLocation(cityManager.findLocatedCity(event.location));
    }

    /**
     * Unchecked cast: a wrong target type fails with ClassCastException where the result is
     * assigned.
     */
    protected <T extends View> T findView(final int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the city from the search adapter that produced the suggestion, then shows its name
        // in the box before selecting.
        City city = (City) parent.getAdapter().getItem(position);
        searchEdit.setText(city.getName());
        selectCity(city);
    }

    protected View createHeaderView() {
        if (headerView != null) {
            return headerView;
        }
        headerView = LayoutInflater.from(this).inflate(
                R.layout.city_list_header, cityList.getRecyclerView(), false);
        locationText = findHeaderView(headerView, R.id.location_text);
        locationLayout = findHeaderView(headerView, R.id.location_layout);
        locationIcon = findHeaderView(headerView, R.id.location_icon);
        hotTitle = findHeaderView(headerView, R.id.hot_title);
        hotCitiesGrid = findHeaderView(headerView, R.id.hot_grid);
        specifiedTitle = findHeaderView(headerView, R.id.specified_title);
        specifiedCitiesGrid = findHeaderView(headerView, R.id.specified_grid);
        // Splits the grid's inner width evenly across its columns and subtracts the 10dp margin;
        // e.g. 1080px screen, 30px padding per side, 3 columns, 30px margin: (1080-60)/3-30 =
        // 310px.
        buttonWidth = (ScreenUtils.getScreenWidth(getApplicationContext()) - hotCitiesGrid.getPaddingRight() - hotCitiesGrid.getPaddingLeft()) / hotCitiesGrid.getColumnCount() - DensityUtils.dp2px(this, 10);
        // Runs after buttonWidth is set, because createCityButton sizes each button with it.
        refreshCityButtons();
        return headerView;
    }

    protected <T extends View> T findHeaderView(View headerView, int id) {
        return (T) headerView.findViewById(id);
    }

    /**
     * 选择城市
     */
    protected void selectCity(City city) {
        // Persists the choice through the data manager before notifying, so listeners see it
        // already saved.
        cityManager.saveSelectedCity(city);
        EventBus.getDefault().post(city);
        Intent data = new Intent();
        // The City goes into the result Intent so startActivityForResult callers get it, while
        // EventBus covers plain startActivity callers.
        data.putExtra(ByteStringDecoder.decode(new byte[]{}, 104), city);
        setResult(RESULT_OK, data);
        // Finishing triggers onDestroy, which posts CpCloseEvent after the City event above.
        finish();
    }

    protected void loadOptions() {
        // Options are optional: without the extra a default Options is built, and init runs in
        // both cases before any getter is read.
        options = getIntent().getParcelableExtra(SecondaryByteStringDecoder.decode(new byte[]{}, 169));
        if (options == null) {
            options = new Options(getApplicationContext());
        }
        options.init(getApplicationContext());
        showLocation = options.isShowLocation();
        locatedCity = LocationHolder.lastLocatedCity;
        specifiedCityNames = options.getSpecifiedCityNames();
        hotCityCount = options.getHotCityCount();

    }

    /**
     * Applies the Options colours, sizes and drawables to views bound by bindViews, so it must run
     * after it.
     */
    protected void applyStyle() {
        //titleBar
        titleBar.setBackgroundDrawable(options.getTitleBarBackground());
        //searchEdit
        searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, options.getSearchTextSize());
        searchEdit.setTextColor(options.getSearchTextColor());
        searchEdit.setBackgroundDrawable(options.getSearchBackground());
        //backButton
        backButton.setImageDrawable(options.getBackIcon());
        //sideBar
        sideBar.setTextColor(options.getIndexTextColor());
        sideBar.setTextSize(options.getIndexTextSize());
        // Translucent status bars need API 19 (KITKAT) or later, so older devices skip the
        // adjustment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (options.isTranslucentStatusBar()) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                int statusBarHeight = ScreenUtils.getStatusBarHeight(getApplicationContext());
                // The title bar grows by the status bar height and is padded by it, so its content
                // stays below the status bar; e.g. a 144px title with a 72px bar becomes 216px
                // tall.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.
                        LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                        , ResourceUtils.getDimensionPixelSize(getApplicationContext(),
                        R.dimen.title_bar_height) + statusBarHeight);
                titleBar.setPadding(0,
                        titleBar.getPaddingTop() + statusBarHeight, 0, 0);
                titleBar.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 更新定位城市
     */
    private void updateLocation(City city) {
        // Location events can arrive before the header is inflated; updates are dropped until
        // then.
        if (locationText == null) {
            return;
        }
        if (!showLocation) {
            locationText.setVisibility(View.GONE);
            return;
        }
        locationText.setVisibility(View.VISIBLE);
        locatedCity = city;
        if (city != null) {
            locationText.setText(city.getName());
            locationIcon.setVisibility(View.VISIBLE);
            locationLayout.setOnClickListener(this);
        } else {
            locationText.setText(ResourceUtils.getString(this, R.string.location_unavailable));
            locationIcon.setVisibility(View.INVISIBLE);
            // Removing the listener makes the location row unclickable while no city is known.
            locationLayout.setOnClickListener(null);
        }

    }
}
