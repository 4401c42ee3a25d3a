/*
 * Binds the play adapter layout: a frame layout root, a linear layout inside it that includes the
 * plan progress layout, and 29 views with ids, such as the play button, progress bar, time texts,
 * recycler and title image. The static tables fix the slot each view takes in the mapped array,
 * and the constructor casts each slot to its field. With no variables declared, the binding only
 * relays work to the included progress binding. Its dirty bits record a change reported by that
 * child or a full invalidation.
 */
package com.belviria.guoxue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviria.guoxue.R;
import com.belviria.guoxue.ui.view.BackButton;
import com.belviria.guoxue.ui.view.DownImageView;
import com.belviria.guoxue.ui.view.MyRecyclerView;
import com.belviria.guoxue.ui.view.PlayButton;
import com.belviria.guoxue.ui.view.SpeedButton;
import com.belviria.guoxue.ui.view.TimeText;

public class ActivityHchantPlanPlayAdapterBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 32 slots: 0 is the root, 1 the linear layout holding the include, 2 the included
        // layout_plan_progress binding, and 3 to 31 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(1, new String[]{"layout_plan_progress"}, new int[]{2},
                new int[]{R.layout.layout_plan_progress});
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot. For example chant_play_btn_play goes to 24, and
        // the constructor reads slot 24 back as chantPlayBtnPlay cast to PlayButton, so an id and
        // its slot must change together.
        sViewsWithIds.put(R.id.read_back_img, 3);
        sViewsWithIds.put(R.id.chant_plan, 4);
        sViewsWithIds.put(R.id.bar, 5);
        sViewsWithIds.put(R.id.layout_head_image_back, 6);
        sViewsWithIds.put(R.id.layout_head_text_title, 7);
        sViewsWithIds.put(R.id.plan_title_img, 8);
        sViewsWithIds.put(R.id.listContext, 9);
        sViewsWithIds.put(R.id.content_layout, 10);
        sViewsWithIds.put(R.id.chant_play_linear_prepare, 11);
        sViewsWithIds.put(R.id.chant_play_view_prepare_1, 12);
        sViewsWithIds.put(R.id.chant_play_view_prepare_2, 13);
        sViewsWithIds.put(R.id.chant_play_view_prepare_3, 14);
        sViewsWithIds.put(R.id.score, 15);
        sViewsWithIds.put(R.id.chant_play_text_total, 16);
        sViewsWithIds.put(R.id.chant_play_image_net_error, 17);
        sViewsWithIds.put(R.id.image_speed, 18);
        sViewsWithIds.put(R.id.listFrame, 19);
        sViewsWithIds.put(R.id.recycler, 20);
        sViewsWithIds.put(R.id.toast, 21);
        sViewsWithIds.put(R.id.panda_number, 22);
        sViewsWithIds.put(R.id.image_number, 23);
        sViewsWithIds.put(R.id.chant_play_btn_play, 24);
        sViewsWithIds.put(R.id.chant_play_btn_comment, 25);
        sViewsWithIds.put(R.id.chant_play_text_progress, 26);
        sViewsWithIds.put(R.id.chant_play_progress_current, 27);
        sViewsWithIds.put(R.id.chant_play_text_duration, 28);
        sViewsWithIds.put(R.id.chant_plan_text_plan_times, 29);
        sViewsWithIds.put(R.id.chant_plan_text_cur_rounds, 30);
        sViewsWithIds.put(R.id.upgraded, 31);
    }

    /**
     * Each public field is final and set once in the constructor from its slot; its type must
     * match the view in the layout, or the cast there throws a ClassCastException.
     */
    public final LinearLayout bar;
    public final LinearLayout chantPlan;
    public final TextView chantPlanTextCurRounds;
    public final TextView chantPlanTextPlanTimes;
    public final ImageView chantPlayBtnComment;
    public final PlayButton chantPlayBtnPlay;
    public final ImageView chantPlayImageNetError;
    public final LinearLayout chantPlayLinearPrepare;
    public final ProgressBar chantPlayProgressCurrent;
    public final TimeText chantPlayTextDuration;
    public final TimeText chantPlayTextProgress;
    public final TextView chantPlayTextTotal;
    public final View chantPlayViewPrepare1;
    public final View chantPlayViewPrepare2;
    public final View chantPlayViewPrepare3;
    public final LinearLayout contentLayout;
    public final ImageView imageNumber;
    public final SpeedButton imageSpeed;
    /**
     * Binding of the included plan progress layout, the only object whose changes this binding
     * observes.
     */
    public final LayoutPlanProgressBinding inclued;
    public final BackButton layoutHeadImageBack;
    public final TextView layoutHeadTextTitle;
    public final FrameLayout listContext;
    public final FrameLayout listFrame;
    /**
     * The root and its linear layout have no id, so they stay private and are kept only to clear
     * their tags.
     */
    private final FrameLayout mboundView0;
    private final LinearLayout mboundView1;
    public final RelativeLayout pandaNumber;
    public final DownImageView planTitleImg;
    public final ImageView readBackImg;
    public final MyRecyclerView recycler;
    public final LinearLayout score;
    public final TextView toast;
    public final ImageView upgraded;
    /**
     * Starts with all bits set; the constructor's call to invalidateAll replaces that with 0x2
     * before any rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityHchantPlanPlayAdapterBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field: the included binding, at local field id 0.
        super(bindingComponent, root, 1);
        // Walks the view tree from root and fills the 32-slot array using the include and id
        // tables above.
        final Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
        bar = (LinearLayout) bindings[5];
        chantPlan = (LinearLayout) bindings[4];
        chantPlanTextCurRounds = (TextView) bindings[30];
        chantPlanTextPlanTimes = (TextView) bindings[29];
        chantPlayBtnComment = (ImageView) bindings[25];
        chantPlayBtnPlay = (PlayButton) bindings[24];
        chantPlayImageNetError = (ImageView) bindings[17];
        chantPlayLinearPrepare = (LinearLayout) bindings[11];
        chantPlayProgressCurrent = (ProgressBar) bindings[27];
        chantPlayTextDuration = (TimeText) bindings[28];
        chantPlayTextProgress = (TimeText) bindings[26];
        chantPlayTextTotal = (TextView) bindings[16];
        chantPlayViewPrepare1 = (View) bindings[12];
        chantPlayViewPrepare2 = (View) bindings[13];
        chantPlayViewPrepare3 = (View) bindings[14];
        contentLayout = (LinearLayout) bindings[10];
        imageNumber = (ImageView) bindings[23];
        imageSpeed = (SpeedButton) bindings[18];
        inclued = (LayoutPlanProgressBinding) bindings[2];
        layoutHeadImageBack = (BackButton) bindings[6];
        layoutHeadTextTitle = (TextView) bindings[7];
        listContext = (FrameLayout) bindings[9];
        listFrame = (FrameLayout) bindings[19];
        mboundView0 = (FrameLayout) bindings[0];
        // Tags on the two unnamed views are cleared once they are mapped; setRootTag then stores
        // this binding on the root so it can be found from that view.
        mboundView0.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        pandaNumber = (RelativeLayout) bindings[22];
        planTitleImg = (DownImageView) bindings[8];
        readBackImg = (ImageView) bindings[3];
        recycler = (MyRecyclerView) bindings[20];
        score = (LinearLayout) bindings[15];
        toast = (TextView) bindings[21];
        upgraded = (ImageView) bindings[31];
        setRootTag(root);
        // Schedules the first bind for both this binding and the included one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        inclued.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inclued.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInclued((LayoutPlanProgressBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0, the change of the whole included binding, is handled: it ORs in 0x1, so 0x2
     * becomes 0x3 and 0 becomes 0x1, and returns true.
     */
    private boolean onChangeInclued(LayoutPlanProgressBinding inclued, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        inclued.executePendingBindings();
    }
    /**
     * The overloads without a component use the default component from DataBindingUtil.
     */
    public static ActivityHchantPlanPlayAdapterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHchantPlanPlayAdapterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityHchantPlanPlayAdapterBinding)DataBindingUtil.<ActivityHchantPlanPlayAdapterBinding>inflate(inflater, R.layout.activity_hchant_plan_play_adapter, root, attachToRoot, bindingComponent);
    }
    public static ActivityHchantPlanPlayAdapterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHchantPlanPlayAdapterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent, the view is inflated and passed to bind, which checks its tag.
        return bind(inflater.inflate(R.layout.activity_hchant_plan_play_adapter, null, false), bindingComponent);
    }
    public static ActivityHchantPlanPlayAdapterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view tagged as the root of this layout; otherwise it throws a
     * RuntimeException naming the tag it found.
     */
    public static ActivityHchantPlanPlayAdapterBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_hchant_plan_play_adapter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHchantPlanPlayAdapterBinding(bindingComponent, view);
    }
}
