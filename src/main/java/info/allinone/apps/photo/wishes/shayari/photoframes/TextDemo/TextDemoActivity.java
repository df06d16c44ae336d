/*
 * Turns typed text into a bitmap stored in the static finalBitmapText, which the calling screen
 * reads after RESULT_OK. The bitmap is sized to the measured text, black on a transparent
 * background.
 */
package info.allinone.apps.photo.wishes.shayari.photoframes.TextDemo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import info.allinone.apps.photo.wishes.shayari.R;

/**
 * Lets the user type a text; done draws it into finalBitmapText and returns RESULT_OK. With
 * nothing typed it finishes without a result.
 */
public class TextDemoActivity extends AppCompatActivity {
    /**
     * Shared with the caller through the class; it keeps the last drawn text until a new one
     * replaces it.
     */
    public static Bitmap finalBitmapText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_demo);
        final EditText etText = findViewById(R.id.etText);
        findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etText.getText().toString().trim();
                // Text that is empty after trimming leaves finalBitmapText unchanged and sets no
                // result, so the caller gets RESULT_CANCELED.
                if (text.length() > 0) {
                    finalBitmapText = drawText(text);
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
    }

    private Bitmap drawText(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(28 * getResources().getDisplayMetrics().density);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Width is the measured text width and height is the span from ascent to descent, each
        // rounded up and given one extra pixel so no glyph edge is cut off.
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)) + 1,
                (int) Math.ceil(metrics.descent - metrics.ascent) + 1, Bitmap.Config.ARGB_8888);
        // Ascent is negative, so -ascent puts the baseline just low enough for the tallest glyph
        // to start at y = 0.
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        return bitmap;
    }
}
