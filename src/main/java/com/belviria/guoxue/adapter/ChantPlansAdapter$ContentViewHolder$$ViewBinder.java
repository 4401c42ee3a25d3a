/*
 * Fills the twelve view fields of a ChantPlansAdapter.ContentViewHolder from an inflated row view,
 * and clears them again. The holder's constructor calls ButterKnife.bind, which runs bind here.
 * For each field, bind looks up the id through the Finder and then casts the view to the field's
 * declared type. The quoted field name passed with every call goes into the error raised when a
 * view is missing or of the wrong class. unbind nulls the same fields so the holder stops
 * referencing the views.
 */
package com.belviria.guoxue.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;
import com.belviria.guoxue.ui.view.DownImageView;
import com.belviria.guoxue.ui.view.MyProgress;

/**
 * ContentViewHolder 视图绑定器
 */
public class ChantPlansAdapter$ContentViewHolder$$ViewBinder<T extends ChantPlansAdapter.ContentViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * The source is the row view that the holder wraps, and the Finder resolves every id inside
     * it; the single local is reused for each lookup.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at once if the layout has no view with this id, so a renamed or
        // removed id breaks binding rather than leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progress = (MyProgress) finder.castView(view, R.id.progress, "field 'progress'");
        view = (View) finder.findRequiredView(source, R.id.item_chant_plan_text_name, "field 'planName'");
        target.planName = (TextView) finder.castView(view, R.id.item_chant_plan_text_name, "field 'planName'");
        view = (View) finder.findRequiredView(source, R.id.item_chant_plan_text_title, "field 'planTitle'");
        target.planTitle = (TextView) finder.castView(view, R.id.item_chant_plan_text_title, "field 'planTitle'");
        view = (View) finder.findRequiredView(source, R.id.item_chant_plan_text_complete, "field 'currentReadRound'");
        target.currentReadRound = (TextView) finder.castView(view, R.id.item_chant_plan_text_complete, "field 'currentReadRound'");
        view = (View) finder.findRequiredView(source, R.id.item_chant_plan_text_rate, "field 'Numberofdefeats'");
        target.Numberofdefeats = (TextView) finder.castView(view, R.id.item_chant_plan_text_rate, "field 'Numberofdefeats'");
        view = (View) finder.findRequiredView(source, R.id.item_chant_plan_text_type_count, "field 'typeCount'");
        target.typeCount = (TextView) finder.castView(view, R.id.item_chant_plan_text_type_count, "field 'typeCount'");
        view = (View) finder.findRequiredView(source, R.id.item, "field 'item'");
        target.item = (FrameLayout) finder.castView(view, R.id.item, "field 'item'");
        view = (View) finder.findRequiredView(source, R.id.read_yes, "field 'read_yes'");
        target.read_yes = (LinearLayout) finder.castView(view, R.id.read_yes, "field 'read_yes'");
        view = (View) finder.findRequiredView(source, R.id.read_no, "field 'read_no'");
        target.read_no = (LinearLayout) finder.castView(view, R.id.read_no, "field 'read_no'");
        view = (View) finder.findRequiredView(source, R.id.huizhang, "field 'huizhang'");
        target.huizhang = (TextView) finder.castView(view, R.id.huizhang, "field 'huizhang'");
        view = (View) finder.findRequiredView(source, R.id.exp, "field 'exp'");
        target.exp = (TextView) finder.castView(view, R.id.exp, "field 'exp'");
        // The cast targets the custom DownImageView, so the layout must declare that class for
        // this id, not a plain ImageView.
        view = (View) finder.findRequiredView(source, R.id.type, "field 'type'");
        target.type = (DownImageView) finder.castView(view, R.id.type, "field 'type'");
    }

    /**
     * Clears exactly the fields that bind set; a field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.progress = null;
        target.planName = null;
        target.planTitle = null;
        target.currentReadRound = null;
        target.Numberofdefeats = null;
        target.typeCount = null;
        target.item = null;
        target.read_yes = null;
        target.read_no = null;
        target.huizhang = null;
        target.exp = null;
        target.type = null;
    }
}
