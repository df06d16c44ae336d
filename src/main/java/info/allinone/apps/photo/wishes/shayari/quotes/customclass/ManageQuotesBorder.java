/*
 * Provides a border picker panel that inflates the manage_border_shape_frame layout it shares with
 * the frame panel and titles it "Borders". It adds one thumbnail for each name in
 * Constants.alBorders, loaded from the frames/borders asset folder, and a tap reports that name
 * through onBorderChange and switches the border controls on. The padding seek bar takes its
 * maximum from the constructor argument and reports only user drags; the opacity seek bar runs
 * from 0 to 100 and reports every change. setDetails restores a saved Frame's state into the
 * switch and both seek bars.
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

/**
 * The class is its own seek bar listener, so both bars share one onProgressChanged that tells them
 * apart by view id.
 */
public abstract class ManageQuotesBorder extends RelativeLayout implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    Context mContext;

    public abstract void onColorChange();

    public abstract void onOpacityChange(int opacity);

    public abstract void isBorder(boolean isBorder);

    public abstract void onPaddingChange(int padding);

    public abstract void onBorderChange(String border);

    public abstract void onCloseImageView();

    TextView tvTitle;
    SeekBar seekResizeFrames, seekColorOpacity;
    Switch switchOnDesignApply;
    RelativeLayout layClose, layColorPicker;
    LinearLayout layFramesList;
    ImageView imgColorSelect;

    /**
     * maxFramePadding becomes the upper bound of the padding seek bar, so onPaddingChange receives
     * values from 0 to this number.
     */
    public ManageQuotesBorder(Context context, AttributeSet attrs, int maxFramePadding) {
        super(context, attrs);
        mContext = context;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View l = mInflater.inflate(R.layout.manage_border_shape_frame, null);
        seekResizeFrames = (SeekBar) l.findViewById(R.id.seekResizeFrames);
        seekColorOpacity = (SeekBar) l.findViewById(R.id.seekColorOpacity);
        switchOnDesignApply = (Switch) l.findViewById(R.id.switchOnDesignApply);
        layClose = (RelativeLayout) l.findViewById(R.id.layClose);
        layColorPicker = (RelativeLayout) l.findViewById(R.id.layColorPicker);
        imgColorSelect = (ImageView) l.findViewById(R.id.imgColorSelect);
        tvTitle = (TextView) l.findViewById(R.id.tvTitle);
        // The same layout serves the frame panel, so this title is what tells the two apart on
        // screen.
        tvTitle.setText("Borders");
        layFramesList = (LinearLayout) l.findViewById(R.id.layFramesList);

        seekResizeFrames.setMax(maxFramePadding);
        seekColorOpacity.setMax(100);

        seekResizeFrames.setOnSeekBarChangeListener(this);
        seekColorOpacity.setOnSeekBarChangeListener(this);
        layClose.setOnClickListener(this);

        switchOnDesignApply.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This also fires when setChecked is called from code with a changed state, as in
                // the thumbnail click and setDetails.
                isBorder(isChecked);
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
                onOpacityChange(progress);
                break;
            case R.id.seekResizeFrames:
                // The fromUser guard stops setDetails's setProgress from echoing padding back
                // through onPaddingChange. Opacity has no such guard, so restoring opacity does
                // call onOpacityChange.
                if (fromUser) {
                    onPaddingChange(progress);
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
        for (int i = 0; i < Constants.alBorders.length; i++) {
            LayoutInflater stickerInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.override(120, 120);
            requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
            View vv = stickerInflater.inflate(R.layout.item_shape_border_frame_list, null);
            ImageView imgSticker = (ImageView) vv.findViewById(R.id.imgStciker);
            vv.setTag(i);
            Glide.with(mContext).load(Uri.parse("file:///android_asset" + File.separator + "frames/borders" + File.separator + Constants.alBorders[i])).apply(requestOptions).into(imgSticker);
            vv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The tag holds the index into Constants.alBorders, so the callback receives
                    // the asset file name, not a path.
                    onBorderChange(Constants.alBorders[Integer.parseInt(v.getTag().toString())]);
                    // The border is reported before the switch is turned on, so if the switch was
                    // off, isBorder(true) arrives after onBorderChange.
                    switchOnDesignApply.setChecked(true);
                    seekColorOpacity.setEnabled(true);
                    seekResizeFrames.setEnabled(true);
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
     * An enabled Frame turns the switch and controls on and restores both progress values. A
     * disabled one turns them off but keeps the bars' previous progress. A null Frame changes
     * nothing.
     */
    public void setDetails(Frame f) {
        if (f != null) {
            if (f.isEnable()) {
                switchOnDesignApply.setChecked(true);
                seekColorOpacity.setEnabled(true);
                seekResizeFrames.setEnabled(true);
                layColorPicker.setEnabled(true);

                // SeekBar clamps progress to its range, so an opacity above 100 shows as 100, and
                // this call reaches onOpacityChange.
                seekColorOpacity.setProgress(f.getOpacity());
                // fromUser is false here, so onPaddingChange is not called, and values above
                // maxFramePadding are clamped.
                seekResizeFrames.setProgress(f.getPadding());
            } else {
                switchOnDesignApply.setChecked(false);
                seekColorOpacity.setEnabled(false);
                seekResizeFrames.setEnabled(false);
                layColorPicker.setEnabled(false);
            }
        }
    }
}
