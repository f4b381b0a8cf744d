/*
 * Prepares the puzzle pictures: a drawable is decoded and scaled to the game body size, then cut
 * into level×level tiles whose last one is a plain white blank, and a small unfiltered copy serves
 * as the thumbnail.
 */
package adapter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.util.ArrayList;

public class BitmapUtil {
	
	public static Bitmap createOriginalBitmap(Resources res ,int picId,int bodyW,int bodyH){
		
		Bitmap bitmap = BitmapFactory.decodeResource(res, picId);
		Bitmap originalBitmap = Bitmap.createScaledBitmap(bitmap, bodyW, bodyH, true);
		// createScaledBitmap can return the same instance when the size already matches, so the
		// source is recycled only when a new bitmap was made.
		if(originalBitmap != bitmap)
			bitmap.recycle();
		
		return originalBitmap;
	}
	
	public static void cutBitmap(Bitmap bitmap, ArrayList<Bitmap> bitmapList,int level){
		
		int w = bitmap.getWidth()/level;
		int h = bitmap.getHeight()/level;
		
		// Tiles are added row by row, tile i*level+j taken from offset (j*w, i*h); e.g. a 600x900
		// picture at level 3 gives 200x300 tiles, and tile 5 starts at (400,300). Pixels left over
		// by the integer division are dropped.
		for(int i=0;i<level;i++){
			for(int j=0;j<level;j++){
				
				// The bottom-right tile is replaced by a white bitmap of tile size and the method
				// returns, so the list ends with the blank at index level*level-1.
				if((i==(level-1))&&(j==(level-1))){
					Bitmap btm = Bitmap.createBitmap(w, h, Config.ARGB_8888);
					btm.eraseColor(Color.WHITE);
					bitmapList.add(btm);
					return;
				}
				Bitmap b = Bitmap.createBitmap(bitmap, j*w, i*h, w, h);
				bitmapList.add(b);
			}
		}
	}
	
	public static Bitmap createThumbnail(Bitmap bitmap,int w,int h){
		
		return Bitmap.createScaledBitmap(bitmap, w, h, false); 
	}
}
