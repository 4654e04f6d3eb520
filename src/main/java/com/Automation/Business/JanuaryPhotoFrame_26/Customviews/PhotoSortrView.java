package com.Automation.Business.JanuaryPhotoFrame_26.Customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.Automation.Business.JanuaryPhotoFrame_26.Activity.Activity_Frame;

/** The tool panel of the frame editor; Activity_Frame shows it when a tool is used. */
public class PhotoSortrView extends View {

    public PhotoSortrView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The DPAD centre key closes the panel. */
    public void handleCenterKey() {
        setVisibility(View.GONE);
        Activity_Frame.panelClosed = true;
    }
}
