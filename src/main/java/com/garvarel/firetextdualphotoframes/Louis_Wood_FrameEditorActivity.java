/*
 * Builds a two-photo frame editor. The frame image from the frame selection screen sits in
 * iv_main, and two photos picked through the gallery list activity fill ivgallary and ivgallary2,
 * which the user can drag, pinch-zoom, rotate, flip, filter with GPUImage and fade.
 * secondPhotoTouched, set by the last touch or gallery pick, chooses which photo those tools act
 * on. Image stickers and text stickers are added as views on flEditor, and each kind keeps its own
 * sticker in edit mode. Done takes stickers out of edit, snapshots flEditor in a background task,
 * trims transparent edges, writes a PNG and opens the share activity.
 */
package com.garvarel.firetextdualphotoframes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.syvitra.wood.colorpicker.Louis_Wood_ColorPickerClickListener;
import com.syvitra.wood.colorpicker.Louis_Wood_ColorPickerDialogBuilder;
import com.syvitra.wood.colorpicker.Louis_Wood_ColorPickerView;
import com.syvitra.wood.colorpicker.Louis_Wood_OnColorChangedListener;
import com.syvitra.wood.colorpicker.Louis_Wood_OnColorSelectedListener;
import com.syvitra.wood.sticker.Louis_Wood_HsItem;
import com.syvitra.wood.sticker.Louis_Wood_StickerViews;
import com.syvitra.wood.textmaterial.Louis_Wood_textcolor;
import com.syvitra.wood.textmaterial.Louis_Wood_textdata;
import com.syvitra.wood.util.Louis_Wood_Utils;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageBilateralFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

public class Louis_Wood_FrameEditorActivity extends Activity implements AdapterView.OnItemClickListener {
    /**
     * Request codes passed to startActivityForResult. onActivityResult switches on them to pick
     * the photo slot that receives the chosen image, and 99 fills the second slot when no photo
     * was tapped first.
     */
    public static final int RESULT_FROM_DEFAULTGALLARY = 99;
    public static final int RESULT_FROM_GALLARY1 = 100;
    public static final int RESULT_FROM_GALLARY2 = 101;
    public static final int RESULT_FROM_STICKER = 4;
    public static Bitmap bitmap = null;
    /**
     * Gesture modes for the two touch handlers. Each pair holds equal values, so mode1 and mode2
     * compare against the same numbers, and only equality with these constants matters.
     */
    static final int DRAG1 = 6;
    static final int DRAG2 = 6;
    static final int NONE1 = 5;
    static final int NONE2 = 5;
    static final int ZOOM1 = 7;
    static final int ZOOM2 = 7;
    public static String iname;
    /**
     * Opacity slider with range 0 to 10, held in a static field. ProgressListener maps its
     * progress onto the alpha of the photo that secondPhotoTouched selects.
     */
    public static SeekBar seekBar;
    /**
     * Text stickers in the order they were added, where onTop moves an entry to the end. It is
     * kept apart from mViews, which holds the image stickers.
     */
    private ArrayList<View> ViewText;
    StickerAdapter adapter;
    AssetManager assetManager;
    /**
     * Source bitmaps of the two photo slots, decoded from a gallery pick. Flip replaces them with
     * the flipped result, but filters only change what the ImageView shows, so each filter starts
     * again from these bitmaps.
     */
    Bitmap bitmapgallary1;
    Bitmap bitmapgallary2;
    Bitmap bmp;
    ImageView btnDone;
    InterstitialAd entryInterstitialAd;
    File file;
    RelativeLayout flEditor;
    private GestureDetector gestureDetector;
    /**
     * One GPUImage instance shared by every filter thumbnail. Each click swaps in a new filter
     * before rendering, so only the filter chosen last is applied.
     */
    GPUImage gpuImage;
    Louis_Wood_HorizontalListView1 Horizontal_frameview;
    Louis_Wood_HorizontalListView1 Horizontal_stickerView;
    int h;
    private ImageLoader imageLoader;
    String[] imageUrls;
    boolean isMoving;
    ImageView iv_brightness;
    ImageView iv_effect;
    ImageView iv_flip;
    ImageView iv_frame;
    ImageView iv_gallarybtn;
    ImageView iv_main;
    ImageView iv_sticker;
    ImageView iv_text;
    ImageView ivgallary;
    ImageView ivgallary2;
    LinearLayout.LayoutParams lp;
    LinearLayout linearLayoutfilter;
    RelativeLayout ll_btn_container;
    /**
     * Image sticker currently in edit mode. setCurrentEdit and onEdit turn the previous one off
     * before switching to the new one.
     */
    private Louis_Wood_StickerViews mCurrentView;
    private ArrayList<View> mViews;
    String[] names;
    DisplayImageOptions options;
    DisplayImageOptions optsFull;
    DisplayImageOptions optsThumb;
    String path;
    String[] StickerFolder;
    Bitmap selectedImg;
    int w;
    PowerManager.WakeLock wl;
    /**
     * Text sticker currently in edit mode. It is tracked apart from mCurrentView, so selecting a
     * text sticker does not clear an image sticker's edit state.
     */
    private Louis_Wood_StickerViews stext;
    Louis_Wood_StickerViews stickerView;
    /**
     * Sticker strip items, with the bundled assets first and then the files from the app's
     * Stickers folder. StickerAdapter shows them in this order.
     */
    ArrayList<Louis_Wood_HsItem> list = new ArrayList<>();
    HorizontalScrollView title_horizontalScrollView;
    int pos = 0;

    /**
     * Thumbnail drawables for the effect strip. The index of each entry is the case number in the
     * filter switch, so adding or reordering entries changes which filter a thumbnail applies.
     */
    int[] filterThumbs = {R.drawable.filter_1, R.drawable.filter_2, R.drawable.filter_3,
            R.drawable.filter_4, R.drawable.filter_5, R.drawable.filter_6,
            R.drawable.filter_7, R.drawable.filter_8, R.drawable.filter_9,
            R.drawable.filter_10, R.drawable.filter_11, R.drawable.filter_12,
            R.drawable.filter_13, R.drawable.filter_14,
            R.drawable.filter_15,};
    /**
     * Gesture state read by drag(), which ivgallary2's touch listener calls. savedMatrix1 is the
     * matrix at gesture start, start1 the first finger's down point, mid1 the pinch midpoint,
     * oldDist1 the starting finger spacing and d1 the starting finger angle in degrees.
     */
    Matrix savedMatrix1 = new Matrix();
    PointF start1 = new PointF();
    PointF mid1 = new PointF();
    /**
     * Set to an array when a second finger goes down and cleared on down or up. drag reads only
     * whether it is null, as the sign that a two-finger rotation may run.
     */
    float[] lastEvent1 = null;
    private float oldDist1 = 1f;
    private float newRot1 = 0f;
    float d1 = 0f;
    int mode1 = DRAG1;
    /**
     * Current transform of the view handled by drag(), applied to that view again at the end of
     * every event.
     */
    Matrix matrix1 = new Matrix();
    /**
     * The same set of state for drag2(), which serves ivgallary's touch listener, so each photo
     * keeps its own transform.
     */
    Matrix savedMatrix2 = new Matrix();
    PointF start2 = new PointF();
    PointF mid2 = new PointF();
    float[] lastEvent2 = null;
    private float oldDist2 = 1f;
    private float newRot2 = 0f;
    float d2 = 0f;
    int mode2 = DRAG2;
    Matrix matrix2 = new Matrix();
    boolean secondPhotoTouched;
    RelativeLayout.LayoutParams lp2;
    /**
     * Set by a single tap on a photo. The gallery button reuses them to send its pick to the slot
     * tapped last, and when neither is set the pick goes to the default request.
     */
    boolean gallary1 = false, gallary2 = false;
    /**
     * Every image sticker made by addStickerView, appended once it has become the sticker in edit.
     */
    ArrayList<Louis_Wood_StickerViews> stickerList = new ArrayList<>();

    @SuppressWarnings("deprecation")
    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.louis_wood_activity_frame_editor);
        // Requests one interstitial ad. The Done and frame buttons show it only once it has
        // finished loading, and nothing in this class requests another.
        entryInterstitialAd = new InterstitialAd(Louis_Wood_FrameEditorActivity.this);
        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        entryInterstitialAd.loadAd(adRequest);
        gpuImage = new GPUImage(this.getApplicationContext());
        iv_main = (ImageView) findViewById(R.id.iv_main);
        iv_flip = (ImageView) findViewById(R.id.iv_flip);
        ivgallary = (ImageView) findViewById(R.id.ivgallary);
        ivgallary2 = (ImageView) findViewById(R.id.ivgallary2);
        iv_sticker = (ImageView) findViewById(R.id.iv_sticker);
        iv_effect = (ImageView) findViewById(R.id.iv_effect);
        iv_text = (ImageView) findViewById(R.id.iv_text);
        iv_gallarybtn = (ImageView) findViewById(R.id.iv_gallarybtn);
        iv_brightness = (ImageView) findViewById(R.id.iv_brightness);
        iv_frame = (ImageView) findViewById(R.id.iv_frame);
        flEditor = (RelativeLayout) findViewById(R.id.flEditor);
        btnDone = (ImageView) findViewById(R.id.btnDone);
        // Detects single taps on either photo. SingleTapConfirm opens the gallery for the tapped
        // slot, and events the detector consumes never reach the drag handlers.
        gestureDetector = new GestureDetector(Louis_Wood_FrameEditorActivity.this, new SingleTapConfirm());
        ll_btn_container = (RelativeLayout) findViewById(R.id.ll_btn_container);
        // Display options for frame thumbnails: a placeholder while loading, for an empty URI and
        // on failure, memory and disk caching, and RGB_565, which stores no alpha and uses two
        // bytes per pixel.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_empty).showImageForEmptyUri(R.drawable.ic_empty)
                .displayer(new RoundedBitmapDisplayer(0)).showImageOnFail(R.drawable.ic_empty).cacheInMemory(true)
                .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        linearLayoutfilter = (LinearLayout) findViewById(R.id.linearLayoutfilter);
        Horizontal_stickerView = (Louis_Wood_HorizontalListView1) findViewById(R.id.Horizontal_stickerView);
        title_horizontalScrollView = (HorizontalScrollView) findViewById(R.id.title_horizontalScrollView);
        Horizontal_frameview = (Louis_Wood_HorizontalListView1) findViewById(R.id.Horizontal_frameview);
        // Screen size in pixels. w sets the width of flEditor and iv_main below.
        DisplayMetrics met = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(met);
        h = met.heightPixels;
        w = met.widthPixels;
        // The slider runs from 0 to 10 and starts at 10, fully opaque. The listener is attached
        // after setProgress, so this first value does not trigger ProgressListener.
        seekBar = (SeekBar) findViewById(R.id.materialSeekBar);
        seekBar.setMax(10);
        seekBar.setProgress(10);
        ll_btn_container.setVisibility(View.GONE);
        seekBar.setOnSeekBarChangeListener(new ProgressListener());
        // getImage also assigns assetManager, which the frame click handler needs. If listing the
        // assets fails, imageUrls stays null.
        try {
            imageUrls = getImage();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // The adapter reads imageLoader, which fillStickers assigns further down. getView runs
        // only at layout, after onCreate returns, so the field is set by then.
        Horizontal_frameview.setAdapter(new ImageAdapter(Louis_Wood_FrameEditorActivity.this));
        Horizontal_frameview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
                String imagename = imageUrls[position];
                iname = imagename.substring(imagename.lastIndexOf("/") + 1);
                Bitmap bitmapnew = getBitmapFromAsset(assetManager, "frames/" + iname);
                iv_main.setImageBitmap(bitmapnew);
            }
        });
        mViews = new ArrayList<>();
        ViewText = new ArrayList<>();
        // flEditor gets the full screen width and the height of the bitmap left in the frame
        // selection activity's static field, so that field must be set before this activity
        // starts. iv_main gets the same size inside flEditor.
        iv_main.setImageBitmap(Louis_Wood_FrameSelectionActivity.bitmap);
        lp = new LinearLayout.LayoutParams(w, Louis_Wood_FrameSelectionActivity.bitmap.getHeight());
        lp.gravity = Gravity.CENTER;
        flEditor.setLayoutParams(lp);
        lp2 = new RelativeLayout.LayoutParams(w, Louis_Wood_FrameSelectionActivity.bitmap.getHeight());
        iv_main.setLayoutParams(lp2);
        try {
            StickerFolder = getAssets().list("stickers");
        } catch (IOException ex) {
        }

        fillStickers();

        // Each tool button resets every icon through setbtn, marks its own icon as pressed and
        // hides the other panels. This one then toggles the sticker strip.
        iv_sticker.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                title_horizontalScrollView.setVisibility(View.GONE);
                Horizontal_frameview.setVisibility(View.GONE);
                ll_btn_container.setVisibility(View.GONE);
                setbtn();
                iv_sticker.setImageResource(R.drawable.sticker_presed);
                if ((Horizontal_stickerView.getVisibility() == View.GONE)) {
                    Horizontal_stickerView.setVisibility(View.VISIBLE);
                } else {
                    Horizontal_stickerView.setVisibility(View.GONE);
                }
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Both sticker selections leave edit mode before SaveImage captures flEditor. The
                // ad is shown right after the save task starts, while the save runs in the
                // background.
                if (stext != null) {
                    stext.setInEdit(false);
                }
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                SaveImage();
                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }
            }
        });

        iv_text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setbtn();
                iv_text.setImageResource(R.drawable.text_presed);
                // Opens the text dialog. Confirming it renders the text into a bitmap and passes
                // that bitmap to addtextSticker.
                new TextDialouge(Louis_Wood_FrameEditorActivity.this, Louis_Wood_FrameEditorActivity.this).show();
            }
        });

        iv_frame.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                title_horizontalScrollView.setVisibility(View.GONE);
                Horizontal_stickerView.setVisibility(View.GONE);
                ll_btn_container.setVisibility(View.GONE);
                setbtn();
                iv_frame.setImageResource(R.drawable.frame_presed);
                if ((Horizontal_frameview.getVisibility() == View.GONE)) {
                    Horizontal_frameview.setVisibility(View.VISIBLE);
                } else {
                    Horizontal_frameview.setVisibility(View.GONE);
                }
                // The frame button shows the interstitial on every press once it has loaded.
                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }
            }
        });

        iv_flip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setbtn();
                iv_flip.setImageResource(R.drawable.flip_presed);
                title_horizontalScrollView.setVisibility(View.GONE);
                Horizontal_stickerView.setVisibility(View.GONE);
                Horizontal_frameview.setVisibility(View.GONE);
                ll_btn_container.setVisibility(View.GONE);
                // The null check follows secondPhotoTouched, so a flip is refused only when the
                // targeted slot is empty. Mode 2 mirrors horizontally, and reading the bitmap back
                // from the drawable makes the flipped image the source for later flips and
                // filters.
                if ((secondPhotoTouched ? bitmapgallary2 : bitmapgallary1) == null) {
                    Toast.makeText(Louis_Wood_FrameEditorActivity.this.getApplicationContext(), "Please Selact Image", 2000).show();
                } else {
                    if (!secondPhotoTouched) {
                        ivgallary.setImageBitmap(flip(bitmapgallary1, 2));
                        bitmapgallary1 = ((BitmapDrawable) ivgallary.getDrawable()).getBitmap();
                    } else {
                        ivgallary2.setImageBitmap(flip(bitmapgallary2, 2));
                        bitmapgallary2 = ((BitmapDrawable) ivgallary2.getDrawable()).getBitmap();
                    }
                }
            }
        });

        iv_brightness.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                title_horizontalScrollView.setVisibility(View.GONE);
                Horizontal_stickerView.setVisibility(View.GONE);
                Horizontal_frameview.setVisibility(View.GONE);
                setbtn();
                iv_brightness.setImageResource(R.drawable.opacity_presed);
                // The slider panel opens when at least one slot holds a photo. Both branches show
                // the same panel, and the slider then acts on whichever photo secondPhotoTouched
                // selects.
                if ((bitmapgallary1 == null && bitmapgallary2 == null)) {
                    Toast.makeText(Louis_Wood_FrameEditorActivity.this.getApplicationContext(), "Please Selact Image", 2000).show();
                } else {
                    if (!secondPhotoTouched) {
                        ll_btn_container.setVisibility(View.VISIBLE);
                    } else {
                        ll_btn_container.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        iv_gallarybtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setbtn();
                iv_gallarybtn.setImageResource(R.drawable.gallery_presed);
                // The request code follows the slot tapped last: slot 1, then slot 2, or the
                // default request, which onActivityResult also puts into slot 2.
                if (gallary1) {
                    Intent ii = new Intent(Louis_Wood_FrameEditorActivity.this, Louis_Wood_GallaryListActivity.class);
                    startActivityForResult(ii, RESULT_FROM_GALLARY1);
                } else if (gallary2) {
                    Intent ii = new Intent(Louis_Wood_FrameEditorActivity.this, Louis_Wood_GallaryListActivity.class);
                    startActivityForResult(ii, RESULT_FROM_GALLARY2);
                } else {
                    Intent ii = new Intent(Louis_Wood_FrameEditorActivity.this, Louis_Wood_GallaryListActivity.class);
                    startActivityForResult(ii, RESULT_FROM_DEFAULTGALLARY);
                }
            }
        });

        ivgallary.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // secondPhotoTouched records which image was touched last: false means ivgallary
                // and true means ivgallary2. Flip, filters, opacity and single tap all act on that
                // image.
                secondPhotoTouched = false;

                // ivgallary's gestures go to drag2 and its matrix2 fields, while ivgallary2 uses
                // drag and matrix1, so the two sets of fields never mix. Returning true keeps the
                // move and up events of the gesture coming to this listener.
                if (!gestureDetector.onTouchEvent(event)) {
                    drag2(event, view);
                }
                return true;
            }
        });

        ivgallary2.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                secondPhotoTouched = true;

                if (!gestureDetector.onTouchEvent(event)) {
                    drag(event, view);
                }
                return true;
            }
        });

        flEditor.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches that reach flEditor itself, because no child consumed them, take every
                // sticker out of edit mode. Returning false leaves the event unconsumed.
                HideView();
                return false;
            }
        });

        iv_effect.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                Horizontal_stickerView.setVisibility(View.GONE);
                Horizontal_frameview.setVisibility(View.GONE);
                setbtn();
                iv_effect.setImageResource(R.drawable.effect_presed);
                if ((title_horizontalScrollView.getVisibility() == View.GONE)) {
                    title_horizontalScrollView.setVisibility(View.VISIBLE);
                } else {
                    title_horizontalScrollView.setVisibility(View.GONE);
                }
                // The strip is rebuilt on every press, so the old thumbnails are removed first to
                // avoid duplicates. Each thumbnail is 140 by 140 pixels with margins of 8 and 26
                // pixels.
                linearLayoutfilter.removeAllViews();
                for (int i = 0; i < filterThumbs.length; i++) {
                    final ImageView imageView = new ImageView(Louis_Wood_FrameEditorActivity.this.getApplicationContext());
                    // Ids run from 0 to 14 in the order of filterThumbs, and index keeps the same
                    // number for the click handler.
                    imageView.setId(i);
                    imageView.setPadding(2, 2, 2, 2);
                    imageView.setBackgroundResource(R.drawable.sticker_bg);
                    imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), filterThumbs[i]));
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(140, 140);
                    lp.setMargins(8, 26, 8, 26);
                    imageView.setLayoutParams(lp);
                    final int index = i;
                    imageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            if ((secondPhotoTouched ? bitmapgallary2 : bitmapgallary1) == null) {
                                Toast.makeText(Louis_Wood_FrameEditorActivity.this.getApplicationContext(), "Please Selact Image", 2000).show();

                            } else {
                                // index is the child id given to each thumbnail in the order of
                                // filterThumbs, so cases 0 to 14 must follow that array's order.
                                switch (index) {

                                    // Every case follows one pattern: it sets a new filter with
                                    // default parameters on the shared gpuImage, renders the
                                    // targeted source bitmap through it and shows the result. The
                                    // source bitmap stays unchanged, so a second filter replaces
                                    // the first one rather than adding to it.
                                    case 0:
                                        GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter();
                                        gpuImage.setFilter(contrastFilter);
                                        if (!secondPhotoTouched) {
                                            Bitmap contrast1 = gpuImage.getBitmapWithFilterApplied(bitmapgallary1);
                                            ivgallary.setImageBitmap(contrast1);
                                        }
                                        if (secondPhotoTouched) {
                                            Bitmap contrast2 = gpuImage.getBitmapWithFilterApplied(bitmapgallary2);
                                            ivgallary2.setImageBitmap(contrast2);
                                        }
                                        break;

                                    case 1:
                                        GPUImageColorInvertFilter invertFilter = new GPUImageColorInvertFilter();
                                        gpuImage.setFilter(invertFilter);
                                        if (!secondPhotoTouched) {
                                            Bitmap bit1 = gpuImage.getBitmapWithFilterApplied(bitmapgallary1);
                                            ivgallary.setImageBitmap(bit1);
                                        }
                                        if (secondPhotoTouched) {
                                            Bitmap bit = gpuImage.getBitmapWithFilterApplied(bitmapgallary2);
                                            ivgallary2.setImageBitmap(bit);
                                        }
                                        break;

                                    case 2:
                                        GPUImagePixelationFilter pixelatio = new GPUImagePixelationFilter();
                                        gpuImage.setFilter(pixelatio);
                                        if (!secondPhotoTouched) {
                                            Bitmap pix1 = gpuImage.getBitmapWithFilterApplied(bitmapgallary1);
                                            ivgallary.setImageBitmap(pix1);
                                        }
                                        if (secondPhotoTouched) {
                                            Bitmap pix2 = gpuImage.getBitmapWithFilterApplied(bitmapgallary2);
                                            ivgallary2.setImageBitmap(pix2);
                                        }
                                        break;

                                    case 3:
                                        GPUImageGaussianBlurFilter blurr = new GPUImageGaussianBlurFilter();
                                        // Blur size 4 is the only filter parameter in this switch
                                        // that differs from the filter's default.
                                        blurr.setBlurSize(4);
                                        gpuImage.setFilter(blurr);
                                        if (!secondPhotoTouched) {
                                            Bitmap blur1 = gpuImage.getBitmapWithFilterApplied(bitmapgallary1);
                                            ivgallary.setImageBitmap(blur1);
                                        }
                                        if (secondPhotoTouched) {
                                            Bitmap blur2 = gpuImage.getBitmapWithFilterApplied(bitmapgallary2);
                                            ivgallary2.setImageBitmap(blur2);
                                        }
                                        break;

                                    case 4:
                                        GPUImageHueFilter hue = new GPUImageHueFilter();
                                        gpuImage.setFilter(hue);
                                        if (!secondPhotoTouched) {
                                            Bitmap hue1 = gpuImage.getBitmapWithFilterApplied(bitmapgallary1);
                                            ivgallary.setImageBitmap(hue1);
                                        }
                                        if (secondPhotoTouched) {
                                            Bitmap hue2 = gpuImage.getBitmapWithFilterApplied(bitmapgallary2);
                                            ivgallary2.setImageBitmap(hue2);
                                        }
                                        break;

                                    case 5:
                                        GPUImageGammaFilter gamma = new GPUImageGammaFilter();
                                        gpuImage.setFilter(gamma);
                                        if (!secondPhotoTouched) {
                                            Bitmap gamma1 = gpuImage.getBitmapWithFilterApplied(bitmapgallary1);
                                            ivgallary.setImageBitmap(gamma1);
                                        }
                                        if (secondPhotoTouched) {
                                            Bitmap gamma2 = gpuImage.getBitmapWithFilterApplied(bitmapgallary2);
                                            ivgallary2.setImageBitmap(gamma2);
                                        }
                                        break;

                                    case 6:
                                        GPUImageSepiaFilter sepia = new GPUImageSepiaFilter();
                                        gpuImage.setFilter(sepia);
                                        if (!secondPhotoTouched) {
                                            Bitmap sepia1 = gpuImage.getBitmapWithFilterApplied(bitmapgallary1);
                                            ivgallary.setImageBitmap(sepia1);
                                        }
                                        if (secondPhotoTouched) {
                                            Bitmap sepia2 = gpuImage.getBitmapWithFilterApplied(bitmapgallary2);
                                            ivgallary2.setImageBitmap(sepia2);
                                        }
                                        break;

                                    case 7:
                                        GPUImageSmoothToonFilter smooth = new GPUImageSmoothToonFilter();
                                        gpuImage.setFilter(smooth);
                                        if (!secondPhotoTouched) {
                                            Bitmap smooth1 = gpuImage.getBitmapWithFilterApplied(bitmapgallary1);
                                            ivgallary.setImageBitmap(smooth1);
                                        }
                                        if (secondPhotoTouched) {
                                            Bitmap smooth2 = gpuImage.getBitmapWithFilterApplied(bitmapgallary2);
                                            ivgallary2.setImageBitmap(smooth2);
                                        }
                                        break;

                                    case 8:
                                        GPUImageGrayscaleFilter grayscale = new GPUImageGrayscaleFilter();
                                        gpuImage.setFilter(grayscale);
                                        if (!secondPhotoTouched) {
                                            Bitmap gray1 = gpuImage.getBitmapWithFilterApplied(bitmapgallary1);
                                            ivgallary.setImageBitmap(gray1);
                                        }
                                        if (secondPhotoTouched) {
                                            Bitmap gray2 = gpuImage.getBitmapWithFilterApplied(bitmapgallary2);
                                            ivgallary2.setImageBitmap(gray2);
                                        }
                                        break;

                                    case 9:
                                        GPUImageHighlightShadowFilter highlightShadow = new GPUImageHighlightShadowFilter();
                                        gpuImage.setFilter(highlightShadow);
                                        if (!secondPhotoTouched) {
                                            Bitmap high1 = gpuImage.getBitmapWithFilterApplied(bitmapgallary1);
                                            ivgallary.setImageBitmap(high1);
                                        }
                                        if (secondPhotoTouched) {
                                            Bitmap high2 = gpuImage.getBitmapWithFilterApplied(bitmapgallary2);
                                            ivgallary2.setImageBitmap(high2);
                                        }
                                        break;
                                    case 10:
                                        GPUImageAlphaBlendFilter alphablend = new GPUImageAlphaBlendFilter();
                                        gpuImage.setFilter(alphablend);
                                        if (!secondPhotoTouched) {
                                            Bitmap alphablend1 = gpuImage.getBitmapWithFilterApplied(bitmapgallary1);
                                            ivgallary.setImageBitmap(alphablend1);
                                        }
                                        if (secondPhotoTouched) {
                                            Bitmap alphablend2 = gpuImage.getBitmapWithFilterApplied(bitmapgallary2);
                                            ivgallary2.setImageBitmap(alphablend2);
                                        }
                                        break;

                                    case 11:
                                        GPUImageEmbossFilter Emboss = new GPUImageEmbossFilter();
                                        gpuImage.setFilter(Emboss);
                                        if (!secondPhotoTouched) {
                                            Bitmap Emboss1 = gpuImage.getBitmapWithFilterApplied(bitmapgallary1);
                                            ivgallary.setImageBitmap(Emboss1);
                                        }
                                        if (secondPhotoTouched) {
                                            Bitmap Emboss2 = gpuImage.getBitmapWithFilterApplied(bitmapgallary2);
                                            ivgallary2.setImageBitmap(Emboss2);
                                        }
                                        break;

                                    case 12:
                                        GPUImageToonFilter toon = new GPUImageToonFilter();
                                        gpuImage.setFilter(toon);
                                        if (!secondPhotoTouched) {
                                            Bitmap toon1 = gpuImage.getBitmapWithFilterApplied(bitmapgallary1);
                                            ivgallary.setImageBitmap(toon1);
                                        }
                                        if (secondPhotoTouched) {
                                            Bitmap toon2 = gpuImage.getBitmapWithFilterApplied(bitmapgallary2);
                                            ivgallary2.setImageBitmap(toon2);
                                        }
                                        break;

                                    case 13:
                                        GPUImageBilateralFilter bilateralFilter = new GPUImageBilateralFilter();
                                        gpuImage.setFilter(bilateralFilter);
                                        if (!secondPhotoTouched) {
                                            Bitmap bila1 = gpuImage.getBitmapWithFilterApplied(bitmapgallary1);
                                            ivgallary.setImageBitmap(bila1);
                                        }
                                        if (secondPhotoTouched) {
                                            Bitmap bila2 = gpuImage.getBitmapWithFilterApplied(bitmapgallary2);
                                            ivgallary2.setImageBitmap(bila2);
                                        }
                                        break;

                                    case 14:
                                        GPUImageVignetteFilter vignette = new GPUImageVignetteFilter();
                                        gpuImage.setFilter(vignette);
                                        if (!secondPhotoTouched) {
                                            Bitmap Vigg1 = gpuImage.getBitmapWithFilterApplied(bitmapgallary1);
                                            ivgallary.setImageBitmap(Vigg1);
                                        }
                                        if (secondPhotoTouched) {
                                            Bitmap Vigg2 = gpuImage.getBitmapWithFilterApplied(bitmapgallary2);
                                            ivgallary2.setImageBitmap(Vigg2);
                                        }
                                        break;
                                }

                            }
                        }
                    });
                    linearLayoutfilter.addView(imageView);
                }
            }
        });

        PowerManager pm = (PowerManager) Louis_Wood_FrameEditorActivity.this
                .getSystemService(Context.POWER_SERVICE);
        // This lock keeps the screen on at full brightness while the editor is shown. It is
        // acquired in onResume and released in onPause.
        wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");
    }

    /**
     * Opens an asset by a path relative to the assets folder and decodes it. An IOException, such
     * as for a missing file, yields null, and a stream that cannot be decoded also gives null from
     * decodeStream. The stream is closed in every case.
     */
    public static Bitmap getBitmapFromAsset(AssetManager mgr, String path1) {
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            is = mgr.open(path1);
            bitmap = BitmapFactory.decodeStream(is);
        } catch (final IOException e) {
            bitmap = null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // Ignore.
                }
            }
        }
        return bitmap;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume acquires the lock once and each pause releases it once, so the
        // reference-counted lock stays balanced across lifecycle changes.
        wl.acquire();
    }

    @Override
    protected void onPause() {
        wl.release();
        super.onPause();
    }

    /**
     * Mirrors a bitmap into a new one. Mode 1 negates the y scale for a vertical flip, mode 2
     * negates the x scale for a horizontal flip, and any other mode returns null. createBitmap
     * with filter set to true applies the matrix and smooths the result.
     */
    public static Bitmap flip(Bitmap bitmap, int MODE_FLIP) {
        Matrix matrix = new Matrix();
        if (MODE_FLIP == 1) {
            matrix.preScale(1.0f, -1.0f);
        } else if (MODE_FLIP == 2) {
            matrix.preScale(-1.0f, 1.0f);
        } else {
            return null;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }

    private String[] getImage() throws IOException {
        assetManager = getAssets();
        String[] files1 = assetManager.list("frames");
        for (int i = 0; i < files1.length; i++) {
            files1[i] = "assets://" + "frames/" + files1[i];
        }
        return files1;
    }

    /**
     * Sets every toolbar icon to its unpressed image. The caller then marks its own button as
     * pressed, so only that button looks active.
     */
    private void setbtn() {
        iv_sticker.setImageResource(R.drawable.sticker_unpresed);
        iv_effect.setImageResource(R.drawable.effect_unpresed);
        iv_text.setImageResource(R.drawable.text_unpresed);
        iv_gallarybtn.setImageResource(R.drawable.gallery_unpresed);
        iv_frame.setImageResource(R.drawable.frame_unpresed);
        iv_flip.setImageResource(R.drawable.flip_unpresed);
        iv_brightness.setImageResource(R.drawable.opacity_unpresed);

    }

    /**
     * Rebuilds list from the bundled sticker assets and the local Stickers folder, then sets up
     * the image loader and attaches the adapter and click handler to the sticker strip.
     */
    private void fillStickers() {

        list.clear();

        names = getNames("stickers");

        for (String path : names) {
            list.add(new Louis_Wood_HsItem("assets://" + path, true));
        }

        // The folder is created first because listFiles returns null for a directory that does not
        // exist.
        File root = new File(this.getFilesDir() + "/Stickers");
        if (!root.exists()) {
            root.mkdirs();
        }

        // local stickers:
        File[] listFiles = root.listFiles();

        for (File path : listFiles) {
            list.add(new Louis_Wood_HsItem("file://" + path.getAbsolutePath(), true));
        }
        // initImageLoader configures the global loader singleton before it is fetched here, so
        // both adapters use that configuration.
        initImageLoader();
        imageLoader = ImageLoader.getInstance();
        adapter = new StickerAdapter(this);
        Horizontal_stickerView.setAdapter(adapter);
        Horizontal_stickerView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Louis_Wood_HsItem item = list.get(position);

        pos = position;
        adapter.notifyDataSetChanged();
        if (item.isAvailable) {

            try {
                bmp = BitmapFactory.decodeStream(getAssets().open(names[position]));
            } catch (Exception e) {
                bmp = BitmapFactory.decodeFile(item.path.replace("file://", ""));
            }
        }
        // When isAvailable is false, the previous bmp is reused. Every item built in fillStickers
        // is marked available.
        addStickerView();
    }

    private String[] getNames(String folder) {
        String[] names = null;
        try {
            names = getAssets().list(folder);
        } catch (IOException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < names.length; i++) {
            names[i] = folder + "/" + names[i];
        }
        return names;
    }

    /**
     * Wraps the current bmp in a new sticker view that fills flEditor and is added above its
     * existing children. The view is recorded in mViews and becomes the sticker in edit.
     */
    private void addStickerView() {

        stickerView = new Louis_Wood_StickerViews(Louis_Wood_FrameEditorActivity.this);
        // The listener refers to addedSticker, the view made by this call, because later calls
        // overwrite the stickerView field.
        final Louis_Wood_StickerViews addedSticker = stickerView;
        stickerView.setImageBitmap(bmp);
        stickerView.setOperationListener(new Louis_Wood_StickerViews.OperationListener() {
            @Override
            public void onDeleteClick() {
                // A deleted sticker leaves both mViews and flEditor.
                mViews.remove(addedSticker);
                flEditor.removeView(addedSticker);
            }

            @Override
            public void onEdit(Louis_Wood_StickerViews stickerView) {
                // HideView clears both selections, and then the tapped sticker becomes current and
                // enters edit mode.
                HideView();
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(Louis_Wood_StickerViews stickerView) {
                // Moves the sticker to the end of mViews unless it is already last. Only the list
                // order changes here.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                Louis_Wood_StickerViews stickerTemp = (Louis_Wood_StickerViews) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }

            @Override
            public void onopacity(Louis_Wood_StickerViews stickerView) {
                // Applies the same reordering in mViews as onTop.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                Louis_Wood_StickerViews stickerTemp = (Louis_Wood_StickerViews) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });

        RelativeLayout.LayoutParams  lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        flEditor.addView(stickerView, lp);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
        stickerList.add(mCurrentView);
    }

    /**
     * A non-null bitmap is shown as the sticker, and with null the sticker falls back to the
     * drawable resource id. The text dialog always passes 0 together with a rendered bitmap.
     */
    private void addtextSticker(int drawable, Bitmap bt) {
        final Louis_Wood_StickerViews stickertext = new Louis_Wood_StickerViews(Louis_Wood_FrameEditorActivity.this);
        if (bt == null) {
            stickertext.setImageResource(drawable);
        } else {
            stickertext.setBitmap(bt);
        }

        stickertext.setOperationListener(new Louis_Wood_StickerViews.OperationListener() {
            @Override
            public void onDeleteClick() {
                ViewText.remove(stickertext);
                flEditor.removeView(stickertext);
            }

            @Override
            public void onEdit(Louis_Wood_StickerViews stickerView) {
                HideView();
                stext.setInEdit(false);
                stext = stickertext;
                stext.setInEdit(true);
            }

            @Override
            public void onTop(Louis_Wood_StickerViews stickerView) {
                int position = ViewText.indexOf(stickerView);
                if (position == ViewText.size() - 1) {
                    return;
                }
                Louis_Wood_StickerViews stickerTemp2 = (Louis_Wood_StickerViews) ViewText.remove(position);
                ViewText.add(ViewText.size(), stickerTemp2);
            }

            @Override
            public void onopacity(Louis_Wood_StickerViews stickerView) {
                int position = ViewText.indexOf(stickerView);
                if (position == ViewText.size() - 1) {
                    return;
                }
                Louis_Wood_StickerViews stickerTemp = (Louis_Wood_StickerViews) ViewText.remove(position);
                ViewText.add(ViewText.size(), stickerTemp);
            }
        });

        RelativeLayout.LayoutParams  lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        flEditor.addView(stickertext, lp);
        ViewText.add(stickertext);
        setcurrentedittext(stickertext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled pick leaves both slots unchanged. The picked
        // file path is read from the static path field of the Utils class, not from the returned
        // intent.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case RESULT_FROM_GALLARY1:
                    try {
                        bitmapgallary1 = BitmapFactory.decodeFile(Louis_Wood_Utils.path);
                        // decodeFile returns null for a path it cannot decode, and only a decoded
                        // bitmap is shown.
                        if (bitmapgallary1 != null) {
                            ivgallary.setImageBitmap(bitmapgallary1);
                        }
                    } catch (Exception e) {
                    }
                    break;

                case RESULT_FROM_GALLARY2:
                    try {
                        bitmapgallary2 = BitmapFactory.decodeFile(Louis_Wood_Utils.path);
                        if (bitmapgallary2 != null) {
                            ivgallary2.setImageBitmap(bitmapgallary2);
                        }
                    } catch (Exception e) {
                    }
                    break;

                case RESULT_FROM_DEFAULTGALLARY:
                    try {
                        // Picks made without a previous tap fill the second image slot, which then
                        // becomes the photo that flip, filters and opacity act on.
                        bitmapgallary2 = BitmapFactory.decodeFile(Louis_Wood_Utils.path);
                        if (bitmapgallary2 != null) {
                            ivgallary2.setImageBitmap(bitmapgallary2);
                            secondPhotoTouched = true;
                        }
                    } catch (Exception e) {
                    }
                    break;
            }

        }
    }

    /**
     * Runs save() off the main thread behind a progress dialog that the user cannot dismiss. On
     * success it opens the share activity with the saved path and a frommain flag, and on failure
     * it shows a toast.
     */
    private void SaveImage() {
        new AsyncTask<Void, Void, Boolean>() {
            ProgressDialog pd;

            @Override
            protected void onPreExecute() {
                pd = new ProgressDialog(Louis_Wood_FrameEditorActivity.this);
                pd.setMessage("Please Wait...");
                pd.setCanceledOnTouchOutside(false);
                pd.setCancelable(false);
                pd.show();
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                return save();
            }

            @Override
            protected void onPostExecute(Boolean result) {
                pd.dismiss();
                if (!result) {
                    Toast.makeText(Louis_Wood_FrameEditorActivity.this.getApplicationContext(), "Image not saved.", 2000).show();
                    return;
                }
                Intent newIntent1 = new Intent(Louis_Wood_FrameEditorActivity.this, Louis_Wood_ShareActivity.class);
                // file is the path assigned in save(), which has written it.
                newIntent1.putExtra("ImagePath", file.getAbsolutePath());
                newIntent1.putExtra("frommain", true);
                startActivity(newIntent1);
            }

        }.execute();
    }

    /**
     * Builds <external storage>/<app name>/Image_<current milliseconds>.png. The millisecond count
     * keeps the names of separate saves apart.
     */
    public String getOutPutPath() {
        return Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + "Image" + "_" + System.currentTimeMillis() + ".png";
    }

    /**
     * Order of work: choose the path, create the folder, snapshot flEditor, trim transparent
     * edges, write a PNG, then notify the media scanner both through MediaScannerConnection and
     * through a scan broadcast. Any exception returns false, including the one raised when a fully
     * transparent snapshot is trimmed.
     */
    @SuppressLint("SdCardPath")
    private boolean save() {
        boolean success = true;
        path = getOutPutPath();
        file = new File(path);
        file.getParentFile().mkdirs();

        // A file that already has the same millisecond name is replaced.
        if (file.exists()) {
            file.delete();
        }

        try {
            selectedImg = getFrameBitmap();
            FileOutputStream fos = new FileOutputStream(file);
            selectedImg = TrimBitmap(selectedImg);
            // PNG is lossless, so the quality value of 100 does not change the output. PNG also
            // keeps the transparency left by the trim.
            selectedImg.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

            MediaScannerConnection.scanFile(Louis_Wood_FrameEditorActivity.this, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
            refreshGallery(file);

        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }

        return success;
    }

    // Crops the bitmap to its non-transparent bounds.
    public static Bitmap TrimBitmap(Bitmap bit1) {
        // Four separate scans find the first opaque column from the left and from the right and
        // the first opaque row from the top and from the bottom. Any pixel whose value differs
        // from Color.TRANSPARENT, which is 0, counts as content.
        int imgHeight = bit1.getHeight();
        int imgWidth = bit1.getWidth();

        int smallX = -1;
        int x;
        // The loop condition stops at the first column that sets smallX.
        for (x = 0; x < imgWidth && smallX == -1; x++) {
            for (int y = 0; y < imgHeight; y++) {
                if (bit1.getPixel(x, y) != Color.TRANSPARENT) {
                    smallX = x;
                    break;
                }
            }
        }

        int largeX = 0;
        int y;
        // The right edge is found by scanning columns from the end, and the loop stops once largeX
        // changes from 0. Example: in an image 10 pixels wide whose last opaque column is 7,
        // columns 9 and 8 are skipped and largeX becomes 7.
        for (x = imgWidth - 1; x >= 0 && largeX == 0; x--) {
            for (y = 0; y < imgHeight; y++) {
                if (bit1.getPixel(x, y) != Color.TRANSPARENT) {
                    largeX = x;
                    break;
                }
            }
        }

        int smallY = -1;
        // Rows are scanned from the top in the same way as the columns, stopping at the first row
        // that holds content.
        for (y = 0; y < imgHeight && smallY == -1; y++) {
            for (x = 0; x < imgWidth; x++) {
                if (bit1.getPixel(x, y) != Color.TRANSPARENT) {
                    smallY = y;
                    break;
                }
            }
        }

        int largeY = 0;
        // Rows are scanned from the bottom, mirroring the right-edge scan. If only row 0 has
        // content, largeY stays 0, which is still the correct bottom row.
        for (y = imgHeight - 1; y >= 0 && largeY == 0; y--) {
            for (x = 0; x < imgWidth; x++) {
                if (bit1.getPixel(x, y) != Color.TRANSPARENT) {
                    largeY = y;
                    break;
                }
            }
        }
        // The bounds are inclusive: opaque columns 3 to 7 give x = 3 and width 5. A fully
        // transparent bitmap leaves smallX and smallY at -1, and createBitmap rejects the
        // negative x with IllegalArgumentException; save() catches that.
        return Bitmap.createBitmap(bit1, smallX, smallY, largeX - smallX + 1, largeY - smallY + 1);
    }


    /**
     * Renders flEditor through its drawing cache and passes the cached bitmap to createBitmap
     * before the cache is destroyed. The snapshot holds everything drawn inside flEditor at its
     * laid-out size.
     */
    public Bitmap getFrameBitmap() {
        flEditor.postInvalidate();
        flEditor.setDrawingCacheEnabled(true);
        flEditor.buildDrawingCache();
        Bitmap bm = Bitmap.createBitmap(flEditor.getDrawingCache());
        flEditor.destroyDrawingCache();
        return bm;
    }

    /**
     * Broadcasts a media scan request for the saved file, in addition to the
     * MediaScannerConnection call in save().
     */
    private void refreshGallery(File file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(file));
        sendBroadcast(mediaScanIntent);
    }

    /**
     * Handles one touch event for ivgallary2 using the set-1 fields. One finger drags the photo
     * from the down point. A second finger more than 10 pixels away switches to zoom, which scales
     * about the pinch midpoint and rotates about the image's estimated center.
     */
    public boolean drag(MotionEvent event, View v) {
        ImageView view = (ImageView) v;
        // ACTION_MASK strips the pointer index bits, so POINTER_DOWN and POINTER_UP match
        // whichever finger caused them.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:

                // Record primary touch point
                savedMatrix1.set(matrix1);
                start1.set(event.getX(), event.getY());
                // mode1 and mode2 also start at DRAG1 and DRAG2. A move that arrives before any
                // ACTION_DOWN is therefore treated as a drag from start1.
                mode1 = DRAG1;

                // clear meta (to get current rotation)
                lastEvent1 = null;
                break;

            /*
             * A non-primary pointer has gone down.
             */
            case MotionEvent.ACTION_POINTER_DOWN:

                // Record starting location of new touch point
                oldDist1 = spacing(event);

                // If the distance between the two points is more
                // than 10 pixels we'll switch to zoom mode.
                if (oldDist1 > 10f) {

                    // Save the current matrix
                    savedMatrix1.set(matrix1);

                    // Record the midpoint between the touch points
                    midPoint(mid1, event);
                    mode1 = ZOOM1;
                }

			/*
             * We have two fingers so calculate the starting angle
			 * of the rotation
			 */
                lastEvent1 = new float[4];
                lastEvent1[0] = event.getX(0);
                lastEvent1[1] = event.getX(1);
                lastEvent1[2] = event.getY(0);
                lastEvent1[3] = event.getY(1);
                d1 = rotation(event);
                break;

            /*
             * Primary or non-primary pointer has gone up.
             */
            case MotionEvent.ACTION_POINTER_UP:
            // Lifting any finger ends the gesture. Mode becomes none, and moves are ignored until
            // a new ACTION_DOWN, even while one finger is still down.
            case MotionEvent.ACTION_UP:

                // Return to normal mode.
                mode1 = NONE1;
                lastEvent1 = null;
                break;

            /*
             * A move event has occured that either means drag or a rotate+zoom
             */
            case MotionEvent.ACTION_MOVE:

                // Drag moves the image with the primary touch
                if (mode1 == DRAG1) {
                    matrix1.set(savedMatrix1);
                    // Each drag move rebuilds the matrix from savedMatrix1 plus the offset from
                    // the down point. Example: a down at (100, 200) and a move to (130, 180)
                    // translate the saved matrix by (30, -20).
                    final float dx = event.getX() - start1.x;
                    final float dy = event.getY() - start1.y;
                    matrix1.postTranslate(dx, dy);
                }

                // Zoom+Rotate means we handle multiple points.
                else if (mode1 == ZOOM1) {

                    float newDist = spacing(event);

                    if (newDist > 10f) {
                        matrix1.set(savedMatrix1);
                        // Zoom mode is entered only when oldDist1 is over 10 pixels, so the
                        // divisor is never tiny. Example: fingers 100 pixels apart at the start
                        // and 150 now give a scale of 1.5 around mid1.
                        float scale = (newDist / oldDist1);
                        matrix1.postScale(scale, scale, mid1.x, mid1.y);
                    }

                    if (lastEvent1 != null && event.getPointerCount() == 2) {

                        // r is the angle change since the second finger went down, so a start of
                        // 10 degrees and a current angle of 40 give r = 30. values[2], values[5]
                        // and values[0] are the translate x, translate y and scale x entries of
                        // the 3x3 matrix. The pivot adds half the view size, times that scale, to
                        // the translation. view.getWidth() / 2 is integer division, so a 301-pixel
                        // view gives 150 before scaling.
                        newRot1 = rotation(event);
                        float r = newRot1 - d1;
                        float[] values = new float[9];
                        matrix1.getValues(values);
                        float tx = values[2];
                        float ty = values[5];
                        float sx = values[0];
                        float xc = (view.getWidth() / 2 * sx);
                        float yc = (view.getHeight() / 2 * sx);
                        matrix1.postRotate(r, tx + xc, ty + yc);
                    }
                }
                break;
        }

        view.setImageMatrix(matrix1);
        return true;
    }

    /**
     * Runs the same algorithm as drag on the set-2 fields, for ivgallary. The two methods must be
     * changed together to keep both photos behaving alike.
     */
    public boolean drag2(MotionEvent event, View v) {

        ImageView view = (ImageView) v;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:

                // Record primary touch point
                savedMatrix2.set(matrix2);
                start2.set(event.getX(), event.getY());
                mode2 = DRAG2;

                // clear meta (to get current rotation)
                lastEvent2 = null;
                break;

            /*
             * A non-primary pointer has gone down.
             */
            case MotionEvent.ACTION_POINTER_DOWN:

                // Record starting location of new touch point
                oldDist2 = spacing(event);

                // If the distance between the two points is more
                // than 10 pixels we'll switch to zoom mode.
                if (oldDist2 > 10f) {

                    // Save the current matrix
                    savedMatrix2.set(matrix2);

                    // Record the midpoint between the touch points
                    midPoint(mid2, event);
                    mode2 = ZOOM2;
                }

			/*
             * We have two fingers so calculate the starting angle
			 * of the rotation
			 */
                lastEvent2 = new float[4];
                lastEvent2[0] = event.getX(0);
                lastEvent2[1] = event.getX(1);
                lastEvent2[2] = event.getY(0);
                lastEvent2[3] = event.getY(1);
                d2 = rotation(event);
                break;

            /*
             * Primary or non-primary pointer has gone up.
             */
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:

                // Return to normal mode.
                mode2 = NONE2;
                lastEvent2 = null;
                break;

            /*
             * A move event has occured that either means drag or a rotate+zoom
             */
            case MotionEvent.ACTION_MOVE:

                // Drag moves the image with the primary touch
                if (mode2 == DRAG2) {
                    matrix2.set(savedMatrix2);
                    final float dx = event.getX() - start2.x;
                    final float dy = event.getY() - start2.y;
                    matrix2.postTranslate(dx, dy);
                }

                // Zoom+Rotate means we handle multiple points.
                else if (mode2 == ZOOM2) {

                    float newDist = spacing(event);

                    if (newDist > 10f) {
                        matrix2.set(savedMatrix2);
                        float scale = (newDist / oldDist2);
                        matrix2.postScale(scale, scale, mid2.x, mid2.y);
                    }

                    if (lastEvent2 != null && event.getPointerCount() == 2) {

                        newRot2 = rotation(event);
                        float r = newRot2 - d2;
                        float[] values = new float[9];
                        matrix2.getValues(values);
                        float tx = values[2];
                        float ty = values[5];
                        float sx = values[0];
                        float xc = (view.getWidth() / 2 * sx);
                        float yc = (view.getHeight() / 2 * sx);
                        matrix2.postRotate(r, tx + xc, ty + yc);
                    }
                }
                break;
        }

        view.setImageMatrix(matrix2);
        return true;
    }

    /**
     * Distance between pointers 0 and 1, so points (0, 0) and (30, 40) give 50. Callers run it
     * only while two pointers are down, because POINTER_UP leaves zoom mode.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Stores the average of the first two pointer positions, so points (0, 0) and (100, 40) give
     * (50, 20).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Angle of the line from pointer 1 to pointer 0, in degrees between -180 and 180. A difference
     * of (10, 10) gives 45.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Turns off the previous text sticker's edit mode and makes st the current one. The image
     * sticker selection is left as it is.
     */
    private void setcurrentedittext(Louis_Wood_StickerViews st) {
        if (stext != null) {
            stext.setInEdit(false);
        }
        stext = st;
        stext.setInEdit(true);
    }

    /**
     * Turns off the previous image sticker's edit mode and makes the given sticker the current
     * one. The text sticker selection is left as it is.
     */
    private void setCurrentEdit(Louis_Wood_StickerViews stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Opens the gallery for the photo just tapped and records that slot in gallary1 or gallary2
     * for the gallery button. Returning true consumes the tap, so drag does not receive it.
     */
    private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent event) {

            if (secondPhotoTouched) {
                gallary1 = false;
                gallary2 = true;
                Intent ii = new Intent(Louis_Wood_FrameEditorActivity.this,
                        Louis_Wood_GallaryListActivity.class);
                startActivityForResult(ii, RESULT_FROM_GALLARY2);
            } else {
                gallary1 = true;
                gallary2 = false;
                Intent ii = new Intent(Louis_Wood_FrameEditorActivity.this,
                        Louis_Wood_GallaryListActivity.class);
                startActivityForResult(ii, RESULT_FROM_GALLARY1);
            }
            return true;
        }
    }

    /**
     * Takes every sticker child of flEditor out of edit mode, looking each one up again by its id.
     */
    @SuppressWarnings("unused")
    private void DisableAll() {

        for (int i = 0; i < flEditor.getChildCount(); i++) {
            if (flEditor.getChildAt(i) instanceof Louis_Wood_StickerViews) {
                Louis_Wood_StickerViews change = (Louis_Wood_StickerViews) findViewById(flEditor.getChildAt(i).getId());
                change.setInEdit(false);
            }
        }
    }

    /**
     * Clears the edit state of both the current text sticker and the current image sticker. Either
     * one may be null.
     */
    public void HideView() {
        if (stext != null) {
            stext.setInEdit(false);
        }
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
    }

    /**
     * optsFull decodes at full size, while optsThumb scales to the target view and is the loader's
     * default. Both use ARGB_4444, which keeps alpha for transparent stickers at two bytes per
     * pixel, and WeakMemoryCache lets cached bitmaps be collected when memory runs low.
     */
    private void initImageLoader() {

        optsFull = new DisplayImageOptions.Builder().cacheOnDisk(true)
                .imageScaleType(ImageScaleType.NONE).showImageOnLoading(0)
                .bitmapConfig(Bitmap.Config.ARGB_4444).build();

        optsThumb = new DisplayImageOptions.Builder().cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_4444).build();

        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(optsThumb)
                .memoryCache(new WeakMemoryCache());

        ImageLoaderConfiguration config = builder.build();
        ImageLoader.getInstance().init(config);

    }

    /**
     * Inflates the editor menu. The settings item is consumed and does nothing else.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.frame_editor, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Dialog for composing a text sticker. The font spinner, the style and alignment buttons and
     * the color picker all style edtext, and OK renders the text layout into a bitmap that is
     * passed to addtextSticker.
     */
    public class TextDialouge extends Dialog implements android.view.View.OnClickListener {
        private EditText edtext;
        private Typeface typefacetext;
        public Activity activity;
        public ImageView iv_cancel, iv_ok;
        private ImageView iv_textstypeitalik, iv_textstylebold, iv_textstypenormal,
                iv_textstypebolditalik, iv_alignleft, iv_acenter, iv_aright, ivcolor;
        private RelativeLayout relativeimg;
        private Spinner spinner;
        final Louis_Wood_FrameEditorActivity frameeditor;

        /**
         * The call site passes this activity as both arguments. frameeditor reaches addtextSticker
         * and the resources, and activity serves as the dialog's context.
         */
        public TextDialouge(Louis_Wood_FrameEditorActivity editFrameActivity, Activity activity) {
            super(activity);
            frameeditor = editFrameActivity;
            this.activity = activity;
        }


        // Renders the text layout into a bitmap.
        private Bitmap setTextBitmap(String text, float textSize, int textColor, Typeface typeface) {
            // The parameters are not read; the styling already applied to edtext is captured by
            // drawing relativeimg into a new ARGB_8888 bitmap of its current size, which starts
            // fully transparent. relativeimg must already be laid out, because a zero width or
            // height makes createBitmap throw.
            Bitmap createBitmap = Bitmap.createBitmap(relativeimg.getWidth(), relativeimg.getHeight(), Bitmap.Config.ARGB_8888);
            relativeimg.draw(new Canvas(createBitmap));
            return createBitmap;
        }

        class TextDataListener implements Louis_Wood_textdata {

            TextDataListener(TextDialouge textDialouge) {
            }

            @Override
            public void onValueSelected(int i) {
            }
        }

        private void seteditcolor(int color) {
            edtext.setTextColor(color);
        }// for set color of text

        @SuppressLint("SetTextI18n")
        @Override
        public void onClick(View view) {
            // Dispatches on the id of the clicked view. Every button registered in onCreate has a
            // case here.
            switch (view.getId()) {
                case R.id.imgtextcolor:
                    Louis_Wood_ColorPickerDialogBuilder
                            .with(Louis_Wood_FrameEditorActivity.this)
                            .setTitle(R.string.colorpicker)
                            .initialColor(R.color.black)
                            .wheelType(Louis_Wood_ColorPickerView.WHEEL_TYPE.FLOWER)
                            .density(12)
                            .setOnColorChangedListener(
                                    new Louis_Wood_OnColorChangedListener() {

                                        @Override
                                        public void onColorChanged(int selectedColor) {
                                            // Handle on color change
                                            Log.d("ColorPicker",
                                                    "onColorChanged: 0x"
                                                            + Integer.toHexString(selectedColor));
                                        }
                                    })
                            .setOnColorSelectedListener(
                                    new Louis_Wood_OnColorSelectedListener() {

                                        @Override
                                        public void onColorSelected(int selectedColor) {
                                        }
                                    })
                            .setPositiveButton("ok", new Louis_Wood_ColorPickerClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int selectedColor,
                                                    Integer[] allColors) {
                                    // The color confirmed in the picker is applied directly to
                                    // edtext. The loop only builds a text list of the colors.
                                    edtext.setTextColor(selectedColor);
                                    if (allColors != null) {
                                        StringBuilder sb = null;
                                        for (Integer color : allColors) {
                                            if (color == null)
                                                continue;
                                            if (sb == null)
                                                sb = new StringBuilder("Color List:");
                                            sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                        }
                                    }
                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .showColorEdit(true)
                            .setColorEditTextColor(
                                    ContextCompat.getColor(
                                            Louis_Wood_FrameEditorActivity.this,
                                            android.R.color.holo_blue_bright)).build()
                            .show();
                    break;
                case R.id.textstypebold:
                    // Style buttons reapply the font last chosen in the spinner, typefacetext,
                    // with the given style.
                    edtext.setTypeface(typefacetext, Typeface.BOLD);
                    break;
                case R.id.textstypeitalik:
                    edtext.setTypeface(typefacetext, Typeface.ITALIC);
                    break;
                case R.id.textstypebolditalik:
                    edtext.setTypeface(typefacetext, Typeface.BOLD_ITALIC);
                    break;

                case R.id.textstypenormal:
                    edtext.setTypeface(typefacetext, Typeface.NORMAL);
                    break;
                case R.id.alignleft:
                    // Alignment changes only edtext's gravity, and the rendered bitmap shows it
                    // because the whole layout is drawn.
                    edtext.setGravity(Gravity.LEFT);
                    break;
                case R.id.acenter:
                    edtext.setGravity(Gravity.CENTER);
                    break;
                case R.id.aright:
                    edtext.setGravity(Gravity.RIGHT);
                    break;

                case R.id.llcancelbutton:
                    dismiss();
                    break;
                case R.id.llokbutton:
                    // An empty text is refused with a toast. The cursor is hidden first so it does
                    // not appear in the rendered bitmap, and the dialog closes after the sticker
                    // is added.
                    if (edtext.getText().toString()
                            .equals("")) {
                        Toast.makeText(frameeditor.getApplicationContext(), "Please add text.",
                                Toast.LENGTH_LONG).show();
                    } else {
                        edtext.setCursorVisible(false);

                        frameeditor.addtextSticker(0,
                                setTextBitmap(edtext.getText().toString(),
                                        edtext.getTextSize(),
                                        edtext.getCurrentTextColor(),
                                        edtext.getTypeface()));

                        dismiss();
                    }
                    break;
                default:
                    break;
            }
        }

        @SuppressLint("ResourceAsColor")
        @Override
        protected void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // The no-title feature must be requested before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.louis_wood_popupdialogtext);
            // Font file names come from the fontcategory string array. Each is loaded from
            // assets/fonts/, both by the spinner rows and by the selection handler.
            List<String> asList = Arrays.asList(frameeditor.getResources().getStringArray(R.array.fontcategory));
            relativeimg = (RelativeLayout) findViewById(R.id.imglayout);
            iv_ok = (ImageView) findViewById(R.id.llokbutton);
            edtext = (EditText) findViewById(R.id.tatootext);
            ivcolor = (ImageView) findViewById(R.id.imgtextcolor);
            iv_cancel = (ImageView) findViewById(R.id.llcancelbutton);
            iv_textstylebold = (ImageView) findViewById(R.id.textstypebold);
            iv_textstypeitalik = (ImageView) findViewById(R.id.textstypeitalik);
            iv_textstypebolditalik = (ImageView) findViewById(R.id.textstypebolditalik);
            iv_textstypenormal = (ImageView) findViewById(R.id.textstypenormal);
            iv_alignleft = (ImageView) findViewById(R.id.alignleft);
            iv_acenter = (ImageView) findViewById(R.id.acenter);
            iv_aright = (ImageView) findViewById(R.id.aright);
            spinner = (Spinner) findViewById(R.id.buttonchange);
            // Selecting a font loads it from assets and applies it to edtext. It also becomes the
            // base typeface for the style buttons.
            spinner.setAdapter(new FontAdapter(this, frameeditor.getApplicationContext(), asList));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                    typefacetext = Typeface.createFromAsset(frameeditor.getAssets(),
                            "fonts/" + asList.get(i));
                    edtext.setTypeface(typefacetext);
                }

                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            iv_aright.setOnClickListener(this);
            iv_alignleft.setOnClickListener(this);
            iv_acenter.setOnClickListener(this);
            iv_ok.setOnClickListener(this);
            iv_cancel.setOnClickListener(this);
            ivcolor.setOnClickListener(this);
            iv_textstylebold.setOnClickListener(this);
            iv_textstypeitalik.setOnClickListener(this);
            iv_textstypebolditalik.setOnClickListener(this);
            iv_textstypenormal.setOnClickListener(this);
        }

        class EmptyClickListener implements DialogInterface.OnClickListener {
            final TextDialouge dialog;

            EmptyClickListener(TextDialouge textDialouge) {
                dialog = textDialouge;
            }

            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }


        /**
         * Passes a chosen color to seteditcolor, which sets the color of the EditText.
         */
        class EditColorListener implements Louis_Wood_textcolor {

            EditColorListener(TextDialouge textDialouge) {
            }

            @Override
            public void onColorSelected(DialogInterface dialogInterface, int i,
                               Integer[] numArr) {
                seteditcolor(i);
            }
        }

        /**
         * Spinner adapter over the font file names. Each row shows a shortened name drawn in that
         * font.
         */
        class FontAdapter extends BaseAdapter {
            Context context;
            List<String> fonts;
            final TextDialouge dialog;

            public FontAdapter(TextDialouge textDialouge, Context context, List<String> list) {
                this.dialog = textDialouge;
                this.context = context;
                this.fonts = list;
            }

            public int getCount() {
                return this.fonts.size();
            }

            public Object getItem(int i) {
                return this.fonts.get(i);
            }

            public long getItemId(int i) {
                return i;
            }

            /**
             * The row layout is inflated once and reused, with its TextView kept in a ViewHolder
             * stored as the view's tag.
             */
            public View getView(int i, View view, ViewGroup viewGroup) {
                ViewHolder holder;
                if (view == null) {
                    holder = new ViewHolder(this);
                    view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                            .inflate(R.layout.louis_wood_spinneritem, viewGroup, false);
                    holder.textView = (TextView) view.findViewById(R.id.txttype);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                // The label drops the first character and the last four, so xSerif.ttf shows as
                // Serif. A name shorter than five characters would throw here.
                holder.textView.setText(this.fonts.get(i).substring(
                        1,
                        this.fonts.get(i).length() - 4));
                // A typeface is created from the asset on every getView call, including for reused
                // rows.
                holder.textView.setTypeface(Typeface.createFromAsset(this.context.getAssets(),
                        "fonts/" + this.fonts.get(i)));
                return view;
            }

            class ViewHolder {
                final FontAdapter adapter;
                TextView textView;

                ViewHolder(FontAdapter fontAdapter) {
                    adapter = fontAdapter;
                }
            }
        }

    }

    /**
     * Feeds the frame strip from imageUrls. Each asset URL is loaded through the shared
     * ImageLoader with the options from onCreate, and rows are reused through the ViewHolder tag.
     */
    public class ImageAdapter extends BaseAdapter {

        public Activity activity;

        private LayoutInflater inflater = null;

        int width;

        public ImageAdapter(Activity a) {
            activity = a;
            inflater = activity.getLayoutInflater();

            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            int screen_width = displayMetrics.widthPixels;
            width = screen_width / 2;
        }

        @Override
        public int getCount() {
            return imageUrls.length;
        }

        @Override
        public Object getItem(int position) {
            return imageUrls.length;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.louis_wood_raw_item, null);

                holder.linear = (LinearLayout) convertView.findViewById(R.id.linear);
                holder.imageView = (ImageView) convertView.findViewById(R.id.image);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Every displayed frame URL is also written to the debug log under the adapterlog tag.
            imageLoader.displayImage(imageUrls[position], holder.imageView, options);
            Log.d("adapterlog", imageUrls[position]);
            return convertView;
        }

        public class ViewHolder {
            LinearLayout linear;
            ImageView imageView;

        }
    }

    private class StickerAdapter extends BaseAdapter {

        public Activity activity;

        private LayoutInflater inflater = null;
        int width;

        public StickerAdapter(Activity a) {
            activity = a;
            inflater = activity.getLayoutInflater();

            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            int screen_width = displayMetrics.widthPixels;
            width = screen_width / 3;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.louis_wood_sub_sticker_img_raw, null);
                holder.ll_border = (LinearLayout) convertView.findViewById(R.id.ll_border);
                holder.iv = (ImageView) convertView.findViewById(R.id.ivpip_tiny);
                holder.iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Louis_Wood_HsItem item = list.get(position);

            // Every item built by fillStickers is available, so its row loads at full size with
            // optsFull. optsThumb would scale the image to the view instead.
            if (item.isAvailable) {
                imageLoader.displayImage(item.path, holder.iv, optsFull);
            } else {
                imageLoader.displayImage(item.path, holder.iv, optsThumb);
            }

            return convertView;
        }

        public class ViewHolder {

            LinearLayout ll_border;
            ImageView iv;

        }

    }

    /**
     * Maps progress 0 to 10 onto view alpha 0.0 to 1.0 for the photo that secondPhotoTouched
     * selects, so 7 gives 0.7. It also stores the raw progress in the seekbar1 or seekbar2 field
     * of the Utils class.
     */
    class ProgressListener implements SeekBar.OnSeekBarChangeListener {
        @SuppressLint("NewApi")
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // fromUser is not checked, so programmatic progress changes also change the photo's
            // alpha.
            if (!secondPhotoTouched) {
                float value = (float) progress / 10.0f;
                ivgallary.setAlpha(value);
                Louis_Wood_Utils.seekbar1 = progress;
            } else {
                float value = (float) progress / 10.0f;
                ivgallary2.setAlpha(value);
                Louis_Wood_Utils.seekbar2 = progress;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar arg0) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }
}
