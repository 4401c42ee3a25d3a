/*
 * Binds the chant plan play layout: a drawer layout root with a linear layout, an included play
 * adapter layout and a frame layout. It declares no variables, so its only work is to keep the
 * included binding in step by marking itself dirty when that child reports a change and passing
 * invalidation, pending checks and rebinds on to it.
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
import android.widget.LinearLayout;

import com.belviria.guoxue.R;
import com.belviria.guoxue.ui.view.MyDrawerLayout;

public class ActivityChantPlanPlayLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots in all: the view at slot 0 holds the include of
        // activity_hchant_plan_play_adapter, whose binding lands in slot 2, and the view with id
        // fff lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"activity_hchant_plan_play_adapter"}, new int[]{2},
                new int[]{R.layout.activity_hchant_plan_play_adapter});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fff, 3);
    }

    public final ActivityHchantPlanPlayAdapterBinding content;
    public final FrameLayout fff;
    public final MyDrawerLayout idDrawerlayout2;
    public final LinearLayout idLinearlayout2;
    /**
     * Bit 0x1 marks a change reported by the included binding and 0x2 a full invalidation; the
     * constructor replaces the starting value with 0x2 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityChantPlanPlayLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed local fields, which is the included binding at local
        // field id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        content = (ActivityHchantPlanPlayAdapterBinding) bindings[2];
        fff = (FrameLayout) bindings[3];
        idDrawerlayout2 = (MyDrawerLayout) bindings[0];
        // Tags on the two views without an id are cleared once they are mapped; setRootTag then
        // stores this binding on the root view.
        idDrawerlayout2.setTag(null);
        idLinearlayout2 = (LinearLayout) bindings[1];
        idLinearlayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (content.hasPendingBindings()) {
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
                return onChangeContent((ActivityHchantPlanPlayAdapterBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 is the change of the whole included binding; setting bit 0x1 keeps
     * hasPendingBindings true until the next executeBindings.
     */
    private boolean onChangeContent(ActivityHchantPlanPlayAdapterBinding content, int fieldId) {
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
        content.executePendingBindings();
    }
    public static ActivityChantPlanPlayLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChantPlanPlayLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityChantPlanPlayLayoutBinding)DataBindingUtil.<ActivityChantPlanPlayLayoutBinding>inflate(inflater, R.layout.activity_chant_plan_play_layout, root, attachToRoot, bindingComponent);
    }
    public static ActivityChantPlanPlayLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChantPlanPlayLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent, the view is inflated and passed to bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.activity_chant_plan_play_layout, null, false), bindingComponent);
    }
    public static ActivityChantPlanPlayLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a view tagged as the root of this layout is accepted; any other view throws a
     * RuntimeException.
     */
    public static ActivityChantPlanPlayLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_chant_plan_play_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChantPlanPlayLayoutBinding(bindingComponent, view);
    }
}
