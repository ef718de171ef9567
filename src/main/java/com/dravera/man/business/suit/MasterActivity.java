/*
 * Lets the user pick or shoot a photo, lay one of fourteen frame images over it, then drag,
 * pinch-zoom and rotate that overlay, tint the photo with GPU filters or with brightness and
 * contrast, mirror it, crop it and save the result. Camera output and gallery picks pass through
 * tempFile, crop results arrive as a file path, and every path leads to loadImage, which
 * downsamples, orients and fits the bitmap and sizes canvasLayout to match. originalBitmap stays
 * as loaded: each filter pick recomputes filteredBitmap from it, and mirroring flips
 * filteredBitmap only for display. Saving snapshots canvasLayout, photo plus overlay, as a JPEG
 * into tempFile, copies it to a numbered file and opens the share screen. onClick keeps the seek
 * bar, frame gallery and filter gallery apart by hiding the others before it toggles one.
 */
package com.dravera.man.business.suit;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravera.man.business.suit.filter.Filter1977;
import com.dravera.man.business.suit.filter.FilterAmaro;
import com.dravera.man.business.suit.filter.FilterBrannan;
import com.dravera.man.business.suit.filter.FilterEarlybird;
import com.dravera.man.business.suit.filter.FilterHefe;
import com.dravera.man.business.suit.filter.FilterHudson;
import com.dravera.man.business.suit.filter.FilterInkwell;
import com.dravera.man.business.suit.filter.FilterLomo;
import com.dravera.man.business.suit.filter.FilterLordKelvin;
import com.dravera.man.business.suit.filter.FilterNashville;
import com.dravera.man.business.suit.filter.FilterRise;
import com.dravera.man.business.suit.filter.FilterSierra;
import com.dravera.man.business.suit.filter.FilterSutro;
import com.dravera.man.business.suit.filter.FilterToaster;
import com.dravera.man.business.suit.filter.FilterValencia;
import com.dravera.man.business.suit.filter.FilterWalden;
import com.dravera.man.business.suit.filter.FilterXproII;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageChromaKeyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSourceOverBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * The activity is the click listener for the toolbar buttons and also for the two buttons of the
 * pick dialog, so onClick dispatches on all of these view ids.
 */
@SuppressWarnings("deprecation")
public class MasterActivity extends Activity implements View.OnClickListener {

    /**
     * Shows the photo. Brightness and contrast live only in this view's color filter, not in any
     * bitmap, but saveImage still captures them because it snapshots what the layout draws.
     */
    private ImageView mainImage;
    /**
     * Overlay frame chosen in the frame gallery; ZoomRotateListener moves, scales and rotates it
     * by setting its image matrix.
     */
    private ImageView hairView;
    /**
     * Container that loadImage sizes to the fitted photo; its drawing cache is the image saveImage
     * writes.
     */
    private RelativeLayout canvasLayout;
    private LinearLayout galleryLayout;
    private LinearLayout seekBarLayout;
    /**
     * Downsampled, oriented and fitted photo. Filters always start from this bitmap, so picking a
     * second filter replaces the first instead of stacking on it.
     */
    private Bitmap originalBitmap;
    /**
     * Output of the last filter pick, or a copy of originalBitmap right after loading; the mirror
     * button flips this bitmap.
     */
    private Bitmap filteredBitmap;
    private StartAppAd startAd ;
    /**
     * Source for cropping: the intent's data Uri at first, then the file of each photo loadImage
     * reads.
     */
    private Uri imageUri;
    private int screenWidth;
    private int screenHeight;
    /**
     * Shared scratch file: camera output, copy of a gallery pick and intermediate JPEG on save all
     * use it; onDestroy deletes it.
     */
    private File tempFile;
    private Animation slideUpAnim;
    private Animation slideDownAnim;
    private RecyclerView filterGallery;
    private Dialog pickDialog;
    private GPUImage gpuImage;
    private FilterFactory filterFactory;

    /**
     * Set only by the save button just before saveImage, which checks it to decide whether to open
     * the share screen.
     */
    private boolean imageSaved;
    /**
     * True while mainImage shows filteredBitmap unflipped. loadImage and each filter pick reset it
     * because they display a fresh, unflipped bitmap.
     */
    private boolean unmirrored = true;
    /**
     * Offset added to each RGB channel by applyBrightnessFilter; every slider move overwrites it
     * with the progress value.
     */
    private float brightness = 10;
    private float contrast;
    /**
     * Reused and overwritten by each applyBrightnessFilter call instead of allocating a new
     * matrix.
     */
    private ColorMatrix colorMatrix = new ColorMatrix();

    /**
     * savedMatrix holds the overlay transform at the start of the current gesture; currentMatrix
     * is rebuilt from it on every move and is the one applied to hairView.
     */
    private Matrix savedMatrix = new Matrix();
    private Matrix currentMatrix = new Matrix();

    /**
     * Parallel to frameIcons: tapping thumbnail n shows frameIcons[n], so both arrays need the
     * same length and order, fourteen entries each.
     */
    private static final int[] frameThumbs = {
            R.drawable.thumb_frame1,
            R.drawable.thumb_frame2,
            R.drawable.thumb_frame3,
            R.drawable.thumb_frame4,
            R.drawable.thumb_frame5,
            R.drawable.thumb_frame6,
            R.drawable.thumb_frame7,
            R.drawable.thumb_frame8,
            R.drawable.thumb_frame9,
            R.drawable.thumb_frame10,
            R.drawable.thumb_frame11,
            R.drawable.thumb_frame12,
            R.drawable.thumb_frame13,
            R.drawable.thumb_frame14
    };
    private static final int[] frameIcons = {
            R.drawable.frame1,
            R.drawable.frame2,
            R.drawable.frame3,
            R.drawable.frame4,
            R.drawable.frame5,
            R.drawable.frame6,
            R.drawable.frame7,
            R.drawable.frame8,
            R.drawable.frame9,
            R.drawable.frame10,
            R.drawable.frame11,
            R.drawable.frame12,
            R.drawable.frame13,
            R.drawable.frame14
    };
    /**
     * One thumbnail per entry of FilterFactory.filters; a tap position indexes that list, so both
     * hold 23 entries in the same order.
     */
    private static final int[] filterIcons = {
            R.mipmap.filter1,
            R.mipmap.filter2,
            R.mipmap.filter3,
            R.mipmap.filter4,
            R.mipmap.filter5,
            R.mipmap.filter6,
            R.mipmap.filter7,
            R.mipmap.filter8,
            R.mipmap.filter9,
            R.mipmap.filter10,
            R.mipmap.filter11,
            R.mipmap.filter12,
            R.mipmap.filter13,
            R.mipmap.filter14,
            R.mipmap.filter15,
            R.mipmap.filter16,
            R.mipmap.filter17,
            R.mipmap.filter18,
            R.mipmap.filter19,
            R.mipmap.filter20,
            R.mipmap.filter21,
            R.mipmap.filter22,
            R.mipmap.filter23
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master);
        startAd = new StartAppAd(this);

        // Runs first because loadImage, the camera and the gallery result all read or write
        // tempFile.
        prepareTempFile();


        // Must precede any loadImage call, which fits the photo to screenWidth and screenHeight.
        readScreenSize();

        canvasLayout = findViewById(R.id.mLayout);
        galleryLayout = findViewById(R.id.galleryLayout);
        seekBarLayout = findViewById(R.id.seekBarLyt);
        RecyclerView common_gallery = findViewById(R.id.common_gallery);

        common_gallery.setAdapter(new FrameThumbAdapter(MasterActivity.this, frameThumbs));
        // Columns are the screen width in dp divided by 80. Example: 1080 px at density 3 is 360
        // dp, and 360 / 80 = 4.5 truncates to 4 columns.
        common_gallery.setLayoutManager(new GridLayoutManager(MasterActivity.this, getColumnCount(this)));

        common_gallery.addOnItemTouchListener(new ItemClickListener(MasterActivity.this, new ItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tap position indexes frameIcons, the full-size counterpart of the tapped
                // thumbnail; it is decoded anew on every tap.
                hairView.setImageBitmap(BitmapFactory.decodeResource(getResources(), frameIcons[position]));
            }
        }));

        gpuImage=new GPUImage(this);
        filterFactory=new FilterFactory();

        SharedPreferences preferences= getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // The default true marks a first run, so the help dialog shows once and the stored false
        // suppresses it afterwards.
        if(preferences.getBoolean("isFirstTime",true)){
            showHelpDialog();
            SharedPreferences.Editor e=preferences.edit();
            e.putBoolean("isFirstTime",false);
            e.apply();
        }

        mainImage = findViewById(R.id.mainImage);
        hairView = findViewById(R.id.hairView);

        // The overlay gets the gesture listener; the photo view below it has none.
        hairView.setOnTouchListener(new ZoomRotateListener());


        findViewById(R.id.selectImageBtn).setOnClickListener(this);
        findViewById(R.id.saveBtn).setOnClickListener(this);
        findViewById(R.id.settingBtn).setOnClickListener(this);
        findViewById(R.id.mirrorBtn).setOnClickListener(this);
        findViewById(R.id.suitBtn).setOnClickListener(this);
        findViewById(R.id.filterBtn).setOnClickListener(this);
        findViewById(R.id.cropBtn).setOnClickListener(this);

        // An image path passed by the caller is loaded at once. The data Uri is the source that
        // cropImage opens until loadImage points imageUri at the loaded photo.
        String imagePath = getIntent().getStringExtra("imageUri");
        // The data Uri is kept even when no image path is given, so crop has a source before any
        // photo is loaded.
        imageUri = getIntent().getData();

        // loadImage here relies on mainImage and canvasLayout having been looked up above.
        if (imagePath != null)
            loadImage(imagePath);

        // These locals shadow the brightness and contrast fields, which is why the listener below
        // writes MasterActivity.this.contrast.
        SeekBar brightness = findViewById(R.id.brightness);
        StartPointSeekBar contrast = findViewById(R.id.contrast);

        brightness.setOnSeekBarChangeListener(brightnessListener);
        contrast.setOnSeekBarChangeListener(new StartPointSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChange(StartPointSeekBar seekBar, double progress) {
                MasterActivity.this.contrast=(float) progress;
                // setColorFilter replaces the view's color filter, so the contrast filter takes
                // the place of any brightness filter, and the brightness slider later does the
                // same to this one.
                mainImage.setColorFilter(applyContrastFilter((float) progress));
            }
        });
        filterGallery = findViewById(R.id.filterGallery);

        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(MasterActivity.this);
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        filterGallery.setLayoutManager(horizontalLayoutManager);
        filterGallery.addOnItemTouchListener(new ItemClickListener(this, new ItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes filterFactory.filters, and GPUImage renders the new filter
                // on originalBitmap, so earlier filters and mirroring are discarded.
                gpuImage.setFilter(filterFactory.createFilter(filterFactory.filters.get(position)));
                filteredBitmap=gpuImage.getBitmapWithFilterApplied(originalBitmap);
                mainImage.setImageBitmap(filteredBitmap);
                // The new bitmap is unflipped, so the mirror state starts over.
                unmirrored = true;
            }
        }));
    }

    /**
     * Gives the frame grid's column count from the screen width in dp and an 80 dp cell width.
     */
    private static int getColumnCount(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int gridWidth = 80;
        return (int) ((displayMetrics.widthPixels / displayMetrics.density) / gridWidth);
    }

    private void loadImage(String imagePath) {
        // Bounds for the decode step; the photo is halved until both sides fit within them.
        int targetW = 900;
        int targetH = 900;

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // Reads only the width and height, without allocating pixels, to choose a sample size.
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = 1;
        // Example: a 4000x3000 photo halves to 2000x1500, 1000x750 and 500x375, leaving
        // scaleFactor 8; a 900x900 photo keeps 1.
        while (photoW > targetW || photoH > targetH) {
            photoW /= 2;
            photoH /= 2;
            scaleFactor *= 2;
        }

        // Decode the image file into a downsampled Bitmap
        bmOptions.inJustDecodeBounds = false;
        // scaleFactor is always a power of two, so the decoder uses it as given.
        bmOptions.inSampleSize = scaleFactor;

        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, bmOptions);
        // Screen height minus 160 dp for the toolbars. Example: 1920 px at density 3 leaves 1920 -
        // 480 = 1440 px.
        int imageAreaHeight = (int) (screenHeight - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160,
                getResources().getDisplayMetrics()));

        // The fit uses the bitmap as decoded; for a photo tagged 90 or 270 degrees, the width and
        // height swap afterwards in correctOrientation.
        originalBitmap = correctOrientation(imagePath,
                BitmapScaler.scale(bitmap, screenWidth, imageAreaHeight, BitmapScaler.ScaleMode.FIT));

        mainImage.setImageBitmap(originalBitmap);
        // Crop now works on the file just loaded.
        imageUri = Uri.fromFile(new File(imagePath));
        unmirrored = true;
        // Filtered copy starts as an immutable duplicate so mirroring has a bitmap before any
        // filter is picked.
        filteredBitmap=originalBitmap.copy(originalBitmap.getConfig(),false);

        // The canvas takes exactly the bitmap's size, so the saved snapshot covers the photo area
        // with a 10 px margin around it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(originalBitmap.getWidth(),
                originalBitmap.getHeight());
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        params.setMargins(10, 10, 10, 10);

        canvasLayout.setLayoutParams(params);
    }

    /**
     * Rotates photo by the EXIF orientation of the file at path; returns null if the EXIF data
     * can't be read.
     */
    private Bitmap correctOrientation(String path, Bitmap photo) {
        Bitmap rotatedBitmap = null;
        try {

            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Example: ORIENTATION_ROTATE_90 gives 90, and a 600x800 bitmap comes back 800x600;
            // other values give 0 and an identity matrix.
            int rotate = exifToDegrees(orientation);
            Matrix matrix = new Matrix();
            if (orientation != 0)
                matrix.preRotate(rotate);
            Log.i("HH", orientation + "");
            // Filtering is on, so rotated pixels are smoothed rather than sampled from the nearest
            // source pixel.
            rotatedBitmap = Bitmap.createBitmap(photo, 0, 0,
                    photo.getWidth(), photo.getHeight(), matrix,
                    true);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotatedBitmap;

    }

    /**
     * Stores the default display's size in pixels for loadImage's fit.
     */
    private void readScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        try {
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the temp file location: an app folder on external storage when mounted, otherwise the
     * app's internal files directory.
     */
    private void prepareTempFile() {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" + getString(R.string.app_name) + "/temp");
        myDir.mkdirs();
        // The temp directory is created before the mount check, so on the internal fallback that
        // directory is simply unused.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            tempFile = new File(root + "/" + getString(R.string.app_name) + "/temp/", "img_temp" + ".jpg");
        else
            tempFile = new File(getFilesDir(), "img_temp" + ".jpg");
        // Created empty so later streams and the camera have an existing file to write into.
        if (!tempFile.exists()) {
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds brightness to each RGB channel and keeps alpha. Example: brightness 40 turns a channel
     * of 100 into 140; results above 255 clamp to 255.
     */
    private ColorFilter applyBrightnessFilter(ColorMatrix mat, float brightness) {
        mat.set(new float[]
                {
                        1, 0, 0, 0, brightness,
                        0, 1, 0, 0, brightness,
                        0, 0, 1, 0, brightness,
                        0, 0, 0, 1, 0
                });
        return new ColorMatrixColorFilter(mat);
    }

    /**
     * Each RGB channel is scaled by contrast around middle grey, 127.5 on the 0–255 scale. Example:
     * contrast 1.2 turns a channel of 100 into 94.5. Alpha is kept.
     */
    private ColorFilter applyContrastFilter(float contrast) {
        // At contrast 1 translate is 0 and the matrix is the identity; contrast 0 gives translate
        // 127.5, flattening every channel to middle grey.
        float translate = (-.5f * contrast + .5f) * 255.f;
        ColorMatrix cm = new ColorMatrix(new float[]{
                contrast, 0, 0, 0, translate,
                0, contrast, 0, 0, translate,
                0, 0, contrast, 0, translate,
                0, 0, 0, 1, 0
        });
        return new ColorMatrixColorFilter(cm);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes any open panel before opening the camera or gallery choice.
            case R.id.selectImageBtn:
                if (seekBarLayout.getVisibility() != View.GONE)
                    hideSeekBar();
                if (galleryLayout.getVisibility() != View.GONE) {
                    hideFrameGallery();
                }
                if (filterGallery.getVisibility() != View.GONE) {
                    hideFilterGallery();
                }
                showPickDialog();
                break;

            case R.id.saveBtn:
                // Flag goes up before saveImage so its share-screen branch runs on this path.
                imageSaved = true;
                saveImage();
                StartAppAd.showAd(this);
                break;

            // Toggles the brightness and contrast panel after closing both galleries.
            case R.id.settingBtn:

                if (galleryLayout.getVisibility() != View.GONE) {
                    hideFrameGallery();
                }
                if (filterGallery.getVisibility() != View.GONE) {
                    hideFilterGallery();
                }

                if (seekBarLayout.getVisibility() == View.VISIBLE)
                    hideSeekBar();
                else
                    showSeekBar();
                break;

            case R.id.mirrorBtn:
                if (seekBarLayout.getVisibility() != View.GONE)
                    hideSeekBar();
                if (galleryLayout.getVisibility() != View.GONE) {
                    hideFrameGallery();
                }
                if (filterGallery.getVisibility() != View.GONE) {
                    hideFilterGallery();
                }

                // First press shows a flipped copy; the second flips that copy back, showing
                // pixels equal to filteredBitmap. filteredBitmap itself is never replaced here.
                if (unmirrored) {
                    unmirrored = false;
                    if (filteredBitmap != null) {
                        // 0x03 is the only value mirrorBitmap handles; any other returns null.
                        Bitmap bitmap = mirrorBitmap(filteredBitmap, 0x03);
                        mainImage.setImageBitmap(bitmap);
                    }
                } else {
                    if (filteredBitmap != null) {
                        Bitmap bitmap = mirrorBitmap(filteredBitmap, 0x03);
                        mainImage.setImageBitmap(mirrorBitmap(bitmap, 0x03));
                        unmirrored = true;
                    }
                }
                break;

            // Toggles the frame gallery after closing the other panels.
            case R.id.suitBtn:
                if (seekBarLayout.getVisibility() != View.GONE)
                    hideSeekBar();
                if (filterGallery.getVisibility() != View.GONE) {
                    hideFilterGallery();
                }
                if (galleryLayout.getVisibility() == View.GONE)
                    showFrameGallery();
                else
                    hideFrameGallery();
                break;
            case R.id.filterBtn:
                if (seekBarLayout.getVisibility() != View.GONE)
                    hideSeekBar();
                if (galleryLayout.getVisibility() != View.GONE) {
                    hideFrameGallery();
                }
                // A new adapter is set on every press, before the visibility toggle.
                filterGallery.setAdapter(new FilterThumbAdapter(MasterActivity.this, filterIcons));
                if (filterGallery.getVisibility()==View.VISIBLE) {
                    hideFilterGallery();
                }
                else {
                    showFilterGallery();
                }

                break;
            // Comes from the pick dialog; the camera writes its result into tempFile under request
            // code 2.
            case R.id.btn_camera:
                openCamera();
                pickDialog.cancel();
                break;
            case R.id.btn_gallery:
                // Gallery pick returns under request code 1, and onActivityResult copies the
                // picked content into tempFile.
                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setType("image/*");
                startActivityForResult(pickIntent, 1);
                pickDialog.cancel();
                break;
            case R.id.cropBtn:
                cropImage();
                break;
        }
    }

    private void cropImage() {
        // Crops imageUri, the file of the photo last loaded. The result comes back under
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(imageUri).start(this);
    }

    /**
     * Each show and hide helper loads a fresh slide animation, stores it in slideUpAnim or
     * slideDownAnim, and changes visibility at once.
     */
    private void hideSeekBar() {
        slideDownAnim = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        seekBarLayout.setVisibility(View.GONE);
        seekBarLayout.setAnimation(slideDownAnim);
    }

    private void showSeekBar() {
        slideUpAnim = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        seekBarLayout.setVisibility(View.VISIBLE);
        seekBarLayout.setAnimation(slideUpAnim);
    }

    private void showFilterGallery(){
        slideUpAnim = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        filterGallery.setVisibility(View.VISIBLE);
        filterGallery.setAnimation(slideUpAnim);
    }

    private void hideFilterGallery(){
        slideDownAnim = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        filterGallery.setVisibility(View.GONE);
        filterGallery.setAnimation(slideDownAnim);
    }

    private void showFrameGallery() {
        slideUpAnim = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        galleryLayout.setVisibility(View.VISIBLE);
        galleryLayout.setAnimation(slideUpAnim);
    }

    private void hideFrameGallery() {
        slideDownAnim = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        galleryLayout.setVisibility(View.GONE);
        galleryLayout.setAnimation(slideDownAnim);
    }

    /**
     * Snapshots canvasLayout to tempFile, copies it to a numbered file, asks the media scanner to
     * index it and then opens ShareActivity with its path.
     */
    private void saveImage() {
        canvasLayout.setDrawingCacheEnabled(true);
        // The cache renders the photo with its color filter and the overlay with its matrix, as
        // currently drawn.
        Bitmap bitmap = canvasLayout.getDrawingCache(true);
        // Quality 90 JPEG; each save overwrites tempFile.
        try (FileOutputStream fos = new FileOutputStream(tempFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (IOException e) {
            e.printStackTrace();
            canvasLayout.setDrawingCacheEnabled(false);
            Toast.makeText(this, "Save failed", Toast.LENGTH_SHORT).show();
            return;
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Counter in the default preferences numbers saved files. Example: stored 4 gives
        // turban_changer_5.jpg and stores 5; it advances before the copy, so a failed copy still
        // uses a number.
        int count = prefs.getInt("count", 0);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("count", count + 1);
        edit.apply();
        File file = null;
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" + getString(R.string.app_name) + "/DCIM");
        myDir.mkdirs();
        // With external storage not mounted, the file goes to internal storage under the same
        // numbered name.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            file = new File(root + "/" + getString(R.string.app_name) + "/DCIM/turban_changer_" + (count + 1) + ".jpg");
        else
            file = new File(getFilesDir(), "turban_changer_" + (count + 1) + ".jpg");
        try {
            // The numbered file is a byte copy of the JPEG just written to tempFile.
            copyFile(tempFile, file);
        } catch (IOException e1) {
            e1.printStackTrace();
            canvasLayout.setDrawingCacheEnabled(false);
            Toast.makeText(this, "Save failed", Toast.LENGTH_SHORT).show();
            return;
        }
        // Every exit path turns the drawing cache off so later saves render fresh.
        canvasLayout.setDrawingCacheEnabled(false);
        Toast.makeText(this, "Save to : " + getString(R.string.app_name), Toast.LENGTH_SHORT).show();
        try {
            // KitKat and newer scan the one file; older versions broadcast a mount of the whole
            // external storage directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(getApplicationContext(),
                        new String[]{file.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {

                            }
                        });
            } else {
                sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://"
                                + Environment.getExternalStorageDirectory())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always true on the save-button path, so the share screen receives the absolute path of
        // the numbered file.
        if(imageSaved){
            Intent intent= new Intent(this,ShareActivity.class);
            intent.putExtra("mImageUri",file.getAbsolutePath());
            startActivity(intent);
        }
        else
            Toast.makeText(this, "Please Save Your Work First !", Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the help layout in a titleless dialog whose close button cancels it.
     */
    private void showHelpDialog() {
        final Dialog d = new Dialog(this, R.style.TemplateDialog);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.dialog_help);
        d.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                d.cancel();
            }
        });

        d.show();
    }

    /**
     * Copies src to dst in 1 KB chunks. Both streams are closed, also when an exception is thrown.
     */
    private void copyFile(File src, File dst) throws IOException {
        try (FileInputStream in = new FileInputStream(src);
             FileOutputStream out = new FileOutputStream(dst)) {
            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            // Loop ends when read returns -1 at end of file; the > 0 test also stops on a
            // zero-byte read.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }

    /**
     * Returns a new bitmap mirrored left to right for 0x03, null for any other value; the input
     * bitmap is left as is.
     */
    private Bitmap mirrorBitmap(Bitmap bitmap, int orientationToUse) {
        Matrix matrix = new Matrix();
        Bitmap flip = null;
        switch (orientationToUse) {
            case 0x03: // horizontal flip
                matrix.preScale(-1, 1);
                flip = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                break;
        }

        return flip;
    }

    private void showPickDialog() {

        // A new dialog is built on each call and kept in the field so onClick can cancel it after
        // a choice.
        pickDialog = new Dialog(this, R.style.camera_gallery_dialog);
        pickDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pickDialog.setContentView(R.layout.camera_gallery_dialog);

        pickDialog.findViewById(R.id.btn_camera).setOnClickListener(this);
        pickDialog.findViewById(R.id.btn_gallery).setOnClickListener(this);

        pickDialog.show();
    }

    /**
     * Starts the camera with tempFile as its output; if no camera app resolves, nothing happens.
     */
    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = tempFile;
        try {
            Uri uri = null;
            // Below Android N the Uri comes from this check: a file Uri when storage is mounted,
            // else a FileProvider Uri.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                uri = Uri.fromFile(file);
            } else {
                uri = FileProvider.getUriForFile(this, "com.dravera.man.business.suit.provider", file);
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } else {
                // From Android N on, the FileProvider Uri under the package name plus ".provider"
                // is always used, replacing the one chosen above.
                uri = FileProvider.getUriForFile(getApplicationContext(),
                        getApplicationContext().getPackageName() + ".provider", file);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            // Lets the camera app access the content Uri it was given.
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (cameraIntent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
                startActivityForResult(cameraIntent, 2);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Slider progress is stored on every change, but the filter is applied only when the finger
     * lifts.
     */
    private SeekBar.OnSeekBarChangeListener brightnessListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            brightness = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Replaces any contrast filter on mainImage, as setColorFilter keeps one filter.
            mainImage.setColorFilter(applyBrightnessFilter(colorMatrix, brightness));
        }

    };

    /**
     * Copies until read reports end of stream with -1; neither stream is closed here.
     */
    private static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;

        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Copies the picked content into tempFile so loadImage can decode it from a
                    // file path and read its EXIF data.
                    try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
                         FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                        if (inputStream != null)
                            copyStream(inputStream, fileOutputStream);
                        // Closing before loadImage ensures all bytes are on disk before decoding;
                        // the try's own close afterwards has no further effect.
                        fileOutputStream.close();
                        loadImage(tempFile.getPath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // The camera already wrote the photo into tempFile.
                    loadImage(tempFile.getPath());
                    break;
                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    // The crop result is loaded from its file path, which also becomes the new
                    // imageUri.
                    loadImage(CropImage.getActivityResult(data).getUri().getPath());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the seek bar first, then the frame gallery, and only with both closed leaves
        // the activity; the filter gallery is not checked.
        if (seekBarLayout.getVisibility() == View.VISIBLE)
            hideSeekBar();
        else if (galleryLayout.getVisibility() == View.VISIBLE)
            hideFrameGallery();
        else
            super.onBackPressed();
    }

    // Maps an EXIF orientation value to a rotation in degrees
    private static int exifToDegrees(int rotation) {
        if (rotation == ExifInterface.ORIENTATION_ROTATE_90)
            return 90;
        else if (rotation == ExifInterface.ORIENTATION_ROTATE_180)
            return 180;
        else if (rotation == ExifInterface.ORIENTATION_ROTATE_270)
            return 270;
        // Normal, undefined, flipped and transposed values all fall through to 0, so they produce
        // no rotation.
        return 0;
    }

    /**
     * Turns one-finger drags into moves and two-finger gestures into scale and rotation of the
     * overlay, writing to the activity's savedMatrix and currentMatrix.
     */
    class ZoomRotateListener implements View.OnTouchListener {

        ImageView imageView;
        /**
         * 0 means idle, 1 a one-finger drag, 2 a two-finger scale and rotate.
         */
        int touchMode = 0;
        PointF startPoint = new PointF();
        PointF midPoint = new PointF();
        float startDistance = 1f;
        float startX;
        float startY;
        float lastX;
        float lastY;
        private float startRotation;


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Set from the touched view on each event; only the overlay uses this listener.
            imageView = (ImageView) v;

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:


                    // The gesture starts from the current transform, so a new drag continues where
                    // the last left off.
                    savedMatrix.set(currentMatrix);
                    startPoint.set(event.getX(), event.getY());
                    startX = event.getX();
                    startY = event.getY();
                    touchMode = 1;
                    break;


                // Second finger down: records the starting angle, distance and midpoint that each
                // move compares against.
                case MotionEvent.ACTION_POINTER_DOWN:
                    startRotation = calculateRotation(event);
                    startDistance = calculateSpacing(event);
                    savedMatrix.set(currentMatrix);
                    calculateMidPoint(midPoint, event);
                    touchMode = 2;
                    break;


                // Lifting any finger ends the gesture; the remaining finger moves nothing until a
                // new touch begins.
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                    touchMode = 0;
                    break;
                case MotionEvent.ACTION_MOVE:

                    lastX = event.getX();
                    lastY = event.getY();


                    if (touchMode == 1) {
                        // Translation is measured from the gesture start. Example: down at (100,
                        // 200), now at (130, 180) moves the overlay by (30, -20) from savedMatrix.
                        currentMatrix.set(savedMatrix);
                        currentMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                    } else if (touchMode == 2) {
                        float endDistance = calculateSpacing(event);

                        currentMatrix.set(savedMatrix);
                        // Distances of 10 px or less are ignored for scaling. Example: start 200
                        // px, now 300 px scales by 1.5 around the first midpoint.
                        if (endDistance > 10f) {
                            float scale = (endDistance / startDistance);
                            currentMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        }

                        float degrees = calculateRotation(event);
                        // Example: fingers' line at 30 degrees on pointer-down and 75 now rotates
                        // the overlay by 45 degrees.
                        float rotation = degrees - startRotation;


                        // Rotation pivots on the view's center in pixels, with integer halving of
                        // its measured size, while scaling pivots on the fingers' midpoint.
                        currentMatrix.postRotate(rotation, imageView.getMeasuredWidth() / 2, imageView.getMeasuredHeight() / 2);

                    }
                    break;
            }

            // Applied after every event, including down and up, which leave currentMatrix as it
            // was.
            imageView.setImageMatrix(currentMatrix);

            // Returning true consumes the touch so the listener receives the rest of the gesture.
            return true;
        }

        /**
         * Angle in degrees of the line from the second pointer to the first, between -180 and 180.
         */
        private float calculateRotation(MotionEvent event) {
            double deltaX = (event.getX(0) - event.getX(1));
            double deltaY = (event.getY(0) - event.getY(1));
            double radians = Math.atan2(deltaY, deltaX);
            return (float) Math.toDegrees(radians);
        }

        /**
         * Straight-line distance in pixels between the first two pointers.
         */
        private float calculateSpacing(MotionEvent event) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }

        /**
         * Writes the average of the first two pointers' positions into point.
         */
        private void calculateMidPoint(PointF point, MotionEvent event) {
            float x = event.getX(0) + event.getX(1);
            float y = event.getY(0) + event.getY(1);
            point.set(x / 2, y / 2);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle to the ad SDK, as onPause does.
        startAd.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        startAd.onPause();
    }

    @Override
    public void onDestroy() {
        // Removes the scratch file shared by camera, gallery and save.
        if (tempFile.exists())
            tempFile.delete();
        super.onDestroy();
    }

    /**
     * Holds the filter types shown in the filter gallery and builds the GPUImage filter for a
     * type.
     */
    private class FilterFactory{
        /**
         * The gallery position indexes this list, so its 23 entries must follow filterIcons'
         * order.
         */
        final List<FilterType> filters = new LinkedList<>();

        FilterFactory(){
            filters.add(FilterType.I_1977);
            filters.add(FilterType.I_AMARO);
            filters.add(FilterType.I_BRANNAN);
            filters.add(FilterType.I_EARLYBIRD);
            filters.add(FilterType.I_HEFE);
            filters.add(FilterType.I_HUDSON);
            filters.add(FilterType.I_INKWELL);
            filters.add(FilterType.I_LOMO);
            filters.add(FilterType.I_LORDKELVIN);
            filters.add(FilterType.I_NASHVILLE);
            filters.add(FilterType.I_RISE);
            filters.add(FilterType.I_SIERRA);
            filters.add(FilterType.I_SUTRO);
            filters.add(FilterType.I_TOASTER);
            filters.add(FilterType.I_VALENCIA);
            filters.add(FilterType.I_WALDEN);
            filters.add(FilterType.I_XPROII);
            filters.add(FilterType.CONTRAST);
            filters.add(FilterType.BRIGHTNESS);
            filters.add(FilterType.SEPIA);
            filters.add(FilterType.VIGNETTE);
            filters.add(FilterType.TONE_CURVE);
            filters.add(FilterType.LOOKUP_AMATORKA);
        }
        /**
         * Builds a new filter instance for each call; many cases handle types that the filters
         * list does not include.
         */
        private GPUImageFilter createFilter(final FilterType type) {
            switch (type) {
                case SOBEL_EDGE_DETECTION:
                    return new GPUImageSobelEdgeDetectionFilter();
                case THREE_X_THREE_CONVOLUTION:
                    GPUImage3x3ConvolutionFilter convolution3x3Filter = new GPUImage3x3ConvolutionFilter();
                    convolution3x3Filter.setConvolutionKernel(new float[]{-1.0f, 0.0f, 1.0f, -2.0f, 0.0f, 2.0f, -1.0f, 0.0f, 1.0f});
                    return convolution3x3Filter;
                case EMBOSS:
                    return new GPUImageEmbossFilter();
                case POSTERIZE:
                    return new GPUImagePosterizeFilter();
                case GRAYSCALE:
                    return new GPUImageGrayscaleFilter();
                case SEPIA:
                    return new GPUImageSepiaToneFilter();
                case SHARPEN:
                    GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
                    sharpenFilter.setSharpness(2.0f);
                    return sharpenFilter;
                case FILTER_GROUP:
                    List<GPUImageFilter> filters = new LinkedList<>();
                    filters.add(new GPUImageContrastFilter());
                    filters.add(new GPUImageDirectionalSobelEdgeDetectionFilter());
                    filters.add(new GPUImageGrayscaleFilter());
                    return new GPUImageFilterGroup(filters);
                case SATURATION:
                    return new GPUImageSaturationFilter(1.0f);
                case EXPOSURE:
                    return new GPUImageExposureFilter(0.0f);
                case BRIGHTNESS:
                    return new GPUImageBrightnessFilter(1.5f);
                case CONTRAST:
                    return new GPUImageContrastFilter(2.0f);
                case HUE:
                    return new GPUImageHueFilter(90.0f);
                case GAMMA:
                    return new GPUImageGammaFilter(2.0f);
                case INVERT:
                    return new GPUImageColorInvertFilter();
                case PIXELATION:
                    return new GPUImagePixelationFilter();
                case HIGHLIGHT_SHADOW:
                    return new GPUImageHighlightShadowFilter(0.0f,1.0f);
                case MONOCHROME:
                    return new GPUImageMonochromeFilter(1.0f,new float[] {0.6f, 0.45f, 0.3f, 1.0f });
                case OPACITY:
                    return new GPUImageOpacityFilter(1.0f);
                case RGB:
                    return new GPUImageRGBFilter(1.0f, 1.0f, 1.0f);
                case WHITE_BALANCE:
                    return new GPUImageWhiteBalanceFilter(5000.0f, 0.0f);
                case VIGNETTE:
                    PointF centerPoint = new PointF();
                    centerPoint.x = 0.5f;
                    centerPoint.y = 0.5f;
                    return new GPUImageVignetteFilter(centerPoint,
                            new float[] { 0.0f, 0.0f, 0.0f }, 0.3f, 0.75f);
                case TONE_CURVE:
                    GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
                    // Curve data comes from a raw resource stream.
                    toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.tone_cuver_sample));
                    return toneCurveFilter;
                case BLEND_COLOR_BURN:
                    return createBlendFilter(GPUImageColorBurnBlendFilter.class);
                case BLEND_COLOR_DODGE:
                    return createBlendFilter(GPUImageColorDodgeBlendFilter.class);
                case BLEND_DARKEN:
                    return createBlendFilter(GPUImageDarkenBlendFilter.class);
                case BLEND_DIFFERENCE:
                    return createBlendFilter(GPUImageDifferenceBlendFilter.class);
                case BLEND_DISSOLVE:
                    return createBlendFilter(GPUImageDissolveBlendFilter.class);
                case BLEND_EXCLUSION:
                    return createBlendFilter(GPUImageExclusionBlendFilter.class);
                case BLEND_SOURCE_OVER:
                    return createBlendFilter(GPUImageSourceOverBlendFilter.class);
                case BLEND_HARD_LIGHT:
                    return createBlendFilter(GPUImageHardLightBlendFilter.class);
                case BLEND_LIGHTEN:
                    return createBlendFilter(GPUImageLightenBlendFilter.class);
                case BLEND_ADD:
                    return createBlendFilter(GPUImageAddBlendFilter.class);
                case BLEND_DIVIDE:
                    return createBlendFilter(GPUImageDivideBlendFilter.class);
                case BLEND_MULTIPLY:
                    return createBlendFilter(GPUImageMultiplyBlendFilter.class);
                case BLEND_OVERLAY:
                    return createBlendFilter(GPUImageOverlayBlendFilter.class);
                case BLEND_SCREEN:
                    return createBlendFilter(GPUImageScreenBlendFilter.class);
                case BLEND_ALPHA:
                    return createBlendFilter(GPUImageAlphaBlendFilter.class);
                case BLEND_COLOR:
                    return createBlendFilter(GPUImageColorBlendFilter.class);
                case BLEND_HUE:
                    return createBlendFilter(GPUImageHueBlendFilter.class);
                case BLEND_SATURATION:
                    return createBlendFilter(GPUImageSaturationBlendFilter.class);
                case BLEND_LUMINOSITY:
                    return createBlendFilter(GPUImageLuminosityBlendFilter.class);
                case BLEND_LINEAR_BURN:
                    return createBlendFilter(GPUImageLinearBurnBlendFilter.class);
                case BLEND_SOFT_LIGHT:
                    return createBlendFilter(GPUImageSoftLightBlendFilter.class);
                case BLEND_SUBTRACT:
                    return createBlendFilter(GPUImageSubtractBlendFilter.class);
                case BLEND_CHROMA_KEY:
                    return createBlendFilter(GPUImageChromaKeyBlendFilter.class);
                case BLEND_NORMAL:
                    return createBlendFilter(GPUImageNormalBlendFilter.class);
                case LOOKUP_AMATORKA:
                    GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();
                    lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lookup_amatorka));
                    return lookupFilter;
                case I_1977:
                    return new Filter1977(getBaseContext());
                case I_AMARO:
                    return new FilterAmaro(getBaseContext());
                case I_BRANNAN:
                    return new FilterBrannan(getBaseContext());
                case I_EARLYBIRD:
                    return new FilterEarlybird(getBaseContext());
                case I_HEFE:
                    return new FilterHefe(getBaseContext());
                case I_HUDSON:
                    return new FilterHudson(getBaseContext());
                case I_INKWELL:
                    return new FilterInkwell(getBaseContext());
                case I_LOMO:
                    return new FilterLomo(getBaseContext());
                case I_LORDKELVIN:
                    return new FilterLordKelvin(getBaseContext());
                case I_NASHVILLE:
                    return new FilterNashville(getBaseContext());
                case I_RISE:
                    return new FilterRise(getBaseContext());
                case I_SIERRA:
                    return new FilterSierra(getBaseContext());
                case I_SUTRO:
                    return new FilterSutro(getBaseContext());
                case I_TOASTER:
                    return new FilterToaster(getBaseContext());
                case I_VALENCIA:
                    return new FilterValencia(getBaseContext());
                case I_WALDEN:
                    return new FilterWalden(getBaseContext());
                case I_XPROII:
                    return new FilterXproII(getBaseContext());
            }

            // Reached only by a constant without a case above.
            throw new IllegalStateException("No filter of that type!");
        }
        /**
         * Creates a two-input blend filter of the given class and gives it the launcher icon as
         * its second image.
         */
        private GPUImageFilter createBlendFilter(Class<? extends GPUImageTwoInputFilter> filterClass) {
            try {
                // Reflection needs a public no-argument constructor on the class.
                GPUImageTwoInputFilter filter = filterClass.newInstance();
                filter.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                return filter;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returned when instantiation or setup throws.
            return null;
        }

    }

    /**
     * Every filter type createFilter can build; only the 23 in FilterFactory.filters reach the
     * gallery.
     */
    private enum FilterType {
        CONTRAST, GRAYSCALE, SHARPEN, SEPIA, SOBEL_EDGE_DETECTION, THREE_X_THREE_CONVOLUTION, FILTER_GROUP, EMBOSS, POSTERIZE, GAMMA, BRIGHTNESS, INVERT, HUE, PIXELATION, SATURATION, EXPOSURE, HIGHLIGHT_SHADOW, MONOCHROME, OPACITY, RGB, WHITE_BALANCE, VIGNETTE, TONE_CURVE, BLEND_COLOR_BURN, BLEND_COLOR_DODGE, BLEND_DARKEN, BLEND_DIFFERENCE, BLEND_DISSOLVE, BLEND_EXCLUSION, BLEND_SOURCE_OVER, BLEND_HARD_LIGHT, BLEND_LIGHTEN, BLEND_ADD, BLEND_DIVIDE, BLEND_MULTIPLY, BLEND_OVERLAY, BLEND_SCREEN, BLEND_ALPHA, BLEND_COLOR, BLEND_HUE, BLEND_SATURATION, BLEND_LUMINOSITY, BLEND_LINEAR_BURN, BLEND_SOFT_LIGHT, BLEND_SUBTRACT, BLEND_CHROMA_KEY, BLEND_NORMAL, LOOKUP_AMATORKA, I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO, I_LORDKELVIN, I_NASHVILLE, I_RISE, I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_WALDEN, I_XPROII
    }
}
