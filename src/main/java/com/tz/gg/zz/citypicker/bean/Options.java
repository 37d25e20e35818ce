/*
 * Holds the city picker's display settings and lets them travel between Android components as a
 * Parcelable. The constructor sets the context first and then fills in defaults through setters.
 * Several of these pass the given value through ResourceUtils or SizeUtils with that context, so
 * setDividerColor, setItemHeight and setTextSize store a converted value while the other setters
 * store their input as given. Drawable getters keep only resource ids and resolve them on each
 * call through ResourceUtils.getDrawable and the context. The context is left out of the parcel,
 * so init must supply it again after restoring.
 */
package com.tz.gg.zz.citypicker.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.dn.vi.app.cm.res.AppColors;
import com.tz.citypicker.Dimens;
import com.tz.citypicker.Drawables;
import com.tz.gg.zz.citypicker.util.ResourceUtils;
import com.tz.gg.zz.citypicker.util.SizeUtils;

import protect.strings.runtime.decode.impl.ByteStringDecoder;

public class Options implements Parcelable {

	/**
	 * Stores ResourceUtils.getValue(context, dividerColor) rather than the argument, so the
	 * context must be set before this call and getDividerColor returns the resolved value.
	 */
	public void setDividerColor(int dividerColor) {
		this.dividerColor = ResourceUtils.getValue(context, dividerColor);
	}

	public float getTextSize() {
		return textSize;
	}

	public void setNormalDrawableId(int normalDrawableId) {
		this.normalDrawableId = normalDrawableId;
	}

	public Context getContext() {
		return context;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getItemTextSize() {
		return itemTextSize;
	}

	public void setItemTextSize(int itemTextSize) {
		this.itemTextSize = itemTextSize;
	}

	public void setBackgroundResId(int backgroundResId) {
		this.backgroundResId = backgroundResId;
	}

	/**
	 * The stored size is SizeUtils.convertSize of the argument, so the constructor's 14 goes in as
	 * the raw value and getTextSize returns its converted form.
	 */
	public void setTextSize(float textSize) {
		this.textSize = SizeUtils.convertSize(context, textSize);
	}

	public void setHotCities(String[] hotCities) {
		this.hotCities = hotCities;
	}

	/**
	 * Resolves the id on every call, so a changed backgroundResId or context takes effect without
	 * rebuilding the object; the constructor takes this id from AppColors.getColorResId.
	 */
	public Drawable getBackgroundDrawable() {
		return ResourceUtils.getDrawable(context, backgroundResId);
	}

	public Drawable getNormalDrawable() {
		return ResourceUtils.getDrawable(context, normalDrawableId);
	}

	public void setSelectedDrawableId(int selectedDrawableId) {
		this.selectedDrawableId = selectedDrawableId;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public String getTitle() {
		return title;
	}

	public boolean isSearchEnabled() {
		return searchEnabled;
	}

	public String[] getHotCities() {
		return hotCities;
	}

	public int getDividerColor() {
		return dividerColor;
	}

	public boolean isCancelable() {
		return cancelable;
	}

	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public int getItemHeight() {
		return itemHeight;
	}

	/**
	 * Like setDividerColor, this keeps ResourceUtils.getValue of the argument; the constructor
	 * passes Dimens.itemHeight.
	 */
	public void setItemHeight(int itemHeight) {
		this.itemHeight = ResourceUtils.getValue(context, itemHeight);
	}

	public int getTitleSize() {
		return titleSize;
	}

	public void setSearchEnabled(boolean searchEnabled) {
		this.searchEnabled = searchEnabled;
	}

	public Drawable getSelectedDrawable() {
		return ResourceUtils.getDrawable(context, selectedDrawableId);
	}

	/**
	 * Only replaces the context; an instance rebuilt from a Parcel needs this before any setter or
	 * getter that hands the context to ResourceUtils or SizeUtils.
	 */
	public void init(Context context) {
		setContext(context);
	}

	public boolean isShowLocation() {
		return showLocation;
	}

	public String[] getSpecifiedCityNames() {
		return specifiedCityNames;
	}

	public int getHotCityCount() {
		return hotCityCount;
	}

	public String getDataSource() {
		return dataSource;
	}

	public int getIndexTextColor() {
		return indexTextColor;
	}

	public float getIndexTextSize() {
		return indexTextSize;
	}

	public Drawable getTitleBarBackground() {
		return ResourceUtils.getDrawable(context, titleBarBackgroundId);
	}

	public float getSearchTextSize() {
		return searchTextSize;
	}

	public int getSearchTextColor() {
		return searchTextColor;
	}

	public Drawable getSearchBackground() {
		return ResourceUtils.getDrawable(context, searchBackgroundId);
	}

	public Drawable getBackIcon() {
		return ResourceUtils.getDrawable(context, backIconId);
	}

	public boolean isTranslucentStatusBar() {
		return translucentStatusBar;
	}

	protected boolean searchEnabled;
	protected String[] hotCities;
	protected String title;
	protected int titleSize;
	protected int backgroundResId;
	protected int itemTextSize;
	protected int itemHeight;
	protected int selectedDrawableId;
	protected int normalDrawableId;
	protected float textSize;
	protected int dividerColor;
	protected boolean cancelable;
	/**
	 * The only field not written to the parcel.
	 */
	private Context context;
	protected boolean showLocation;
	protected String[] specifiedCityNames;
	protected int hotCityCount;
	protected String dataSource;
	protected int indexTextColor;
	protected float indexTextSize;
	protected int titleBarBackgroundId;
	protected float searchTextSize;
	protected int searchTextColor;
	protected int searchBackgroundId;
	protected int backIconId;
	protected boolean translucentStatusBar;

	/**
	 * setContext runs first because setItemHeight, setTextSize, setDividerColor and the
	 * indexTextColor and indexTextSize lines all read the context.
	 */
	public Options(Context context) {
		setContext(context);
		setSearchEnabled(true);
		setHotCities(null);
		setTitle(ByteStringDecoder.decode(new byte[]{}, 163));
		setTitleSize(12);
		setBackgroundResId(AppColors.getColorResId(context));
		setItemTextSize(18);
		setItemHeight(Dimens.itemHeight);
		setSelectedDrawableId(Drawables.itemSelected);
		setNormalDrawableId(Drawables.itemNormal);
		setTextSize(14);
		setDividerColor(AppColors.getColorResId(context));
		setCancelable(true);
		// From here on, fields are assigned directly instead of through setters, so a value is
		// only converted where the conversion is written out, as for indexTextColor and
		// indexTextSize.
		showLocation = true;
		hotCityCount = 12;
		dataSource = "cities.csv";
		indexTextColor = ResourceUtils.getValue(context, AppColors.getColorResId(context));
		indexTextSize = SizeUtils.convertSize(context, 12);
		titleBarBackgroundId = AppColors.getColorResId(context);
		// Unlike textSize and indexTextSize, this value is not passed through
		// SizeUtils.convertSize.
		searchTextSize = 15;
		searchTextColor = 0xFF333333;
		searchBackgroundId = Drawables.itemNormal;
		backIconId = Drawables.back;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Booleans are written as one byte each, 1 or 0, and the Parcel constructor depends on the
	 * write order matching its read order; a new field must be added at the same position in both.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(this.searchEnabled ? (byte) 1 : (byte) 0);
		// A null array, such as the default hotCities, is written as a null marker, and
		// createStringArray gives null back.
		dest.writeStringArray(this.hotCities);
		dest.writeString(this.title);
		dest.writeInt(this.titleSize);
		dest.writeInt(this.backgroundResId);
		dest.writeInt(this.itemTextSize);
		dest.writeInt(this.itemHeight);
		dest.writeInt(this.selectedDrawableId);
		dest.writeInt(this.normalDrawableId);
		dest.writeFloat(this.textSize);
		dest.writeInt(this.dividerColor);
		dest.writeByte(this.cancelable ? (byte) 1 : (byte) 0);
		dest.writeByte(this.showLocation ? (byte) 1 : (byte) 0);
		dest.writeStringArray(this.specifiedCityNames);
		dest.writeInt(this.hotCityCount);
		dest.writeString(this.dataSource);
		dest.writeInt(this.indexTextColor);
		dest.writeFloat(this.indexTextSize);
		dest.writeInt(this.titleBarBackgroundId);
		dest.writeFloat(this.searchTextSize);
		dest.writeInt(this.searchTextColor);
		dest.writeInt(this.searchBackgroundId);
		dest.writeInt(this.backIconId);
		dest.writeByte(this.translucentStatusBar ? (byte) 1 : (byte) 0);
	}

	// The context is not parcelled, so it stays null after restoring.
	protected Options(Parcel in) {
		// Each read must match the type and position of its write in writeToParcel; comparing each
		// byte with != 0 turns it back into a boolean.
		this.searchEnabled = in.readByte() != 0;
		this.hotCities = in.createStringArray();
		this.title = in.readString();
		this.titleSize = in.readInt();
		this.backgroundResId = in.readInt();
		this.itemTextSize = in.readInt();
		this.itemHeight = in.readInt();
		this.selectedDrawableId = in.readInt();
		this.normalDrawableId = in.readInt();
		this.textSize = in.readFloat();
		this.dividerColor = in.readInt();
		this.cancelable = in.readByte() != 0;
		this.showLocation = in.readByte() != 0;
		this.specifiedCityNames = in.createStringArray();
		this.hotCityCount = in.readInt();
		this.dataSource = in.readString();
		this.indexTextColor = in.readInt();
		this.indexTextSize = in.readFloat();
		this.titleBarBackgroundId = in.readInt();
		this.searchTextSize = in.readFloat();
		this.searchTextColor = in.readInt();
		this.searchBackgroundId = in.readInt();
		this.backIconId = in.readInt();
		this.translucentStatusBar = in.readByte() != 0;
	}

	/**
	 * Parcelable requires this static field. createFromParcel delegates to the protected Parcel
	 * constructor, and newArray returns an array of nulls of the given size.
	 */
	public static final Creator<Options> CREATOR = new Creator<Options>() {
		@Override
		public Options createFromParcel(Parcel source) {
			return new Options(source);
		}

		@Override
		public Options[] newArray(int size) {
			return new Options[size];
		}
	};
}
