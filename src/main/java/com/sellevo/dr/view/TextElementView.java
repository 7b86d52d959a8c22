/*
 * Shows text set up by a ViewConfig, optionally painting an image behind it, as one element of a
 * view tree. setConfig applies gravity, ellipsizing, size, color, font flags, style and scaled
 * padding. setValue turns the value, or the data source's interpolation of the config's
 * expression, into the text. setBounds sizes the view and may place it with RelativeLayout rules.
 * setBounds, setValue and onDraw all read config, so setConfig must run first, as
 * ViewBuilder.createView does. When content names an image, onDraw asks the data cache for it
 * once, and onResponse stores the bitmap and redraws.
 */
package com.sellevo.dr.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellevo.dr.action.ScriptRunner;
import com.sellevo.dr.adstate.FrameBounds;
import com.sellevo.dr.adstate.Logger;
import com.sellevo.dr.adstate.StringUtil2;
import com.sellevo.dr.config.Config;
import com.sellevo.dr.http.HttpCallback;
import com.sellevo.dr.view.assist.Align;
import com.sellevo.dr.view.assist.FontStyle;
import com.sellevo.dr.view.assist.ViewConfig;
import com.sellevo.dr.viewloader.ViewBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * TextView peripheral
 */
public final class TextElementView extends TextView implements
		HttpCallback, ViewElement {

	/**
	 * Event mapping
	 */
	private Map actions = null;
	private ViewBinder dataSource = null;
	private Object value = null;
	private ViewConfig config = null;
	private String name = null;

	private Bitmap image = null;
	/**
	 * Set after the first load request so that later onDraw calls do not ask the cache again.
	 */
	private boolean imageRequested = false;

	@Override
	public void runLoadScript() {
		// view load 脚本
		if (null != this.actions) {
			// Only the "loadscript" entry runs here; ViewBuilder's "viewload" and the click
			// listener's "click" use other keys of the same map.
			ScriptRunner runner = (ScriptRunner) this.actions.get("loadscript");
			if (null != runner) {
				runner.restart();
			}
		}
		return;
	}

	@Override
	public void onResponse(int statusCode, String body, Object data) {
		// Only bitmap payloads are kept; invalidate makes onDraw run again, now with an image to
		// draw.
		if (null != data && data instanceof Bitmap) {
			image = (Bitmap) data;
			this.invalidate();
		}
	}

	public TextElementView(Context context) {
		super(context);
	}

	@Override
	public void setDataSource(ViewBinder dataSource) {
		this.dataSource = dataSource;
	}

	private FrameBounds bounds = new FrameBounds();

	@Override
	public void setBounds(FrameBounds bounds) {
		this.bounds = bounds;
		StringUtil2.applyBounds(this, bounds);

		// 宽或高未指定时按对齐方式布局
		if (0.0f == this.config.getFrame().width
				|| 0.0f == this.config.getFrame().height
				|| 0.0f == bounds.width || 0.0f == bounds.height) {
			// Reached when either the config frame or the new bounds has a zero width or height,
			// but applyAlignment itself acts only when the config frame width is zero.
			this.applyAlignment();
		}
	}

	@Override
	public void setConfig(ViewConfig config) {
		// Styling is reapplied only when the config changes, so passing an equal config again does
		// nothing.
		if (null == this.config || null == config
				|| false == this.config.equals(config)) {
			this.config = config;

			// 设置显示的对齐方式
			if (Align.DRAlignLeft == this.config.getAlign()) {
				// Left and right alignment add vertical centering only when config.reverse is set;
				// any alignment other than left or center falls through to right.
				this.setGravity(this.config.reverse ? Gravity.LEFT
						| Gravity.CENTER_VERTICAL : Gravity.LEFT);
			} else {
				if (this.config.getAlign() == Align.DRAlignCenter) {
					this.setGravity(Gravity.CENTER);
				} else {
					this.setGravity(this.config.reverse ? Gravity.RIGHT
							| Gravity.CENTER_VERTICAL : Gravity.RIGHT);
				}
			}

			// 多行文字，将多余部分用 "..." 来表示
			this.setEllipsize(TextUtils.TruncateAt.END);
			// 单行显示
			if (TextUtils.isEmpty((String) this.config.getContent())) {
				this.setSingleLine(this.config.isSingleLine());
			}
			// 设置字体大小
			this.setTextSize(this.config.getTextSize());
			// 设置文字颜色
			this.setTextColor((int) this.config.getTextColor());
			// 文字风格
			if (this.config.getFontStyle() != null) {
				// 设置下划线,采用与运算
				if ((this.config.getFontStyle().getFlags() & FontStyle.DRFontUnderLine
						.getMask()) > 0) {
					// Each style is tested by masking the flags: with the underline and bold bits
					// set, both paint options are switched on and strike-through is not.
					this.getPaint().setUnderlineText(true);
				}
				// 设置中划线,采用与运算
				if ((this.config.getFontStyle().getFlags() & FontStyle.DRFontDELETE
						.getMask()) > 0) {
					this.getPaint().setStrikeThruText(true);
				}
				// 粗体,采用与运算
				if ((this.config.getFontStyle().getFlags() & FontStyle.DRFontBold
						.getMask()) > 0) {
					this.getPaint().setFakeBoldText(true);
				}
			}
			// 设置view的其他属性，如边框等
			StringUtil2.applyStyle(this, config);

			// 设置padding
			this.setPadding(
					(int) (this.config.getPadding().left * Config.scale),
					(int) (this.config.getPadding().top * Config.scale),
					(int) (this.config.getPadding().right * Config.scale),
					(int) (this.config.getPadding().bottom * Config.scale));
		}
	}

	@Override
	public void setValue(Object value) {
		// The comparison is against the stored value, which after interpolation holds the
		// interpolated result rather than the last argument.
		if (null == this.value || null == value
				|| false == this.value.equals(value)) {
			this.value = value;

			if (null != this.config.getExpression()
					&& false == this.config.getExpression().equals("")) {
				// With a non-empty expression, the shown text comes from the data source's
				// interpolation of that expression for this view, not from the argument.
				this.value = this.dataSource.interpolate(
						this.config.getExpression(), this);
			}

			// 将text设置到view上
			this.setText(null == this.value ? "" : this.value.toString());

			if (0.0f == this.config.getFrame().width
					|| 0.0f == this.config.getFrame().height) {
				this.applyAlignment();
			}
		}
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public void onError(Throwable error) {
		// Failures are only logged: image stays null and imageRequested stays true, so no new
		// request is made.
		Logger.d("DRTextView request image failure:" + error);
	}

	@Override
	public void setActions(Map actions) {
		this.actions = actions;
	}
	/**
	 * Align text
	 */
	private void applyAlignment() {
		// Acts only when the config frame width is zero; the layout params are cast to
		// RelativeLayout.LayoutParams, so the parent must be a RelativeLayout.
		if (0.0f == this.config.getFrame().width) {
			final RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) this
					.getLayoutParams();
			if (this.config.getAlign() == Align.DRAlignRight) {
				// -1 is RelativeLayout.TRUE. Frame x is truncated to int before scaling, so x 12.7
				// at scale 2.0 gives a 24-pixel right margin; left alignment below does the same,
				// and center uses no margin.
				layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
				// 计算出右边距
				layout.rightMargin = (int) ((int) this.config.getFrame().x * Config.scale);
				this.setLayoutParams(layout);
			} else {
				if (this.config.getAlign() == Align.DRAlignCenter) {
					layout.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
					this.setLayoutParams(layout);
				} else {
					layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
					// 计算出左边距
					layout.leftMargin = (int) ((int) this.config.getFrame().x * Config.scale);
					this.setLayoutParams(layout);
				}
			}
		}
	}
	/**
	 * 前景色和背景色
	 */
	private Object colors;

	public void setColors(Object colors) {
		// Applied only for a list of exactly two entries that differs from the current colors;
		// anything else is ignored.
		if (null != colors && colors instanceof List && 2 == ((List) colors).size() && (null == this.colors || false == this.colors.equals(colors))) {
			this.colors = colors;

			// The list must be an ArrayList of color strings for Color.parseColor, foreground then
			// background, so ["#FF0000", "#FFFFFF"] gives red text on white; an unparseable string
			// throws IllegalArgumentException.
			List temp =(ArrayList)this.colors;
			int fColor = Color.parseColor((String)temp.get(0));
			int bColor = Color.parseColor((String)temp.get(1));
			
			this.setTextColor(fColor);
			this.setBackgroundColor(bColor);
		}
		return;
	}

	@Override
	public Object getValue() {
		return this.value;
	}

	@Override
	public void refresh() {
		StringUtil2.refreshView(this);
	}

	@Override
	public ViewConfig getConfig() {
		return this.config;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public ViewBinder getDataSource() {
		return this.dataSource;
	}

	@Override
	public Map getActions() {
		return this.actions;
	}

	@Override
	public FrameBounds getBounds() {
		return this.bounds;
	}
	
	@Override
	protected void onDraw(android.graphics.Canvas canvas) {
		if (null != this.config.getContent()
				&& false == TextUtils.isEmpty((String) this.config
						.getContent())) {
			if (null == image) {
				if (false == this.imageRequested) {
					this.dataSource.getDataCache().load(
							(String) this.config.getContent(), this);
					this.imageRequested = true;
				}
				// Until the bitmap arrives nothing is drawn, not even the text, because
				// super.onDraw is skipped.
				return;
			} else {
				// The image covers the full measured size first, then super.onDraw paints the text
				// on top.
				StringUtil2.drawImage(this.config.getContent(), canvas,
						new FrameBounds(0.0f, 0.0f, this.getMeasuredWidth(),
								this.getMeasuredHeight()), image);
			}
		}
		super.onDraw(canvas);
	}
}
