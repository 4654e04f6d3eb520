/*
 * Shows twelve frame drawables in a grid and, on a tap, returns the tapped position to the caller
 * as the "result" extra with RESULT_OK, then finishes.
 */
package com.Automation.Business.JanuaryPhotoFrame_26.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.Automation.Business.JanuaryPhotoFrame_26.R;

import unnamed.ImageAdapter;

public class Activity_GridLayout extends Activity implements AdapterView.OnItemClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_layout);
        // frame_1 .. frame_12, in Activity_Frame.frameResIds order
        Integer[] frameResIds = new Integer[12];
        for (int i = 0; i < frameResIds.length; i++) {
            // Index i maps to the drawable named frame_(i+1), so index 0 is frame_1; getIdentifier
            // returns 0 when no drawable has that name.
            frameResIds[i] = getResources().getIdentifier("frame_" + (i + 1), "drawable", getPackageName());
        }
        GridView gridView = (GridView) findViewById(R.id.gridView);
        // Each cell is a 96 dp square.
        gridView.setAdapter(new ImageAdapter(this, frameResIds, 96));
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The position is 0-based and matches the index into frameResIds.
        intent.putExtra("result", position);
        setResult(RESULT_OK, intent);
        finish();
    }
}
