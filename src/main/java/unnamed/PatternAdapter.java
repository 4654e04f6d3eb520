package unnamed;

import android.content.Context;

import com.Automation.Business.JanuaryPhotoFrame_26.Activity.Text_Activity;

/** The background patterns of Text_Activity's pattern gallery, in patternIds order. */
public class PatternAdapter extends ImageAdapter {

    public PatternAdapter(Context context) {
        super(context, ((Text_Activity) context).patternIds, 48);
    }
}
