/*
 * Shows the signed-in user's detailed profile and lets them edit it. onCreate binds the views,
 * wires the click and radio listeners, builds the profile request and fetches the profile; the
 * success callback fills every label, stores the nickname app-wide and records euiId, headSrc, sex
 * and location for later use by the QR dialog and the edit screens. Most rows open a separate edit
 * screen. Sex changes are sent straight from the radio group, gated by sexChanged so the check
 * applied while loading is not echoed back to the server. A new avatar is uploaded on a worker
 * thread, handed back through handler, and its server path is then saved with changeHeadSrcData.
 */
package com.brivaro.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.Ts;
import com.brivaro.Tools.UploadUtil;
import com.brivaro.Tools.Utils;
import com.brivaro.beans.request.SomeOneSpaceR;
import com.brivaro.beans.response.GetCheckCodeQ;
import com.brivaro.beans.response.MineSpaceDataQ;
import com.brivaro.callback.BaseCallback;
import com.brivaro.dialog.SetAutographActivity;
import com.brivaro.dialog.SetBirthdayActivity;
import com.brivaro.dialog.SetEmailActivity;
import com.brivaro.dialog.SetHeadActivity;
import com.brivaro.dialog.SetNameActivity;
import com.brivaro.dialog.SetNicknameActivity;
import com.brivaro.dialog.SetProfessionActivity;
import com.brivaro.dialog.SetProvinceActivity;
import com.brivaro.global.ApiProvider;
import com.brivaro.global.BaseActivity;
import com.brivaro.global.BaseApplication;
import com.brivaro.global.UrlConstants;
import com.brivaro.widget.CircleImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.xys.libzxing.zxing.encoding.EncodingUtils;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详细的个人空间数据页面
 */
public class PersonalDataActivity extends BaseActivity implements
		View.OnClickListener,RadioGroup.OnCheckedChangeListener {

	private LinearLayout linear_headIcon_PersonalDataA;// 点击改变头像的区域
	private LinearLayout linear_nickname_PersonalDataA;// 点击修改昵称的线性布局
	private LinearLayout linear_QRCode_PersonalDataA;// 点击生成二维码的区域
	private LinearLayout linear_email_PersonalDataA;// 点击修改邮箱的区域
	private LinearLayout linear_name_PersonalDataA;// 点击修改真实姓名的区域
	private LinearLayout linear_birthDay_PersonalDataA;// 点击修改出生日期的区域
	private LinearLayout linear_profession_PersonalDataA;// 点击修改行业的区域
	private LinearLayout linear_city_PersonalDataA;// 点击修改所在地区的区域
	private LinearLayout linear_autograph_PersonalDataA;// 点击修改个人签名的区域
	private LinearLayout linear_phoneNum_PersonalDataA;// 点击改变绑定手机号的区域
	private CircleImageView iv_headIcon_PersonalDataA;// 显示头像
	private TextView tv_nickname_PersonalDataA;// 显示用户昵称
	private TextView tv_account_PersonalDataA;// 显示用户账号
	private TextView tv_phoneNum_PersonalDataA;// 显示绑定手机号
	private TextView tv_email_PersonalDataA;// 显示用户邮箱
	private TextView tv_name_PersonalDataA;// 显示用户真实姓名
	private RadioButton rb_male_PersonalDataA;//男
	private RadioButton rb_female_PersonalDataA;//女
	private TextView tv_birthDay_PersonalDataA;// 显示出生日期
	private TextView tv_profession_PersonalDataA;// 显示行业
	public static TextView tv_area_PersonalDataA;// 显示地区
	private TextView tv_autograph_PersonalDataA;// 显示个人签名
	private RadioGroup rg_sex_PersonalDataA;
	private TextView  title;//标题
	private ScrollView sv_hole_PersonalDataA;//总的滚动视图

	/**
	 * Nickname from the last profile load; shown in the nickname row and in the QR dialog, where
	 * null shows "未设置".
	 */
	private String nickName;
	/**
	 * Account id from the last successful load; it stays 0 until then and is embedded in the QR
	 * code text.
	 */
	private long euiId;
	/**
	 * Avatar picked in this session; the QR dialog prefers it over reloading headSrc, so it shows
	 * a new avatar before the server has the new path.
	 */
	private Bitmap changedHeadBitmap;
	private int memberType;// 登录方式
	private long curPage;//作为获取详细的个人空间数据的请求参数: 指定请求页
	private long totalPage;
	private SomeOneSpaceR someOneSpaceR;
	/**
	 * Created empty in initData and replaced by each successful load; onClick reads its getters to
	 * pre-fill the edit screens.
	 */
	private MineSpaceDataQ mineSpaceDataQ;

	/**
	 * Points at the live activity from onCreate until onDestroy, so code holding no reference to
	 * it can reach public methods such as updateHeadIcon and updateBindPhone.
	 */
	public static PersonalDataActivity instance = null;

	private void initView() {
		
		// 获取各个点击区域
		sv_hole_PersonalDataA = (ScrollView) findViewById(R.id.sv_hole_PersonalDataA);
		linear_headIcon_PersonalDataA = (LinearLayout) findViewById(R.id.linear_headIcon_PersonalDataA);
		linear_nickname_PersonalDataA = (LinearLayout) findViewById(R.id.linear_nickname_PersonalDataA);
		linear_QRCode_PersonalDataA = (LinearLayout) findViewById(R.id.linear_QRCode_PersonalDataA);
		linear_email_PersonalDataA = (LinearLayout) findViewById(R.id.linear_email_PersonalDataA);
		linear_name_PersonalDataA = (LinearLayout) findViewById(R.id.linear_name_PersonalDataA);
		linear_birthDay_PersonalDataA = (LinearLayout) findViewById(R.id.linear_birthDay_PersonalDataA);
		linear_profession_PersonalDataA = (LinearLayout) findViewById(R.id.linear_profession_PersonalDataA);
		linear_city_PersonalDataA = (LinearLayout) findViewById(R.id.linear_city_PersonalDataA);
		linear_autograph_PersonalDataA = (LinearLayout) findViewById(R.id.linear_autograph_PersonalDataA);
		linear_phoneNum_PersonalDataA = (LinearLayout) findViewById(R.id.linear_phoneNum_PersonalDataA);

		// 获取显示头像的控件
		iv_headIcon_PersonalDataA = (CircleImageView) findViewById(R.id.iv_headIcon_PersonalDataA);

		// 获取显示用户昵称控件
		tv_nickname_PersonalDataA = (TextView) findViewById(R.id.tv_nickname_PersonalDataA);
		tv_account_PersonalDataA = (TextView) findViewById(R.id.tv_account_PersonalDataA);
		tv_phoneNum_PersonalDataA = (TextView) findViewById(R.id.tv_phoneNum_PersonalDataA);
		tv_email_PersonalDataA = (TextView) findViewById(R.id.tv_email_PersonalDataA);
		tv_name_PersonalDataA = (TextView) findViewById(R.id.tv_name_PersonalDataA);
		tv_birthDay_PersonalDataA = (TextView) findViewById(R.id.tv_birthDay_PersonalDataA);
		tv_profession_PersonalDataA = (TextView) findViewById(R.id.tv_profession_PersonalDataA);
		tv_area_PersonalDataA = (TextView) findViewById(R.id.tv_area_PersonalDataA);
		tv_autograph_PersonalDataA = (TextView) findViewById(R.id.tv_autograph_PersonalDataA);
		rg_sex_PersonalDataA = (RadioGroup) findViewById(R.id.rg_sex_PersonalDataA);
		rb_male_PersonalDataA = (RadioButton) findViewById(R.id.rb_male_PersonalDataA);
		rb_female_PersonalDataA = (RadioButton) findViewById(R.id.rb_female_PersonalDataA);
		title = (TextView) findViewById(R.id.title);
	}

	/**
	 * Must run before getAndShowMineData, because it builds the request object that the fetch
	 * sends.
	 */
	private void initData() {
		// The login type comes from the launching intent and is -1 when the extra is absent.
		memberType = this.getIntent().getIntExtra("logintype", -1);
		curPage=0L;//从0开始
		// The request carries the app's access token, the username saved in preferences (null if
		// none was saved) and page 0.
		someOneSpaceR = new SomeOneSpaceR(BaseApplication.getInstance().getAccessToken(),BaseApplication.getInstance().getSp().getString("username", null),curPage);
		// An empty response object, so clicks made before the load finishes read its getters
		// instead of hitting a null field.
		mineSpaceDataQ=new MineSpaceDataQ();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views are bound before listeners are attached, and the request is built before it is
		// sent; swapping these calls would leave null fields.
		super.onCreate(savedInstanceState);
		Utils.setStatusBar(this, getResources().getColor(R.color.blue_base));
		setContentView(R.layout.activity_personal_data);

		ActivityBack.getInstance(this);

		// Published before the network call, so callers can reach this activity while the load is
		// still pending.
		instance = this;
		initView();
		setListener();
		initData();
		getAndShowMineData(someOneSpaceR);
	}

	// 设置监听器
	private void setListener() {
		linear_QRCode_PersonalDataA.setOnClickListener(this);
		linear_headIcon_PersonalDataA.setOnClickListener(this);
		linear_nickname_PersonalDataA.setOnClickListener(this);
		linear_email_PersonalDataA.setOnClickListener(this);
		linear_name_PersonalDataA.setOnClickListener(this);
		linear_profession_PersonalDataA.setOnClickListener(this);
		linear_city_PersonalDataA.setOnClickListener(this);
		linear_autograph_PersonalDataA.setOnClickListener(this);
		linear_phoneNum_PersonalDataA.setOnClickListener(this);
		rg_sex_PersonalDataA.setOnCheckedChangeListener(this);
		
		// Birthday uses its own anonymous listener, so onClick has no case for it; the edit screen
		// opens with no pre-filled value.
		linear_birthDay_PersonalDataA.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent bthIntent = new Intent(PersonalDataActivity.this, SetBirthdayActivity.class);
				startActivity(bthIntent);
			}
		});
	}

	/**
	 * 从网络获取详细的个人空间数据 并显示到界面上
	 * 
	 * @param someOneSpace
	 */
	private void getAndShowMineData(SomeOneSpaceR someOneSpace) {
		// With no network connection nothing is requested and nothing is shown; the labels keep
		// their layout text.
		if (Utils.checkNetworkConnection(this)) {
			ApiProvider.getMineData(someOneSpace,
					new BaseCallback<MineSpaceDataQ>(MineSpaceDataQ.class) {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								MineSpaceDataQ t) {
							// Anything other than HTTP 200 with a parsed body only shows a generic
							// toast and leaves the previous data in place.
							if (statusCode == 200&&t!=null) {
								mineSpaceDataQ = t;
								
								// 如果请求成功
								if (mineSpaceDataQ.getMessageCode().equals(
										"0040")) {
									// Only the "0040" message code fills the screen; any other
									// code shows the server's message and returns.
									euiId=t.getEuiId();
									// 如果头像不为空
									if(mineSpaceDataQ.getHeadSrc()!=null){
										int headSize = Utils.dp2px(PersonalDataActivity.this, 60);
										// Picasso throws on an empty path string but treats null
										// as no image, so "" becomes null and the default avatar
										// placeholder appears. The value is kept in headSrc for
										// the QR dialog.
										headSrc=mineSpaceDataQ.getHeadSrc().equals("")? null:mineSpaceDataQ.getHeadSrc();
										// The cache is bypassed in both directions so a replaced
										// avatar at the same URL is fetched again rather than
										// served from memory.
										Picasso.with(PersonalDataActivity.this)
												.load(headSrc)
												.resize(headSize,headSize).centerCrop()
												.placeholder(R.mipmap.headicon_default)
												.error(R.mipmap.headicon_default)
												.memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE).into(iv_headIcon_PersonalDataA);
									}
									
									//获得昵称
									nickName=mineSpaceDataQ.getNickname();
									// The nickname goes to shared preferences and to the
									// application object; generateQRCode later reads it back from
									// preferences.
									BaseApplication.getInstance().getEditor()
									.putString("nickname", nickName).commit();
									BaseApplication.getInstance().setNickName(nickName);
									//昵称为空，提示未设置
									tv_nickname_PersonalDataA
											.setText(nickName==null?"未设置":nickName);
									
									tv_account_PersonalDataA.setText(mineSpaceDataQ.getUsername());
									
									
									tv_phoneNum_PersonalDataA.setText(
											mineSpaceDataQ.getPhone()==null?"未设置":mineSpaceDataQ.getPhone());
									tv_email_PersonalDataA.setText(
											mineSpaceDataQ.getEmail()==null?"未设置":mineSpaceDataQ.getEmail());
									tv_name_PersonalDataA.setText(
											mineSpaceDataQ.getName()==null?"未设置":mineSpaceDataQ.getName());
									tv_birthDay_PersonalDataA.setText(
											mineSpaceDataQ.getBirthday()==null?"未设置":mineSpaceDataQ.getBirthday());
									// Checking a radio button here fires onCheckedChanged. For "1"
									// or "0" that first callback only sets sexChanged, so loading
									// never sends a change to the server.
									sex=mineSpaceDataQ.getSex();
									if(sex!=null){
										if(sex.equals("1")){
											rb_male_PersonalDataA.setChecked(true);
										}else if(sex.equals("0")){
											rb_female_PersonalDataA.setChecked(true);
										}
									}else{
										// With no stored sex no radio button is checked
										// programmatically, so the flag is set here and the user's
										// first choice is sent at once.
										sexChanged=true;
									}
									
									//地址的显示
									String province=mineSpaceDataQ.getProvince();
									String city=mineSpaceDataQ.getCity();
									String area=mineSpaceDataQ.getArea();
									// "未设置" appears only when all three parts are null; otherwise
									// setLocation joins whichever parts are present.
									if(province==null&&city==null&&area==null){
										tv_area_PersonalDataA.setText("未设置");
									}else{
										setLocation(province,city,area);
									}
									tv_profession_PersonalDataA.setText(
											mineSpaceDataQ.getIndustryName()==null?"未设置":mineSpaceDataQ.getIndustryName());
									String signiture=mineSpaceDataQ.getSignature();
									tv_autograph_PersonalDataA.setText(
											signiture==null?"未设置":signiture);
									
									
									//性别
									if (mineSpaceDataQ.getSex() != null && mineSpaceDataQ.getSex().equals("1")) {
										rb_male_PersonalDataA.isChecked();
									} else {
										rb_female_PersonalDataA.isChecked();
									}
								} else {

									Ts.shortToast(PersonalDataActivity.this,
											mineSpaceDataQ.getMessage());
									return;
								}
							} else {
								Ts.shortToast(PersonalDataActivity.this, "请求失败,请重试!");
								return;
							}

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String msg) {
							Ts.shortToast(PersonalDataActivity.this, "服务器内部错误!");
						}
					});
		}
	}

	private StringBuilder location;
	/**
	 * Builds the "province city area" text, keeps it in location for the region edit screen and
	 * the QR dialog, and shows it.
	 */
	private void setLocation(String province,String city,String area) {
		// A null province, or the literal text "null", counts as missing. Example: province
		// "Hubei", city "null", area null gives "Hubei " followed by nothing, so the label reads
		// "Hubei ".
		province=province!=null&&!province.equals("null")?province+" " : "";
		city=city!=null&&!city.equals("null")?city+" ":"";
		// Area is last and gets no trailing space; only a real null is dropped here, so the text
		// "null" would be shown as is.
		area=area==null?"":area;
		 location=new StringBuilder();
		location.append(province).append(city).append(area);
		if(location==null){
			tv_area_PersonalDataA.setText("");
		}else{
			tv_area_PersonalDataA.setText(location);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		Intent intent2;
		switch (v.getId()) {
		case R.id.linear_headIcon_PersonalDataA:// 头像区域
			// 启动点击图片跳转的意图
			intent = new Intent(this, SetHeadActivity.class);
			startActivity(intent);
			break;
		case R.id.linear_nickname_PersonalDataA:// 修改昵称区域
			// 启动点击昵称跳转的意图
			intent2 = new Intent(this, SetNicknameActivity.class);
			// Each edit screen gets the current value as an extra; before the profile loads, these
			// come from the empty response object.
			intent2.putExtra("nickname", mineSpaceDataQ.getNickname());
			startActivity(intent2);
			break;
		case R.id.linear_QRCode_PersonalDataA:// 生成二维码区域
			showQRCodeDialog(generateQRCode());
			break;
		case R.id.linear_phoneNum_PersonalDataA:// 绑定手机号的区域
			// 启动修改绑定手机操作的意图
			Intent intent4=new Intent(this,BindPhoneNumberActivity.class);
			intent4.putExtra("phone", mineSpaceDataQ.getPhone());
			startActivity(intent4);
			break;
		case R.id.linear_email_PersonalDataA:// 邮箱区域
			// 启动修改邮箱操作的意图
			Intent intent5 = new Intent(this, SetEmailActivity.class);
			intent5.putExtra("email",mineSpaceDataQ.getEmail());
			startActivity(intent5);
			break;
		case R.id.linear_name_PersonalDataA:// 修改真实姓名区域
			// 启动修改真实姓名的意图
			Intent intent6 = new Intent(this, SetNameActivity.class);
			intent6.putExtra("name",mineSpaceDataQ.getName());
			startActivity(intent6);
			break;
		case R.id.linear_profession_PersonalDataA:// 我的行业区域
			// 启动修改行业的意图
			Intent intent8= new Intent(this, SetProfessionActivity.class);
			startActivity(intent8);
			break;
		case R.id.linear_city_PersonalDataA:// 所在地区区域
			// 启动修改所在地区的意图
			Intent intent9= new Intent(this, SetProvinceActivity.class);
			// location exists only after setLocation has run, so the region screen gets no
			// "location" extra when nothing was loaded or all parts were null.
			if(location!=null){
			intent9.putExtra("location",location.toString());
			}
			startActivity(intent9);
			break;
		case R.id.linear_autograph_PersonalDataA:// 个人签名区域
			// 启动修改个人签名的意图
			Intent intent10= new Intent(this, SetAutographActivity.class);
			intent10.putExtra("autograph", mineSpaceDataQ.getSignature());
			startActivity(intent10);
			break;
		default:
			break;
		}
	}

	// 根据用户名、euiId和昵称生成二维码图片
	private Bitmap generateQRCode() {
		// The QR text is a fixed prefix followed by the saved username, euiId and saved nickname,
		// joined by slashes, drawn 118dp square.
		Bitmap qrCodeBmp = null;
		String nickname=BaseApplication.getInstance().getSp()
				.getString("nickname", "")==null?"":BaseApplication.getInstance().getSp()
				.getString("nickname", "");
		// The username and nickname default to "" when missing from preferences. Example: username
		// "u1", euiId 42, no nickname gives the prefix followed by "/u1/42/".
		String s = "eft/" + BaseApplication.getInstance().getSp().getString("username", "")+"/"+euiId+"/"+nickname;
		
		if (!s.equals("")) {
			int size = Utils.dp2px(this, 118);
			qrCodeBmp = EncodingUtils.createQRCode(s, size, size, null);
		} else {
			Toast.makeText(PersonalDataActivity.this,
					"Text can not be empty", Toast.LENGTH_SHORT).show();
		}

		return qrCodeBmp;
	}

	/**
	 * Shows a card with the avatar, nickname, location, sex icon and the given QR bitmap; a null
	 * bitmap leaves the QR image empty.
	 */
	protected void showQRCodeDialog(Bitmap qrCodeBmp) {
		View view = LayoutInflater.from(this).inflate(R.layout.qrcode_dialog, null);
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setCanceledOnTouchOutside(true);
		// The window size, background, animation and content are applied after show(), once the
		// dialog's window exists.
		alertDialog.show();
		alertDialog.getWindow().setLayout(Utils.dp2px(this, 240), Utils.dp2px(this, 310));
		alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		alertDialog.getWindow().setWindowAnimations(R.style.everydayTipDialog);
		alertDialog.setContentView(view);
		
		ImageView head=(ImageView) view.findViewById(R.id.head);
		// A bitmap picked in this session wins; otherwise headSrc from the last load is fetched
		// again, with the square default as placeholder.
		if(changedHeadBitmap!=null){
			head.setImageBitmap(changedHeadBitmap);
		}else{
			// 显示头像
			Picasso.with(this)
					.load(headSrc)
					.resize(Utils.dp2px(this, 50), Utils.dp2px(this, 50))
					.centerCrop().placeholder(R.mipmap.headicon_default_square)
					.error(R.mipmap.headicon_default_square)
					.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
					.into(head);
		}
		TextView name=(TextView) view.findViewById(R.id.name);
		name.setText(nickName==null?"未设置":nickName);
		TextView address=(TextView) view.findViewById(R.id.address);
		if(location==null){
			address.setText("");
		}else{
			address.setText(location);
		}
		ImageView sexImageView=(ImageView) view.findViewById(R.id.sex);
		// Any non-null value other than "1" shows the female icon; a null sex leaves the icon as
		// the layout defines it.
		if(sex!=null){
			if(sex.equals("1")){
				sexImageView.setImageResource(R.mipmap.sex_male);
			}else{
				sexImageView.setImageResource(R.mipmap.sex_female);
			}
		}
		RoundedImageView qrCode=(RoundedImageView) view.findViewById(R.id.qrcode);
		qrCode.setCornerRadius(20.0F);
		if(qrCodeBmp!=null){
			
			qrCode.getBorderWidth();
			qrCode.setImageBitmap(qrCodeBmp);
		}
	}
	
	private String url;
	/**
	 * Avatar URL from the last load, with "" turned into null; used only when no new bitmap was
	 * picked.
	 */
	private String headSrc=null;
	/**
	 * Sex code from the last load: "1" means male and "0" means female, as the radio handling maps
	 * them.
	 */
	private String sex=null;
	/**
	 * False until the first check after loading has been absorbed; see onCheckedChanged.
	 */
	private boolean sexChanged=false;
	/**
	 * Sends sex=1 or sex=0 with the access token through changeUserInfo, unless this is the first
	 * check absorbed after loading.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_male_PersonalDataA:
			// The first check after loading is the programmatic one and only sets the flag;
			// later ones send the change.
			if(sexChanged){
				url = UrlConstants.changeUserInfo("accessToken=" + BaseApplication.getInstance().getAccessToken()+"&sex=1");
				changeSex(url);
			}else{
				sexChanged=true;
			}
			break;
		case R.id.rb_female_PersonalDataA:
			if(sexChanged){
				url = UrlConstants.changeUserInfo("accessToken=" + BaseApplication.getInstance().getAccessToken()+"&sex=0");
				changeSex(url);
			}else{
				sexChanged=true;
			}
			break;
		default:
			break;
		}
		
	}

	/**
	 * Sends the prepared change URL; the server's message is toasted on HTTP 200 with a body, and
	 * nothing runs without a network connection.
	 */
	public void changeSex(String url) {
		if (Utils.checkNetworkConnection(this)) {
			ApiProvider.changeUserInfo(url,
					new BaseCallback<GetCheckCodeQ>(GetCheckCodeQ.class) {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								GetCheckCodeQ t) {
							if (statusCode == 200&&t!=null) {
								Ts.shortToast(PersonalDataActivity.this, t.getMessage());
							} else {
								Ts.shortToast(PersonalDataActivity.this,"网络连接错误,请检查重试");
							}
						}

						// A failed request shows nothing, and the radio button stays on the user's
						// choice.
						@Override
						public void onFailure(int statusCode, Header[] headers,
								String msg) {
						}
					});

		}

	}

	// 显示新头像；有图片路径时上传图片，否则清空头像地址
	public void updateHeadIcon(Bitmap bitmapHead, String picturePath){
		// A null bitmap resets the avatar view to the default icon and leaves changedHeadBitmap at
		// its earlier value.
		if(bitmapHead!=null){
			changedHeadBitmap=bitmapHead;
			iv_headIcon_PersonalDataA.setImageBitmap(bitmapHead);
		}else{
			iv_headIcon_PersonalDataA.setImageResource(R.mipmap.headicon_default);
		}
		// picturePath must be non-null. An empty path uploads nothing and instead saves an empty
		// avatar path on the server, which clears the avatar.
		if(!picturePath.equals("")){
			upLoadHeadImage(picturePath);
		}else{
			changeHeadSrcData("");
		}
	}
	
	/**
	 * what-code tagging upload results posted from the upload thread to handler.
	 */
	private static final int GETRESULT_UPLOAD_PHOTO=1001;
	/**
	 * 上传头像图片，失败时重试一次
	 * 
	 * @param picturePath
	 *            图片的绝对路径
	 */
	private void upLoadHeadImage(final String picturePath) {// 上传图片到服务器
		// The upload runs on its own thread because blocking network I/O is not allowed on the
		// main thread; results return through handler or runOnUiThread.
		new Thread() {
			public void run() {
				String result=null;
				File file = new File(picturePath);
				String actionUrl = UrlConstants.UPLOADHEADICON;
				result=UploadUtil.uploadFile(file, actionUrl);
				// A null result is retried exactly once with the same file and URL; a second null
				// counts as failure.
				if(result==null){
					result=UploadUtil.uploadFile(file, actionUrl);
				}
				if(result!=null){
					Message message=Message.obtain();
					message.what=GETRESULT_UPLOAD_PHOTO;
					message.obj=result;
					handler.sendMessage(message);
				}else{
					// The toast is posted to the UI thread because the worker thread has no looper
					// of its own.
					runOnUiThread(new Runnable() {
						public void run() {
							Ts.shortToast(PersonalDataActivity.this, "图片上传失败");
						}
					});
				}
			};
		}.start();
	}
	
	/**
	 * Created with the activity on the main thread, so handleMessage runs there and can touch
	 * views and start the follow-up request.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case GETRESULT_UPLOAD_PHOTO:
				String result=(String) msg.obj;
				try {
					JSONObject object;
					String message,messageCode,path=null;
						// The upload reply is JSON with "message", "messageCode" and "imageSrc",
						// where imageSrc is itself a JSON array in string form; the first
						// element's "src" is the stored path.
						object = new JSONObject(result);
						message=(String) object.get("message");
						messageCode=(String) object.get("messageCode");
						String str=object.getString("imageSrc");
						JSONArray array=new JSONArray(str);
						path=array.getJSONObject(0).getString("src");
						// The new path is saved only when the code is "200" and the message is
						// exactly "上传成功"; other replies are dropped without a toast.
						if(messageCode.equals("200")&&message.equals("上传成功")){
							changeHeadSrcData(path);
						}
				} catch (JSONException e) {
					e.printStackTrace();
					Ts.shortToast(PersonalDataActivity.this, "图片上传失败");
				}
				break;
			}
		};
	};
	/**
	 * Saves path as the account's avatar on the server; an empty path clears it. On success the
	 * application object and preferences get the path, with "" stored as null.
	 */
	private void changeHeadSrcData(final String path){
		if(Utils.checkNetworkConnection(this)){
			String url = UrlConstants.ChANGEHEADPHOTO(path);
			ApiProvider.changeUserInfo(url, new BaseCallback<GetCheckCodeQ>(GetCheckCodeQ.class) {

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						GetCheckCodeQ t) {
					if (statusCode == 200&&t!=null) {
						Ts.shortToast(PersonalDataActivity.this, t.getMessage());
						//保存头像路径
						BaseApplication.getInstance().setHeadSrc(path.equals("")? null:path);
						BaseApplication.getInstance().getEditor()
								.putString("headsrc",path.equals("")? null:path).commit();
					} else {
						Ts.shortToast(PersonalDataActivity.this, t == null ? "修改失败" : t.getMessage());
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						String msg) {
					Ts.shortToast(PersonalDataActivity.this, "修改失败");
				}
			});
		}else{
			// Without a connection only this toast is shown; the new bitmap already on screen is
			// not reverted.
			Ts.shortToast(this, "网络连接错误,请检查重试");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference only if it still points here, so an older instance being
		// destroyed does not wipe a newer one.
		if (instance == this) {
			instance = null;
		}
	}

	/**
	 * Replaces only the phone label; the loaded response object is not changed.
	 */
	public void updateBindPhone(String phoneNum) {
		tv_phoneNum_PersonalDataA.setText(phoneNum);
	}

}
