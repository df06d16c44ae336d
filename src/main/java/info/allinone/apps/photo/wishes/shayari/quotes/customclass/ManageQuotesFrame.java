/*
 * Provides a frame (mask) picker panel built from the same manage_border_shape_frame layout as the
 * border panel, titled "Frames", with the resize row hidden. That leaves only the on/off switch,
 * the colour picker and an opacity seek bar from 0 to 100. It adds one thumbnail for each name in
 * Constants.alMasks, loaded from the frames/masks asset folder, and a tap reports that name
 * through onShapeChange and enables the controls. Unlike the border panel, opacity is reported
 * only for user drags, so setDetails can restore a Frame without echoing its opacity back.
 */
package info.allinone.apps.photo.wishes.shayari.quotes.customclass;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import info.allinone.apps.photo.wishes.shayari.R;
import info.allinone.apps.photo.wishes.shayari.quotes.classes.Frame;
import info.allinone.apps.photo.wishes.shayari.quotes.utils.Constants;

import java.io.File;

public abstract class ManageQuotesFrame extends RelativeLayout implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    float scale;
    Context mContext;

    public abstract void onColorChange();

    public abstract void onOpacityChange(int opacity);

    public abstract void isShape(boolean isShape);

    public abstract void onShapeChange(String shape);

    public abstract void onCloseImageView();

    TextView tvTitle;
    SeekBar seekColorOpacity;
    Switch switchOnDesignApply;
    RelativeLayout layClose, layColorPicker;
    LinearLayout layFramesList, layResizeDesign;
    ImageView imgColorSelect;

    public ManageQuotesFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View l = mInflater.inflate(R.layout.manage_border_shape_frame, null);
        seekColorOpacity = (SeekBar) l.findViewById(R.id.seekColorOpacity);
        switchOnDesignApply = (Switch) l.findViewById(R.id.switchOnDesignApply);
        layClose = (RelativeLayout) l.findViewById(R.id.layClose);
        layColorPicker = (RelativeLayout) l.findViewById(R.id.layColorPicker);
        tvTitle = (TextView) l.findViewById(R.id.tvTitle);
        tvTitle.setText("Frames");
        imgColorSelect = (ImageView) l.findViewById(R.id.imgColorSelect);
        layFramesList = (LinearLayout) l.findViewById(R.id.layFramesList);

        layResizeDesign = (LinearLayout) l.findViewById(R.id.layResizeDesign);
        // Hiding the resize row removes padding from this panel; the padding seek bar is never
        // looked up, and no padding callback exists.
        layResizeDesign.setVisibility(GONE);

        seekColorOpacity.setMax(100);

        seekColorOpacity.setOnSeekBarChangeListener(this);
        layClose.setOnClickListener(this);

        switchOnDesignApply.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This fires on any actual change of state, including the setChecked calls in the
                // thumbnail click and setDetails.
                isShape(isChecked);
            }
        });

        layColorPicker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onColorChange();
            }
        });

        setShapesList();

        addView(l);

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seekColorOpacity:
                // Because of this guard, setProgress in setDetails updates the bar silently,
                // without calling onOpacityChange.
                if (fromUser) {
                    onOpacityChange(progress);
                }
                break;
            default:
                break;

        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void setShapesList() {
        for (int i = 0; i < Constants.alMasks.length; i++) {
            LayoutInflater stickerInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.override(120, 120);
            requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
            View vv = stickerInflater.inflate(R.layout.item_shape_border_frame_list, null);
            ImageView imgSticker = (ImageView) vv.findViewById(R.id.imgStciker);
            vv.setTag(i);
            Glide.with(mContext).load(Uri.parse("file:///android_asset" + File.separator + "frames/masks" + File.separator + Constants.alMasks[i])).apply(requestOptions).into(imgSticker);
            vv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The tag is the index into Constants.alMasks, so the callback receives the
                    // mask's asset file name.
                    onShapeChange(Constants.alMasks[Integer.parseInt(v.getTag().toString())]);
                    // Turning the switch on after reporting the shape means isShape(true) follows
                    // onShapeChange when the switch was off.
                    switchOnDesignApply.setChecked(true);
                    seekColorOpacity.setEnabled(true);
                    layColorPicker.setEnabled(true);
                }
            });
            layFramesList.addView(vv);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layClose) {
            onCloseImageView();
        }
    }

    /**
     * An enabled Frame switches the panel on and restores opacity; a disabled one only switches it
     * off and disables the controls. A null Frame is ignored.
     */
    public void setDetails(Frame f) {
        if (f != null) {
            if (f.isEnable()) {
                switchOnDesignApply.setChecked(true);
                seekColorOpacity.setEnabled(true);
                layColorPicker.setEnabled(true);

                // Values outside 0–100 are clamped by SeekBar, and no callback fires because
                // fromUser is false.
                seekColorOpacity.setProgress(f.getOpacity());
            } else {
                switchOnDesignApply.setChecked(false);
                seekColorOpacity.setEnabled(false);
                layColorPicker.setEnabled(false);
            }
        }
    }
}
