/*
 * Shows Chinese characters over their phonetic spelling in a RecyclerView, with one row per
 * position drawn from two parallel lists. The checked flag switches both texts between the
 * text_checked and black colours whenever a row is bound.
 */
package com.belviria.guoxue.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belviria.guoxue.R;
import com.orhanobut.logger.Logger;

import java.util.List;

public class PhoneticAdapter extends RecyclerView.Adapter<PhoneticAdapter.ViewHolder> {

    /**
     * Characters; their size sets the item count, so the phonetic list must be at least this long.
     */
    private List<String> mListC;
    private List<String> mListP;
    private Context mContext;
    private boolean checked = false;

    public PhoneticAdapter(Context context, List<String> lc, List<String> lp, boolean checked) {
        this.mContext = context;
        this.mListC = lc;
        this.mListP = lp;
        this.checked = checked;
    }

    /**
     * Parameters arrive in the reverse order from the constructor: phonetics first, then
     * characters.
     */
    public void setData(List<String> lp, List<String> lc) {
        this.mListC = lc;
        this.mListP = lp;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their colour until they are
     * rebound or the caller triggers a refresh.
     */
    public void setChecked(boolean b) {
        this.checked = b;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chant_play_comment_phonetic, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Forces the phonetic text to the normal default style whatever the layout sets.
        holder.mTextPhonetic.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (checked) {
            holder.mTextCharacter.setTextColor(mContext.getResources().getColor(R.color.text_checked));
            holder.mTextPhonetic.setTextColor(mContext.getResources().getColor(R.color.text_checked));
        } else {
            holder.mTextCharacter.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.mTextPhonetic.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        Logger.d("PhoneticAdapter   %s,   %s", mListC.get(position), mListP.get(position));
        holder.mTextCharacter.setText(mListC.get(position));
        holder.mTextPhonetic.setText(mListP.get(position));
    }

    @Override
    public int getItemCount() {
        return mListC.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_chant_phonetic_text_character)
        TextView mTextCharacter;
        @Bind(R.id.item_chant_phonetic_text_phonetic)
        TextView mTextPhonetic;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills mTextCharacter and mTextPhonetic from the row view before onCreateViewHolder
            // uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
