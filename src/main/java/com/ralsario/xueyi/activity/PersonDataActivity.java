/*
 * Lets a teacher view and edit their profile. It fetches the saved profile and shows each field.
 * Fields change through inline inputs, two popups, a date picker and child screens. On save it
 * uploads a locally picked portrait first if needed. Server replies reach onHttpResponse, keyed by
 * request type; child screens report back through onActivityResult, keyed by request code. Right
 * after the profile loads, computeProfileHash fingerprints the visible field text, and later
 * hashes are compared against that baseline to decide whether Next sends anything and whether
 * leaving asks for confirmation.
 */
package com.ralsario.xueyi.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.adapter.ArrayWheelAdapter;
import com.ralsario.xueyi.bean.EducationBean;
import com.ralsario.xueyi.bean.ExperienceBean;
import com.ralsario.xueyi.bean.IdentifyBean;
import com.ralsario.xueyi.bean.PersonZiLiaoBean;
import com.ralsario.xueyi.bean.TeachTimeBaseBean;
import com.ralsario.xueyi.bean.TeachTimeBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.MeFactory;
import com.ralsario.xueyi.handler.PersonHandler;
import com.ralsario.xueyi.handler.SavePersonHandler;
import com.ralsario.xueyi.handler.TeachTimeHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.Md5Util;
import com.ralsario.xueyi.util.OnItemSelectedListener;
import com.ralsario.xueyi.util.PhotoSelectListener;
import com.ralsario.xueyi.util.PhotoSelectPopUtil;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.util.SystemParamsUtil;
import com.ralsario.xueyi.util.TXTimeUtil;
import com.ralsario.xueyi.util.ToastUtil;
import com.ralsario.xueyi.view.MyAlertDialog;
import com.ralsario.xueyi.view.TimePickerView;
import com.ralsario.xueyi.view.TitleView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.dortefen.photolib.Control.ImageLoaderResult;
import org.dortefen.photolib.Control.PhotoLogicManager;
import org.dortefen.photolib.util.ImageItem;

/**
 * 老师个人资料页面
 *
 */
public class PersonDataActivity extends BaseActivity implements PhotoSelectListener{

	private RelativeLayout sexLayout;
	private RelativeLayout birthLayout;
	private RelativeLayout educationLayout;
	private RelativeLayout graduateLayout;//毕业学校
	private RelativeLayout majorLayout;//所学专业
	private RelativeLayout identityLayout;
	private RelativeLayout seniorityLayout;//教龄
	private RelativeLayout introduceLayout;//个人简介
	private RelativeLayout experienceLayout;//过往经历
	private RelativeLayout albumLayout;//相册
	private RelativeLayout nicknameLayout;//昵称
	private ImageView backImg;
	private Button nextBtn;
	private TextView sexText;
	TextView birthText;
	private TextView educationText;
	private TextView identityText;
	TextView seniorityText;
	private TextView introduceText;
	private EditText graduateInput;
	private EditText majorInput;
	private TextView experienceCountText;
	private TextView maleText;
	private TextView femaleText;
	private TextView wheelConfirmText;
	private TextView wheelCancelText;
	private TextView sexCancelText;
	private TextView albumCountText;
	/**
	 * Album count last returned by the album screen under code 69; it only feeds the album label.
	 */
	private int photoCount = 0;
	/**
	 * Portrait display options: the circular default avatar shows while loading or when there is
	 * no URL, and images are cached in memory and on disk and decoded as RGB_565, 2 bytes per
	 * pixel instead of 4.
	 */
	private DisplayImageOptions displayOptions2 = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.default_avatar_circle)
			.showImageOnLoading(R.drawable.default_avatar_circle)
			.showImageForEmptyUri(R.drawable.default_avatar_circle)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
	public ImageLoader imageLoader2 = ImageLoader.getInstance();
	private EditText nicknameInput;
	private TextView auditStatusText;

	/**
	 * Birth date picker, built once in findViews; its selection is written straight into
	 * birthText.
	 */
	private TimePickerView timePicker;
	private WheelView seniorityWheel;
	/**
	 * Built lazily on the first open and reused afterwards; sexPopup follows the same pattern.
	 */
	PopupWindow seniorityPopup = null;
	private View seniorityPopupView = null;
	PopupWindow sexPopup;//性别选择
	private View sexPopupView = null;
	
	/**
	 * Ids sent on save, first copied from the profile reply and then replaced by child-screen
	 * results.
	 */
	private int educationId;
	private int identityId;
	/**
	 * 1 after tapping the male option, 2 after the female option, otherwise the value from the
	 * server.
	 */
	private int sex;
	
	/**
	 * Label picked on the seniority wheel; once set it stays set across later openings of the
	 * popup.
	 */
	String selectedSeniority;
	int seniorityId;
	/**
	 * Either a remote URL from the server or from an upload, or the URL of a locally picked image;
	 * Next treats anything not starting with "http" as still needing upload.
	 */
	String portraitUrl;
	/**
	 * These strings are refreshed by computeProfileHash and are the values validateAndSave passes
	 * to saveProfile.
	 */
	private String nickname;
	private String sexValue;
	private String birthDate;
	private String educationName;
	private String graduateSchool;
	private String major;
	private String identityName;
	private String seniorityName;
	private String introduce;
	
	/**
	 * User id read from shared preferences in initData and sent as the owner of the saved profile.
	 */
	private String savedUserId;
	/**
	 * Hash of the field text taken right after the profile loaded; it stays null or empty until
	 * then.
	 */
	private String originalHash;
	/**
	 * Replaced by the date-split copy after loading and by the list returned from the experience
	 * screen; every entry's date and content feed the hash.
	 */
	public ArrayList<ExperienceBean> experienceList = new ArrayList<ExperienceBean>();
	/**
	 * Stays null until the type 14 reply arrives; showSeniorityPopup fetches it again while it is
	 * null.
	 */
	ArrayList<TeachTimeBean> teachTimeList;
	/**
	 * Holds at most one image, the portrait: every add is preceded by clear.
	 */
	ArrayList<ImageItem> photoItems = new ArrayList<ImageItem>();
	/**
	 * Limits taken from the profile reply and forwarded to the introduction editor and the album
	 * screen.
	 */
	private String introduceTip;
	private int maxPhotoCount;
	private int introduceMinCount;
	private int introduceMaxCount;
	ImageView avatarView;
	private TitleView titleView;
	private RelativeLayout avatarLayout;


	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_person_data);
		ScreenUtil.setStatusBarColor(PersonDataActivity.this,getResources().getColor(R.color.title_layout_color));
	}


	@Override
	public void initData() {
	    // Prefetches the seniority options so the popup can open with data on the first tap.
	    loadTeachTimes();
	    savedUserId = DJShareFileUtil.getInstance().getString(Constants.userIdKey,"");
	}

	@SuppressLint("CutPasteId")
	@Override
	public void findViews() {
		titleView = (TitleView)findViewById(R.id.title_person_data);
		// Title-bar clicks come back to this activity's onClick.
		titleView.setLeftBtnClick(this);

		backImg = (ImageView) findViewById(R.id.img_back_btn);
		//修改头像
		avatarView = (ImageView)findViewById(R.id.person_avatar_img);

		avatarLayout = (RelativeLayout)findViewById(R.id.person_avatar_layout);
		//个人资料信息项
		nicknameInput = (EditText) findViewById(R.id.person_nickname_input);
		sexLayout = (RelativeLayout) findViewById(R.id.person_sex_layout);
		sexText = (TextView) findViewById(R.id.person_sex_text);
		birthText = (TextView) findViewById(R.id.person_birth_text);
		birthLayout = (RelativeLayout) findViewById(R.id.person_birth_layout);
		educationLayout = (RelativeLayout) findViewById(R.id.personc_education_layout);
		educationText = (TextView) findViewById(R.id.personc_education_text);
		graduateInput = (EditText) findViewById(R.id.person_graduate_input);
		majorInput = (EditText) findViewById(R.id.person_major_input);
		identityLayout = (RelativeLayout) findViewById(R.id.person_identity_layout);
		identityText = (TextView) findViewById(R.id.person_identity_text);
		seniorityLayout = (RelativeLayout) findViewById(R.id.person_seniority_layout);
		seniorityText = (TextView) findViewById(R.id.person_seniority_text);
		introduceText = (TextView) findViewById(R.id.person_introduce_text);
		introduceLayout = (RelativeLayout) findViewById(R.id.person_introduce_layout);
		introduceLayout.setOnClickListener(this);
		experienceLayout = (RelativeLayout) findViewById(R.id.person_experince_layout);
		experienceCountText = (TextView) findViewById(R.id.person_experience_count_text);
		
		nextBtn = (Button) findViewById(R.id.btn_next);
		auditStatusText = (TextView) findViewById(R.id.txt_audit_status);

		//初始化
		nicknameLayout = (RelativeLayout) findViewById(R.id.person_nickname_layout);
		graduateLayout = (RelativeLayout) findViewById(R.id.person_graduate_layout);
		graduateLayout.setOnClickListener(this);
		majorLayout = (RelativeLayout) findViewById(R.id.person_major_layout);
		majorLayout.setOnClickListener(this);
		
		nicknameLayout.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
		avatarLayout.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		birthLayout.setOnClickListener(this);
		educationLayout.setOnClickListener(this);
		identityLayout.setOnClickListener(this);
		seniorityLayout.setOnClickListener(this);
		experienceLayout.setOnClickListener(this);
		albumLayout = (RelativeLayout)findViewById(R.id.person_album_layout);
		albumLayout.setOnClickListener(this);
		albumCountText = (TextView)findViewById(R.id.person_album_count_text);
		// The date range covers the last hundred years: if the current year is Y, selectable years
		// run from Y-100 to Y.
		timePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
		Calendar instance = Calendar.getInstance();
		timePicker.setRange((instance.get(Calendar.YEAR)-100),instance.get(Calendar.YEAR));
		// Defaults to now; opening the picker replaces this with the date already in the label, if
		// it parses.
		timePicker.setTime(new Date());
		timePicker.setCyclic(false);
		timePicker.setCancelable(true);
		timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				birthText.setText(TXTimeUtil.formatDate(date));
			}
		});
		
		// The blocking dialog shown here is dismissed in the type 9 branch once the profile is
		// applied.
		String userId = DJShareFileUtil.getInstance().getString(Constants.userIdKey, "");
		showBlockingLoadingDialog();
		loadProfile(userId);
	}

	@Override
	public void loadData() {
	}

	@Override
	public boolean processMessage(Message msg) {
		return false;
	}

	@Override
	public void onHttpResponse(HttpResponseEvent event, Object values) {
		// Type 9 carries the profile bean.
		if (event.requestType == 9) {
			PersonZiLiaoBean json = (PersonZiLiaoBean)values;

			if (json != null) {
				// The portrait is replaced only when the server has one, so a missing URL leaves
				// portraitUrl and photoItems as they were.
				if (!TextUtils.isEmpty(json.portraitUrl)) {
					ImageItem item = new ImageItem();
					item.setUrl(json.portraitUrl);
					photoItems.clear();
					photoItems.add(item);
					portraitUrl = json.portraitUrl;
				}
				
				maxPhotoCount = json.photoMaxCount;
				introduceTip = json.introduceTip;
				introduceMaxCount = json.introduceMaxCount;
				introduceMinCount = json.introduceMinCount;

				imageLoader2.displayImage(portraitUrl,avatarView, displayOptions2);
				
				// Empty server values leave the label untouched rather than blanking it.
				if(!TextUtils.isEmpty(json.name)){
					nicknameInput.setText(""+json.name);
					// The nickname is also cached in shared preferences under nicknameKey.
					DJShareFileUtil.getInstance().putString(Constants.nicknameKey, String.valueOf(json.name));
				}
				
				if(!TextUtils.isEmpty(json.sexDesc)){
					sexText.setText(""+json.sexDesc);
				}
				
				if(!TextUtils.isEmpty(json.birth)){
					birthText.setText(""+json.birth);
				}

				if(!TextUtils.isEmpty(json.educationDesc)){
					educationText.setText(json.educationDesc);
				}

				if(!TextUtils.isEmpty(json.graduateDesc)){
					graduateInput.setText(""+json.graduateDesc);
				}

				if(!TextUtils.isEmpty(json.majorDesc)){
					majorInput.setText(""+json.majorDesc);
				}
				
				if(!TextUtils.isEmpty(json.identityDesc)){
					identityText.setText(""+json.identityDesc);
				}
				if(!TextUtils.isEmpty(json.seriorityDesc)){
					seniorityText.setText(""+json.seriorityDesc);
				}

				if(!TextUtils.isEmpty(json.introduce)){
					introduceText.setText(""+json.introduce);
				}

				if(!TextUtils.isEmpty(json.exprCountDesc)){
					experienceCountText.setText(""+json.exprCountDesc);
				}

				if(!TextUtils.isEmpty(json.albumCountDesc)){
					albumCountText.setText(""+json.albumCountDesc);
				}

				// The ids are copied even when their labels were empty, because they are not shown
				// anywhere.
				educationId = json.education;
				identityId = json.identity;
				seniorityId = json.seriority;
				sex = json.sex;
				
				// Dates are split only for a non-empty list; otherwise experienceList keeps its
				// current value.
				if((json.exprList != null) && 
						(json.exprList.size() > 0)){
					experienceList = splitExperienceDates(json.exprList);
				}

				// Status 1 and status 3 each show their own audit label; any other value hides it.
				if (json.customFlagStatus == 1) {
					auditStatusText.setVisibility(View.VISIBLE);
					auditStatusText.setText("资料审核中");
				} else if (json.customFlagStatus == 3) {
					auditStatusText.setVisibility(View.VISIBLE);
					auditStatusText.setText("审核未通过");
				} else {
					auditStatusText.setVisibility(View.GONE);
				}

				//保存原值
				DJShareFileUtil.getInstance().putString(Constants.personSignKey, computeProfileHash());
				originalHash = DJShareFileUtil.getInstance().getString(Constants.personSignKey, "");
				dismissProgressDialog();
			}
		} else if (event.requestType == 14) {//教龄
			TeachTimeBaseBean json = (TeachTimeBaseBean) values;
			// Type 14 carries the seniority options used by the wheel; their order gives wheel
			// index to id.
			teachTimeList = json.data;
		} else if (event.requestType == 19) {
			// Type 19 is the save reply: show a toast and close the screen.
			ToastUtil.showToast("保存成功");
			finish();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.person_avatar_layout:
			PhotoSelectPopUtil.show(this, avatarLayout, this);
			break;
		case R.id.person_avatar_img:
			// Tapping the avatar previews the held portrait, or opens the picker when none is
			// held.
			if ((photoItems == null) || (photoItems.size() <= 0)) {
				PhotoSelectPopUtil.show(this, avatarLayout, this);
			} else {
				PhotoLogicManager.getInstance(this).showPic(photoItems.get(0));
			}
			break;
		case R.id.person_nickname_layout:
			// Tapping the row moves the caret to the end of the text and forces focus and the soft
			// keyboard onto the input.
			Editable nnText = nicknameInput.getText();
			Selection.setSelection(nnText, nnText.length());
			nicknameInput.setFocusable(true);
			nicknameInput.setFocusableInTouchMode(true);
			nicknameInput.requestFocus();
			nicknameInput.findFocus();
			ShowKeyboard(nicknameInput);
			break;
		case R.id.person_graduate_layout:
			graduateInput.setFocusable(true);
			graduateInput.setFocusableInTouchMode(true);
			graduateInput.requestFocus();
			graduateInput.findFocus();
			Editable gText = graduateInput.getText();
			Selection.setSelection(gText, gText.length());
			ShowKeyboard(graduateInput);
			break;
		case R.id.person_major_layout:
			majorInput.setFocusable(true);
			majorInput.setFocusableInTouchMode(true);
			majorInput.requestFocus();
			majorInput.findFocus();
			Editable mText = majorInput.getText();
			Selection.setSelection(mText, mText.length());
			ShowKeyboard(majorInput);
			break;
		case R.id.person_sex_layout:
			showSexPopup(sexLayout);
			break;
		case R.id.person_birth_layout:
			// The label may hold "yyyy.MM.dd" (the server format is unknown) or the picker's own
			// format, so dotted parsing is tried first and dashed parsing second.
			String date = birthText.getText().toString();
			if (!TextUtils.isEmpty(date)) {
				if (TXTimeUtil.parseDate(date,"yyyy.MM.dd") != null) {
					timePicker.setTime(TXTimeUtil.parseDate(date,"yyyy.MM.dd"));
				} else {
					timePicker.setTime(TXTimeUtil.parseDate(date,"yyyy-MM-dd"));
				}
			}
			timePicker.show();
			break;
		case R.id.personc_education_layout:
			// Each child screen receives the current id so it can preselect it; the choice comes
			// back in onActivityResult.
			Intent intentEducation = new Intent(PersonDataActivity.this,SelectEducationActivity.class);
			intentEducation.putExtra("educationId",educationId);
			startActivityForResult(intentEducation,66);
			break;
		case R.id.person_identity_layout:
			Intent intentIdentity = new Intent(PersonDataActivity.this,SelectIdentifyActivity.class);
			intentIdentity.putExtra("identityId",identityId);
			startActivityForResult(intentIdentity,67);
			break;
		case R.id.person_seniority_layout:
			showSeniorityPopup(seniorityLayout);
			break;
		case R.id.person_introduce_layout:
			// The introduction editor gets the current text plus the server's tip and length
			// limits; the result returns under code 70.
			String introduceStr =introduceText.getText().toString().trim();
			Intent intent1 = new Intent(PersonDataActivity.this,PersonIntroduceActivity.class);
			intent1.putExtra("personIntroduce",introduceStr);
			intent1.putExtra("introduceTip",introduceTip);
			intent1.putExtra("introduceMinCount",introduceMinCount);
			intent1.putExtra("introduceMaxCount",introduceMaxCount);
			startActivityForResult(intent1,70);
			break;
		case R.id.btn_next:
			// A portrait URL starting with "http" is already on the server, so the form is saved
			// at once. Otherwise the single held image is uploaded, and validateAndSave runs with
			// the returned URL.
			if (!TextUtils.isEmpty(portraitUrl)
					&& portraitUrl.startsWith("http")) {
				showBlockingLoadingDialog();
				validateAndSave();
			} else {
				if (photoItems.size() > 0) {
					showBlockingLoadingDialog();
					PhotoLogicManager.getInstance(this)
							.setUploadUrl(Constants.uploadPicUrl)
							.toUploadPic(
									photoItems,
									SystemParamsUtil.getHeaders(),
									null,
									new PhotoLogicManager.OnImageListUploadCallback() {

										@Override
										public void onImageListUploadCallback(
												boolean isSuccess,
												List<ImageItem> item) {
											if ((item != null)
													&& (item.size() > 0)) {
												// Once uploaded, portraitUrl is remote and
												// photoItems is emptied, so a later avatar tap opens
												// the picker instead of a preview.
												portraitUrl = item.get(0)
														.getUrl();
												photoItems.clear();
												validateAndSave();
											} else {
												ToastUtil.showToast("头像上传失败");
												dismissProgressDialog();
											}
										}
									},
									PhotoLogicManager.CompressionMode.GZIP);
				} else {
					ToastUtil.showToast("头像未完善");
				}
			}
			break;
		// The sex popup's options route here because showSexPopup registers this activity as their
		// listener.
		case R.id.person_sex_male:
			sexText.setText("男");
			sex = 1;
			dismissSexPopup();
			break;
		case R.id.person_sex_female:
			sexText.setText("女");
			sex = 2;
			dismissSexPopup();
			break;
		// Only the sex popup's cancel reaches this case; the seniority popup's view with the same
		// id gets its own listener.
		case R.id.tv_cancel:
			dismissSexPopup();
			break;
		case R.id.person_experince_layout:
			Intent intent2 = new Intent(PersonDataActivity.this,PastExperienceListActivity.class);
			// The list travels as a serializable extra, and the edited list returns under code 68.
			intent2.putExtra("experienceList",experienceList);
			startActivityForResult(intent2, 68);
			break;
		case R.id.person_album_layout:
			Intent intent3 = new Intent(PersonDataActivity.this,MePhotoActivity.class);
			intent3.putExtra("maxCount",maxPhotoCount);
			startActivityForResult(intent3, 69);
			break;
		// Both the title-bar left button and the back image run the unsaved-changes check.
		case R.id.leftButton:
		case R.id.img_back_btn:
			checkBeforeExit();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Recomputes the hash first, which also refreshes the string fields sent on save. The progress
	 * dialog is dismissed and reshown only if a request goes out. Required fields are checked in
	 * order: portrait, nickname, sex, birth, identity, seniority, introduction. Education, school,
	 * major, experience and album are not required.
	 */
	public void validateAndSave() {
		String newHash = computeProfileHash();
		dismissProgressDialog();
		if (!originalHash.equals(newHash)) {
			if (TextUtils.isEmpty(portraitUrl) || (portraitUrl.length() < 1)) {
				ToastUtil.showToast("头像未完善");
			} else if(TextUtils.isEmpty(nicknameInput.getText().toString().trim())){
				ToastUtil.showToast("昵称未完善");
			} else if(TextUtils.isEmpty(sexText.getText().toString().trim())){
				ToastUtil.showToast("性别未完善");
			} else if(TextUtils.isEmpty(birthText.getText().toString().trim())){
				ToastUtil.showToast("生日未完善");
			} else if(TextUtils.isEmpty(identityText.getText().toString().trim())){
				ToastUtil.showToast("身份未完善");
			} else if(TextUtils.isEmpty(seniorityText.getText().toString().trim())){
				ToastUtil.showToast("教龄未完善");
			} else if(TextUtils.isEmpty(introduceText.getText().toString().trim())){
				ToastUtil.showToast("自我简介未完善");
			} else {
				showBlockingLoadingDialog();
				// The string arguments are the values computeProfileHash just read from the labels
				// and inputs.
				saveProfile(nickname, savedUserId, portraitUrl, 
		    			sex, birthDate, educationId, graduateSchool, major,
		    			identityId, seniorityId, introduce,
		    			experienceList);
			}
		} else {
			if (TextUtils.isEmpty(portraitUrl) || (portraitUrl.length() < 1)) {
				ToastUtil.showToast("头像未完善");
			} else if(TextUtils.isEmpty(nicknameInput.getText().toString().trim())){
				ToastUtil.showToast("昵称未完善");
			} else if(TextUtils.isEmpty(sexText.getText().toString().trim())){
				ToastUtil.showToast("性别未完善");
			} else if(TextUtils.isEmpty(birthText.getText().toString().trim())){
				ToastUtil.showToast("生日未完善");
			} else if(TextUtils.isEmpty(identityText.getText().toString().trim())){
				ToastUtil.showToast("身份未完善");
			} else if(TextUtils.isEmpty(seniorityText.getText().toString().trim())){
				ToastUtil.showToast("教龄未完善");
			} else if(TextUtils.isEmpty(introduceText.getText().toString().trim())){
				ToastUtil.showToast("自我简介未完善");
			} else {
				// Nothing changed since loading, so no request is sent and the screen just reports
				// success and closes.
				ToastUtil.showToast("保存成功");
				finish();
			}
		}
	}
	
	
	/**
	 * The popup is inflated once; its listeners are reattached on every show. Tapping the
	 * full-screen root view dismisses it, and taps on the options reach onClick.
	 */
	private void showSexPopup(View parent) {
		if (sexPopup == null) {
			sexPopupView  = getLayoutInflater().inflate(R.layout.activity_person_sex_select,null);
			maleText = (TextView) sexPopupView.findViewById(R.id.person_sex_male);
			femaleText = (TextView) sexPopupView.findViewById(R.id.person_sex_female);
			sexCancelText = (TextView) sexPopupView.findViewById(R.id.tv_cancel);
			sexPopup = new PopupWindow(sexPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
															ViewGroup.LayoutParams.MATCH_PARENT);
		}
		sexPopupView.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sexPopup.dismiss();
			}
		});
		// An empty background drawable with outside touch enabled lets touches outside the popup
		// reach it.
		sexPopup.setBackgroundDrawable(new BitmapDrawable());
		sexPopup.setOutsideTouchable(true);
		sexPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		maleText.setOnClickListener(PersonDataActivity.this);
		femaleText.setOnClickListener(PersonDataActivity.this);
		sexCancelText.setOnClickListener(PersonDataActivity.this);
	}
	
	/**
	 * If the options have not arrived yet, this only starts a fetch and returns, so the user must
	 * tap again after the reply.
	 */
	private void showSeniorityPopup(View parent) {
		if (teachTimeList == null) {
			loadTeachTimes();
			return;
		}
		// Built from teachTimeList in the same order, so a wheel index maps to both a label and a
		// teachTimeList id.
		final ArrayList<String> list = new ArrayList<String>(); 
		if (seniorityPopup == null) {
			seniorityPopupView = getLayoutInflater().inflate(R.layout.activity_person_seniority_select,null);
			seniorityWheel = (WheelView) seniorityPopupView.findViewById(R.id.wheelview_layout);
			seniorityWheel.setCyclic(false);
			wheelCancelText = (TextView) seniorityPopupView.findViewById(R.id.tv_cancel);
			wheelConfirmText = (TextView) seniorityPopupView.findViewById(R.id.tv_confirm);
			seniorityPopup = new PopupWindow(seniorityPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
					 ViewGroup.LayoutParams.MATCH_PARENT);
		} 
			
		seniorityPopupView.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				seniorityPopup.dismiss();
			}
		});
		
		seniorityPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		for (TeachTimeBean bean: teachTimeList) {
			list.add(bean.name);
		}
		if (list != null) {
			seniorityWheel.setAdapter(new ArrayWheelAdapter<String>(list));
		}
		
		// The current label minus its last character is parsed as a number n, and item n-1 is
		// selected. For example, a 3-character label like "12X" gives 12, so index 11 is selected.
		String teachTime = seniorityText.getText().toString();
		if (!TextUtils.isEmpty(teachTime)) {
			int checkedIndex = Integer.parseInt((String) teachTime
						.subSequence(0, (teachTime.length() - 1)));
			seniorityWheel.setCurrentItem(checkedIndex - 1);
		} else {
			seniorityWheel.setCurrentItem(0);
		}
		
		wheelCancelText.setOnClickListener(new OnClickListener() {// 取消

			@Override
			public void onClick(View v) {
				seniorityPopup.dismiss();
			}
		});
		
		wheelConfirmText.setOnClickListener(new OnClickListener() {// 确定

			@Override
			public void onClick(View v) {
				seniorityPopup.dismiss();
				// If the wheel was never scrolled, no item-selected event fires, so confirming
				// falls back to the item the wheel currently shows and its id.
				if (TextUtils.isEmpty(selectedSeniority)) {
					selectedSeniority = list.get(seniorityWheel.getCurrentItem());
					seniorityId = teachTimeList.get(seniorityWheel.getCurrentItem()).id;
				}
				seniorityText.setText(""+selectedSeniority);
			}
		});
		
		// Scrolling the wheel updates both the pending label and seniorityId; confirm copies the
		// label into seniorityText.
		OnItemSelectedListener itemListener = new OnItemSelectedListener() {

			@Override
			public void onItemSelected(int index) {
				selectedSeniority = list.get(index);
				seniorityId = teachTimeList.get(index).id;
			}

		};
		seniorityWheel.setOnItemSelectedListener(itemListener);
	}
	
	/**
	 * Safe to call when the popup was never built or is already hidden.
	 */
	public void dismissSexPopup(){
	    if(sexPopup != null && sexPopup.isShowing()){
	    	sexPopup.dismiss();
	    }
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int resquestCode, int resultCode, Intent data) {
		// Codes 66 to 70 match the child screens started in onClick: education, identity,
		// experience, album, introduction.
		switch (resquestCode) {
		case 66:
			if (resultCode == RESULT_OK) {
				if (data != null) {
					// A missing education extra leaves both the label and educationId unchanged.
					EducationBean education = (EducationBean) data.getSerializableExtra("education");
					if (education != null) {
						String educationText1 = education.name;
						educationText.setText(educationText1);
						educationId = education.id;
					}
				}
			}
			break;
		case 67:
			if (resultCode == RESULT_OK) {
				if (data != null) {
					IdentifyBean identify = (IdentifyBean) data.getSerializableExtra("identify");
					String identityName = identify.name;
					identityText.setText(identityName);
					identityId = identify.id;
				}
			} 
			break;
		case 68:
			if (resultCode == RESULT_OK) {
				if (data != null) {
					// The returned list replaces experienceList outright; the label shows its size
					// followed by the count suffix, or the zero text.
					experienceList = (ArrayList<ExperienceBean>) data.getSerializableExtra("experienceList");
					if ((experienceList != null) &&
							(experienceList.size() > 0)) {
						experienceCountText.setText(""+experienceList.size()+"段经历");
					} else {
						experienceCountText.setText("0段经历");
					}
				}
			} 
			break;
		case 69:
			if (resultCode == RESULT_OK) {
				if (data != null) {
					// A count of 0 clears the album label instead of showing zero.
					photoCount = data.getIntExtra("mephotocount", 0);
					if (photoCount != 0) {
						albumCountText.setText("已上传"+photoCount+"张");
					} else {
						albumCountText.setText("");
					}
				}
			} 
			break;
		case 70:
			if (resultCode == RESULT_OK) {
				if (data != null) {
					// Only the label changes here; the new text reaches the hash and the save
					// through computeProfileHash.
					String introduceData = data.getStringExtra("personIntroduce");
					introduceText.setText(introduceData);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Builds the query params and headers from one MeFactory instance; the headers are built from
	 * that factory's stringParams, read after the params. PersonHandler turns the reply into the
	 * type 9 event.
	 */
	public void loadProfile(String userId) {
		MeFactory factory = new MeFactory();
		RequestParams params = factory.customParams(appContext, userId);
		Header[] headers = factory.buildHeaders(factory.stringParams);
		RestManager.sendRequest(appContext, Constants.searchCustomUrl,
				headers, params, new PersonHandler());
	}

	/**
	 * Sends the full profile, including the experience list, to the save endpoint;
	 * SavePersonHandler produces the type 19 event.
	 */
	public void saveProfile(String nickname, String userId,
            String portraitUrl, int sex, String birth, int education,
            String graduateDesc, String majorDesc, int identity,
            int seriority, String introduce,
            ArrayList<ExperienceBean> exprList) {
		MeFactory factory = new MeFactory();
		RequestParams params = factory.profileSaveParams(appContext,
				userId, nickname, portraitUrl, sex, birth,
				education, graduateDesc, majorDesc, identity, seriority,
				introduce, exprList);
		Header[] headers = factory.buildHeaders(factory.stringParams);
		RestManager
				.sendRequest(appContext, Constants.saveCustomUrl,
						headers, params, new SavePersonHandler());
	}
	
    /**
     * Fetches the seniority options; TeachTimeHandler yields the type 14 event.
     */
    public void loadTeachTimes() {
		MeFactory factory = new MeFactory();
		RequestParams params = factory.createParams(this);
		Header[] headers = factory.buildHeaders(factory.stringParams);
		RestManager.sendRequest(appContext, Constants.customWorkAgeUrl,
				headers, params, new TeachTimeHandler());
	}

	/**
	 * Side effect: stores the trimmed text of every field into the string fields that saveProfile
	 * uses. The hash covers label text, not ids, so choosing a different entry with the same
	 * display name counts as no change.
	 */
	public String computeProfileHash() {
		nickname = nicknameInput.getText().toString().trim();
		sexValue = sexText.getText().toString().trim();
		birthDate = birthText.getText().toString().trim();
		educationName = educationText.getText().toString().trim();
		graduateSchool = graduateInput.getText().toString().trim();
		major = majorInput.getText().toString().trim();
		identityName = identityText.getText().toString().trim();
		seniorityName = seniorityText.getText().toString().trim();
		introduce = introduceText.getText().toString().trim();
		
		// Fields are joined with no separator, and a null portraitUrl becomes the text "null". For
		// example, nickname "A" with no portrait and all else empty gives "Anull" before the
		// experience entries.
		String allHashString = nickname + portraitUrl + sexValue + birthDate
		  		  + educationName + graduateSchool + major + identityName
		  		  + seniorityName + introduce;

		// Each experience entry adds its date then its content, so reordering entries changes the
		// hash.
		for (ExperienceBean exitem : experienceList) {
			allHashString = allHashString + exitem.exprDate + exitem.content;
		}

        return Md5Util.md5(allHashString);
    }
	
	/**
	 * Copies each entry and splits exprDate at '-' into start and end. For example,
	 * "2010.09-2014.06" gives start "2010.09" and end "2014.06". Every exprDate must contain a
	 * '-'; text after a second '-' is dropped.
	 */
	public ArrayList<ExperienceBean> splitExperienceDates(
			ArrayList<ExperienceBean> exList) {
		ArrayList<ExperienceBean> newExperienceList = new ArrayList<ExperienceBean>();
		for (ExperienceBean exitem : exList) {
			ExperienceBean ebean = new ExperienceBean();
			String date = exitem.exprDate;
			String[] dates = date.split("-");
			ebean.startDateStr = dates[0];
			ebean.endDateStr = dates[1];
			ebean.exprDate = exitem.exprDate;
			ebean.content = exitem.content;
			ebean.customId = exitem.customId;
			ebean.exprId = exitem.exprId;
			newExperienceList.add(ebean);
		}
		
		return newExperienceList;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean result = false;
		// On each touch-down, the keyboard is hidden if the touch lands outside the focused
		// EditText; the event is then dispatched normally.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchOutsideEditText(v, ev)) {
				HideKeyboard(v);
			}
			result = super.dispatchTouchEvent(ev);
		} else {
			// Other actions go to the window first and fall back to onTouchEvent, which matches
			// the framework's default path for non-down events.
			boolean execute = getWindow().superDispatchTouchEvent(ev);
			if (execute) {
				result = true;
			} else {
				result = onTouchEvent(ev);
			}
		}
		return result;
	}
	
	/**
	 * Hides the soft keyboard only while the input method reports itself active.
	 */
	public void HideKeyboard(View v) {
		InputMethodManager imm = ((InputMethodManager) v.getContext().
				getSystemService(Context.INPUT_METHOD_SERVICE));

		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		}
	}

	/**
	 * SHOW_FORCED keeps the keyboard up even though focus was given programmatically.
	 */
	public void ShowKeyboard(View v) {
		InputMethodManager inputMethodManager = (InputMethodManager)  v.getContext().getSystemService(INPUT_METHOD_SERVICE);   
	    inputMethodManager.showSoftInput(v,InputMethodManager.SHOW_FORCED);
	}
	
	/**
	 * Returns true only when the focused view is an EditText and the touch lies outside its
	 * on-window bounds. The comparisons are strict, so a touch exactly on an edge counts as
	 * outside. For example, a view at left 10 with width 100 treats x = 110 as outside.
	 */
	public boolean isTouchOutsideEditText(View v, MotionEvent ev) {
		if ((v != null) && (v instanceof EditText)) {
			int [] l = {0, 0}; 
			v.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + v.getHeight(),
					right = left + v.getWidth();
			if ((ev.getX() > left) && (ev.getX() < right) && (ev.getY() > top)
					&& (ev.getY() < bottom)) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Cancel keeps editing and confirm discards the edits by closing; touching outside cannot
	 * dismiss the dialog.
	 */
	private void showDiscardDialog() {
		final MyAlertDialog dialog = new MyAlertDialog(this);
		dialog.setTitleText("提示");
		dialog.setMessageText("返回将不会保存当前的编辑，确定返回吗？");
		dialog.setNegativeButton("取消", new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setPositiveButton("确定", new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back runs the same unsaved-changes check as the title-bar button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			checkBeforeExit();
		}
		return false;
	}
	
	/**
	 * If no baseline exists (the profile never loaded), the screen closes without asking.
	 * Otherwise any difference from the load-time hash brings up the discard dialog.
	 */
	public void checkBeforeExit() {
		String newHash = computeProfileHash();
		if (TextUtils.isEmpty(originalHash) || 
				originalHash.equals(newHash)) {
			finish();
		} else {
			showDiscardDialog();
		}
	}

	@Override
	public void setTakePhoto() {
		PhotoLogicManager.getInstance(this).clearCache().setPicMaxNum(1);
		PhotoLogicManager.loadCamera(this);
		PhotoLogicManager.getInstance(PersonDataActivity.this)
				.setOnPicChooseCallback(new PhotoLogicManager.OnPicChooseCallback() {

					@Override
					public void onPicChooseCallback(ImageLoaderResult item) {

						if ((item != null) && (item.imageItem != null) && (item.imageItem.size() > 0)) {
							portraitUrl = item.imageItem.get(0).getUrl();
							avatarView.setImageBitmap(item.imageItem.get(0).getBitmap());
							photoItems.clear();
							photoItems.add(item.imageItem.get(0));
						}
					}
				});
	}

	@Override
	public void setSelectPhoto() {
		PhotoLogicManager.getInstance(this).clearCache().setPicMaxNum(1);
		PhotoLogicManager.loadPhoto(this);
		PhotoLogicManager.getInstance(PersonDataActivity.this)
				.setOnPicChooseCallback(new PhotoLogicManager.OnPicChooseCallback() {

					@Override
					public void onPicChooseCallback(ImageLoaderResult item) {
						if ((item != null) && (item.imageItem != null) && (item.imageItem.size() > 0)) {
							portraitUrl = item.imageItem.get(0).getUrl();
							avatarView.setImageBitmap(item.imageItem.get(0).getBitmap());
							photoItems.clear();
							photoItems.add(item.imageItem.get(0));
						}
					}
				});

	}

	@Override
	public void cancel() {
		
	}
	
}
