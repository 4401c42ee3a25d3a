package baserobot;

import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Root of every screen: a support FragmentActivity that binds the checked-in {@code $$ViewBinder}
 * views once the content view is set, since no screen calls ButterKnife.bind itself.
 */
public class StarterActivity extends FragmentActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
