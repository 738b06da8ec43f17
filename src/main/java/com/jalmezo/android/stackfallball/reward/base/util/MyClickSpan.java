/*
 * ClickableSpan that draws text in a chosen color with optional underline and calls a click
 * listener. The two static helpers search a TextView's content for literal substrings and attach
 * clickable spans to every match: one version builds MyClickSpan instances around a single
 * listener, and the other wraps caller-supplied spans matched by array index. Both helpers turn on
 * LinkMovementMethod so taps reach the spans.
 */
package com.jalmezo.android.stackfallball.reward.base.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyClickSpan extends ClickableSpan {

	/**
	 * 设置高亮的字体的颜色
	 */
	public int mHighLightColor = Color.RED;

	/**
	 * 是否设置下划线
	 */
	public boolean mUnderLine = false;

	public View.OnClickListener mFirClickListener;
	public View.OnClickListener mSecClickListener;

	public MyClickSpan(View.OnClickListener onClickListener) {
		super();
		mFirClickListener = onClickListener;
	}

	public MyClickSpan(View.OnClickListener firClickListener,
                       View.OnClickListener secClickListener) {
		super();
		mFirClickListener = firClickListener;
		mSecClickListener = secClickListener;
	}

	public MyClickSpan(int highLightColor, boolean underLine,
                       View.OnClickListener firClickListener,
                       View.OnClickListener secClickListener) {
		super();
		mHighLightColor = highLightColor;
		mUnderLine = underLine;
		mFirClickListener = firClickListener;
		mSecClickListener = secClickListener;
	}

	/**
	 * 点击后回调的方法
	 */
	@Override
	public void onClick(View widget) {
		// Only the first listener handles the tap, and nothing happens if it is null.
		if (mFirClickListener != null) mFirClickListener.onClick(widget);
	}

	/**
	 * 改变颜色的方法，可以改变字体颜色，字体大小，是否有下划线等，这里我只改变了字体颜色和是否有下划线
	 */
	@Override
	public void updateDrawState(TextPaint ds) {
		// Called whenever the spanned text is drawn, so color and underline apply to every
		// occurrence that carries this span.
		ds.setColor(mHighLightColor);
		ds.setUnderlineText(mUnderLine);
	}

	public static void setTextHighLightWithClick(final TextView textView,
                                                 String content,
                                                 String[] highLightStr,
                                                 View.OnClickListener clickListener) {
		// LinkMovementMethod is what routes taps to the ClickableSpans; without it the highlighted
		// text is drawn but not clickable.
		textView.setClickable(true);
		textView.setHighlightColor(Color.TRANSPARENT);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		
		SpannableString spanStr = new SpannableString(content);
		for (String highStr:highLightStr) {
			// Quoting makes regex characters literal, so "a.b" matches only that exact text.
			Pattern pattern = Pattern.compile(Pattern.quote(highStr));
			Matcher matcher = pattern.matcher(spanStr);
			// find resumes after each match, so matches never overlap: "aa" in "aaa" gets one
			// span, covering 0 to 2.
			while (matcher.find()) {
				int start = matcher.start();
				int end = matcher.end();
				// Every match gets its own span with the default red color, no underline and the
				// same listener.
				MyClickSpan onClickSpan = new MyClickSpan(clickListener);
				spanStr.setSpan(onClickSpan, start, end,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		textView.setText(spanStr);
	}

	public static void setTextHighLightWithClick(TextView textView,
                                                 String content, String[] highLightStr,
                                                 ClickableSpan[] spans) {
		// 设置TextView可点击
		textView.setClickable(true);
		// 设置高亮部分点击事件时的背景颜色,这里设置为透明色,意味着高亮文本点击不会有高亮色显示
		textView.setHighlightColor(Color.TRANSPARENT);
		textView.setMovementMethod(LinkMovementMethod.getInstance());

		SpannableString spanStr = new SpannableString(content);
		// spans must have at least as many entries as highLightStr, because spans[i] serves every
		// match of highLightStr[i]; a shorter array throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < highLightStr.length; i++){
			String highStr = highLightStr[i];
			final ClickableSpan sp = spans[i];
			Pattern pattern = Pattern.compile(Pattern.quote(highStr));
			Matcher matcher = pattern.matcher(spanStr);
			while (matcher.find()) {
				// A span that is set again only moves, so each match gets its own span that hands on
				// to sp.
				spanStr.setSpan(
						new ClickableSpan() {
							@Override
							public void onClick(View widget) {
								sp.onClick(widget);
							}

							@Override
							public void updateDrawState(TextPaint ds) {
								sp.updateDrawState(ds);
							}
						},
						matcher.start(),
						matcher.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		textView.setText(spanStr);
	}
}
