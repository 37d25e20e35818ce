/*
 * Reads the cities once, in the constructor, from a UTF-8 asset and keeps three lists: file order,
 * hot cities, and a pinyin-sorted copy. The sorted copy backs getAllCities, the index letters and
 * search, so its rows and letters line up. File order backs the default cities, the name lookups
 * and location matching. A located city is stored in LocationHolder's shared static field, and a
 * chosen city's name is saved to shared preferences.
 */
package com.tz.gg.zz.citypicker.data;

import android.content.Context;

import com.tz.gg.zz.citypicker.bean.City;
import com.tz.gg.zz.citypicker.location.LocationHolder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The cities of an assets file, one a line: {@code name,pinyin,hot} (hot is 1 or 0).
 * The file's order gives the default cities; the list is sorted by pinyin.
 */
public class CityDataManager {
    private final Context context;
    private final List<City> cities = new ArrayList<>(), hotCities = new ArrayList<>(), sorted;

    public CityDataManager(Context context, String dataSource) {
        this.context = context;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                context.getAssets().open(dataSource), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                // Each line needs at least three comma-separated fields, or the indexing below
                // throws.
                String[] fields = line.split(",");
                City city = new City(fields[0], fields[1]);
                cities.add(city);
                if (fields[2].equals("1")) {
                    hotCities.add(city);
                }
            }
        } catch (IOException e) {
            // A missing or unreadable asset makes construction fail with an unchecked exception.
            throw new RuntimeException(e);
        }
        sorted = new ArrayList<>(cities);
        // Sorted by plain string order of pinyin. The sort is stable, so cities with equal pinyin
        // keep their file order.
        Collections.sort(sorted, Comparator.comparing(City::getPinyin));
    }

    public List<City> getAllCities() {
        return sorted;
    }

    public List<String> getIndexLetters() {
        List<String> letters = new ArrayList<>();
        for (City city : sorted) {
            // Letters come in sorted order without repeats. For example, pinyin anhui, baoding and
            // beijing give A and B.
            if (!letters.contains(city.getIndexLetter())) {
                letters.add(city.getIndexLetter());
            }
        }
        return letters;
    }

    public List<City> getHotCities(int count) {
        // Returns a new list of at most count hot cities. A negative count makes subList throw.
        return new ArrayList<>(hotCities.subList(0, Math.min(count, hotCities.size())));
    }

    public List<City> getDefaultCities(int count) {
        return new ArrayList<>(cities.subList(0, Math.min(count, cities.size())));
    }

    public List<City> getCitiesByNames(String[] names) {
        List<City> found = new ArrayList<>();
        for (String name : names) {
            for (City city : cities) {
                // A name that is listed twice, or that matches two cities, adds every match each
                // time.
                if (city.getName().equals(name)) {
                    found.add(city);
                }
            }
        }
        return found;
    }

    /** Cities whose name holds the key or whose pinyin starts with it. */
    public List<City> search(String key) {
        List<City> found = new ArrayList<>();
        for (City city : sorted) {
            // The name check is a case-sensitive substring match, while the pinyin check
            // lowercases only the key. An empty key matches every city.
            if (city.getName().contains(key) || city.getPinyin().startsWith(key.toLowerCase())) {
                found.add(city);
            }
        }
        return found;
    }

    /** The city named in the location (e.g. "上海市"), or null; kept as the last located city. */
    public City findLocatedCity(String location) {
        // Cleared first, so when nothing matches the result is null rather than the previous city.
        LocationHolder.lastLocatedCity = null;
        for (City city : cities) {
            if (location.contains(city.getName())) {
                LocationHolder.lastLocatedCity = city;
                break;
            }
        }
        return LocationHolder.lastLocatedCity;
    }

    public void saveSelectedCity(City city) {
        context.getSharedPreferences("city_picker", Context.MODE_PRIVATE).edit()
                .putString("selected_city", city.getName()).apply();
    }
}
