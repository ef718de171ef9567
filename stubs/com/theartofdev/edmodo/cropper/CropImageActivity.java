// Stand-in for the image cropper's crop screen, a small working replacement: it shows the picture
// of the intent's Uri, the user drags a rectangle over it, and the crop button writes that part
// (the whole picture when none is drawn) to a JPEG file whose Uri is the result.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CropImageActivity extends Activity {

    private Bitmap picture;
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            picture = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (picture == null) {
            // The caller then gets RESULT_CANCELED with no data, where the library sends its own
            // error result code.
            finish();
            return;
        }
        // With no density the view's matrix maps straight onto the picture's pixels.
        picture.setDensity(Bitmap.DENSITY_NONE);
        cropView = new CropView(this);
        cropView.setImageBitmap(picture);
        Button cropButton = new Button(this);
        cropButton.setText("Crop");
        cropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(cropButton);
        setContentView(layout);
    }

    private void crop() {
        Rect part = cropView.pictureRect();
        // Every crop writes over this one cache file, so an earlier result Uri ends up showing the
        // newest crop.
        File out = new File(getCacheDir(), "cropped.jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            Bitmap.createBitmap(picture, part.left, part.top, part.width(), part.height())
                    .compress(Bitmap.CompressFormat.JPEG, 90, fos);
            // The Uri rides in the intent's data, not in the library's result extra, so only this
            // getActivityResult reads it.
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(out)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        finish();
    }

    /** Shows the picture and the rectangle that the finger drags over it. */
    static class CropView extends ImageView {
        private final RectF drawn = new RectF();
        private float startX;
        private float startY;
        private final Paint paint = new Paint();

        CropView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            paint.setColor(Color.YELLOW);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                startX = event.getX();
                startY = event.getY();
            }
            drawn.set(Math.min(startX, event.getX()), Math.min(startY, event.getY()),
                    Math.max(startX, event.getX()), Math.max(startY, event.getY()));
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawRect(drawn, paint);
        }

        /** The dragged rectangle in the picture's pixels, or the whole picture when none is drawn. */
        Rect pictureRect() {
            Rect whole = new Rect(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            Matrix toPicture = new Matrix();
            getImageMatrix().invert(toPicture);
            RectF mapped = new RectF(drawn);
            toPicture.mapRect(mapped);
            Rect part = new Rect();
            mapped.round(part);
            return part.intersect(whole) && !part.isEmpty() ? part : whole;
        }
    }
}
