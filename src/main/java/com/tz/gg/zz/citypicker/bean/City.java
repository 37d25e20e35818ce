/*
 * A city's name and pinyin, made Parcelable so it can be put in intents and bundles. toString
 * gives only the name, so list adapters show just the name.
 */
package com.tz.gg.zz.citypicker.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class City implements Parcelable {
    private final String name, pinyin;

    public City(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getIndexLetter() {
        // An empty pinyin throws here. For the pinyin "beijing", the letter is "B".
        return String.valueOf(Character.toUpperCase(pinyin.charAt(0)));
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(pinyin);
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            // Reads in the order writeToParcel writes, name then pinyin, because Java evaluates
            // arguments from left to right.
            return new City(in.readString(), in.readString());
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
