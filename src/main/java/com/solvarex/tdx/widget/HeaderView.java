/*
 * Inflates a fixed header layout into this LinearLayout and exposes setters for a left back icon,
 * a centre title and subtitle, and a right icon or right text. By default the left icon finishes
 * the hosting Activity, until a left listener replaces that click handler. Right-icon clicks are
 * caught on the whole right container and passed to the stored rightImagListener only while the
 * icon is visible. The icon setters and setOnRightImagListener all write that shared field. The
 * subtitle and right text become visible only when they are given non-null text.
 */
package com.solvarex.tdx.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.util.CommonUtils;

/**
 * 自定义actionbar布局
 *
 */
public class HeaderView extends LinearLayout {
	private View mHeader;
	private LayoutInflater inflater;
	private LinearLayout left_container;
	private ImageView left_img;
	private TextView title;
	/**
	 * Package-private; the right container's click handler reads its visibility to decide whether
	 * a tap counts.
	 */
	ImageView right_img;
	private TextView right_text;
	private LinearLayout right_container;
	private OnLeftImagListener leftImagListener;
	private OnRightTextListener mRightTextListener;
	private TextView subtitle;

	public interface OnLeftImagListener extends OnClickListener {
	}

	/**
	 * Unlike the other two listener types, this one takes no View and is never set on a view; the
	 * right container's handler calls it.
	 */
	public interface OnRightImagListener {
		void onClick();
	}

	public interface OnRightTextListener extends OnClickListener {
	}

	public HeaderView(Context context) {
		this(context, null);
	}

	/**
	 * Construction inflates and wires every child, so all setters can be used as soon as the
	 * constructor returns.
	 */
	public HeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		inflater = LayoutInflater.from(context);
		// Inflated with no parent and then added as the only child, so the layout params on
		// header_view's root are not applied.
		mHeader = inflater.inflate(R.layout.header_view, null);
		addView(mHeader);
		initView(context);
	}

	private void initView(final Context context) {
		left_container = (LinearLayout) mHeader
				.findViewById(R.id.left_container);
		right_container = (LinearLayout) mHeader
				.findViewById(R.id.right_container);
		left_img = (ImageView) mHeader.findViewById(R.id.left_back);
		title = (TextView) mHeader.findViewById(R.id.center_title);
		subtitle = (TextView) mHeader.findViewById(R.id.center_subtitle);
		right_img = (ImageView) mHeader.findViewById(R.id.right_img);
		right_text = (TextView) mHeader.findViewById(R.id.right_text);
		left_img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Casts the construction context, so the default back action needs the view to be
				// built with an Activity context.
				CommonUtils.finish((Activity) context);
			}
		});
		right_container.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Taps anywhere in the container, not just on the icon, fire the listener, but
				// only when the icon is VISIBLE and a listener has been set.
				if (right_img.getVisibility() == HeaderView.VISIBLE && rightImagListener != null) {
					rightImagListener.onClick();
				}
			}
		});
	}

	public void setLeft_Img(int icon, OnLeftImagListener leftListener) {
		left_img.setImageResource(icon);
		setOnLeftImagListener(leftListener);
	}
	public void setLeft_img(Drawable icon ,OnLeftImagListener leftListener){
		left_img.setImageDrawable(icon);
		setOnLeftImagListener(leftListener);
	}
	/**
	 * 给左按钮设置监听
	 * 
	 */
	public void setOnLeftImagListener(OnLeftImagListener onLeftImagListener) {
		this.leftImagListener = onLeftImagListener;
		// Replaces the default finish handler, so passing null leaves the icon with no click
		// action.
		left_img.setOnClickListener(leftImagListener);
	}

	OnRightImagListener rightImagListener;

	/**
	 * 给右按钮设置监听
	 * 
	 */
	public void setOnRightImagListener(OnRightImagListener onRightImagListener) {
		this.rightImagListener = onRightImagListener;
	}

	public void setRightTextListener(OnRightTextListener rightTextListener) {
		this.mRightTextListener = rightTextListener;
		right_text.setOnClickListener(mRightTextListener);
	}
	public void setRight_Img(int icon,OnRightImagListener onRightImagListener){
		// A positive resource id shows the icon; zero or a negative id leaves the current
		// visibility unchanged.
		if (icon > 0) {
			right_img.setVisibility(VISIBLE);
		}
		right_img.setImageResource(icon);
		setOnRightImagListener(onRightImagListener);
	}
	/**
	 * 给右按钮设置监听
	 * 
	 */
	public void setRight_img(Drawable res , OnRightImagListener onRightImagListener) {
		// A null drawable hides the icon, which also stops the container from forwarding clicks to
		// the listener.
		if (res == null) {
			right_img.setVisibility(GONE);
		} else {
			right_img.setVisibility(VISIBLE);
		}
		right_img.setImageDrawable(res);
		setOnRightImagListener(onRightImagListener);
	}

	/**
	 * 设置右边字样
	 * 
	 * @param ch
	 *            右边标志名字
	 */
	public void setRight_text(CharSequence ch) {
		// Null keeps the current text and visibility.
		if (ch != null) {
			right_text.setVisibility(VISIBLE);
			right_text.setText(ch);
		}
	}

	public void setSubtitle(String s) {
		if (s != null) {
			subtitle.setVisibility(View.VISIBLE);
			subtitle.setText(s);
		}
	}

	public void setTitle(CharSequence ch) {
		if (ch != null) {
			title.setText(ch);
		}
	}

	public void setTitle(int title_res_id) {
		// Unlike the null-tolerant overloads, an unknown id throws Resources.NotFoundException.
		title.setText(this.getResources().getString(title_res_id));
	}

	public void setTitle(String s) {
		if (s != null) {
			title.setText(s);
		}
	}

}
