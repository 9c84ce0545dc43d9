/*
 * Shows a block of text with one line per row. The text is split on newline characters once in the
 * constructor, so it stays fixed for the adapter's lifetime. Each bind only copies the line at
 * that position into the row's text view.
 */
package com.prinetra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.nostra13.universalimageloader.core.ImageLoader;

public class LineAdapter extends RecyclerView.Adapter{
    private Context context;
    String[] lines;
    protected ImageLoader imageLoader;
    private SelectionListener listener =null;
    public LineAdapter(Context context,String txnotief)
    {
        this.context=context;
        imageLoader=ImageLoader.getInstance();
        // The text must be non-null. String.split drops trailing empty strings, so 'a\n\nb\n'
        // gives three rows: a, an empty row, and b.
        lines=txnotief.split("\n");
    }

    public LineViewHolder createHolder(ViewGroup parent, int viewType) {
        //加载Item的布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_line, parent, false);

        return new LineViewHolder(this,view);
    }


    public void bindHolder(LineViewHolder holder, int position) {
        //设置数据
        holder.textView.setText(lines[position]);
    }
    @Override
    public int getItemCount() {
        return lines.length;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((LineViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


}
