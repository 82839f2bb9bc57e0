/*
 * Records audio as a series of numbered MP3 segments in a folder on external storage, then joins
 * them into one file. The record button alternates between `record`, which starts a new
 * `MP3Recorder` on the next `tempN.mp3`, and `pause`, which stops it. A single timer task counts
 * elapsed time while `isPlaying` is true, updates `tvTime`, and stops recording after one hour.
 * Complete stops recording, merges the segments in index order on a background task, then shows
 * the final time in the host activity and wires its delete button; cancel deletes everything in
 * the folder.
 */
package com.jalnevio.manager.cusview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.czt.mp3recorder.MP3Recorder;
import com.jalnevio.manager.R;
import com.jalnevio.manager.utils.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 录音窗口
 * 
 */
public class RecordPopupWindow extends PopupWindow implements
		PopupWindow.OnDismissListener {
	/**
	 * These two views come from the host activity's layout, not the popup's, and are filled in
	 * after a successful merge.
	 */
	private TextView tvRecordTimeComplete;
	private TextView tvRecordDelete;
	private TextView tvCancel;
	private TextView tvTime;
	private TextView tvComplete;
	private ImageView ivRecord;
	private MP3Recorder mp3Recorder;
	/**
	 * One timer is shared for the popup's whole life; its task is scheduled once, on the first
	 * `record` call.
	 */
	private Timer timer = new Timer();
	private TimerTask secondTimerTask;
	private Activity activity;
	/**
	 * True while a segment is being recorded; toggled by `changeIvState` and read from the timer
	 * thread.
	 */
	private boolean isPlaying;
	private ProgressDialog dialog;
	/**
	 * Stays null when external storage is not mounted.
	 */
	private String SAVE_PATH;
	private String DIR;
	private String mergeFileName;
	private String PREFIX_RECORD_NAME = "temp";
	private String SUFFIX_RECORD_NAME = ".mp3";
	/**
	 * Index for the next segment file; after three starts the folder holds `temp0.mp3`,
	 * `temp1.mp3` and `temp2.mp3`.
	 */
	private int MIDDLE_RECORD_NAME;
	/**
	 * Elapsed milliseconds, summed across all segments, because `pause` does not reset it.
	 */
	private long recordTime;

	public static final String SALE_PLAN = "saleplan";
	public static final String SALE_FOLLOW = "salefollow";
	public static final String SALE_FOLLOW_LIST = "salefollowlist";

	public RecordPopupWindow(Context mContext, String dir) {
		// The context must be an `Activity`, because the cast is unchecked.
		this.activity = (Activity) mContext;
		DIR = dir;
		mergeFileName = "merge.mp3";
		initVariable();

		tvRecordTimeComplete = (TextView) activity
				.findViewById(R.id.tv_record_complete_time);
		tvRecordDelete = (TextView) activity.findViewById(R.id.tv_record_delete);

		View view = LayoutInflater.from(mContext).inflate(
				R.layout.popupwindow_record, null);
		initView(view);
		// 设置窗口的宽度和高度
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置是否能获得焦点
		setFocusable(true);
		// 设置窗口是否能被触摸
		setTouchable(true);
		update();
		// 窗口显示和dismiss的动画
		setAnimationStyle(R.style.AnimationInOut);
		// 设置dismiss监听事件
		setOnDismissListener(this);
		// 设置主页面
		setContentView(view);
		isPlaying = false;

		// `SAVE_PATH` is set here, so file operations only work after construction.
		initFile(mContext);
	}

	/**
	 * Starts numbering at `temp0` and time at zero; called again after the merged file is deleted.
	 */
	private void initVariable() {
		MIDDLE_RECORD_NAME = 0;
		recordTime = 0L;
	}

	private void initFile(Context mContext) {
		// The folder is `<external root>/EmployeeRecordCache/<dir>`, created if missing.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			String fileCacheRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
			SAVE_PATH = fileCacheRoot + "/EmployeeRecordCache/" + DIR;
			File file = new File(SAVE_PATH);
			if(!file.exists()){
				file.mkdirs();
			}
		}else{
			ToastUtil.showLongToast(mContext, "没有存储设备，无法录音！");
		}
	}

	/**
	 * 显示popupWindow
	 * 
	 * @param view
	 *            在哪个View显示
	 */
	public void showPopupWindow(View view) {
		// 判断窗口是否显示
		if (!this.isShowing()) {
			// 设置窗口显示在相对父布局的位置
			showAtLocation(view, Gravity.BOTTOM, 0, 0);
		} else {
			// 否则进行关闭
			this.dismiss();
		}
	}

	private void initView(View view) {
		dialog = new ProgressDialog(activity);
		dialog.setMessage("音频保存中...");
		
		// 通过id找到需要处理的控件
		tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
		tvTime = (TextView) view.findViewById(R.id.tv_record_time);
		tvComplete = (TextView) view.findViewById(R.id.tv_complete);
		ivRecord = (ImageView) view.findViewById(R.id.iv_record);

		// 取消按钮，这个取消后，结束popupWindow
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
		// `record` or `pause` runs first, then `changeIvState` flips `isPlaying` and swaps the
		// icon.
		ivRecord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isPlaying) {
					pause();
				} else {
					record();
				}
				changeIvState();
			}
		});
		tvComplete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Requires at least one `tempN.mp3`; clearing `isPlaying` first stops the timer
				// from counting before the recorder stops.
				if(!hasTempFile()){
					ToastUtil.showShortToast(activity, "没有可保存录音！");
					return;
				}else{
					isPlaying = false;
					pause();
					new MergeMP3AysncTask().execute();
				}
			}
		});
		view.setOnKeyListener(new View.OnKeyListener() {//对返回键事件的监听

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
					dismiss();
				}
				// Returning false lets the back key event continue to other handlers after
				// dismissing.
				return false;
			}
		});
	}

	protected void changeIvState() {
		isPlaying = !isPlaying;
		// The pause icon shows while recording; the start icon shows while stopped.
		if(isPlaying){
			ivRecord.setImageResource(R.drawable.icon_suspended);
		}else{
			ivRecord.setImageResource(R.drawable.icon_start);
		}
	}

	protected void cancel() {
		// Stops the recorder only while recording, then deletes every entry in the folder,
		// including any earlier `merge.mp3`.
		if(isPlaying){
			mp3Recorder.stop();
		}
		File file = SAVE_PATH == null ? null : new File(SAVE_PATH);
		File[] files = file == null ? null : file.listFiles();
		if (files != null && files.length > 0) {
			for(int i=0;i<files.length;i++){
				files[i].delete();
			}
		}
		this.dismiss();
	}

	private void pause() {
		// Does nothing if no segment has been started yet.
		if (mp3Recorder != null) {
			mp3Recorder.stop();
		}
	}

	private void record() {
		// The timer task starts immediately and ticks every 1000 ms; later calls reuse it.
		if(secondTimerTask == null){
			secondTimerTask = new SecondTimerTask();
			timer.schedule(secondTimerTask, 0, 1000);
		}
		// Post-increment: with the counter at 2 this opens `temp2.mp3` and leaves the counter at
		// 3.
		String fileName = PREFIX_RECORD_NAME + MIDDLE_RECORD_NAME++ + SUFFIX_RECORD_NAME;
		File targetFile = new File(SAVE_PATH, fileName);
		mp3Recorder = new MP3Recorder(targetFile);
		try {
			mp3Recorder.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Formats seconds as HH:MM:SS. For example, 3725 gives minute 62, which is at least 60, so
	 * hour 1, minute 2 and second 3725-3600-120=5, giving "01:02:05". Zero or negative input gives
	 * "00:00:00".
	 */
	public static String secToTime(int time) { 
        String timeStr = null; 
        int hour = 0; 
        int minute = 0; 
        int second = 0; 
        if (time <= 0) 
            return "00:00:00"; 
        else { 
            minute = time / 60; 
            if (minute < 60) { 
                second = time % 60; 
                timeStr = "00:" + unitFormat(minute) + ":" + unitFormat(second); 
            } else { 
                hour = minute / 60; 
                if (hour > 99) 
                    return "99:59:59"; 
                minute = minute % 60; 
                second = time - hour * 3600 - minute * 60; 
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" 
                        + unitFormat(second); 
            } 
        } 
        return timeStr; 
    } 

    /**
     * Pads 0 to 9 to two digits (7 becomes "07"); other values, including negatives, are returned
     * unchanged.
     */
    public static String unitFormat(int i) { 
        String retStr = null; 
        if (i >= 0 && i < 10) 
            retStr = "0" + Integer.toString(i); 
        else 
            retStr = "" + i; 
        return retStr; 
    }
	
	class SecondTimerTask extends TimerTask {

		@Override
		public void run() {
			// Runs on the `Timer` thread, so the label update is posted to the UI thread.
			if (isPlaying) {
				recordTime += 1000;
				Log.i("mydata", "recordTime0----" + recordTime);
				// 3,600,000 ms is one hour; from that tick on, recording is stopped.
				if (recordTime >= (1000 * 60) * 60) {
					overTime();
				}
				activity.runOnUiThread(new Runnable() {
					public void run() {
						tvTime.setText(secToTime((int) (recordTime / 1000)));
					}
				});
			}
		}
	}

	private void overTime() {
		// Stops the recorder and clears `isPlaying` so later ticks stop counting; the dialog must
		// be built on the UI thread.
		pause();
		isPlaying = false;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setTitle("提示")
				.setMessage("您的录音时间已超1小时，无法继续录音，请点击保存。")
				.setPositiveButton("确定", null);
				builder.show();
			}
		});
	}
	/**
	 * Appends the raw bytes of each segment, in index order, into `merge.mp3`, overwriting any
	 * existing file. Each segment is read with a buffer sized by `available()`. Segments are
	 * deleted only when the total bytes written equal the output file's length.
	 */
	private void mergeFile() {
		List<File> lists = new ArrayList<File>();
		getFileLists(lists);
		int count = 0;
		FileOutputStream fos = null;
		// The name `merge.mp3` lacks the `temp` prefix, so `getFileLists` never picks it up as a
		// segment.
		File file = new File(SAVE_PATH, mergeFileName);
		try {
			fos = new FileOutputStream(file);
			for (File f : lists) {
				FileInputStream in = new FileInputStream(f);
				byte[] buf = new byte[in.available()];
				int temp = 0;
				// 空文件时缓冲区长度为0，read返回0，需以>0结束循环
				while ((temp = in.read(buf)) > 0) {
					fos.write(buf, 0, temp);
					count+=temp;
					Log.i("mydata", "長度為--" + temp);
				}
				in.close();
			}
			fos.flush();
			if (count == file.length()) {
				for (File f : lists) {
					f.delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(fos != null){
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Collects regular files named `temp*.mp3` and sorts them by numeric index, so `temp10`
	 * follows `temp9` rather than `temp1`.
	 */
	private void getFileLists(List<File> lists) {
		File file = new File(SAVE_PATH);
		File[] listFiles = file.listFiles();
		for (int i = 0; i < listFiles.length; i++) {
			File file1 = listFiles[i];
			if (file1.isFile() && isMatch(file1.getName())) {
				lists.add(file1);
				Log.i("mydata", "文件名：" + file1.getName());
			}
		}
		Collections.sort(lists, new Comparator<File>() {
			@Override
			public int compare(File f1, File f2) {
				int i1 = recordIndex(f1.getName());
				int i2 = recordIndex(f2.getName());
				return i1 < i2 ? -1 : (i1 == i2 ? 0 : 1);
			}
		});
	}

	/**
	 * For example, "temp12.mp3" gives 12; a non-numeric middle part throws
	 * `NumberFormatException`.
	 */
	private int recordIndex(String filename) {
		return Integer.parseInt(filename.substring(PREFIX_RECORD_NAME.length(),
				filename.length() - SUFFIX_RECORD_NAME.length()));
	}

	private boolean hasTempFile() {
		// The cheap non-empty check runs first; a folder holding only `merge.mp3` passes it but
		// still yields false.
		if (!hasMP3File()) {
			return false;
		}
		List<File> lists = new ArrayList<File>();
		getFileLists(lists);
		return !lists.isEmpty();
	}

	private boolean isMatch(String filename) {
		return filename.startsWith(PREFIX_RECORD_NAME) && filename.endsWith(SUFFIX_RECORD_NAME);
	}
	
	/**
	 * Shows the progress dialog, merges on a worker thread, then on success closes both the dialog
	 * and the popup.
	 */
	class MergeMP3AysncTask extends AsyncTask<Void, Void, Boolean>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog.show();
		}
		@Override
		protected Boolean doInBackground(Void... params) {
			boolean isOk = false;
			try {
				mergeFile();
				isOk = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return isOk;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if(result){
				dialog.dismiss();
				dismiss();
				pause();
				// Copies the popup's last displayed time into the activity and makes the
				// activity's delete view remove the merged file.
				tvRecordTimeComplete.setText(tvTime.getText());
				tvRecordDelete.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						deleteMergeFile();
					}
				});
			}
		}
	}
	
	/**
	 * Asks for confirmation, then removes `merge.mp3` if present, resets the activity's time
	 * display, and resets the counters.
	 */
	private void deleteMergeFile() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
		.setTitle("提示")
		.setMessage("确定要删除此录音吗？")
		.setNegativeButton("取消", null)
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				File file = new File(SAVE_PATH, mergeFileName);
				if(file.exists()){
					file.delete();
					ToastUtil.showShortToast(activity, "删除成功");
					tvRecordTimeComplete.setText("00:00:00");
					initVariable();
				}
			}
		});
		dialog.show();
	}

	/**
	 * True when the folder has any entry at all, whatever its name.
	 */
	public boolean hasMP3File() {
		File file = new File(SAVE_PATH);
		if (file.exists() && (file.listFiles() != null) && (file.listFiles().length > 0)) {
			return true;
		} else {
			return false;
		}
	}

	public File getMP3File() {
		// Returns null until a merge has produced the file.
		File file = new File(SAVE_PATH, mergeFileName);
		if (file.exists()) {
			return file;
		}
		return null;
	}

	public void setFile(File file) {
	}

	/**
	 * Deletes every entry in the folder, including `merge.mp3`.
	 */
	public void deleteAllFileTemp() {
		File file = new File(SAVE_PATH);
		File[] listFiles = file.listFiles();
		for (int i = 0; i < listFiles.length; i++) {			
			listFiles[i].delete();
		}
	}

	public long getRecordTime(){
		// Value is in milliseconds.
		return recordTime;
	}
	
	@Override
	public void onDismiss() {
		// Clearing the flag makes the timer stop counting once the popup closes.
		isPlaying = false;
	}
}
