package android.databinding;

import android.view.View;

import com.belviria.guoxue.R;
import com.belviria.guoxue.databinding.ActivityChantPlanPlayLayoutBinding;
import com.belviria.guoxue.databinding.ActivityHchantPlanPlayAdapterBinding;
import com.belviria.guoxue.databinding.LayoutPlanProgressBinding;

/**
 * Generated data binding mapper that DataBindingUtil and ViewDataBinding look up. It maps each
 * data-binding layout, by its id or by its root tag "layout/<name>_0", to its binding class.
 */
class DataBinderMapper {
    // The manifest's minSdkVersion. At 14 or above, the binding is kept in the root's tag
    // R.id.dataBinding.
    final static int TARGET_MIN_SDK = 14;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_chant_plan_play_layout) {
            return ActivityChantPlanPlayLayoutBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_hchant_plan_play_adapter) {
            return ActivityHchantPlanPlayAdapterBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.layout_plan_progress) {
            return LayoutPlanProgressBinding.bind(view, bindingComponent);
        }
        return null;
    }

    // Only merge-rooted layouts bind several views; none of the app's layouts is one.
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_chant_plan_play_layout_0":
                return R.layout.activity_chant_plan_play_layout;
            case "layout/activity_hchant_plan_play_adapter_0":
                return R.layout.activity_hchant_plan_play_adapter;
            case "layout/layout_plan_progress_0":
                return R.layout.layout_plan_progress;
        }
        return 0;
    }

    // Names of the BR ids; the layouts declare no variables, so only "_all" (id 0) exists.
    String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
