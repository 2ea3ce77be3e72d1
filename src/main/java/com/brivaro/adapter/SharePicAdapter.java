/*
 * Shows pictures for a share screen as fixed 150 by 150 pixel image cells in a GridView. With no
 * path list, the adapter holds one bundled default image and shows it; with a path list, each cell
 * decodes the file at its position and stores the bitmap in the public bitmaps list before showing
 * it. The item count always comes from bitmaps, not picPath, so the two lists must be kept the
 * same length by the caller.
 */
package com.brivaro.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.brivaro.R;

import java.util.ArrayList;
import java.util.List;

public class SharePicAdapter extends BaseAdapter {

    /**
     * Public so callers can fill it; getCount reads its size, and getView replaces the entry at
     * each shown position.
     */
    public List<Bitmap> bitmaps;
    public List<String> picPath;
    private Context context;
    private GridView noScrollgridview;
    public SharePicAdapter(Context context, List<String> picPath, GridView noScrollgridview){
        bitmaps=new ArrayList<Bitmap>();
        this.context=context;
        this.picPath=picPath;
        this.noScrollgridview=noScrollgridview;
        // A null path list means default mode: bitmaps starts with one decoded share_pic resource,
        // so the grid shows one cell.
        if(picPath==null){
            bitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_pic));
        }

    }


    @Override
    public int getCount() {

        return bitmaps.size();
    }

    @Override
    public Object getItem(int position) {
        return bitmaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=null;
        // Default mode shows the bitmap already in the list, with no file access.
        if (picPath==null){
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new GridView.LayoutParams(150, 150));
            imageView.setImageBitmap(bitmaps.get(position));
            view = imageView;
        }else {
            Log.i("......","" + (bitmaps.size()-1));

            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new GridView.LayoutParams(150, 150));
            Log.i("TAG--","picPath---"+picPath.toString());

            Log.i("TAG--","position---:"+position+" picPath:"+picPath.get(position));

            // Decodes the file on each call and writes the result back at the same index, which
            // requires bitmaps to already hold an entry there. For a file that cannot be decoded,
            // decodeFile returns null and the cell shows no image.
            Bitmap bitmap= BitmapFactory.decodeFile(picPath.get(position));
            bitmaps.set(position, bitmap);
            imageView.setImageBitmap(bitmaps.get(position));
            view = imageView;
        }

        return view;
    }

}
