/*
 * Drives the main editing screen end to end under Robolectric. Each test launches MasterActivity
 * with generated red-and-blue JPEGs, clicks its buttons, and feeds it fake results from the
 * gallery, camera and cropper. It then checks shown bitmap sizes, suit and colour matrices, saved
 * files and share intents. Most tests follow one order: launch, act, idle the main looper so
 * posted work runs, then read views or private fields by reflection. Several private fields of the
 * activity and of libraries are read by name, so renaming any of them breaks these tests.
 */
package com.dravera.man.business.suit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import com.dravera.man.business.suit.filter.*;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.filter.*;

/**
 * Native graphics makes bitmap decoding, JPEG compression, canvas drawing and pixel reads real, so
 * size and colour checks test actual pixels. The mdpi qualifier makes one dp equal one pixel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h470dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MasterActivityTest {

    // The screen is 320x470px; the photo area is 160dp less: 320x310.

    @Before
    public void forgetFileProviderRoots() throws Exception {
        // FileProvider keeps its roots in a static cache, and each test has new folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // This depends on FileProvider having a private static field named sCache; if it is
        // renamed, getDeclaredField throws and every test fails here. Clearing the cache makes
        // getUriForFile read the roots again for this test's folders.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void firstLaunchShowsHelpOnce() {
        // Robolectric gives each test a fresh app, so this launch counts as the very first one.
        launch(new Intent());
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        help.findViewById(R.id.btn_close).performClick();
        assertFalse(help.isShowing());
        launch(new Intent());
        // The second launch in the same test must show no dialog, so the total stays at the one
        // help dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void launchPhotoIsFittedAndTurnedByExif() throws Exception {
        // 2000x1000 into the 320x310 photo area gives min(320/2000, 310/1000) = 0.16, which is
        // 320x160.
        MasterActivity activity = launchWith(photo(2000, 1000));
        assertSize(320, 160, shown(activity, R.id.mainImage));
        // The layout holding the photo and suit is expected to shrink to the fitted bitmap rather
        // than fill the whole area.
        ViewGroup.LayoutParams canvas = activity.findViewById(R.id.mLayout).getLayoutParams();
        assertEquals(320, canvas.width);
        assertEquals(160, canvas.height);

        File turned = photo(200, 100);
        ExifInterface exif = new ExifInterface(turned.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        // The test expects this tag to turn the photo a quarter turn. 160x320 is the 320x160 fit
        // of the 200x100 pixels, turned afterwards; turning first and then fitting 100x200 would
        // give 155x310, as in the gallery test.
        assertSize(160, 320, shown(launchWith(turned), R.id.mainImage));
    }

    @Test
    public void galleryPickIsCopiedAndShown() throws Exception {
        MasterActivity activity = launch(new Intent());
        activity.findViewById(R.id.selectImageBtn).performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        pick.findViewById(R.id.btn_gallery).performClick();
        assertFalse(pick.isShowing());
        // The recorded intent is handed back to receiveResult below, so the activity sees its own
        // request code.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, started.getAction());
        assertEquals("image/*", started.getType());

        // Any content URI works, because the shadow resolver serves the registered stream whenever
        // the activity opens this URI.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new FileInputStream(photo(100, 200)));
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().setData(picked));
        // Idling runs whatever the result handling posted to the main thread, before the view is
        // read.
        idle();
        // 100x200 into 320x310 gives min(3.2, 1.55) = 1.55, which is 155x310.
        assertSize(155, 310, shown(activity, R.id.mainImage));
        activity.findViewById(R.id.cropBtn).performClick();
        Uri cropped = shadowOf(activity).getNextStartedActivityForResult().intent.getData();
        // The cropper gets the temp file and not the content URI, which shows the picked stream
        // was copied into tempFile.
        assertEquals(Uri.fromFile((File) field(activity, "tempFile")), cropped);
    }

    @Test
    public void cameraWritesTheTempFileThatIsShown() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MasterActivity activity = launch(new Intent());
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        // Registering a camera activity makes the capture intent resolvable; without it the
        // package manager finds no match.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        activity.findViewById(R.id.selectImageBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();

        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.getAction());
        // The activity picks where the camera writes. The test plays the camera by copying a
        // 300x100 JPEG into that URI.
        Uri output = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (InputStream in = new FileInputStream(photo(300, 100));
             OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            in.transferTo(out);
        }
        // The data is null, as a camera returns when it wrote to EXTRA_OUTPUT, so the activity
        // must read the file it chose itself.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        idle();
        // 300x100 gives min(320/300, 310/100) = 1.067, so 320 x 106.7, which rounds to 107.
        assertSize(320, 107, shown(activity, R.id.mainImage));
    }

    @Test
    public void suitGridLaysTheTappedSuit() {
        MasterActivity activity = launchWith(photo(200, 100));
        // Position 2 is the third thumbnail, and the test expects the drawable frame3 there.
        RecyclerView grid = layOutSuit(activity, 2);
        assertEquals(14, grid.getAdapter().getItemCount());
        Bitmap suit = shown(activity, R.id.hairView);
        Bitmap expected = BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame3);
        // sameAs compares size, config and every pixel, so the suit must be shown at the
        // drawable's own size, unscaled.
        assertTrue(expected.sameAs(suit));
    }

    @Test
    public void touchMovesScalesAndTurnsTheSuit() {
        MasterActivity activity = launchWith(photo(200, 100));
        layOutSuit(activity, 0);
        View suit = activity.findViewById(R.id.hairView);
        // One finger moves from (10,10) to (40,30), and the suit should move by the finger's
        // travel, (30,20).
        suit.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        suit.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
        suit.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 30));
        float[] moved = matrixOf(suit);
        assertEquals(30, moved[Matrix.MTRANS_X], 0.01);
        assertEquals(20, moved[Matrix.MTRANS_Y], 0.01);

        // The new gesture starts from the moved position, which is why the expected matrix begins
        // with the earlier translation.
        suit.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // POINTER_DOWN carries the new pointer's index in its high bits; here pointer 1 joins at
        // (200,100).
        suit.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
        suit.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 300));
        // The fingers went from 100px apart to 200px, and from level to upright: 90 degrees.
        Matrix expected = new Matrix();
        expected.setTranslate(30, 20);
        // The scale pivots on the midpoint of the two starting fingers, (150,100).
        expected.postScale(2f, 2f, 150, 100);
        // The rotation pivots on the view's centre, not on the fingers, and comes after the scale.
        expected.postRotate(90, suit.getMeasuredWidth() / 2, suit.getMeasuredHeight() / 2);
        float[] values = new float[9];
        expected.getValues(values);
        float[] actual = matrixOf(suit);
        for (int i = 0; i < 9; i++)
            assertEquals(values[i], actual[i], 0.01);
    }

    @Test
    public void filterListAppliesEachFilterToTheOriginalPhoto() throws Exception {
        MasterActivity activity = launchWith(photo(200, 100));
        // The bitmap is read before any filter is applied, so every tap can be checked against
        // this exact object.
        Bitmap original = (Bitmap) field(activity, "originalBitmap");
        // Idling lets the list lay out its rows before they are tapped.
        activity.findViewById(R.id.filterBtn).performClick();
        idle();
        RecyclerView list = activity.findViewById(R.id.filterGallery);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The adapter order is the seventeen LookFilter subclasses, then six GPUImage library
        // filters; tapping position n must install entry n.
        List<Class<?>> expected = Arrays.asList(Filter1977.class, FilterAmaro.class, FilterBrannan.class,
                FilterEarlybird.class, FilterHefe.class, FilterHudson.class, FilterInkwell.class, FilterLomo.class,
                FilterLordKelvin.class, FilterNashville.class, FilterRise.class, FilterSierra.class, FilterSutro.class,
                FilterToaster.class, FilterValencia.class, FilterWalden.class, FilterXproII.class,
                GPUImageContrastFilter.class, GPUImageBrightnessFilter.class, GPUImageSepiaToneFilter.class,
                GPUImageVignetteFilter.class, GPUImageToneCurveFilter.class, GPUImageLookupFilter.class);
        assertEquals(expected.size(), list.getAdapter().getItemCount());
        for (int position = 0; position < expected.size(); position++) {
            tapItem(list, position);
            // This reads GPUImage's private field named filter, so the check depends on that
            // library field existing.
            assertSame(expected.get(position), field(field(activity, "gpuImage"), "filter").getClass());
            // The view must keep the very bitmap loaded at launch after every filter, not a
            // filtered copy.
            assertSame(original, shown(activity, R.id.mainImage));
        }
        // The filter button toggles, so a second press hides the list.
        activity.findViewById(R.id.filterBtn).performClick();
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void brightnessOnLiftAndContrastOnDrag() {
        MasterActivity activity = launchWithAdjustOpen();
        SeekBar brightness = activity.findViewById(R.id.brightness);
        // A press at three quarters of the width moves the SeekBar's progress, but nothing is
        // applied yet.
        brightness.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, brightness.getWidth() * 3 / 4f, 5));
        assertNull(colorMatrixOf(activity));
        // Lifting applies brightness: the red offset, element 4 of the row-major 4x5 colour
        // matrix, must equal the progress.
        brightness.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, brightness.getWidth() * 3 / 4f, 5));
        assertEquals(brightness.getProgress(), colorMatrixOf(activity)[4], 0);
        assertTrue(brightness.getProgress() > 50);

        View contrast = activity.findViewById(R.id.contrast);
        // Contrast is a StartPointSeekBar, which reports on ACTION_DOWN, so it applies on the
        // press itself; x at the right edge clamps to its top value.
        contrast.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, contrast.getWidth(), 5));
        float[] matrix = colorMatrixOf(activity);
        // Element 0 is the red scale, and with scale s the offset is 127.5 * (1 - s). The offset
        // holds no brightness term, so the contrast matrix replaces the brightness one.
        assertEquals(2, matrix[0], 0.001);
        // Contrast pivots on middle grey: 127.5 * 2 - 127.5 = 127.5.
        assertEquals(-127.5, matrix[4], 0.001);
    }

    @Test
    public void contrastBarEndsAndStartPoint() {
        MasterActivity activity = launchWithAdjustOpen();
        View contrast = activity.findViewById(R.id.contrast);
        // Each pair is an x and the red scale it must give. Left of the bar and x = 0 both clamp
        // to the low end, because the thumb inset makes the fraction negative. The centre gives 1,
        // and past the right edge clamps to 2.
        float[][] dragTo = {{-50, 0}, {0, 0}, {contrast.getWidth() / 2f, 1}, {contrast.getWidth() + 50, 2}};
        for (float[] drag : dragTo) {
            // A MOVE with no DOWN before it is enough, because StartPointSeekBar treats both
            // alike.
            contrast.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, drag[0], 5));
            assertEquals(drag[1], colorMatrixOf(activity)[0], 0.001);
        }
    }

    @Test
    public void mirrorFlipsAndUnflips() {
        MasterActivity activity = launchWith(photo(200, 100));
        View mirror = activity.findViewById(R.id.mirrorBtn);
        mirror.performClick();
        // The 200x100 photo is shown at 320x160, and (5,80) lies in the red left half. It must
        // read blue after one mirror and red again after a second.
        assertIsBlue(shown(activity, R.id.mainImage).getPixel(5, 80), true);
        mirror.performClick();
        assertIsBlue(shown(activity, R.id.mainImage).getPixel(5, 80), false);
    }

    @Test
    public void cropShowsTheDraggedRectangle() throws Exception {
        File photo = photo(200, 100);
        MasterActivity activity = launchWith(photo);
        activity.findViewById(R.id.cropBtn).performClick();
        // The cropper is started for a result with the library's request code and the photo's own
        // file URI.
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, started.requestCode);
        assertEquals(Uri.fromFile(photo), started.intent.getData());

        // The cropper activity is built from the exact intent the main screen sent, so its options
        // reach it.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, started.intent).setup().get();
        idle();
        // This assumes the cropper's content layout has the image view as its first child and the
        // confirming control as its second.
        ViewGroup layout = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        ImageView cropView = (ImageView) layout.getChildAt(0);
        // A 100x20 rectangle in photo pixels is mapped into view coordinates by the image matrix,
        // so the drag lands on it.
        RectF rect = new RectF(20, 10, 120, 30);
        cropView.getImageMatrix().mapRect(rect);
        cropView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, rect.left, rect.top));
        cropView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, rect.right, rect.bottom));
        cropView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, rect.right, rect.bottom));
        layout.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());

        // Replays the cropper's result intent to the main screen under the original request.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        idle();
        // 100x20 into 320x310 gives min(3.2, 15.5) = 3.2, which is 320x64.
        assertSize(320, 64, shown(activity, R.id.mainImage));
    }

    @Test
    public void saveWritesNumberedJpegsAndOpensShare() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With storage mounted, saves are expected in this folder on external storage.
        File dir = new File(Environment.getExternalStorageDirectory(), "Man Business Suit/DCIM");
        assertTwoSaves(dir);
        // A folder in the way of the third file: the save fails and nothing is shared.
        assertTrue(new File(dir, "turban_changer_3.jpg").mkdir());
        // A fresh activity continues numbering after the two existing files, so it aims at number
        // 3 and hits the folder.
        MasterActivity activity = launchWith(photo(200, 100));
        activity.findViewById(R.id.saveBtn).performClick();
        // No share screen may start when the write fails.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Save failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWithoutExternalStorageAlsoNumbersItsFiles() {
        // No storage state is set here, so the files are expected in the app's private files
        // folder, still numbered from 1.
        assertTwoSaves(RuntimeEnvironment.getApplication().getFilesDir());
    }

    @Test
    public void shareSendsTheSavedPicture() throws Exception {
        MasterActivity activity = launchWith(photo(200, 100));
        // Saving starts ShareActivity, and its intent is reused to build that activity.
        activity.findViewById(R.id.saveBtn).performClick();
        Intent toShare = shadowOf(activity).getNextStartedActivity();
        File saved = new File(toShare.getStringExtra("mImageUri"));
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, toShare).setup().get();
        View canvas = activity.findViewById(R.id.mLayout);
        // The share screen must show the picture at the photo layout's size, which is the size
        // that was saved.
        assertSize(canvas.getWidth(), canvas.getHeight(), shown(share, R.id.sharedImage));

        share.findViewById(R.id.shareBtn).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the package name plus .provider, the same one ShareActivity asks
        // FileProvider for.
        assertEquals("com.dravera.man.business.suit.provider", stream.getAuthority());
        // Reading the URI back through FileProvider must return the whole saved file; this relies
        // on the roots cleared in set-up.
        try (InputStream in = share.getContentResolver().openInputStream(stream)) {
            assertEquals(saved.length(), in.readAllBytes().length);
        }
    }

    @Test
    public void onePanelAtATimeAndBackClosesThem() {
        MasterActivity activity = launch(new Intent());
        View adjust = activity.findViewById(R.id.seekBarLyt);
        View suits = activity.findViewById(R.id.galleryLayout);
        View filters = activity.findViewById(R.id.filterGallery);
        // Each row is a button to press, then the expected visibility of the adjust, suit and
        // filter panels afterwards. Opening one panel closes the others, and mirror closes all of
        // them.
        int[][] steps = {
                {R.id.settingBtn, View.VISIBLE, View.GONE, View.GONE},
                {R.id.suitBtn, View.GONE, View.VISIBLE, View.GONE},
                {R.id.filterBtn, View.GONE, View.GONE, View.VISIBLE},
                {R.id.settingBtn, View.VISIBLE, View.GONE, View.GONE},
                {R.id.mirrorBtn, View.GONE, View.GONE, View.GONE},
        };
        for (int[] step : steps) {
            activity.findViewById(step[0]).performClick();
            assertEquals(step[1], adjust.getVisibility());
            assertEquals(step[2], suits.getVisibility());
            assertEquals(step[3], filters.getVisibility());
        }
        activity.findViewById(R.id.settingBtn).performClick();
        // Back first closes an open panel and keeps the activity running.
        activity.onBackPressed();
        assertEquals(View.GONE, adjust.getVisibility());
        activity.findViewById(R.id.suitBtn).performClick();
        activity.onBackPressed();
        assertEquals(View.GONE, suits.getVisibility());
        assertFalse(activity.isFinishing());
        // With no panel open, back falls through and finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void destroyDeletesTheTempFile() throws Exception {
        // setup brings the activity up to resumed, and the temp file must already exist then, even
        // when no photo was given.
        ActivityController<MasterActivity> controller =
                Robolectric.buildActivity(MasterActivity.class, new Intent()).setup();
        File temp = (File) field(controller.get(), "tempFile");
        assertTrue(temp.exists());
        // Going through pause and stop to destroy must delete the temp file.
        controller.pause().stop().destroy();
        assertFalse(temp.exists());
    }

    private void assertTwoSaves(File dir) {
        MasterActivity activity = launchWith(photo(200, 100));
        // A suit is laid first so the save includes it; only sizes are checked.
        layOutSuit(activity, 1);
        View canvas = activity.findViewById(R.id.mLayout);
        for (int n = 1; n <= 2; n++) {
            activity.findViewById(R.id.saveBtn).performClick();
            // Names count up from 1, one per save, in the given folder.
            File saved = new File(dir, "turban_changer_" + n + ".jpg");
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
            // The share intent carries the absolute file path in the mImageUri extra.
            assertEquals(saved.getAbsolutePath(), share.getStringExtra("mImageUri"));
            // The saved JPEG has the photo layout's size, which is 320x160 for the 200x100 photo.
            assertSize(canvas.getWidth(), canvas.getHeight(), BitmapFactory.decodeFile(saved.getPath()));
        }
    }

    private static MasterActivity launch(Intent intent) {
        // setup runs create, start and resume and makes the window visible, so views are measured
        // and laid out.
        MasterActivity activity = Robolectric.buildActivity(MasterActivity.class, intent).setup().get();
        // Work posted during start-up runs only when the looper idles.
        idle();
        return activity;
    }

    private static MasterActivity launchWith(File photo) {
        // The photo path goes both into the imageUri extra and in as the data URI, so the test
        // works whichever one the activity reads.
        return launch(new Intent().putExtra("imageUri", photo.getPath()).setData(Uri.fromFile(photo)));
    }

    private static MasterActivity launchWithAdjustOpen() {
        MasterActivity activity = launchWith(photo(200, 100));
        // Opens the adjustment panel, which holds the brightness SeekBar and the contrast bar.
        activity.findViewById(R.id.settingBtn).performClick();
        idle();
        return activity;
    }

    private static void idle() {
        // Runs every task queued on the main looper; without this, posted work stays pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A JPEG whose left half is red and right half blue. */
    private static File photo(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        // Blue fills the whole bitmap first, then the clip limits the red fill to columns 0 up to
        // width/2.
        canvas.clipRect(0, 0, width / 2, height);
        canvas.drawColor(Color.RED);
        // The name depends only on the size, so two photos of the same size share a file and the
        // later write replaces the earlier one.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + width + "x" + height + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 95 keeps colours close but not exact, which is why the pixel checks use
            // thresholds.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            // Turns write failures into test failures instead of a checked exception.
            throw new AssertionError(e);
        }
        return file;
    }

    private static RecyclerView layOutSuit(MasterActivity activity, int position) {
        activity.findViewById(R.id.suitBtn).performClick();
        // Idling lets the grid lay out its rows before the tap.
        idle();
        RecyclerView grid = activity.findViewById(R.id.common_gallery);
        tapItem(grid, position);
        return grid;
    }

    private static void tapItem(RecyclerView list, int position) {
        // Scrolling and then idling gives the row a view holder; findViewHolderForAdapterPosition
        // returns null for rows that are not laid out.
        list.scrollToPosition(position);
        idle();
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // getLeft and getTop are relative to the list, which is the frame dispatchTouchEvent uses.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        // A DOWN and an UP at one point, with no move between them, form a single tap.
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
    }

    /** A touch with one pointer for each x, y pair. */
    private static MotionEvent touch(int action, float... xy) {
        // xy holds x, y pairs, and an odd trailing value is ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids run 0, 1 and so on in order, so each pointer's index and id match.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times, meta and button state, device, edge flags, source and flags are all 0, and both
        // precisions are 1. Only the action, pointers and positions carry meaning here.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static Bitmap shown(Activity activity, int id) {
        // The view must hold a BitmapDrawable: other drawables throw ClassCastException, and an
        // empty view throws NullPointerException.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    /**
     * Returns the nine values of the view's image matrix, indexed by the Matrix.M* constants.
     */
    private static float[] matrixOf(View view) {
        float[] values = new float[9];
        ((ImageView) view).getImageMatrix().getValues(values);
        return values;
    }

    private static float[] colorMatrixOf(MasterActivity activity) {
        ColorMatrixColorFilter filter = (ColorMatrixColorFilter) ((ImageView) activity.findViewById(R.id.mainImage)).getColorFilter();
        // No colour filter means no adjustment has been applied yet.
        if (filter == null)
            return null;
        ColorMatrix matrix = new ColorMatrix();
        filter.getColorMatrix(matrix);
        // Twenty floats in four rows of five, with the scales on the diagonal and the offsets in
        // column 4.
        return matrix.getArray();
    }

    private static void assertSize(int width, int height, Bitmap bitmap) {
        assertNotNull(bitmap);
        // A one-pixel tolerance absorbs rounding, such as 106.7 becoming 107.
        assertEquals(width, bitmap.getWidth(), 1);
        assertEquals(height, bitmap.getHeight(), 1);
    }

    private static void assertIsBlue(int pixel, boolean blue) {
        // The check uses thresholds rather than exact values because JPEG shifts colours; a red
        // pixel fails on both counts.
        assertEquals(blue, Color.blue(pixel) > 200 && Color.red(pixel) < 60);
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField sees only fields declared on the object's own runtime class, so a field
        // inherited from a superclass is not found.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
