/*
 * Lets the user write a comment, which may include panda emoji images, for a locally saved
 * recording and then upload it. onCreate opens the Realm database, and init uses it to find the
 * saved but not yet uploaded recording for the intent's tape id and the current uid. init also
 * pre-fills the comment and builds the progress dialog and the OSSUpload listener. Tapping upload
 * copies the chapter fields, dims the window and starts the file upload. On success, the returned
 * key is sent with the size, chapter, comment text, uid and speed through APIService. A non-empty
 * reply marks the record as uploaded and finishes the activity.
 */
package com.belviria.guoxue.ui.activity.my;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.RecordModel;
import com.belviria.guoxue.model.Tapes;
import com.belviria.guoxue.oss.OSSUpload;
import com.belviria.guoxue.ui.view.NoBindLoginDialog;
import com.belviria.guoxue.utils.Expression;
import com.belviria.guoxue.utils.Test;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import universaladapter.recyclerutils.CommonRecyclerAdapter;
import universaladapter.recyclerutils.RecyclerViewHolder;

import widget.SharedPreferencesUtils;
import widget.T;

public class UpLoadActivity extends BaseActivity {

	@Bind(R.id.comment)
	EditText comment;
	@Bind(R.id.biao_qing_recycler)
	RecyclerView recyclerView;
	@Bind(R.id.biao_qing)
	ImageView biao_qing;
	@Bind(R.id.root_relayout)
	RelativeLayout root_relayout;


	private OSSUpload upload;
	private MaterialDialog uploadDialog;
	private ProgressBar pb;
	/**
	 * Path of the recording file; it is set only when init finds a matching record.
	 */
	private String recordPath;
	private TextView count;
	private TextView current;

	private String bookName;
	private String Cid;
	private String bookId;
	private String Id;
	private RecordModel recordModel;
	/**
	 * Opened in onCreate, closed in onDestroy, and checked with isClosed before the success
	 * callback writes to it.
	 */
	private Realm realm;
	/**
	 * upSpeed, upChapterName and upChapterId are copied from recordModel when upload is tapped,
	 * and onUploadSuccess reads them later.
	 */
	private String upSpeed;
	private String upChapterName;
	private String upChapterId;


	/**
	 * 启动方法
	 *
	 * @param mContext
	 * @param bookId(图书id)
	 * @param tapes    (试听book对象)
	 */
	public static void startActivity(Context mContext, String bookName, String bookId, String Cid, com.belviria.guoxue.model.Tapes tapes, int id) {
		// init reads the tapes extra first and falls back to the id extra only when tapes is null.
		Intent intent = new Intent(mContext, UpLoadActivity.class);
		intent.putExtra("bookName", bookName);
		intent.putExtra("bookId", bookId);
		intent.putExtra("cid", Cid);
		intent.putExtra("tapes", tapes);
		intent.putExtra("id", id);
		mContext.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_up_load);

		// The database must be open before init runs, because init queries it straight away.
		realm = Realm.getInstance(new RealmConfiguration.Builder(this).name("guoxue.realm").build());

		init();
		initBiaoQing();
	}

	CommonRecyclerAdapter<Integer> biaoQingAdapter;
	List<Integer> bQList;

	private void initBiaoQing() {
		bQList = new ArrayList<>();
		// Builds 20 drawable ids, icon_take_panda_1 to icon_take_panda_20; getIdentifier gives 0
		// for any name it cannot find.
		for (int i = 1; i < 21; i++) {
			bQList.add(getResources().getIdentifier("icon_take_panda_" + i, "drawable", getPackageName()));
		}
		biaoQingAdapter = new CommonRecyclerAdapter<Integer>(bQList, this, R.layout.item_baio_qing) {
			@Override
			public void convert(RecyclerViewHolder holder, Integer icon, int position) {
				holder.setImageResource(R.id.bao_qing, icon);
				holder.setOnItemClickListener(new RecyclerViewHolder.OnItemCliceListener() {
					@Override
					public void itemClick(View itemView, int position) {
						//用表情图片替换表情描述文字
						String describe = Expression.describe[position];
						// The click uses position to index the Expression arrays rather than
						// bQList, so grid order must match those arrays index for index.
						SpannableString ss = new SpannableString(describe);
						Drawable d = getResources().getDrawable(Expression.drawable[position]);
						d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
						ImageSpan span = new ImageSpan(d);
						// The image span covers the whole description, so the picture shows in its
						// place while the Editable still holds the text; toString later sends that
						// text as the comment.
						ss.setSpan(span, 0, describe.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						//插入editText
						comment.append(ss);

					}
				});
			}
		};
		// Six columns put the 20 icons in four rows of 6, 6, 6 and 2.
		recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
		recyclerView.setAdapter(biaoQingAdapter);

	}

	int heightDif;

	public void init() {
		//获取传递的参数
		Tapes tapes = (Tapes) getIntent().getSerializableExtra("tapes");
		int tapeId;
		if (tapes == null) {
			// With no tapes extra, a missing id defaults to 0 and is then used as the record id in
			// the query.
			tapeId=getIntent().getIntExtra("id", 0);
		} else {
			this.bookId = tapes.getBookId() + "";
			this.Cid = tapes.getChapterId();
			this.bookName = tapes.getBelongBook();
			tapeId=tapes.getId();
		}

		//查找当前用户已保存但未上传的录音
		recordModel = realm.where(RecordModel.class).equalTo("isSave", true).equalTo("isUpload", false)
				.equalTo("id",tapeId).equalTo("uid", Integer.parseInt(SharedPreferencesUtils.getParam(this, Constant.SP.uid, (int) 0 + "").toString()))
				.findFirst();
		if (recordModel != null) {
			comment.setText("来听听我诵读的《" + recordModel.getBookName() + "》" + recordModel.getChapterName());
			Editable etext = comment.getText();
			// Moves the cursor to the end of the pre-filled text so that typing continues after
			// it.
			Selection.setSelection(etext, etext.length());
			comment.setFocusable(true);
			comment.setFocusableInTouchMode(true);
			comment.requestFocus();
			//display the soft keyboard
			InputMethodManager inputManager = (InputMethodManager) comment.getContext().
					getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(comment, 0);

			root_relayout.getViewTreeObserver().
					addOnGlobalLayoutListener
							(new ViewTreeObserver.OnGlobalLayoutListener() {
								@Override
								public void onGlobalLayout() {
									//根视图高度与可见区域高度之差(软键盘高度)
									Rect rect = new Rect();
									root_relayout.getWindowVisibleDisplayFrame(rect);
									int screenHeight = root_relayout.getRootView().getHeight();
									// Screen height minus the visible frame gives the height the
									// keyboard covers; for example, 1920 minus a frame from 0 to
									// 1100 gives 820.
									int heightDifference = screenHeight - (rect.bottom - rect.top);
									heightDif = heightDifference;
								}
							});
			recordPath = recordModel.getFilePath();
			uploadDialog = new MaterialDialog(this);
			uploadDialog.setTitle("正在上传中");
			View v = LayoutInflater.from(this).inflate(R.layout.upload_view_save, null);
			pb = (ProgressBar) v.findViewById(R.id.progress);
			count = (TextView) v.findViewById(R.id.end_size);
			current = (TextView) v.findViewById(R.id.current_size);

			// Shows the file's full size before the upload reports any progress.
			count.setText(setSize(new File(recordPath).length()));
			uploadDialog.setContentView(v);
			// Undoes the 0.5 dimming that the upload click applies, however the dialog is closed.
			uploadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					//弹窗消失
					WindowManager.LayoutParams layout = getWindow().getAttributes();
					layout.alpha = 1f;
					getWindow().setAttributes(layout);
				}
			});
			upload = new OSSUpload(this);
			upload.setListener(new OSSUpload.OSSUploadListener() {
				@Override
				public void onStartUpload(String fileName, int fileSize) {
					//开始上传
					T.showShort(UpLoadActivity.this, "开始上传");
				}

				@Override
				public void onProgress(long currentSize, long totalSize) {
					//上传进度回调
					Test.log("上传进度", currentSize + "");
					count.setText(setSize(totalSize));
					current.setText(setSize(currentSize));
					if (pb.getMax() != totalSize) {
						// ProgressBar takes int values, so parsing a total above 2147483647 bytes
						// throws NumberFormatException, and the same applies to currentSize below.
						pb.setMax(Integer.parseInt(totalSize + ""));
					}
					pb.setProgress(Integer.parseInt(currentSize + ""));
				}

				@Override
				public void onUploadSuccess(String fileName, String key) {
					//上传成功
					String size = String.format("%s", new File(recordPath).length() / 1024);
					String uid = SharedPreferencesUtils.getParam(UpLoadActivity.this, Constant.SP.uid, "").toString();
					String contextNote = comment.getText().toString();

					// The request runs on the io scheduler and delivers to the main thread, so the
					// callbacks can safely touch views and the dialog.
					APIService.createMyService(UpLoadActivity.this).tapesCommit(key, size, upChapterId, contextNote, uid, upChapterName, upSpeed)
							.observeOn(AndroidSchedulers.mainThread())
							.subscribeOn(Schedulers.io())
							.subscribe(new Action1<HttpResult<String>>() {
								@Override
								public void call(HttpResult<String> result) {
									Test.log("上传", result.getData());
									// Skips the database write if Realm was already closed by
									// onDestroy. Only a non-empty reply marks the record as
									// uploaded, so init's query will not find it again.
									if (!realm.isClosed() && result.getData() != null && !result.getData().isEmpty()) {
										realm.beginTransaction();
										recordModel.setUpload(true);
										realm.commitTransaction();
										finish();
										T.showShort(UpLoadActivity.this, "上传录音成功！");
									}
									// The dialog closes after every reply, even an empty one,
									// which leaves the user on this screen.
									uploadDialog.dismiss();
								}
							}, new Action1<Throwable>() {
								@Override
								public void call(Throwable throwable) {
									T.showShort(UpLoadActivity.this, "上传录音失败!");
									uploadDialog.dismiss();
								}
							});

				}

				@Override
				public void onUploadError(Exception e) {
					//引发异常
					T.showShort(UpLoadActivity.this, "上传录音失败!");
					uploadDialog.dismiss();
				}
			});
		} else {
			// Without a record, the dialog and uploader are never built; the upload case checks
			// recordModel before using them.
			T.showLong(this, "录音文件不存在,请重新录制!");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The isClosed check avoids a second close, since the success callback also checks
		// isClosed before writing.
		if (realm != null && !realm.isClosed()) {
			realm.close();
		}
	}

	@OnClick({R.id.my_back, R.id.upload, R.id.biao_qing})
	public void myClick(View v) {
		switch (v.getId()) {
			case R.id.my_back:
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (getCurrentFocus() != null)
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
				finish();
				break;
			case R.id.upload:
				// The status is compared as a string, so a stored int 2 and a stored string "2"
				// both count as a guest, and guests get the bind dialog instead of an upload.
				if ((SharedPreferencesUtils.getParam(context, Constant.SP.stauts, 0) + "").equals(2 + "")) {
					NoBindLoginDialog noBindLoginDialog = new NoBindLoginDialog(context);
					noBindLoginDialog.setTitle_name("当前为游客账号,无法上传，是否绑定");
					noBindLoginDialog.show();
				} else if (recordModel != null) {
					//获取上传所需参数
					upChapterId = recordModel.getChapterId();
					upChapterName = recordModel.getChapterName();
					upSpeed = recordModel.getSpeed();

					WindowManager.LayoutParams layout = getWindow().getAttributes();
					layout.alpha = 0.5f;
					getWindow().setAttributes(layout);
					//隐藏键盘
					InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					if (getCurrentFocus() != null)
						m.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

					uploadDialog.show();
					//文件上传
					upload.upFile(recordPath, "MP3", "", Integer.parseInt(recordModel.getChapterId()));
				}
				break;
			case R.id.biao_qing:
				// The toggle's selected state tracks whether the emoji grid is showing, and each
				// tap flips both.
				if (biao_qing.isSelected()) {
					//点击时候为选定状态。则隐藏表情
					recyclerView.setVisibility(View.GONE);
					biao_qing.setSelected(false);
				} else {
					//当前为未被选定状态,点击显示
					recyclerView.setVisibility(View.VISIBLE);
					biao_qing.setSelected(true);
				}
				break;
		}
	}

	/**
	 * Uses "0.00", so values always have two decimals: 1536 gives "1.50K", 500 gives "500.00B",
	 * and 0 gives "0.00B".
	 */
	public String setSize(long fileSize) {
		String fileSizeString;
		DecimalFormat df = new DecimalFormat("0.00");
		// The thresholds are 1024, 1024², and 1024³; for example, exactly 1048576 gives "1.00M".
		if (fileSize < 1024) {
			fileSizeString = df.format((double) fileSize) + "B";
		} else if (fileSize < 1048576) {
			// Rounding can reach the next unit's size; for example, 1048575 is 1023.999 K and
			// prints as "1024.00K".
			fileSizeString = df.format((double) fileSize / 1024) + "K";
		} else if (fileSize < 1073741824) {
			fileSizeString = df.format((double) fileSize / 1048576) + "M";
		} else {
			fileSizeString = df.format((double) fileSize / 1073741824) + "G";
		}
		return fileSizeString;
	}


}
