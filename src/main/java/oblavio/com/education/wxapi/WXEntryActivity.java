/*
 * Bare activity that, on creation, only sets the activity_wechat_entry layout as its screen.
 */
package oblavio.com.education.wxapi;

import android.app.Activity;
import android.os.Bundle;

import oblavio.com.education.R;

public class WXEntryActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_entry);
    }
}
