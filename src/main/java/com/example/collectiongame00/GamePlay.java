/*
 * Runs one sliding-tile puzzle: once the body layout has a size, the chosen drawable is scaled to
 * it, cut into level×level tiles with the last one blank, shuffled into a solvable order and shown
 * as a grid of ImageViews. currentBitmapIndex maps each cell to the tile it shows, nullIndex
 * tracks the blank cell, and bitmapIndexCount records every arrangement, so its size minus one is
 * the move count. A Handler runnable ticks the mm:ss clock each second and is removed whenever a
 * dialog, pause or win stops play. On a win the player may replay the moves before time, level and
 * moves go to RegistActivity.
 */
package com.example.collectiongame00;

import adapter.BitmapUtil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dialog.Count_Dialog;

import java.util.ArrayList;
import java.util.Collections;

public class GamePlay extends Activity implements View.OnClickListener {
	private Bitmap gameBitmap;
	private ArrayList<Integer> currentBitmapIndex;
	private ArrayList<ArrayList<Integer>> bitmapIndexCount;
	private ArrayList<Bitmap> bitmapList;
	private ArrayList<ImageView> imageViewList;
	private int nullIndex;
	private boolean isEnd;
	private boolean isInitGame;
	private int bodyW;
	private int bodyH;
	public EditText editText;
	public Button exitBtn;
	public Button sureBtn;
	public LinearLayout lin_body;
	public boolean flag;
	public Handler handler = null;
	public TextView timeCount = null;
	public TextView stepCount = null;
	public Context context;
	public ImageView thumbnail = null;
	public int gamepicId;
	public int gamelevel;
	public Count_Dialog myDialog;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
		context = this;
		handler = new Handler();
		// 图片id
		gamepicId = getIntent().getIntExtra("", 0);
		// Both extras are written by GameActivityShow.enterGame; the picture extra is the drawable
		// resource id handed to BitmapFactory, and level is the grid side length.
		gamelevel = getIntent().getIntExtra("level", 0);
		init();
		event();
	}

	public void init() {
		setContentView(R.layout.activity_game);
		lin_body = findViewById(R.id.lin_body);
		thumbnail = findViewById(R.id.thumbnail);
		timeCount = findViewById(R.id.timeCount);
		stepCount = findViewById(R.id.stepCount);
	}

	public void event() {
		thumbnail.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				handler.removeCallbacks(runnable);
				showOriginalBitmap();
				flag = false;
			}
		});

		// The body has no size yet during onCreate, so the puzzle is built on the first layout
		// pass that gives lin_body a nonzero width and height; the listener then removes itself so
		// the tiles are created only once.
		lin_body.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					public void onGlobalLayout() {
						bodyW = lin_body.getWidth();
						bodyH = lin_body.getHeight();
						if (bodyW != 0 && bodyH != 0) {
							lin_body.getViewTreeObserver()
									.removeGlobalOnLayoutListener(this);
							initGameBitmap();
						}
					}
				});
	}

	/**
	 * Tiles must be cut before initGameImage fills the grid from bitmapList, and isInitGame lets
	 * onResume restart the clock afterwards.
	 */
	private void initGameBitmap() {
		gameBitmap = BitmapUtil.createOriginalBitmap(getResources(), gamepicId,
				bodyW, bodyH);
		bitmapList = new ArrayList<Bitmap>(gamelevel * gamelevel);
		BitmapUtil.cutBitmap(gameBitmap, bitmapList, gamelevel);
		thumbnail.setImageBitmap(BitmapUtil.createThumbnail(gameBitmap, 60, 60));
		isInitGame = true;
		initGameImage();
		handler.postDelayed(runnable, 1000);
	}

	private void initGameImage() {
		currentBitmapIndex = new ArrayList<Integer>(gamelevel * gamelevel);
		for (int i = 0; i < (gamelevel * gamelevel); i++)
			currentBitmapIndex.add(i);
		// 将index的顺序打乱
		Collections.shuffle(currentBitmapIndex);
		// 逆序数(含空白)与空白到右下角的距离奇偶不同时无解，交换两块非空白图片
		int inversions = 0, blank = currentBitmapIndex.indexOf(gamelevel * gamelevel - 1);
		// Counts inversions over the whole order, blank included. Each move is one transposition
		// and shifts the blank by one cell, so a layout is solvable only when inversions plus the
		// blank's row and column is even; e.g. on 3x3 with the blank at cell 5 (row 1, col 2) the
		// inversions must be odd.
		for (int i = 0; i < currentBitmapIndex.size(); i++)
			for (int j = i + 1; j < currentBitmapIndex.size(); j++)
				if (currentBitmapIndex.get(i) > currentBitmapIndex.get(j))
					inversions++;
		// When parity is wrong, swapping two non-blank tiles flips it: cells 2 and 1 if the blank
		// is at 0, cells 2 and 0 if it is at 1, otherwise cells 0 and 1, so the blank never moves.
		if ((inversions + blank / gamelevel + blank % gamelevel) % 2 != 0)
			Collections.swap(currentBitmapIndex, blank < 2 ? 2 : 0, blank == 1 ? 0 : 1);
		// nullIndex用来保存空的图片的索引，游戏胜利时，索引排序安0，1,2........
		for (int i = 0; i < gamelevel * gamelevel; i++) {
			// The blank is bitmap index level*level-1, the white tile cutBitmap adds last.
			if (currentBitmapIndex.get(i) == gamelevel * gamelevel - 1) {
				nullIndex = i;
				break;
			}
		}
		bitmapIndexCount = new ArrayList<ArrayList<Integer>>();
		// The first history entry is a copy of the start layout, so both the step count and the
		// replay begin from it.
		bitmapIndexCount.add(new ArrayList<Integer>(currentBitmapIndex));

		// Zero size with weight 1 gives each row an equal share of the body height and each cell
		// an equal share of its row; the 1-pixel margins leave lines between tiles.
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 0);
		rowParams.bottomMargin = 1;
		rowParams.weight = 1f;
		LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(
				0,
				LinearLayout.LayoutParams.FILL_PARENT);
		cellParams.leftMargin = 1;
		cellParams.weight = 1f;

		imageViewList = new ArrayList<ImageView>(gamelevel * gamelevel);

		for (int i = 0; i < gamelevel; i++) {
			LinearLayout linearlayout = new LinearLayout(this);
			linearlayout.setOrientation(LinearLayout.HORIZONTAL);
			linearlayout.setLayoutParams(rowParams);
			for (int j = 0; j < gamelevel; j++) {
				ImageView imageView = new ImageView(this);
				// The view id is the row-major cell index, which onClick uses to find the cell's
				// neighbours.
				imageView.setId(i * gamelevel + j);
				imageView.setLayoutParams(cellParams);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setOnClickListener(this);
				linearlayout.addView(imageView);
				imageViewList.add(imageView);
			}
			lin_body.addView(linearlayout);
		}
		refreshImage();
	}

	/**
	 * Cell i shows bitmapList entry currentBitmapIndex[i]; every view is reset on each call.
	 */
	private void refreshImage() {
		for (int i = 0; i < imageViewList.size(); i++) {
			imageViewList.get(i).setImageBitmap(
					bitmapList.get(currentBitmapIndex.get(i)));
		}
	}

	/**
	 * The positive button replays the moves before ranking; the negative button or cancelling goes
	 * straight to the ranking screen.
	 */
	private void showReloadAlert() {
		new AlertDialog.Builder(this).setMessage("")
				.setPositiveButton("\ufffd\ufffd", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						reloadImage();
					}
				}).setNegativeButton("\ufffd\ufffd", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						inputRankName();
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						inputRankName();
					}
				}).show();
	}

	/**
	 * Shows each recorded arrangement in order, one every 100 ms, from the start layout to the
	 * solved one, then opens the ranking screen; index lives in the runnable so each post
	 * continues where the last stopped.
	 */
	private void reloadImage() {
		Handler handler = new Handler();
		Runnable r = new Runnable() {
			int index = 0;

			public void run() {
				ArrayList<Integer> stepList = bitmapIndexCount.get(index);
				for (int i = 0; i < imageViewList.size(); i++) {
					imageViewList.get(i).setImageBitmap(
							bitmapList.get(stepList.get(i)));
				}
				if (index == bitmapIndexCount.size() - 1) {
					inputRankName();
				} else {
					index++;
					handler.postDelayed(this, 100);
				}
			}
		};
		handler.post(r);
	}

	
	private void inputRankName() {
		Intent intent = new Intent(this, RegistActivity.class);
		String time = timeCount.getText().toString();
		// The history holds the start layout plus one entry per move, so its size minus one is the
		// number of moves.
		int count = bitmapIndexCount.size() - 1;

		intent.putExtra("gamelevel", gamelevel);
		intent.putExtra("gametime", time);
		intent.putExtra("gamecount", count);
		System.out.println("Ga++time" + time + "++++level++" + gamelevel
				+ "++++count++" + count + "++++");
		startActivity(intent);
		finish();
	}

	/**
	 * Restarts the clock on return only once the puzzle is built and not yet solved; before the
	 * first layout, initGameBitmap starts it instead.
	 */
	protected void onResume() {
		if (isInitGame) {
			if (!isEnd)
				handler.postDelayed(runnable, 1000);
		}
		super.onResume();
	}

	protected void onPause() {
		handler.removeCallbacks(runnable);
		super.onPause();
	}

	public void onClick(View v) {
		if (isEnd) 
			return;
		int id = v.getId();
		// A cell moves only when the blank is its left, right, upper or lower neighbour. The edge
		// tests stop wrapping across rows: on 3x3, cell 3 (row 1, col 0) ignores a blank at cell
		// 2, the end of row 0, even though 3-1 is 2.
		if (((id % gamelevel != (gamelevel - 1)) && (id % gamelevel != 0) && (((id + 1) == nullIndex)
				|| ((id - 1) == nullIndex)
				|| ((id + gamelevel) == nullIndex) || ((id - gamelevel) == nullIndex)))
				|| (((id % gamelevel) == (gamelevel - 1)) && (((id - 1) == nullIndex)|| ((id + gamelevel) == nullIndex) || ((id - gamelevel) == nullIndex)))
				|| (((id % gamelevel) == 0) && (((id + 1) == nullIndex)|| ((id + gamelevel) == nullIndex)||((id - gamelevel) == nullIndex)))) {
			// Swapping the blank into the tapped cell is one move; a copy of the new order is
			// appended so later moves don't alter the history.
			Collections.swap(currentBitmapIndex, id, nullIndex);
			nullIndex = id;
			ArrayList<Integer> list = new ArrayList<Integer>(gamelevel
					* gamelevel);
			list.addAll(currentBitmapIndex);
			bitmapIndexCount.add(list);

			refreshImage();
			stepCount.setText(String.valueOf(bitmapIndexCount.size() - 1));
			if (isGameEnd()) {
				showReloadAlert();
			}
		}
	}

	/**
	 * Solved when every cell i holds tile i, which also puts the blank last; on success the clock
	 * stops and isEnd blocks further taps and clock restarts.
	 */
	private boolean isGameEnd() {
		for (int i = 0; i < currentBitmapIndex.size(); i++){	
			if (i != currentBitmapIndex.get(i))
				return false;
		}
		handler.removeCallbacks(runnable);
		isEnd = true;
		return true;
	}

	/**
	 * Shows the full picture with the clock stopped; the positive button or cancel restart it, and
	 * the negative button leaves the game.
	 */
	private void showOriginalBitmap() {
		// 显示图片
		ImageView imageView = new ImageView(this);
		imageView.setImageBitmap(gameBitmap);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		new AlertDialog.Builder(this).setView(imageView)
				.setPositiveButton("\ufffd\ufffd\ufffd\ufffd", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						handler.postDelayed(runnable, 1000);
						flag = true;
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						handler.postDelayed(runnable, 1000);
					}
				})
				.setNegativeButton("\ufffd\ufffd\ufffd\ufffd", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						handler.removeCallbacks(runnable);
						finish();
					}
				}).show();
		handler.removeCallbacks(runnable);
	}

	/**
	 * Counts elapsed seconds in count and reschedules itself every second until removed; the count
	 * carries across pauses because the same instance is reposted.
	 */
	public Runnable runnable = new Runnable() {
		int count = 0;

		public void run() {
			timeCount.setText(formTime(++count));
			handler.postDelayed(this, 1000);
		}
	};

	/**
	 * Formats seconds as zero-padded mm:ss with minutes wrapping at 60, e.g. 125 gives 02:05;
	 * RegistActivity's string comparison relies on this fixed width.
	 */
	public String formTime(int stime) {
		int second = stime % 60;
		int minute = stime / 60 % 60;

		return (minute > 9 ? minute : "0" + minute) + ":"
				+ (second > 9 ? second : "0" + second);
	}

	
	/**
	 * Back pauses the clock and asks first: the positive button or cancel resume it, and the
	 * negative button finishes. Returning true keeps the default back handling from running.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
					.setPositiveButton("",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									handler.postDelayed(runnable,
											1000);
									flag = false;
								}
							}).setOnCancelListener(
							new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									handler.postDelayed(runnable, 1000);
								}
							}).setNegativeButton("",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									handler.removeCallbacks(runnable);
									finish();
								}
							}).show();
			handler.removeCallbacks(runnable);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
