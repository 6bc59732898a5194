/*
 * Photo editing screen: it shows the bitmap chosen in SecondActivity and lets the user paint or
 * erase over it with DrawView, adjust brightness, contrast, saturation, warmth and blur with
 * GPUImage filters, and place image and text stickers inside textStickerLayout. Tool buttons route
 * through onClick, which switches DrawView's mode and toggles one of four sliding panels through
 * showSubPanel. Sticker views call back into onTouchDown, onEdit and onDelete to select themselves
 * and open the alpha, hue and colour sliders. Adjustment sliders start a FilterPreviewTask on
 * release, and the per-adjustment "ok" flags decide which filters AdjustApplyTask chains when a
 * cancel button re-applies the rest. A sticker is selected when its border is visible, so alpha,
 * hue and colour changes reach only bordered views. The done button clears borders, snapshots
 * mainLayout into the static resultBitmap and starts TempSaveActivity, whose OK result also closes
 * this screen.
 */
package com.raltania.photoglittereffects.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.msl.demo.view.ComponentInfo;
import com.msl.demo.view.StickerView;
import com.msl.demo.view.TabHost;
import com.msl.textmodule.TextActivity;
import com.msl.textmodule.TextInfo;
import com.msl.textmodule.TextStickerView;
import com.raltania.photoglittereffects.R;
import com.raltania.photoglittereffects.aaaa.SecondActivity;
import com.raltania.photoglittereffects.activity.TempSaveActivity;
import com.raltania.photoglittereffects.adapter.StickerAdapter;
import com.raltania.photoglittereffects.utils.DisplayUtils;
import com.raltania.photoglittereffects.utils.FilterTools;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The activity is its own listener for tool and panel clicks, for every slider, and for touch
 * callbacks from both sticker kinds. Each handler routes the event by switching on the view id or
 * by checking the view's type.
 */
public class WorkActivity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
		StickerView.TouchEventListener, TextStickerView.TouchEventListener {

	/**
	 * Snapshot of mainLayout taken by the done button just before TempSaveActivity starts. Being
	 * static and public, it can be reached from other classes without passing the bitmap through
	 * the Intent.
	 */
	public static Bitmap resultBitmap;
	/**
	 * Eraser size slider, set in onCreate to a range of 0 to 100 and a starting value of 25.
	 */
	static SeekBar eraseSizeSeek;
	/**
	 * Created in onCreate and reloaded each time an ad closes, so a loaded ad can be ready the
	 * next time done is pressed.
	 */
	private InterstitialAd interstitialAd;
	/**
	 * Both filter tasks show it in onPreExecute and hide it again after their work finishes.
	 */
	ProgressBar progressBar;
	/**
	 * Screen width in pixels, and screen height less DisplayUtils.dpToPx(105). Both are taken once
	 * in onCreate from the default display's metrics.
	 */
	float canvasWidth, canvasHeight;
	RelativeLayout mainLayout;
	ImageView previewImage;
	/**
	 * Drawing surface. The tool buttons set its mode field to PAINT, ERASE or FALSE, and its
	 * bitmaps come from previewBitmaps.
	 */
	DrawView drawView;
	SharedPreferences prefs;
	LinearLayout adjustPanel, seekbarContainer, penPanel, logoLayout;
	RelativeLayout eraseSizeLayout, textStickerLayout, textColorLayout,
			hueColorLayout, stickerContainer;
	View patternLayout;
	SeekBar penSizeSeekBar;
	/**
	 * originalBitmap is the same object as SecondActivity.selectedBitmap, and filteredBitmap holds
	 * the last single-filter preview. displayBitmap is what the adjust tabs copy into and what
	 * AdjustApplyTask fills. The cancel buttons reset filteredBitmap and displayBitmap to
	 * originalBitmap.
	 */
	Bitmap originalBitmap, filteredBitmap, displayBitmap;
	/**
	 * The sticker or text sticker most recently added or touched. onTouchDown compares a touched
	 * view against it to tell a new selection from a repeated touch on the same one.
	 */
	private View selectedView;
	private TabHost tabHost;
	private LineColorPicker colorPicker;
	private StickerAdapter decoAdapter;
	private StickerAdapter circleAdapter;
	private StickerAdapter lineAdapter;
	private StickerAdapter flowerAdapter;
	private StickerAdapter musicAdapter;
	private StickerAdapter heartAdapter;
	private StickerAdapter loveAdapter;
	private StickerAdapter starsAdapter;
	private StickerAdapter festivalAdapter;
	private StickerAdapter birthdayAdapter;
	/**
	 * One RecyclerView shared by all ten sticker categories; the tab listener swaps which adapter
	 * it shows.
	 */
	private RecyclerView stickerRecycler;
	/**
	 * Single list handed to drawView.setBitmap. It starts with the a1 drawable and is cleared and
	 * refilled by loadStickerBitmaps whenever a brush set is picked.
	 */
	ArrayList<Bitmap> previewBitmaps = new ArrayList<>();
	/**
	 * Drawable lists for the ten sticker tabs. setupTabs wraps each list in its own StickerAdapter
	 * and selects the adapter by tab position, so the tab order and the adapter order must stay
	 * aligned.
	 */
	private final int[] birthdayDrawables = new int[]{R.drawable.birth_1,
			R.drawable.birth_2, R.drawable.birth_3, R.drawable.birth_4,
			R.drawable.birth_5, R.drawable.birth_6, R.drawable.birth_7,
			R.drawable.birth_8, R.drawable.birth_9, R.drawable.birth_10,
			R.drawable.birth_11, R.drawable.birth_12, R.drawable.birth_13,
			R.drawable.birth_14, R.drawable.birth_15, R.drawable.birth_16,
			R.drawable.birth_17, R.drawable.birth_18, R.drawable.birth_19,
			R.drawable.birth_20, R.drawable.birth_21, R.drawable.birth_22,
			R.drawable.birth_23, R.drawable.birth_24, R.drawable.birth_25,
			R.drawable.birth_26};
	private final int[] circleDrawables = new int[]{R.drawable.circle_1,
			R.drawable.circle_2, R.drawable.circle_3, R.drawable.circle_4,
			R.drawable.circle_5, R.drawable.circle_6, R.drawable.circle_7,
			R.drawable.circle_8, R.drawable.circle_9, R.drawable.circle_10,
			R.drawable.circle_11, R.drawable.circle_12, R.drawable.circle_13,
			R.drawable.circle_14, R.drawable.circle_15, R.drawable.circle_16,
			R.drawable.circle_17,

	};
	/**
	 * Backs tab 0, the adapter shown when the screen first opens.
	 */
	private final int[] decoDrawables = new int[]{R.drawable.deco_1,
			R.drawable.deco_3, R.drawable.deco_5, R.drawable.deco_9,
			R.drawable.deco_10, R.drawable.deco_11, R.drawable.deco_13,
			R.drawable.deco_14, R.drawable.deco_15, R.drawable.deco_16,
			R.drawable.deco_17, R.drawable.deco_19, R.drawable.deco_21,
			R.drawable.deco_22, R.drawable.deco_23, R.drawable.deco_24,
			R.drawable.deco_25, R.drawable.deco_26, R.drawable.deco_27,
			R.drawable.deco_28, R.drawable.deco_29, R.drawable.deco_30,
			R.drawable.deco_31, R.drawable.deco_32, R.drawable.deco_33,
			R.drawable.deco_34, R.drawable.deco_35, R.drawable.deco_34};
	private boolean textEditPending = false;

	private final int[] festivalDrawables = new int[]{R.drawable.festi_1,
			R.drawable.festi_2, R.drawable.festi_3, R.drawable.festi_4,
			R.drawable.festi_5, R.drawable.festi_6, R.drawable.festi_7,
			R.drawable.festi_8, R.drawable.festi_9, R.drawable.festi_10,
			R.drawable.festi_11, R.drawable.festi_12, R.drawable.festi_13,
			R.drawable.festi_14,};

	private final int[] flowerDrawables = new int[]{R.drawable.flower_1,
			R.drawable.flower_2, R.drawable.flower_3, R.drawable.flower_4,
			R.drawable.flower_5, R.drawable.flower_6, R.drawable.flower_7,
			R.drawable.flower_8, R.drawable.flower_9, R.drawable.flower_10,

	};
	private final int[] heartDrawables = new int[]{R.drawable.heart_1,
			R.drawable.heart_2, R.drawable.heart_3, R.drawable.heart_4,
			R.drawable.heart_5, R.drawable.heart_6, R.drawable.heart_7,
			R.drawable.heart_8, R.drawable.heart_9, R.drawable.heart_10,
			R.drawable.heart_11, R.drawable.heart_12, R.drawable.heart_13,
			R.drawable.heart_14, R.drawable.heart_15, R.drawable.heart_16,
			R.drawable.heart_17, R.drawable.heart_18, R.drawable.heart_19,
			R.drawable.heart_20, R.drawable.heart_21, R.drawable.heart_22,
			R.drawable.heart_23, R.drawable.heart_24, R.drawable.heart_25,
			R.drawable.heart_26, R.drawable.heart_27, R.drawable.heart_28,
			R.drawable.heart_29, R.drawable.heart_30, R.drawable.heart_31,
			R.drawable.heart_32, R.drawable.heart_33, R.drawable.heart_34,
			R.drawable.heart_35, R.drawable.heart_36, R.drawable.heart_37,
			R.drawable.heart_38, R.drawable.heart_39, R.drawable.heart_40};

	/**
	 * Order is pen, eraser, adjust, sticker, text. onBackPressed and the sticker layout's touch
	 * handler index the array directly (0 pen, 1 eraser, 2 adjust, 3 sticker), so the order
	 * matters as well as the size.
	 */
	private View[] toolViews = new View[5];
	/**
	 * bindAdjustViews fills all 22 slots. highlightStickerItem walks the whole array and calls
	 * getId on each slot, so an unfilled slot would throw NullPointerException.
	 */
	private View[] stickerItemViews = new View[22];
	private View[] adjustTabViews = new View[5];
	/**
	 * The four panels that showSubPanel toggles as a group: pen, erase size, adjust and sticker
	 * picker. The slider container is not among them, so passing its id closes all four.
	 */
	private View[] subPanelViews = new View[4];
	/**
	 * Five adjustment slider rows, in the same order as adjustTabViews. showAdjustSlider shows one
	 * of them at a time.
	 */
	private View[] adjustSliderPanels = new View[5];
	private final int[] lineDrawables = {R.drawable.line_1, R.drawable.line_2,
			R.drawable.line_3, R.drawable.line_5,
			R.drawable.line_7, R.drawable.line_8,
			R.drawable.line_10, R.drawable.line_11,
			R.drawable.line_12, R.drawable.line_13, R.drawable.line_14,
			R.drawable.line_15};

	private final int[] loveDrawables = new int[]{R.drawable.love_1,
			R.drawable.love_2, R.drawable.love_3, R.drawable.love_4,
			R.drawable.love_5, R.drawable.love_6, R.drawable.love_7,
			R.drawable.love_8, R.drawable.love_9, R.drawable.love_10,
			R.drawable.love_11, R.drawable.love_12, R.drawable.love_13,
			R.drawable.love_14, R.drawable.love_15, R.drawable.love_16,
			R.drawable.love_17, R.drawable.love_18, R.drawable.love_19,
			R.drawable.love_20, R.drawable.love_21, R.drawable.love_22,
			R.drawable.love_23, R.drawable.love_24, R.drawable.love_25,
			R.drawable.love_26, R.drawable.love_27, R.drawable.love_28,
			R.drawable.love_29, R.drawable.love_30, R.drawable.love_31,
			R.drawable.love_32, R.drawable.love_33, R.drawable.love_34,
			R.drawable.love_35, R.drawable.love_36, R.drawable.love_37,
			R.drawable.love_38, R.drawable.love_39};
	/**
	 * The pen slider's max is (penMax - penMin) / penStep = (10 - 4) / 1 = 6. onProgressChanged
	 * maps progress p to brush size penMin + penMax - penStep * p, so 0 gives 14 and 6 gives 8: a
	 * higher slider value gives a thinner pen.
	 */
	int penMax = 10, penMin = 4;
	/**
	 * Brightness, contrast, saturation and warmth rest at 25 and blur rests at 0.
	 * markChangedAdjustments and the cancel buttons use these same defaults.
	 */
	private SeekBar brightSeekBar, warmthSeekBar, contrastSeekBar,
			saturationSeekBar, penAlphaSeekBar, alphaSeekBar, blurSeekBar,
			hueSeekBar;
	private final int[] musicDrawables = {R.drawable.music_1,
			R.drawable.music_2, R.drawable.music_3, R.drawable.music_4,
			R.drawable.music_5, R.drawable.music_6, R.drawable.music_7,
			R.drawable.music_8, R.drawable.music_9, R.drawable.music_10,
			R.drawable.music_11, R.drawable.music_12};
	/**
	 * onCreate parses these with Color.parseColor into the line colour picker's palette, and the
	 * first entry becomes the initial colour. Each entry must be a valid #rrggbb string, or
	 * parseColor throws IllegalArgumentException.
	 */
	String[] colorHexes = {"#ffffff", "#cccccc", "#999999", "#666666",
			"#333333", "#000000", "#ffee90", "#ffd700", "#daa520", "#b8860b",
			"#b8860b", "#ccff66", "#adff2f", "#00fa9a", "#00ff7f", "#00ff00",
			"#32cd32", "#3cb371", "#99cccc", "#66cccc", "#339999", "#669999",
			"#006666", "#336666", "#ffcccc", "#ff9999", "#ff6666", "#ff3333",
			"#ff0033", "#cc0033"};
	/**
	 * Value from the most recent onProgressChanged of any slider. FilterPreviewTask reads it as
	 * the filter amount, and onTouchDown copies it into the alpha slider for a text sticker.
	 */
	int currentProgress = 0;

	/**
	 * Slide animations assigned near the end of onCreate. Every panel show and hide after that
	 * uses them, so no showSubPanel call may run before they are set.
	 */
	private Animation slideInAnim, slideOutAnim;

	private final int[] starDrawables = new int[]{R.drawable.stars_1,
			R.drawable.stars_2, R.drawable.stars_3, R.drawable.stars_4,
			R.drawable.stars_5, R.drawable.stars_6, R.drawable.stars_7,
			R.drawable.stars_8, R.drawable.stars_9, R.drawable.stars_10,
			R.drawable.stars_11, R.drawable.stars_12, R.drawable.stars_13,
			R.drawable.stars_14,};

	/**
	 * Step between pen slider positions. It is also the divisor of the slider range, so it must
	 * not be zero.
	 */
	int penStep = 1;
	// each flag becomes "ok" once its adjustment differs from the default value
	String blurChanged = "", brightChanged = "", contrastChanged = "",
			spareFlag = "", saturationChanged = "", warmthChanged = "";

	/**
	 * Sets up the window, the ad, the views, the sliders, the sticker tabs and the colour picker,
	 * then starts in pen mode. The animations are assigned just before the final showSubPanel
	 * call, which needs them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_work);

		// ad
		interstitialAd = createInterstitialAd();
		// interstitialAd must be assigned on the line above, because loadAdRequest calls loadAd on
		// that field.
		loadAdRequest();
		prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// For example, on a 1080 by 1920 screen where dpToPx(105) returns 315, this gives 1080 by
		// 1605.
		canvasWidth = dm.widthPixels;
		canvasHeight = dm.heightPixels
				- DisplayUtils.dpToPx(WorkActivity.this, 105);

		this.mainLayout = (RelativeLayout) findViewById(R.id.lay_main);
		this.mainLayout.postInvalidate();
		this.mainLayout.requestLayout();

		// logo layout
		logoLayout = (LinearLayout) findViewById(R.id.logo_ll);
		previewImage = (ImageView) findViewById(R.id.image);
		this.drawView = (DrawView) findViewById(R.id.draw);
		this.penPanel = (LinearLayout) findViewById(R.id.layViewPen);
		this.patternLayout = findViewById(R.id.lay_pattern);
		this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		((TextView) findViewById(R.id.txt_header)).setTypeface(Typeface.DEFAULT);
		((TextView) findViewById(R.id.txtpen)).setTypeface(Typeface.DEFAULT);
		((TextView) findViewById(R.id.txterase))
				.setTypeface(Typeface.DEFAULT);
		((TextView) findViewById(R.id.txtadjust))
				.setTypeface(Typeface.DEFAULT);
		((TextView) findViewById(R.id.txtsticker))
				.setTypeface(Typeface.DEFAULT);
		((TextView) findViewById(R.id.txttext)).setTypeface(Typeface.DEFAULT);
		// The incoming photo is shown directly. originalBitmap holds the same reference, and the
		// cancel buttons restore it.
		previewImage.setImageBitmap(SecondActivity.selectedBitmap);
		this.originalBitmap = SecondActivity.selectedBitmap;
		findViewById(R.id.lay_pen).setOnClickListener(this);
		findViewById(R.id.lay_eraser).setOnClickListener(this);
		findViewById(R.id.lay_adjust).setOnClickListener(this);
		findViewById(R.id.lay_sticker).setOnClickListener(this);
		findViewById(R.id.lay_text).setOnClickListener(this);
		// Filled in the order onBackPressed indexes: 0 pen, 1 eraser, 2 adjust, 3 sticker, 4 text.
		toolViews[0] = findViewById(R.id.lay_pen);
		toolViews[1] = findViewById(R.id.lay_eraser);
		toolViews[2] = findViewById(R.id.lay_adjust);
		toolViews[3] = findViewById(R.id.lay_sticker);
		toolViews[4] = findViewById(R.id.lay_text);
		this.subPanelViews[0] = findViewById(R.id.layViewPen);
		this.subPanelViews[1] = findViewById(R.id.eraseSize_rel);
		this.subPanelViews[2] = findViewById(R.id.layViewAdjust);
		this.subPanelViews[3] = findViewById(R.id.sticker_container);

		this.adjustSliderPanels[0] = findViewById(R.id.lay_brightness);
		this.adjustSliderPanels[1] = findViewById(R.id.lay_contrast);
		this.adjustSliderPanels[2] = findViewById(R.id.lay_sat);
		this.adjustSliderPanels[3] = findViewById(R.id.lay_warmth);
		this.adjustSliderPanels[4] = findViewById(R.id.lay_blur);

		this.adjustTabViews[0] = findViewById(R.id.layBright);
		this.adjustTabViews[1] = findViewById(R.id.layCons);
		this.adjustTabViews[2] = findViewById(R.id.laySatu);
		this.adjustTabViews[3] = findViewById(R.id.layWarmth);
		this.adjustTabViews[4] = findViewById(R.id.layBlur);

		// Default brush list holding only a1, given to the drawing view before any brush set is
		// picked.
		previewBitmaps.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.a1));
		drawView.setBitmap(previewBitmaps);

		// The listener is attached before setMax and setProgress, so those calls reach
		// onProgressChanged whenever they change the value.
		eraseSizeSeek = (SeekBar) findViewById(R.id.resize_EraseSeek);
		eraseSizeSeek.setOnSeekBarChangeListener(this);
		eraseSizeSeek.setMax(100);
		eraseSizeSeek.setProgress(25);

		this.penSizeSeekBar = (SeekBar) findViewById(R.id.pen_seek);
		this.penSizeSeekBar.setOnSeekBarChangeListener(this);
		// (10 - 4) / 1 gives 6 slider steps.
		this.penSizeSeekBar.setMax((this.penMax - this.penMin) / this.penStep);

		// bindAdjustViews must run before the colour picker code below, because it assigns
		// colorPicker and textStickerLayout, which that code uses.
		bindAdjustViews();
		setupTabs();

		// Converts the hex palette into colour ints, selects the first one and applies it to any
		// bordered text sticker. The listener then forwards every later pick through
		// applyTextColor.
		int[] colors = new int[this.colorHexes.length];
		for (int i = 0; i < colors.length; i++) {
			colors[i] = Color.parseColor(this.colorHexes[i]);
		}
		this.colorPicker.setColors(colors);
		this.colorPicker.setSelectedColor(colors[0]);
		applyTextColor(this.colorPicker.getColor());
		this.colorPicker
				.setOnColorChangedListener(new OnColorChangedListener() {

					@Override
					public void onColorChanged(int color) {
						WorkActivity.this.applyTextColor(color);
					}
				});

		this.slideInAnim = PanelAnimations.slideIn(WorkActivity.this);
		this.slideOutAnim = PanelAnimations.slideOut(WorkActivity.this);
		// Starts in paint mode with the pen tool highlighted. showSubPanel toggles, so the pen
		// panel becomes visible only if the layout starts it as gone.
		this.drawView.mode = DrawView.Mode.PAINT;
		highlightToolButton(R.id.lay_pen);
		showSubPanel(R.id.layViewPen);
	}

	/**
	 * Looks up the panels, sliders and colour picker, attaches this activity to every slider, and
	 * fills stickerItemViews. It must run before anything reads these fields.
	 */
	private void bindAdjustViews() {
		this.adjustPanel = (LinearLayout) findViewById(R.id.layViewAdjust);
		this.eraseSizeLayout = (RelativeLayout) findViewById(R.id.eraseSize_rel);
		this.textStickerLayout = (RelativeLayout) findViewById(R.id.txt_stkr_rel);
		this.stickerContainer = (RelativeLayout) findViewById(R.id.sticker_container);
		this.seekbarContainer = (LinearLayout) findViewById(R.id.seekbar_container);
		this.colorPicker = (LineColorPicker) findViewById(R.id.picker);
		this.hueColorLayout = (RelativeLayout) findViewById(R.id.lay_hueColor);
		this.textColorLayout = (RelativeLayout) findViewById(R.id.lay_texColor);
		this.brightSeekBar = (SeekBar) findViewById(R.id.seek_bright);
		this.warmthSeekBar = (SeekBar) findViewById(R.id.seek_warmth);
		this.contrastSeekBar = (SeekBar) findViewById(R.id.seek_contrast);
		this.saturationSeekBar = (SeekBar) findViewById(R.id.seek_sat);
		this.penAlphaSeekBar = (SeekBar) findViewById(R.id.seek_pen);
		this.blurSeekBar = (SeekBar) findViewById(R.id.seek_blur);

		this.brightSeekBar.setOnSeekBarChangeListener(this);
		this.warmthSeekBar.setOnSeekBarChangeListener(this);
		this.contrastSeekBar.setOnSeekBarChangeListener(this);
		this.saturationSeekBar.setOnSeekBarChangeListener(this);
		this.penAlphaSeekBar.setOnSeekBarChangeListener(this);
		this.blurSeekBar.setOnSeekBarChangeListener(this);

		this.alphaSeekBar = (SeekBar) findViewById(R.id.alpha_seekBar);
		this.hueSeekBar = (SeekBar) findViewById(R.id.hue_seekBar);
		this.alphaSeekBar.setOnSeekBarChangeListener(this);
		this.hueSeekBar.setOnSeekBarChangeListener(this);

		// On ACTION_DOWN that reaches the layout, deselects all stickers and closes the slider
		// panel. Returning false leaves the event to the layout's own handling.
		this.textStickerLayout.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					WorkActivity.this.clearSelectionBorders();
					if (WorkActivity.this.seekbarContainer.getVisibility() == View.VISIBLE) {
						WorkActivity.this.seekbarContainer
								.startAnimation(WorkActivity.this.slideOutAnim);
						WorkActivity.this.seekbarContainer
								.setVisibility(View.GONE);
						WorkActivity.this.toolViews[3]
								.setBackgroundColor(WorkActivity.this
										.getResources()
										.getColor(R.color.trans));
					}
				}
				return false;
			}
		});
		// Ids imgLay1 to imgLay22 fill the slots in order, matching the cells highlighted by the
		// img1 to img22 click cases.
		this.stickerItemViews[0] = findViewById(R.id.imgLay1);
		this.stickerItemViews[1] = findViewById(R.id.imgLay2);
		this.stickerItemViews[2] = findViewById(R.id.imgLay3);
		this.stickerItemViews[3] = findViewById(R.id.imgLay4);
		this.stickerItemViews[4] = findViewById(R.id.imgLay5);
		this.stickerItemViews[5] = findViewById(R.id.imgLay6);
		this.stickerItemViews[6] = findViewById(R.id.imgLay7);
		this.stickerItemViews[7] = findViewById(R.id.imgLay8);
		this.stickerItemViews[8] = findViewById(R.id.imgLay9);
		this.stickerItemViews[9] = findViewById(R.id.imgLay10);
		this.stickerItemViews[10] = findViewById(R.id.imgLay11);
		this.stickerItemViews[11] = findViewById(R.id.imgLay12);
		this.stickerItemViews[12] = findViewById(R.id.imgLay13);
		this.stickerItemViews[13] = findViewById(R.id.imgLay14);
		this.stickerItemViews[14] = findViewById(R.id.imgLay15);
		this.stickerItemViews[15] = findViewById(R.id.imgLay16);
		this.stickerItemViews[16] = findViewById(R.id.imgLay17);
		this.stickerItemViews[17] = findViewById(R.id.imgLay18);
		this.stickerItemViews[18] = findViewById(R.id.imgLay19);
		this.stickerItemViews[19] = findViewById(R.id.imgLay20);
		this.stickerItemViews[20] = findViewById(R.id.imgLay21);
		this.stickerItemViews[21] = findViewById(R.id.imgLay22);
	}

	/**
	 * Single dispatcher for every clickable id; the default branch ignores unknown ids. Each tool
	 * button switches DrawView's mode, highlights itself, toggles its own panel and hides the
	 * others. The remaining cases pick brush sets, switch adjustment tabs, reset adjustments,
	 * choose a colour, save, clear and go back.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
			default:
				return;
			// Borders are cleared first so no sticker stays selected while erasing. showSubPanel
			// toggles the erase size panel, so a second tap hides it again.
			case R.id.lay_eraser:
				clearSelectionBorders();
				this.drawView.mode = DrawView.Mode.ERASE;
				highlightToolButton(R.id.lay_eraser);
				showSubPanel(R.id.eraseSize_rel);
				this.penPanel.setVisibility(View.GONE);
				this.adjustPanel.setVisibility(View.GONE);
				this.stickerContainer.setVisibility(View.GONE);
				this.seekbarContainer.setVisibility(View.GONE);
				if (this.seekbarContainer.getVisibility() == View.VISIBLE) {
					this.seekbarContainer.startAnimation(this.slideOutAnim);
					this.seekbarContainer.setVisibility(View.VISIBLE);
				}
				return;
			// Same pattern as the eraser, but the mode is PAINT and the pen panel is the one
			// toggled.
			case R.id.lay_pen:
				clearSelectionBorders();
				this.seekbarContainer.setVisibility(View.GONE);
				this.drawView.mode = DrawView.Mode.PAINT;
				highlightToolButton(R.id.lay_pen);
				showSubPanel(R.id.layViewPen);
				if (this.seekbarContainer.getVisibility() == View.VISIBLE) {
					this.seekbarContainer.startAnimation(this.slideOutAnim);
					this.seekbarContainer.setVisibility(View.VISIBLE);
				}
				this.eraseSizeLayout.setVisibility(View.GONE);
				this.adjustPanel.setVisibility(View.GONE);
				this.stickerContainer.setVisibility(View.GONE);
				return;
			// Adjust, sticker and text all set the mode to FALSE, which leaves PAINT and ERASE to
			// the pen and eraser buttons alone.
			case R.id.lay_adjust:
				clearSelectionBorders();
				this.drawView.mode = DrawView.Mode.FALSE;
				highlightToolButton(R.id.lay_adjust);
				showSubPanel(R.id.layViewAdjust);
				this.penPanel.setVisibility(View.GONE);
				this.eraseSizeLayout.setVisibility(View.GONE);
				this.stickerContainer.setVisibility(View.GONE);
				this.seekbarContainer.setVisibility(View.GONE);
				if (this.seekbarContainer.getVisibility() == View.VISIBLE) {
					this.seekbarContainer.startAnimation(this.slideOutAnim);
					this.seekbarContainer.setVisibility(View.VISIBLE);
				}
				return;
			case R.id.lay_sticker:
				clearSelectionBorders();
				this.drawView.mode = DrawView.Mode.FALSE;
				highlightToolButton(R.id.lay_sticker);
				showSubPanel(R.id.sticker_container);
				this.penPanel.setVisibility(View.GONE);
				this.eraseSizeLayout.setVisibility(View.GONE);
				this.adjustPanel.setVisibility(View.GONE);
				this.seekbarContainer.setVisibility(View.GONE);
				if (this.seekbarContainer.getVisibility() == View.VISIBLE) {
					this.seekbarContainer.startAnimation(this.slideOutAnim);
					this.seekbarContainer.setVisibility(View.VISIBLE);
				}
				return;
			// Text hides every panel instead of toggling one, then opens TextActivity. The new
			// text sticker is added only when that activity's result returns.
			case R.id.lay_text:
				clearSelectionBorders();
				this.drawView.mode = DrawView.Mode.FALSE;
				highlightToolButton(R.id.lay_text);
				this.penPanel.setVisibility(View.GONE);
				this.eraseSizeLayout.setVisibility(View.GONE);
				this.adjustPanel.setVisibility(View.GONE);
				this.stickerContainer.setVisibility(View.GONE);
				this.seekbarContainer.setVisibility(View.GONE);
				if (this.seekbarContainer.getVisibility() == View.VISIBLE) {
					this.seekbarContainer.startAnimation(this.slideOutAnim);
					this.seekbarContainer.setVisibility(View.VISIBLE);
				}
				openTextEditor();
				return;
			// Each brush button highlights its cell and loads drawables named by a letter plus an
			// index. For example, "a" with 4 loads a1, a2, a3 and a4. Every call here passes an
			// empty tag, so fix1 and fix2 are not appended.
			case R.id.img1:
				highlightStickerItem(R.id.imgLay1);
				loadStickerBitmaps("a", 4, "");
				return;
			case R.id.img2:
				highlightStickerItem(R.id.imgLay2);
				loadStickerBitmaps("b", 3, "");
				return;
			case R.id.img3:
				highlightStickerItem(R.id.imgLay3);
				loadStickerBitmaps("c", 4, "");
				return;
			case R.id.img4:
				highlightStickerItem(R.id.imgLay4);
				loadStickerBitmaps("d", 4, "");
				return;
			case R.id.img5:
				highlightStickerItem(R.id.imgLay5);
				loadStickerBitmaps("e", 4, "");
				return;
			case R.id.img6:
				highlightStickerItem(R.id.imgLay6);
				loadStickerBitmaps("f", 4, "");
				return;
			case R.id.img7:
				highlightStickerItem(R.id.imgLay7);
				loadStickerBitmaps("g", 4, "");
				return;
			case R.id.img8:
				highlightStickerItem(R.id.imgLay8);
				loadStickerBitmaps("h", 4, "");
				return;
			case R.id.img9:
				highlightStickerItem(R.id.imgLay9);
				loadStickerBitmaps("i", 4, "");
				return;
			case R.id.img10:
				highlightStickerItem(R.id.imgLay10);
				loadStickerBitmaps("j", 4, "");
				return;
			case R.id.img11:
				highlightStickerItem(R.id.imgLay11);
				loadStickerBitmaps("k", 4, "");
				return;
			case R.id.img12:
				highlightStickerItem(R.id.imgLay12);
				loadStickerBitmaps("l", 4, "");
				return;
			case R.id.img13:
				highlightStickerItem(R.id.imgLay13);
				loadStickerBitmaps("m", 4, "");
				return;
			case R.id.img14:
				highlightStickerItem(R.id.imgLay14);
				loadStickerBitmaps("n", 4, "");
				return;
			case R.id.img15:
				highlightStickerItem(R.id.imgLay15);
				loadStickerBitmaps("o", 4, "");
				return;
			case R.id.img16:
				highlightStickerItem(R.id.imgLay16);
				loadStickerBitmaps("p", 4, "");
				return;
			case R.id.img17:
				highlightStickerItem(R.id.imgLay17);
				loadStickerBitmaps("q", 4, "");
				return;
			case R.id.img18:
				highlightStickerItem(R.id.imgLay18);
				loadStickerBitmaps("r", 4, "");
				return;
			case R.id.img19:
				highlightStickerItem(R.id.imgLay19);
				loadStickerBitmaps("t", 4, "");
				return;
			case R.id.img20:
				highlightStickerItem(R.id.imgLay20);
				loadStickerBitmaps("u", 4, "");
				return;
			// img21 and img22 load five images each: v1 to v5 and w1 to w5.
			case R.id.img21:
				highlightStickerItem(R.id.imgLay21);
				loadStickerBitmaps("v", 5, "");
				return;
			case R.id.img22:
				highlightStickerItem(R.id.imgLay22);
				loadStickerBitmaps("w", 5, "");
				return;
			// The shown bitmap becomes the last preview and the flags are refreshed from the
			// slider values. Then only the chosen slider row is shown and its tab highlighted.
			case R.id.btn_brightness:
				this.displayBitmap = this.filteredBitmap;
				markChangedAdjustments();
				showAdjustSlider(R.id.lay_brightness);
				highlightAdjustButton(R.id.layBright);
				return;
			case R.id.btn_contrast:
				this.displayBitmap = this.filteredBitmap;
				markChangedAdjustments();
				showAdjustSlider(R.id.lay_contrast);
				highlightAdjustButton(R.id.layCons);
				return;
			case R.id.btn_satu:
				this.displayBitmap = this.filteredBitmap;
				markChangedAdjustments();
				showAdjustSlider(R.id.lay_sat);
				highlightAdjustButton(R.id.laySatu);
				return;
			case R.id.btn_warmth:
				this.displayBitmap = this.filteredBitmap;
				markChangedAdjustments();
				showAdjustSlider(R.id.lay_warmth);
				highlightAdjustButton(R.id.layWarmth);
				return;
			case R.id.btn_blur:
				this.displayBitmap = this.filteredBitmap;
				markChangedAdjustments();
				showAdjustSlider(R.id.lay_blur);
				highlightAdjustButton(R.id.layBlur);
				return;
			// Both bitmaps go back to the original and the slider returns to its default. The flag
			// is cleared and AdjustApplyTask run only if this adjustment was flagged. That task
			// works on the original with all current slider values and re-applies the adjustments
			// still flagged. With brightness and contrast flagged, cancelling brightness leaves a
			// single contrast pass over the original.
			case R.id.btn_cancel1:
				this.displayBitmap = this.originalBitmap;
				this.filteredBitmap = this.originalBitmap;
				this.brightSeekBar.setProgress(25);
				if (this.brightChanged.equals("ok")) {
					this.brightChanged = "";
					applyFilters(this.displayBitmap);
					return;
				}
				return;
			case R.id.btn_cancel2:
				this.displayBitmap = this.originalBitmap;
				this.filteredBitmap = this.originalBitmap;
				this.contrastSeekBar.setProgress(25);
				if (this.contrastChanged.equals("ok")) {
					this.contrastChanged = "";
					applyFilters(this.displayBitmap);
					return;
				}
				return;
			case R.id.btn_cancel3:
				this.displayBitmap = this.originalBitmap;
				this.filteredBitmap = this.originalBitmap;
				this.saturationSeekBar.setProgress(25);
				if (this.saturationChanged.equals("ok")) {
					this.saturationChanged = "";
					applyFilters(this.displayBitmap);
					return;
				}
				return;
			case R.id.btn_cancel4:
				this.displayBitmap = this.originalBitmap;
				this.filteredBitmap = this.originalBitmap;
				this.warmthSeekBar.setProgress(25);
				if (this.warmthChanged.equals("ok")) {
					this.warmthChanged = "";
					applyFilters(this.displayBitmap);
					return;
				}
				return;
			// Blur's default is 0 rather than 25, matching markChangedAdjustments.
			case R.id.btn_cancel5:
				this.displayBitmap = this.originalBitmap;
				this.filteredBitmap = this.originalBitmap;
				this.blurSeekBar.setProgress(0);
				if (this.blurChanged.equals("ok")) {
					this.blurChanged = "";
					applyFilters(this.displayBitmap);
					return;
				}
				return;
			// Free colour dialog starting at colour 0. OK applies the choice to bordered text
			// stickers only; cancel does nothing.
			case R.id.btn_txtColor:
				new AmbilWarnaDialog(this, 0, new AmbilWarnaDialog.OnAmbilWarnaListener() {
					public void onCancel(AmbilWarnaDialog dialog) {
					}

					public void onOk(AmbilWarnaDialog dialog, int color) {
						WorkActivity.this.applyTextColor(color);
					}
				}).show();
				return;
			// Panels are closed and borders cleared before the snapshot, so selection borders are
			// not drawn into resultBitmap. Request code 1 is the one onActivityResult treats as
			// the save screen's result. The ad appears only if one has already loaded.
			case R.id.btn_done:
				hideOpenPanels();
				clearSelectionBorders();
				resultBitmap = captureView(WorkActivity.this.mainLayout);
				startActivityForResult(new Intent(WorkActivity.this,
						TempSaveActivity.class), 1);
				showInterstitialAd();
				return;
			// Only the drawing view is asked to clear; sticker views in textStickerLayout stay in
			// place.
			case R.id.btn_clearAll:
				this.drawView.clearAll();
				return;
			// Goes through onBackPressed, so the header back button first closes an open panel, as
			// the system back key does.
			case R.id.btn_back:
				onBackPressed();
		}
	}

	/**
	 * Marks with "ok" each adjustment whose slider is away from its default (25, or 0 for blur).
	 * It only sets flags; the matching cancel button is what clears one. An adjustment therefore
	 * stays flagged even if its slider is later dragged back to the default.
	 */
	private void markChangedAdjustments() {
		if (this.brightSeekBar.getProgress() != 25) {
			this.brightChanged = "ok";
		}
		if (this.contrastSeekBar.getProgress() != 25) {
			this.contrastChanged = "ok";
		}
		if (this.saturationSeekBar.getProgress() != 25) {
			this.saturationChanged = "ok";
		}
		if (this.warmthSeekBar.getProgress() != 25) {
			this.warmthChanged = "ok";
		}
		if (this.blurSeekBar.getProgress() != 0) {
			this.blurChanged = "ok";
		}
	}

	/**
	 * Sends the five slider values as strings in a fixed order: brightness, contrast, saturation,
	 * warmth, blur. AdjustApplyTask reads them back by index, so this order and its parse order
	 * must match.
	 */
	private void applyFilters(Bitmap bitmap) {
		new AdjustApplyTask(bitmap).execute(new String[]{
				"" + this.brightSeekBar.getProgress(),
				"" + this.contrastSeekBar.getProgress(),
				"" + this.saturationSeekBar.getProgress(),
				"" + this.warmthSeekBar.getProgress(),
				"" + this.blurSeekBar.getProgress()});
	}

	/**
	 * Refills previewBitmaps in place with drawables looked up by name, prefix followed by 1 to
	 * count, then passes the same list object to drawView.setBitmap. A non-empty fixTag appends
	 * fix1 and fix2. For example, "b" with 3 and a tag gives b1, b2, b3, fix1, fix2.
	 */
	private void loadStickerBitmaps(String prefix, int count, String fixTag) {
		this.previewBitmaps.clear();
		for (int i = 0; i < count; i++) {
			// getIdentifier resolves the name at run time, so renaming a drawable breaks this
			// lookup with no compile error. It returns 0 when no such resource exists.
			int resId = getResources().getIdentifier(prefix + (i + 1),
					"drawable", getPackageName());
			this.previewBitmaps.add(BitmapFactory.decodeResource(
					getResources(), resId));
		}
		if (!fixTag.equals("")) {
			for (int i = 0; i < 2; i++) {
				this.previewBitmaps.add(BitmapFactory.decodeResource(
						getResources(), getResources().getIdentifier(
								"fix" + (i + 1), "drawable", getPackageName())));
			}
		}
		this.drawView.setBitmap(this.previewBitmaps);
	}

	/**
	 * Clears every tool highlight, then slides out only the first visible panel, checked in the
	 * order sticker picker, slider container, adjust, erase size, pen. Any other visible panel
	 * stays open.
	 */
	private void hideOpenPanels() {
		for (View toolView : this.toolViews)
			toolView.setBackgroundColor(getResources().getColor(R.color.trans));
		if (this.stickerContainer.getVisibility() == View.VISIBLE) {
			this.stickerContainer.startAnimation(this.slideOutAnim);
			this.stickerContainer.setVisibility(View.GONE);
		} else if (this.seekbarContainer.getVisibility() == View.VISIBLE) {
			this.seekbarContainer.startAnimation(this.slideOutAnim);
			this.seekbarContainer.setVisibility(View.GONE);
		} else if (this.adjustPanel.getVisibility() == View.VISIBLE) {
			this.adjustPanel.startAnimation(this.slideOutAnim);
			this.adjustPanel.setVisibility(View.GONE);
		} else if (this.eraseSizeLayout.getVisibility() == View.VISIBLE) {
			this.eraseSizeLayout.startAnimation(this.slideOutAnim);
			this.eraseSizeLayout.setVisibility(View.GONE);
		} else if (this.penPanel.getVisibility() == View.VISIBLE) {
			this.penPanel.startAnimation(this.slideOutAnim);
			this.penPanel.setVisibility(View.GONE);
		}
	}

	/**
	 * Marks the tool with the given id and unmarks the rest. An id not in toolViews unmarks them
	 * all.
	 */
	public void highlightToolButton(int toolId) {
		for (int i = 0; i < this.toolViews.length; i++) {
			if (this.toolViews[i].getId() == toolId)
				this.toolViews[i].setBackgroundColor(getResources().getColor(
						R.color.colorPrimaryDark));
			else
				this.toolViews[i].setBackgroundColor(getResources().getColor(
						R.color.trans));
		}
	}

	/**
	 * Same exclusive marking for the 22 brush cells, using colorTheme for the chosen one.
	 */
	public void highlightStickerItem(int itemId) {
		for (int i = 0; i < this.stickerItemViews.length; i++) {
			if (this.stickerItemViews[i].getId() == itemId)
				this.stickerItemViews[i].setBackgroundColor(getResources()
						.getColor(R.color.colorTheme));
			else
				this.stickerItemViews[i].setBackgroundColor(getResources()
						.getColor(R.color.trans));
		}
	}

	/**
	 * Toggles the panel with the given id: it slides in if gone; otherwise it slides out and all
	 * tool highlights clear, so tapping the active tool closes its panel and unmarks it. Every
	 * other visible panel in subPanelViews slides out. An id outside the array, such as
	 * seekbar_container, just closes all four.
	 */
	public void showSubPanel(int panelId) {
		for (int i = 0; i < this.subPanelViews.length; i++) {
			if (this.subPanelViews[i].getId() == panelId)
				if (this.subPanelViews[i].getVisibility() == View.GONE) {
					this.subPanelViews[i].setVisibility(View.VISIBLE);
					this.subPanelViews[i].startAnimation(this.slideInAnim);
				} else {
					this.subPanelViews[i].startAnimation(this.slideOutAnim);
					this.subPanelViews[i].setVisibility(View.GONE);
					for (View toolView : this.toolViews)
						toolView.setBackgroundColor(getResources().getColor(
								R.color.trans));
				}
			else if (this.subPanelViews[i].getVisibility() == View.VISIBLE) {
				this.subPanelViews[i].startAnimation(this.slideOutAnim);
				this.subPanelViews[i].setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Exclusive highlight over the five adjustment tabs.
	 */
	public void highlightAdjustButton(int buttonId) {
		for (int i = 0; i < this.adjustTabViews.length; i++) {
			if (this.adjustTabViews[i].getId() == buttonId)
				this.adjustTabViews[i].setBackgroundColor(getResources()
						.getColor(R.color.colorPrimaryDark));
			else
				this.adjustTabViews[i].setBackgroundColor(getResources()
						.getColor(R.color.trans));
		}
	}

	/**
	 * Leaves exactly the matching slider row visible, or none if the id is not in the array.
	 */
	public void showAdjustSlider(int panelId) {
		for (int i = 0; i < this.adjustSliderPanels.length; i++)
			if (this.adjustSliderPanels[i].getId() == panelId)
				this.adjustSliderPanels[i].setVisibility(View.VISIBLE);
			else
				this.adjustSliderPanels[i].setVisibility(View.GONE);
	}

	/**
	 * Adds ten tab titles and maps tab positions 0 to 9 onto ten adapters. Every adapter gets the
	 * same item listener, which adds a sticker. The tab listener reads stickerRecycler and the
	 * adapter fields only when a tab is clicked, so they can be assigned after it is registered.
	 */
	private void setupTabs() {
		this.tabHost = (TabHost) findViewById(R.id.tabhost);
		this.tabHost.addTab(getResources().getString(R.string.decoration));
		this.tabHost.addTab(getResources()
				.getString(R.string.circle_decoration));
		this.tabHost.addTab(getResources().getString(R.string.line_decoration));
		this.tabHost.addTab(getResources().getString(R.string.flower));
		this.tabHost.addTab(getResources().getString(R.string.music));
		this.tabHost.addTab(getResources().getString(R.string.hearts));
		this.tabHost.addTab(getResources().getString(R.string.love));
		this.tabHost.addTab(getResources().getString(R.string.stars));
		this.tabHost.addTab(getResources().getString(R.string.festival));
		this.tabHost.addTab(getResources().getString(R.string.birthday));
		this.tabHost
				.setOnTabClickListener(new TabHost.OnTabClickListener() {
					// Positions follow the addTab order, from 0 for decoration to 9 for birthday.
					// A position outside 0 to 9 only selects the tab and keeps the current
					// adapter.
					public void onTabClick(int position, String tabName) {
						WorkActivity.this.tabHost.setTabSelected(position);
						if (position == 0)
							WorkActivity.this.stickerRecycler
									.setAdapter(WorkActivity.this.decoAdapter);
						if (position == 1)
							WorkActivity.this.stickerRecycler
									.setAdapter(WorkActivity.this.circleAdapter);
						if (position == 2)
							WorkActivity.this.stickerRecycler
									.setAdapter(WorkActivity.this.lineAdapter);
						if (position == 3)
							WorkActivity.this.stickerRecycler
									.setAdapter(WorkActivity.this.flowerAdapter);
						if (position == 4)
							WorkActivity.this.stickerRecycler
									.setAdapter(WorkActivity.this.musicAdapter);
						if (position == 5)
							WorkActivity.this.stickerRecycler
									.setAdapter(WorkActivity.this.heartAdapter);
						if (position == 6)
							WorkActivity.this.stickerRecycler
									.setAdapter(WorkActivity.this.loveAdapter);
						if (position == 7)
							WorkActivity.this.stickerRecycler
									.setAdapter(WorkActivity.this.starsAdapter);
						if (position == 8)
							WorkActivity.this.stickerRecycler
									.setAdapter(WorkActivity.this.festivalAdapter);
						if (position == 9)
							WorkActivity.this.stickerRecycler
									.setAdapter(WorkActivity.this.birthdayAdapter);

					}
				});
		this.stickerRecycler = (RecyclerView) findViewById(R.id.sticker_recyclerview);
		this.stickerRecycler.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		this.stickerRecycler.setLayoutManager(layoutManager);
		this.decoAdapter = new StickerAdapter(this, this.decoDrawables);
		this.circleAdapter = new StickerAdapter(this,
				this.circleDrawables);
		this.lineAdapter = new StickerAdapter(this,
				this.lineDrawables);
		this.flowerAdapter = new StickerAdapter(this,
				this.flowerDrawables);
		this.musicAdapter = new StickerAdapter(this,
				this.musicDrawables);
		this.heartAdapter = new StickerAdapter(this,
				this.heartDrawables);
		this.loveAdapter = new StickerAdapter(this,
				this.loveDrawables);
		this.starsAdapter = new StickerAdapter(this,
				this.starDrawables);
		this.festivalAdapter = new StickerAdapter(this,
				this.festivalDrawables);
		this.birthdayAdapter = new StickerAdapter(this,
				this.birthdayDrawables);
		// Tab 0 and its adapter are selected here because no tab click happens at start.
		this.tabHost.setTabSelected(0);
		this.stickerRecycler.setAdapter(this.decoAdapter);


		// One listener shared by all ten adapters. Only the drawable id is used; the position is
		// ignored.
		StickerAdapter.OnItemClickListener listener = new StickerAdapter.OnItemClickListener() {
			public void onItemClick(int position, int resId) {
				WorkActivity.this.addStickerView(resId);
			}
		};

		this.decoAdapter.setOnItemClickListener(listener);
		this.circleAdapter.setOnItemClickListener(listener);
		this.lineAdapter.setOnItemClickListener(listener);
		this.flowerAdapter.setOnItemClickListener(listener);
		this.musicAdapter.setOnItemClickListener(listener);
		this.heartAdapter.setOnItemClickListener(listener);
		this.loveAdapter.setOnItemClickListener(listener);
		this.starsAdapter.setOnItemClickListener(listener);
		this.festivalAdapter.setOnItemClickListener(listener);
		this.birthdayAdapter.setOnItemClickListener(listener);

	}

	/**
	 * Every slider first records its value in currentProgress, including changes made by
	 * setProgress in code. The switch then handles the sliders that act on drawing or stickers.
	 * The adjustment sliders fall to default here and act only on release.
	 */
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		this.currentProgress = progress;
		switch (seekBar.getId()) {
			default:
				return;
			case R.id.pen_seek:
				// Brush size is penMin + penMax - penStep * progress, so progress 2 gives 4 + 10 -
				// 2 = 12.
				if (progress != this.penMax)
					this.drawView.setPenBrushSize(this.penMin + this.penMax - this.penStep * progress);
				return;
			case R.id.resize_EraseSeek:
				eraseSizeSeek.setProgress(progress);
				return;
			case R.id.seek_pen:
				// Pen opacity is progress divided by 255, so 128 gives about 0.502. It is applied
				// through the drawing view's setAlpha.
				this.drawView.setAlpha(progress / 255.0F);
				return;
			// Alpha goes only to stickers whose border shows, and both sticker kinds take it.
			case R.id.alpha_seekBar:
				int count = this.textStickerLayout.getChildCount();
			for (int i = 0; i < count; i++) {
				View view = this.textStickerLayout.getChildAt(i);
				if (view instanceof StickerView
						&& ((StickerView) view).getBorderVisibility()) {
					((StickerView) view).setAlphaProg(progress);
				}
				if (view instanceof TextStickerView
						&& ((TextStickerView) view).getBorderVisibility()) {
					((TextStickerView) view).setTextAlpha(progress);
				}
			}
				return;
			// Hue applies only to image stickers; text stickers get their colour through
			// applyTextColor instead.
			case R.id.hue_seekBar:
				int childCount = this.textStickerLayout.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View view = this.textStickerLayout.getChildAt(i);
				if (view instanceof StickerView
						&& ((StickerView) view).getBorderVisibility()) {
					((StickerView) view).setHueProg(progress);
				}
			}
		}

	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * An adjustment preview starts only when the finger lifts, so one GPU render runs per drag
	 * rather than one per step. The task reads currentProgress, which that slider's last
	 * onProgressChanged set.
	 */
	public void onStopTrackingTouch(SeekBar seekBar) {
		switch (seekBar.getId()) {
			default:
				return;
			case R.id.seek_bright:
				new FilterPreviewTask().execute(new String[]{"bright"});
				return;
			case R.id.seek_warmth:
				new FilterPreviewTask().execute(new String[]{"warmth"});
				return;
			case R.id.seek_contrast:
				new FilterPreviewTask().execute(new String[]{"contrast"});
				return;
			case R.id.seek_sat:
				new FilterPreviewTask().execute(new String[]{"sat"});
				return;
		case R.id.seek_blur:
			new FilterPreviewTask().execute(new String[]{"blur"});
		}
	}

	/**
	 * Places a 140 dp square centred on mainLayout, with x equal to half the width minus 70 dp.
	 * With a width of 1080 and dpToPx giving 210 for 70, x is 540 - 210 = 330. The new sticker is
	 * the only bordered one and becomes selectedView. The slider container then opens with the hue
	 * row, and the sticker picker closes.
	 */
	private void addStickerView(int resourceId) {
		clearSelectionBorders();
		ComponentInfo info = new ComponentInfo();
		// mainLayout must already be laid out. Before layout, getWidth and getHeight return 0 and
		// the position turns negative.
		info.setPosX((float) (this.mainLayout.getWidth() / 2
				- DisplayUtils.dpToPx(WorkActivity.this, 70)));
		info.setPosY((float) (this.mainLayout.getHeight() / 2
				- DisplayUtils.dpToPx(WorkActivity.this, 70)));
		info.setWidth(DisplayUtils.dpToPx(WorkActivity.this, 140));
		info.setHeight(DisplayUtils.dpToPx(WorkActivity.this, 140));
		info.setRotation(0.0F);
		info.setResId(resourceId);
		info.setType("STICKER");
		StickerView stickerView = new StickerView(this);
		stickerView.setComponentInfo(info);
		this.textStickerLayout.addView(stickerView);
		stickerView.setTouchEventListener(this);
		stickerView.setBorderVisibility(true);
		this.selectedView = stickerView;
		this.seekbarContainer.setVisibility(View.VISIBLE);
		this.hueColorLayout.setVisibility(View.VISIBLE);
		this.textColorLayout.setVisibility(View.GONE);
		this.stickerContainer.setVisibility(View.GONE);
	}

	/**
	 * Opens TextActivity for a new 200 dp text box centred the same way as stickers, with white
	 * text, a black shadow and bgAlpha 0. Request code 9082 routes the result to the text branch
	 * of onActivityResult, which reads the same keys back.
	 */
	private void openTextEditor() {
		Intent intent = new Intent(this, TextActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("X", this.mainLayout.getWidth()
				/ 2
				- DisplayUtils.dpToPx(WorkActivity.this,
				100));
		bundle.putInt("Y", this.mainLayout.getHeight()
				/ 2
				- DisplayUtils.dpToPx(WorkActivity.this,
				100));
		bundle.putInt("wi",
				DisplayUtils.dpToPx(WorkActivity.this, 200));
		bundle.putInt("he",
				DisplayUtils.dpToPx(WorkActivity.this, 200));
		bundle.putString("text", "");
		bundle.putString("fontName", "");
		bundle.putInt("tColor", Color.WHITE);
		bundle.putInt("tAlpha", 100);
		bundle.putInt("shadowColor", Color.BLACK);
		bundle.putInt("shadowProg", 5);
		bundle.putInt("bgDrawable", 0);
		bundle.putInt("bgColor", Color.BLACK);
		bundle.putInt("bgAlpha", 0);
		bundle.putFloat("rotation", 0.0F);
		bundle.putString("view", "mosaic");
		intent.putExtras(bundle);
		startActivityForResult(intent, 9082);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// RESULT_OK from the save screen (request 1) also closes this editor and passes
		// RESULT_OK back to its own caller.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
		// Any OK result closes the slider container and clears borders. This includes the save
		// screen's result, after finish has been called above.
		if (resultCode == RESULT_OK) {
			this.seekbarContainer.setVisibility(View.GONE);
			clearSelectionBorders();
			// Rebuilds a TextInfo from the returned extras. Each key has a default, used when the
			// key is absent.
			if (requestCode == 9082) {
				Bundle bundle = data.getExtras();
				TextInfo info = new TextInfo();
				info.setPosX(bundle.getInt("X", 0));
				info.setPosY(bundle.getInt("Y", 0));
				info.setWidth(bundle.getInt("wi",
						DisplayUtils.dpToPx(WorkActivity.this, 200)));
				info.setHeight(bundle.getInt("he",
						DisplayUtils.dpToPx(WorkActivity.this, 200)));
				info.setText(bundle.getString("text", ""));
				info.setFontName(bundle.getString("fontName", ""));
				info.setTextColor(bundle.getInt("tColor", Color.parseColor("#4149b6")));
				info.setTextAlpha(bundle.getInt("tAlpha", 100));
				info.setShadowColor(bundle.getInt("shadowColor", Color.parseColor("#7641b6")));
				info.setShadowProg(bundle.getInt("shadowProg", 5));
				info.setBgColor(bundle.getInt("bgColor", 0));
				info.setBgDrawable(bundle.getString("bgDrawable", "0"));
				info.setBgAlpha(bundle.getInt("bgAlpha", 255));
				info.setRotation(bundle.getFloat("rotation", 0.0F));
				// After onEdit, the last child is updated in place and the flag reset. Otherwise a
				// new text sticker is added on top, bordered and selected.
				if (this.textEditPending) {
					((TextStickerView) this.textStickerLayout.getChildAt(this.textStickerLayout
							.getChildCount() - 1)).setTextInfo(info);
					this.textEditPending = false;
				} else {
					clearSelectionBorders();
					TextStickerView view = new TextStickerView(this);
					this.textStickerLayout.addView(view);
					view.setTextInfo(info);
					view.setTouchEventListener(this);
					view.setBorderVisibility(true);
					this.selectedView = view;
				}
				// Through onProgressChanged this also sets currentProgress to 200. When the value
				// changes, it is applied as alpha to any bordered sticker.
				this.alphaSeekBar.setProgress(200);
				this.seekbarContainer.setVisibility(View.VISIBLE);
				this.hueColorLayout.setVisibility(View.GONE);
				this.textColorLayout.setVisibility(View.VISIBLE);
				this.stickerContainer.setVisibility(View.GONE);
			}
		} else if (requestCode == 9082) {
			this.textEditPending = false;
		}
	}

	/**
	 * Closes the first visible panel, checked in the order sticker picker, slider container,
	 * adjust, erase size, pen, and unmarks its tool; the slider container unmarks the sticker
	 * tool. The activity's normal back handling runs only when no panel is open. Unlike
	 * hideOpenPanels, it hides panels without animation.
	 */
	public void onBackPressed() {
		if (this.stickerContainer.getVisibility() == View.VISIBLE) {
			this.stickerContainer.setVisibility(View.GONE);
			this.toolViews[3]
					.setBackgroundColor(getResources().getColor(R.color.trans));
		} else if (this.seekbarContainer.getVisibility() == View.VISIBLE) {
			this.seekbarContainer.setVisibility(View.GONE);
			this.toolViews[3]
					.setBackgroundColor(getResources().getColor(R.color.trans));
		} else if (this.adjustPanel.getVisibility() == View.VISIBLE) {
			this.adjustPanel.setVisibility(View.GONE);
			this.toolViews[2]
					.setBackgroundColor(getResources().getColor(R.color.trans));
		} else if (this.eraseSizeLayout.getVisibility() == View.VISIBLE) {
			this.eraseSizeLayout.setVisibility(View.GONE);
			this.toolViews[1]
					.setBackgroundColor(getResources().getColor(R.color.trans));
		} else if (this.penPanel.getVisibility() == View.VISIBLE) {
			this.penPanel.setVisibility(View.GONE);
			this.toolViews[0]
					.setBackgroundColor(getResources().getColor(R.color.trans));
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Applies the colour only to text stickers that show a border; with none selected, nothing
	 * changes.
	 */
	private void applyTextColor(int color) {
		int childCount = this.textStickerLayout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = this.textStickerLayout.getChildAt(i);
			if (child instanceof TextStickerView
					&& ((TextStickerView) child).getBorderVisibility()) {
				((TextStickerView) child).setTextColor(color);
			}
		}
	}

	/**
	 * Hides the border of every sticker and text sticker in textStickerLayout. Border visibility
	 * is the selection marker that the alpha, hue and colour handlers test, so this deselects
	 * everything.
	 */
	public void clearSelectionBorders() {
		int count = this.textStickerLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			View view = this.textStickerLayout.getChildAt(i);
			if (view instanceof TextStickerView) {
				((TextStickerView) view).setBorderVisibility(false);
			}
			if (view instanceof StickerView) {
				((StickerView) view).setBorderVisibility(false);
			}
		}
	}

	/**
	 * A touch on a different view first deselects all and makes that view selectedView. An image
	 * sticker's alpha and hue are loaded into the sliders; a text sticker hides the container at
	 * this step. Then, by type, it marks the sticker or text tool, shows the matching colour row
	 * and slides the container in if hidden. Finally it calls showSubPanel with the container id,
	 * which closes all four tool panels.
	 */
	public void onTouchDown(View v) {
		if (v != this.selectedView) {
			clearSelectionBorders();
			this.selectedView = v;
			if (this.selectedView instanceof StickerView) {
				this.alphaSeekBar
						.setProgress(((StickerView) this.selectedView).getAlphaProg());
				this.hueSeekBar
						.setProgress(((StickerView) this.selectedView).getHueProg());
			} else {
				this.seekbarContainer.setVisibility(View.GONE);
			}
		}

		if (this.selectedView instanceof StickerView) {
			highlightToolButton(R.id.lay_sticker);
			this.hueColorLayout.setVisibility(View.VISIBLE);
			this.textColorLayout.setVisibility(View.GONE);
			this.stickerContainer.setVisibility(View.GONE);
			if (this.seekbarContainer.getVisibility() == View.GONE) {
				this.seekbarContainer.setVisibility(View.VISIBLE);
				this.seekbarContainer.startAnimation(this.slideInAnim);
			}
			showSubPanel(R.id.seekbar_container);
			this.alphaSeekBar
					.setProgress(((StickerView) this.selectedView).getAlphaProg());
		}
		if (this.selectedView instanceof TextStickerView) {
			highlightToolButton(R.id.lay_text);
			this.hueColorLayout.setVisibility(View.GONE);
			this.textColorLayout.setVisibility(View.VISIBLE);
			this.stickerContainer.setVisibility(View.GONE);
			if (this.seekbarContainer.getVisibility() == View.GONE) {
				this.seekbarContainer.setVisibility(View.VISIBLE);
				this.seekbarContainer.startAnimation(this.slideInAnim);
			}
			showSubPanel(R.id.seekbar_container);
			// The alpha slider is set from currentProgress, the last value any slider reported,
			// not from the text sticker itself.
			this.alphaSeekBar.setProgress(this.currentProgress);
		}
	}

	public void onTouchUp(View v) {
	}

	/**
	 * Closes the slider container when a sticker reports a delete.
	 */
	public void onDelete() {
		this.seekbarContainer.setVisibility(View.GONE);
	}

	public void onOtherEvent(View v, String info) {
	}

	/**
	 * Edits the last child of textStickerLayout, so the text sticker being edited must be the
	 * topmost child. A touched sticker comes to the front, so the text sticker whose edit control
	 * was touched is that last child.
	 * Setting textEditPending makes the result handler write back into that same last child
	 * instead of adding a new view.
	 */
	public void onEdit() {
		this.textEditPending = true;
		TextStickerView view = (TextStickerView) this.textStickerLayout.getChildAt(this.textStickerLayout
				.getChildCount() - 1);
		TextInfo info = view.getTextInfo();
		Intent intent = new Intent(this, TextActivity.class);
		Bundle bundle = new Bundle();
		// The float positions are cast to int, dropping the fraction, so 120.7 becomes 120.
		bundle.putInt("X", (int) info.getPosX());
		bundle.putInt("Y", (int) info.getPosY());
		bundle.putInt("wi", info.getWidth());
		bundle.putInt("he", info.getHeight());
		bundle.putString("text", info.getText());
		bundle.putString("fontName", info.getFontName());
		bundle.putInt("tColor", info.getTextColor());
		bundle.putInt("tAlpha", info.getTextAlpha());
		bundle.putInt("shadowColor", info.getShadowColor());
		bundle.putInt("shadowProg", info.getShadowProg());
		bundle.putString("bgDrawable", info.getBgDrawable());
		bundle.putInt("bgColor", info.getBgColor());
		bundle.putInt("bgAlpha", info.getBgAlpha());
		bundle.putFloat("rotation", info.getRotation());
		intent.putExtras(bundle);
		startActivityForResult(intent, 9082);
	}

	/**
	 * Draws the view and its children into a new ARGB_8888 bitmap of the view's current size.
	 * Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, so the view
	 * must already be laid out.
	 */
	private Bitmap captureView(View v) {
		Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		v.draw(canvas);
		return returnedBitmap;
	}

	/**
	 * Builds the interstitial with the unit id from resources. The listener requests a new ad each
	 * time one is closed, so showInterstitialAd can find one loaded later.
	 */
	private InterstitialAd createInterstitialAd() {
		InterstitialAd ad = new InterstitialAd(this);
		ad.setAdUnitId(getString(R.string.interstitial_full_screen));
		AdListener adListener = new AdListener() {
			public void onAdClosed() {
				loadAdRequest();
			}

			public void onAdLoaded() {
			}

			public void onAdOpened() {
			}
		};
		ad.setAdListener(adListener);
		return ad;
	}

	private void loadAdRequest() {
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Shows the ad only when one has finished loading; otherwise the done button goes on without
	 * it.
	 */
	private void showInterstitialAd() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	/**
	 * Re-applies every flagged adjustment to a given bitmap in one background pass. The progress
	 * bar shows while it works, and the result goes into displayBitmap and the preview.
	 */
	private class AdjustApplyTask extends AsyncTask<String, String, Bitmap> {
		/**
		 * This field shadows WorkActivity.resultBitmap, so writing to it never touches the saved
		 * snapshot. It starts as the input bitmap and is replaced by each filter's output.
		 */
		Bitmap resultBitmap = null;

		AdjustApplyTask(Bitmap bitmap) {
			this.resultBitmap = bitmap;
		}

		protected void onPreExecute() {
			WorkActivity.this.progressBar.setVisibility(View.VISIBLE);
		}

		/**
		 * Runs on a background thread. onPreExecute and onPostExecute run on the main thread,
		 * where views may be changed.
		 */
		protected Bitmap doInBackground(String... strs) {
			return applyAllAdjustments(strs);
		}

		protected void onPostExecute(Bitmap result) {
			showAdjustedResult(result);
		}

		/**
		 * Parses the five values in the order applyFilters sent them, then chains filters. Each
		 * flagged filter runs on the previous output, in the order brightness, contrast,
		 * saturation, warmth, blur. With only contrast and blur flagged, the input gets a contrast
		 * pass and then a blur pass over that result. One GPUImage is reused by swapping its
		 * filter, and FilterTools.FilterAdjuster turns each slider value into the filter's
		 * setting.
		 */
		protected Bitmap applyAllAdjustments(String... strs) {
			int brightness = Integer.parseInt(strs[0]);
			int contrast = Integer.parseInt(strs[1]);
			int saturation = Integer.parseInt(strs[2]);
			int warmth = Integer.parseInt(strs[3]);
			int blur = Integer.parseInt(strs[4]);
			GPUImage gPUImage = new GPUImage(WorkActivity.this);
			if (WorkActivity.this.brightChanged.equals("ok")) {
				GPUImageBrightnessFilter filter = new GPUImageBrightnessFilter();
				gPUImage.setFilter(filter);
				new FilterTools.FilterAdjuster(filter).adjust(brightness);
				gPUImage.requestRender();
				this.resultBitmap = gPUImage.getBitmapWithFilterApplied(this.resultBitmap);
			}
			if (WorkActivity.this.contrastChanged.equals("ok")) {
				GPUImageContrastFilter filter = new GPUImageContrastFilter();
				gPUImage.setFilter(filter);
				new FilterTools.FilterAdjuster(filter).adjust(contrast);
				gPUImage.requestRender();
				this.resultBitmap = gPUImage.getBitmapWithFilterApplied(this.resultBitmap);
			}
			if (WorkActivity.this.saturationChanged.equals("ok")) {
				GPUImageSaturationFilter filter = new GPUImageSaturationFilter();
				gPUImage.setFilter(filter);
				new FilterTools.FilterAdjuster(filter).adjust(saturation);
				gPUImage.requestRender();
				this.resultBitmap = gPUImage.getBitmapWithFilterApplied(this.resultBitmap);
			}
			if (WorkActivity.this.warmthChanged.equals("ok")) {
				GPUImageWhiteBalanceFilter filter = new GPUImageWhiteBalanceFilter();
				gPUImage.setFilter(filter);
				new FilterTools.FilterAdjuster(filter).adjust(warmth);
				gPUImage.requestRender();
				this.resultBitmap = gPUImage.getBitmapWithFilterApplied(this.resultBitmap);
			}
			if (WorkActivity.this.blurChanged.equals("ok")) {
				GPUImageBoxBlurFilter filter = new GPUImageBoxBlurFilter();
				gPUImage.setFilter(filter);
				new FilterTools.FilterAdjuster(filter).adjust(blur);
				gPUImage.requestRender();
				this.resultBitmap = gPUImage.getBitmapWithFilterApplied(this.resultBitmap);
			}
			return this.resultBitmap;
		}

		/**
		 * Hides the progress bar and shows the chained result as the current display bitmap.
		 */
		protected void showAdjustedResult(Bitmap result) {
			WorkActivity.this.progressBar.setVisibility(View.GONE);
			WorkActivity.this.displayBitmap = result;
			WorkActivity.this.previewImage
					.setImageBitmap(WorkActivity.this.displayBitmap);
		}
	}

	/**
	 * Renders the one adjustment named by its argument over SecondActivity.selectedBitmap rather
	 * than over earlier results. Each preview therefore shows that slider's effect alone on the
	 * untouched photo.
	 */
	private class FilterPreviewTask extends AsyncTask<String, String, Bitmap> {
		Bitmap resultBitmap = null;

		FilterPreviewTask() {
		}

		protected void onPreExecute() {
			WorkActivity.this.progressBar.setVisibility(View.VISIBLE);
		}

		protected Bitmap doInBackground(String... strs) {
			return applyFilter(strs);
		}

		protected void onPostExecute(Bitmap result) {
			showFilterResult(result);
		}

		/**
		 * The amount is currentProgress as it stands when the task runs. A name other than the
		 * five handled here leaves resultBitmap null, and null is returned.
		 */
		protected Bitmap applyFilter(String... strs) {
			String name = strs[0];
			GPUImage gPUImage = new GPUImage(WorkActivity.this);
			Log.e("str_Name", name + " ," + WorkActivity.this.currentProgress);
			if (name.equals("bright")) {
				GPUImageBrightnessFilter filter = new GPUImageBrightnessFilter();
				gPUImage.setFilter(filter);
				new FilterTools.FilterAdjuster(filter).adjust(WorkActivity.this.currentProgress);
				gPUImage.requestRender();
				this.resultBitmap = gPUImage.getBitmapWithFilterApplied(SecondActivity.selectedBitmap);
			} else if (name.equals("warmth")) {
				GPUImageWhiteBalanceFilter filter = new GPUImageWhiteBalanceFilter();
				gPUImage.setFilter(filter);
				new FilterTools.FilterAdjuster(filter).adjust(WorkActivity.this.currentProgress);
				gPUImage.requestRender();
				this.resultBitmap = gPUImage.getBitmapWithFilterApplied(SecondActivity.selectedBitmap);
			} else if (name.equals("contrast")) {
				GPUImageContrastFilter filter = new GPUImageContrastFilter();
				gPUImage.setFilter(filter);
				new FilterTools.FilterAdjuster(filter).adjust(WorkActivity.this.currentProgress);
				gPUImage.requestRender();
				this.resultBitmap = gPUImage.getBitmapWithFilterApplied(SecondActivity.selectedBitmap);
			} else if (name.equals("sat")) {
				GPUImageSaturationFilter filter = new GPUImageSaturationFilter();
				gPUImage.setFilter(filter);
				new FilterTools.FilterAdjuster(filter).adjust(WorkActivity.this.currentProgress);
				gPUImage.requestRender();
				this.resultBitmap = gPUImage.getBitmapWithFilterApplied(SecondActivity.selectedBitmap);
			} else if (name.equals("blur")) {
				GPUImageBoxBlurFilter filter = new GPUImageBoxBlurFilter();
				gPUImage.setFilter(filter);
				new FilterTools.FilterAdjuster(filter).adjust(WorkActivity.this.currentProgress);
				gPUImage.requestRender();
				this.resultBitmap = gPUImage.getBitmapWithFilterApplied(SecondActivity.selectedBitmap);
			}
			return this.resultBitmap;
		}

		/**
		 * Stores the preview in filteredBitmap, which an adjust tab later copies into
		 * displayBitmap, and shows it. It then refreshes the flags, so the released slider is
		 * marked once it is off its default.
		 */
		protected void showFilterResult(Bitmap result) {
			WorkActivity.this.progressBar.setVisibility(View.GONE);
			Log.e("result", result + "");
			WorkActivity.this.filteredBitmap = result;
			WorkActivity.this.previewImage.setImageBitmap(result);
			WorkActivity.this.markChangedAdjustments();
		}
	}
}
