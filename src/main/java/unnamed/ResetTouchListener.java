package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Touch listener the photo gets once a tool is used: the photo stays where it is and touches pass on. */
public class ResetTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
