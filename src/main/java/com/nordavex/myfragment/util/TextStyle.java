/*
 * Builds one styled string from pieces. Each addString call appends non-empty text and records its
 * offsets with optional colors and size, then toStyle applies one span per set attribute over each
 * recorded range. reset clears this shared state so a new string can be built.
 */
package com.nordavex.myfragment.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字转样式类
 */
public class TextStyle {

	private List<StringToken> stringTokens = null;
	private String texts = null;
	/**
	 * This always equals texts.length(), because both grow by the same text.
	 */
	private int lastIndex = 0;

	public TextStyle() {
		stringTokens = new ArrayList<TextStyle.StringToken>();
		texts = "";
		lastIndex = 0;
	}

	public void reset() {
		stringTokens.clear();
		texts = "";
		lastIndex = 0;
	}

	public void addString(int text, String color, String bgColor) {
		addString(String.valueOf(text), color, bgColor, null);
	}

	public void addString(int text, String color, String bgColor,
			String fontSize) {
		addString(String.valueOf(text), color, bgColor, fontSize);
	}

	public void addString(String text, String color, String bgColor) {
		addString(text, color, bgColor, null);
	}

	public void addString(String text, String color, String bgColor,
			String fontSize) {
		// Null or empty pieces are skipped, so no zero-length token is recorded.
		if (TextUtils.isEmpty(text))
			return;
		texts += text;
		StringToken st = new StringToken();
		st.color = color;
		st.bgColor = bgColor;
		st.fontSzie = fontSize;

		st.start = lastIndex;
		// For example, adding "ab" and then "cde" records the ranges 0-2 and 2-5.
		lastIndex += text.length();
		st.end = lastIndex;
		stringTokens.add(st);
	}

	public SpannableStringBuilder toStyle() {
		// With nothing added this returns null, not an empty builder.
		if (TextUtils.isEmpty(texts))
			return null;
		SpannableStringBuilder style = new SpannableStringBuilder(texts);
		for (StringToken temp : stringTokens) {
			if (temp.fontSzie != null) {
				// The true flag makes the parsed size dip. A non-numeric size string throws
				// NumberFormatException here.
				style.setSpan(new AbsoluteSizeSpan(
						Integer.parseInt(temp.fontSzie), true), temp.start,
						temp.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if (temp.bgColor != null) {
				style.setSpan(
						new BackgroundColorSpan(Color.parseColor(temp.bgColor)),
						temp.start, temp.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if (temp.color != null) {
				// The foreground span is exclusive-inclusive, so text inserted right at the end of
				// the range also takes the color.
				style.setSpan(
						new ForegroundColorSpan(Color.parseColor(temp.color)),
						temp.start, temp.end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}
		}
		return style;
	}

	public class StringToken {
		String color;
		String bgColor;
		String fontSzie;

		int start;
		int end;
	}
}
