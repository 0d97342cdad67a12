/*
 * Holds attribute id tables for three styleables, AdsAttrs, LoadingImageView and RoundProgressBar,
 * each with index constants. Each index is the position of one attribute's id within its
 * styleable's array, which is how a typed attribute array is read back.
 */
package com.zenbetra.heart_rate_monitor;

public final class StyleableIds {
	public static final int[] AdsAttrs = { 2130771968, 2130771969, 2130771970 };
	public static final int AdsAttrs_adSize = 0;
	public static final int AdsAttrs_adSizes = 1;
	public static final int AdsAttrs_adUnitId = 2;
	public static final int[] LoadingImageView = { 2130771971, 2130771972, 2130771973 };
	/**
	 * LoadingImageView indices run opposite to declaration order: circleCrop reads the last entry
	 * and imageAspectRatioAdjust the first.
	 */
	public static final int LoadingImageView_circleCrop = 2;
	public static final int LoadingImageView_imageAspectRatio = 1;
	public static final int LoadingImageView_imageAspectRatioAdjust = 0;
	public static final int[] RoundProgressBar = { 2130771974, 2130771975, 2130771976, 2130771977, 2130771978,
			2130771979, 2130771980, 2130771981 };
	public static final int RoundProgressBar_max = 5;
	public static final int RoundProgressBar_roundColor = 0;
	public static final int RoundProgressBar_roundProgressColor = 1;
	public static final int RoundProgressBar_roundWidth = 2;
	public static final int RoundProgressBar_style = 7;
	public static final int RoundProgressBar_textColor = 3;
	public static final int RoundProgressBar_textIsDisplayable = 6;
	public static final int RoundProgressBar_textSize = 4;
}
