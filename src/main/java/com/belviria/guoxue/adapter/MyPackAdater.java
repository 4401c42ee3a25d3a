/*
 * Lists the items in the user's pack in a RecyclerView, one MyPackFirst per row with its name,
 * count, end-time text and icon. Tapping a row builds a new MyPackDetailsDialog and fills it with
 * the name, the count, the unit price and the popularity value before showing it.
 */
package com.belviria.guoxue.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviria.guoxue.R;
import com.belviria.guoxue.model.MyPackFirst;
import com.belviria.guoxue.ui.view.MyPackDetailsDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class MyPackAdater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<MyPackFirst> list;
    Context context;

    public MyPackAdater(List<MyPackFirst> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and holder type, which is why onBindViewHolder can cast
        // to MyHolder without checking the view type.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_my_pack, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        final MyPackFirst myPackFirst = list.get(position);
        myHolder.name.setText(myPackFirst.getPropertyConfig().propName);
        myHolder.num.setText(myPackFirst.getProCount() + "");
        // Each tap creates a fresh dialog, so nothing is shared between taps or rows; the item
        // captured here is the one bound at this position.
        myHolder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 MyPackDetailsDialog detailsDialog = new MyPackDetailsDialog(context);
                detailsDialog.nameSetText(myPackFirst.getPropertyConfig().propName,"X"+myPackFirst.getProCount(),"单价："+myPackFirst.getPrice()+"金币","人气值:"+myPackFirst.getPropertyConfig().parameter1);
                detailsDialog.show();
            }
        });
        // parameter2 of the property config is shown as the end-time text, while parameter1
        // appears as the popularity value in the dialog.
        myHolder.end_time.setText(myPackFirst.getPropertyConfig().parameter2);

        // DiskCacheStrategy.SOURCE makes Glide keep the downloaded source image on disk rather
        // than resized copies.
        Glide.with(context)
                .load(list.get(position).getPropertyConfig().getpropIcon())
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(myHolder.item_goods_image);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up its five views once by id when the row is created, so binding only sets their
     * contents.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView name , num;
        LinearLayout ll;
        ImageView item_goods_image;
        TextView end_time;
        public MyHolder(View itemView) {
            super(itemView);
            name=(TextView) itemView.findViewById(R.id.item_goods_name);
            num=(TextView) itemView.findViewById(R.id.item_goods_num);
            ll=(LinearLayout) itemView.findViewById(R.id.item_goods_ll);
            item_goods_image=(ImageView) itemView.findViewById(R.id.item_goods_image);
            end_time=(TextView) itemView.findViewById(R.id.end_time);

        }
    }
}
