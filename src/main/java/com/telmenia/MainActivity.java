/*
 * The launcher screen is an empty FrameLayout set as the whole content view. It goes to
 * AdUtil.init, which adds the banner, splash and native containers to it as children 0, 1 and 2.
 */
package com.telmenia;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.telmenia.utils.AdUtil;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout mainView = new FrameLayout(this);
        setContentView(mainView);
        AdUtil.init(this, mainView);
    }
}
