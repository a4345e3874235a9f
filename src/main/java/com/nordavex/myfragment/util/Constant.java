/*
 * Holds app-wide constants: int codes for device type, user role, login flow, authentication state
 * and sex; string keys for stored user values; absolute host and share URLs; and, in
 * ServiceConstant, API paths. A few base URLs are built by joining a host constant with a suffix.
 */
package com.nordavex.myfragment.util;

/**
 * Every primitive and String field here is a compile-time constant, which Java copies into each
 * class that reads it. A changed value reaches a caller only after that caller is recompiled.
 */
public class Constant {

	//标记设备类型
	public static final int ANDROID=1;

	/** 请求一页数据的个数 */
	public static final int DEFAULT_LIST = 20;


	/**标记用户身份type=医生*/
	public static final  int    DOCTOR=0;
	/** 发布文章类型 */
	public static final  int    SUGGESTION_TYPE=0;
	/**
	 * SUGGESTION_TYPE is 0 and this is 1. DOCTOR is also 0, so a bare 0 does not tell which group
	 * it came from.
	 */
	public static final  int    SUGGESTION_TYPE_1=1;
/** 输入手机号登录类型 */
	public static final int REGISTER = 0;
	/**
	 * REGISTER, FIND_PASSWORD and FIX_PHONE_number are 0, 1 and 2, so the three flows stay
	 * distinct when passed as one int.
	 */
	public static final int FIND_PASSWORD = 1;
	public static final int FIX_PHONE_number = 2;
	//认证状态
	public static final int REN_ZHENG=-1;
	/**
	 * The authentication states run from -1 to 2. REN_ZHENG is the only negative one.
	 */
	public static final int REN_ZHENG_0=0;
	public static final int REN_ZHENG_1=1;
	public static final int REN_ZHENG_2=2;
	/**
	 *	0:男
	 *	1:女
	  */
	public static final int SEX_BODY=0;
	/**
	 * The sex codes are plain ints 0 and 1, as the comment above maps them.
	 */
	public static final int SEX_GIRL=1;
	/**
	 * 保存用户的Uid
	 */
	public static final String USER_UID = "user_uid";
	/**
	 * 保存用户token
	 */
	public static final String USER_TOKEN = "user_token";
	/**
	 * 保存用户的hos_code
	 */
	public static final String USER_HOS_CODE = "user_hoscode";

	/**
	 * 保存用户点击图标的位置
	 */
	public static final String GRID_VIEW_POSITION = "grid_view_position";

	/**
	 * 保存用户从医生端返回的病人id
	 */
	public static final String AEE_DOCTOR_CODE = "DoctorCode";
	/**
	 * 保存用户从医生端返回的病人名字
	 */
	public static final String AEE_DOCTOR_NAME = "DoctorName";

	/**
	 * 保存用户从医生端返回的标记区分下标
	 */
	public static final String AEE_DOCTOR_SELECT = "aee_doctor_selete";



	/**
	 * 保存——》分享地址
	 */
	public static final String SHARE_CONTEXT = "http://h5.example/Share/";
	/**
	 * This is a full URL, unlike the slash-prefixed paths in ServiceConstant, so it needs no host
	 * prefix.
	 */
	public static final String SHARE_IMAGE = "http://h5.example/Static/Images/ShareLogo.png";
	/**
	 * The value ends in an empty Code= parameter, so text appended to it becomes the code. For
	 * example, appending abc gives a URL ending in RegStep1?Code=abc.
	 */
	public static final String SHARE_INVITE_FRIENDS = "http://h5.example/home/RegStep1?Code=";
	/**
	 * POST_VERSION holds the same host string as HOST_DOCTOR, but as a separate literal, so
	 * changing one leaves the other as it was.
	 */
	public static final String POST_VERSION = "http://api.example";
	/**
	 * DEFAULT_IMAGE and DEFAULT_NOT_IMAGE are the strings "1" and "0", not ints. Comparing against
	 * them needs equals.
	 */
	public static final String DEFAULT_IMAGE = "1";
	public static final String DEFAULT_NOT_IMAGE = "0";

	/**
	 * 默认背景
	 */
	public static final String DEFAULT_BG = "default_bg";


	/**
	 * 请求地址
	 */
	public static final String HOST_DOCTOR = "http://api.example";
	/**
	 * SERVICE_URL3 reuses this H5 host by reference. The share URLs above repeat the same host as
	 * literal text, so they do not follow changes made here.
	 */
	public static final String HOST_DOCTOR_H5 = "http://h5.example";
	/**
	 * The versioned base is written out as a literal, not built from HOST_DOCTOR, and SERVICE_URL
	 * is built on top of it.
	 */
	public static final String HOST_DOCTOR_LASTVERSION="http://api.example/1.3";
	public static final String HOST_POINT = "http://points.example";

	//分享视频、文章
	public static final String POST_VIDEO_SHARE="http://h5.example/ShareVideo/";
	/**
	 * Both video and news share URLs end in a slash, so an appended value becomes the last path
	 * segment.
	 */
	public static final String POST_NEWS_SHARE="http://h5.example/ShareNews/";


	/**
	 * 患者状态
	 */
	public static final String PATIENT_STATUE = "patient_statue";

	/**
	 * 患者联系人
	 */
	public static final String PATIENT_CONTACT = "patient_contact";


	/**
	 * 服务器的链接
	 */
	public static final String SERVICE_URL = HOST_DOCTOR_LASTVERSION+"/api";
	/**
	 * SERVICE_URL ends up as the versioned base plus /api, ending in /1.3/api. SERVICE_URL1 puts
	 * /api directly under the points host.
	 */
	public static final String SERVICE_URL1 = HOST_POINT+"/api";
	/**
	 * This uses the same points host as SERVICE_URL1 and differs only in its last segment, /App
	 * instead of /api.
	 */
	public static final String SERVICE_URL2 = HOST_POINT+"/App";
	public static final String SERVICE_URL3 = HOST_DOCTOR_H5;

	//标记图像分享
	public static final String PULISH_CASE_CAMMER="pilish_case_cammer";
	/**
	 * All of the key strings in this class are different from one another, so none of them
	 * overwrites another within the same key space.
	 */
	public static final String MAIN_GETDATA="main_getdata";
	public static final String MAIN_SET_SETING="main_set_setting";

	//标记首次安装
	public static final String FIRST_INSTALL_APP = "first_install_app";

	/**
	 * This is a non-static inner class holding only compile-time String constants, so its fields
	 * are read as Constant.ServiceConstant.NAME without creating an instance. Most values are
	 * slash-prefixed paths with no host.
	 */
	public class ServiceConstant{
		//UserService
		/** 接口地址：注册*/
		public static final String REGISTER_USER_NAME = "/USER/REGISTER_1_1";
		/** 接口地址：注册获取验证码*/
		public static final String GET_CODE = "/USER/SMSSENDCHECKCODE";
		/**  接口地址：医生登陆	 */
		public static final String LOGIN_LOGIN = "/USER/LOGIN";
		/** 获取个人认证信息*/
		public static final String GET_DOCTOR_INFO =  "/WorkerCenter/GetDoctorAuthentication";
		/**  获取操作科室	 */
		public static final String POST_OFFICE =  "/WorkerCenter/GetDictDetailNameList";
		/**  获取新版首页数据	 */
		public static final String POST_FIRST_DATA =  "/HomePage/GetHomeRecommend";
		/**  提交认证信息	 */
		public static final String POST_DOCTOR_COMMIT =  "/WorkerCenter/SetDoctorAuthentication";
		/**  检测手机号注册状态	 */
		public static final String USER_CHECKUSERNAME =  "/USER/CHECKUSERNAME";
		/**  验证码验证	 */
		public static final String USER_CHECKCHECKCODE =  "/USER/CHECKCHECKCODE";
		/**  完善信息	 */
		public static final String USER_PERFECTINFORMATION =  "/USER/PERFECTINFORMATION";
		/** 获取个人信息*/
		public static final String GET_MYINFO =  "/WorkerCenter/GetMe_1_2";
		/** 更新个人信息*/
		public static final String POST_UPDATA_INFO =  "/WorkerCenter/SetMe_1_2";
		/**
		 * 上传推荐信息
		 */
		public static final String POST_SUGGESTION = "/WorkerCenter/SetFeedbackOrReport";
		/**
		 * 更新背景
		 */
		public static final String POST_UPDATA_BG = "/WorkerCenter/UploadBackgroundImage";
		/**
		 * 获取我——》收藏列表
		 */
		public static final String GET_MY_COLLECTLIST = "/CaseShare/GetFavoriteCaseShareList";
		/**
		 * 获取我的积分
		 */
		public static final String POST_MY_POINT = "/Point/GetPointChangeRecord";
		/**
		 * 分享积分
		 */
		public static final String POST_SHARE_POINT = "/Point/ShareEarnPoint";
		/**
		 * 文章收藏
		 */
		public static final String POST_NEWS_COLLECT = "/News/CreateFavorite";
		public static final String POST_NEWS_COLLECT_DELETE = "/News/DelFavorite";
		/**
		 * This path is the same as POST_COLLOCT_NEWS_LIST further down.
		 */
		public static final String POST_NEWS_COLLECT_LIST = "/News/GetFavoriteNewsList";

		public static final String POST_MY_TASK="/Point/GetEarnPointTypeList";
		/**
		 * POST_CASE_CREATE_COMMENT and POST_SEND_COMMON hold the same path. So do
		 * POST_CASE_DELETE_COMMENT and PULISH_CASE_COTTOM_DELETE_COMMON.
		 */
		public static final String POST_CASE_CREATE_COMMENT="/CaseShare/CreateComment";
		public static final String POST_CASE_DELETE_COMMENT="/CaseShare/DelComment";
		/**
		 * These are the /News counterparts of the case-share comment create and delete paths.
		 */
		public static final String POST_SEND_NEWS_COMMON="/News/CreateComment";
		public static final String POST_DEL_NEWS_COMMONT="/News/DelComment";
		/**
		 * The path ends in ?, so query text is appended directly after it. For example, adding
		 * id=5 gives /News/GetNewsDetails?id=5.
		 */
		public static final String POST_NEWSO_DETAIL_H5="/News/GetNewsDetails?";

		public static final String POST_SEND_COMMON="/CaseShare/CreateComment";
		public static final String PULISH_CASE_COTTOM="/CaseShare/CreateCaseShare";
		public static final String PULISH_CASE_COTTOM_IMAGE="/CaseShare/UploadImage";
		public static final String PULISH_CASE_COTTOM_DELETE="/CaseShare/DelCaseShare";
		public static final String PULISH_CASE_COTTOM_DELETE_COMMON="/CaseShare/DelComment";
		/** 接口地址：患者*/
		public static final String PATIENT_DELETE = "/Patient/DelPatient";
		/**
		 * Both of these paths carry a _1_1 suffix. POST_PERSION_FRAGMENT below names GetPatient
		 * without the suffix, so it is a different path.
		 */
		public static final String PATIENT_DEATIL = "/Patient/GetPatientList_1_1";
		public static final String PATIENT_INFO = "/Patient/GetPatient_1_1";
		/** 接口地址：个人信息*/
		public static final String POST_PERSION_FRAGMENT = "/Patient/GetPatient";
		/** 接口地址：累计消费*/
		public static final String POST_CONSUME_FRAGMENT = "/Patient/GetPatientCostList";
		/** 接口地址：我的预约*/
		public static final String POST_APPOINT_FRAGMENT = "/Booking/GetPatientBookingList";
		/** 接口地址：患者预约信息*/
		public static final String GET_APPOIENT_MESSAGE = "/Booking/GetPatientBooking";
		/** 接口地址：患者图片*/
		public static final String POST_IMAGE_FRAGMENT = "/Patient/GetPatientImageList";
		/** 接口地址：就诊记录*/
		public static final String POST_VISIBLE_FRAGMENT = "/Patient/GetPatientInterviewList";
		/** 接口地址：病案*/
		public static final String POST_CASE_FRAGMENT = "/Patient/GetPatientCaseList";
		/** 接口地址：患者病案详情*/
		public static final String POST_CARE_DETAIL_FRAGMENT = "/Patient/GetPatientCase";
		/** 接患者分组列表*/
		public static final String GET_GROUP_PATIENT = "/Patient/ShowRelationList";
		/** 接患者手机通讯录信息*/
		public static final String POST_PATIENT_CONTACTS = "/Patient/CreatePatientList";
		/** 获取患者分组*/
		public static final String GET_PATIENT_GROUPPING = "/Patient/RelationList";
		/** 设置患者分组*/
		public static final String POST_PATIENT_SETTING_GROUPPING = "/Patient/GetRelationList";
		/** 保存患者分组*/
		public static final String POST_PATIENT_SAVE_GROUPPING = "/Patient/SetRelationList";
		/** 编辑患者分组*/
		public static final String POST_PATIENT_EDIT_GROUPPING = "/Patient/EditRelation";
		/** 新增患者分组*/
		public static final String POST_PATIENT_ADD_GROUPPING = "/Patient/AddNewRelation";
		/** 删除患者分组*/
		public static final String POST_PATIENT_DELETE_GROUPPING = "/Patient/DelRelation";
		/** 编辑患者信息*/
		public static final String POST_EDIT_PATIENT = "/Patient/EditPatient";
		/**
		 * 新增患者信息
		 */
		public static final String POST_ADD_PATIENT = "/Patient/CreatePatient_1_1";
		// 主页案例分享地址
		public static final String POST_COTTOM_TYPE = "/CaseShare/GetDiseaseTypeList";
		/**
		 * POST_COLLOCT_CASE_LIST and POST_COTTOM_DETAIL hold the same path.
		 */
		public static final String POST_COLLOCT_CASE_LIST= "/CaseShare/GetCaseShareList";
		public static final String POST_COTTOM_DETAIL= "/CaseShare/GetCaseShareList";
		public static final String POST_COTTOM_COMMON_HEAD = "/CaseShare/GetCaseShare";
		public static final String POST_COTTOM_COMMON = "/CaseShare/GetCommentList";
		/**
		 * 新建预约接口
		 */
		public static final String POST_NEW_APPOINT = "/Booking/CreateBooking";
		/**
		 * 更新案例公开程度
		 */
		public static final String POST_UPDATA_OPENNESSDEGREE = "/CaseShare/UpdateCaseShareOpennessDegree";
		//商城服务-首页数据
		public static final String POST_POINT_RULE = "/Home/PointRule";
		/**
		 * The path ends in PointBalance=, so the appended value becomes that query parameter.
		 */
		public static final String POST_SHOP = "/Goods/GoodsList?PointBalance=";
		/**
		 * The order and payment paths below sit under OpenApi_ prefixes, unlike PointRule and
		 * GoodsList above.
		 */
		public static final String POST_IS_SHOP = "/OpenApi_User/WhetherAllowPay";
		public static final String POST_POINT_DETAIL = "/OpenApi_Goods/GetGoodsDetail";
		public static final String POST_ORDER_INFO = "/OpenApi_Order/GetOrderDetails";
		public static final String POST_COMMIT_ORDER = "/OpenApi_Order/CreateOrder";
		public static final String POST_MY_RULE = "/OpenApi_Order/GetOrderList";
		//签到
		public static final String GET_POINTSIGN_STATE = "/Point/GetSignState";
		public static final String POST_POINTSIGN = "/Point/Sign";
		//积分余额
		public static final String GET_POINT_BALANCE = "/Point/GetPointBalance";
		/**
		 * POST_VISIT_UPDATE below uses the matching Set path for the same interview record.
		 */
		public static final String GET_VISIST_INFO = "/Patient/GetPatientInterview";
		/**
		 * 更新就诊记录
		 */
		public static final String POST_VISIT_UPDATE = "/Patient/SetPatientInterview";
	/**
	 * POST_NEWS_WEBVIEW and POST_SERVER_WEBVIEW hold the same page path.
	 */
	public static final String POST_NEWS_WEBVIEW = "/fwtk.html";
	public static final String POST_SERVER_WEBVIEW = "/fwtk.html";

	//查询病案记录
		public static final String GET_PATIENT_CASE_RECODE = "/Patient/GetPatientCaseList_1_2";
		//查询病例记录详细内容
		public static final String GET_PATIENT_CASE_INFO = "http://h5.example/Patient/GetPatientCase";
		/**
		 * GET_PATIENT_CASE_INFO just above is a full URL with its own host, so joining it to a
		 * base URL would give a broken address. This constant is a relative path again.
		 */
		public static final String GET_PATIENT_CASECROCD = "/Patient/GetCaseNotes_1_2";
		//获取医院
		public static final String GET_HOSPITAL = "/WorkerCenter/GetHospital_1_2";
		//编辑医院
		public static final String EDIT_HOSPITAL = "/WorkerCenter/SetHospital_1_2";
		//设置新密码
		public static final String POST_SET_NEWPWORD = "/USER/SetFindPwd";
		//地址详情
		public static final String GET_ADDRESS_INFO = "/OpenApi_Address/GetAddressDetail";
		/** 获取新闻图片列表*/
		public static final String GET_NEW_IMAGE_LIST = "/FocusPic/GetFocusPic";
		/** 获取新闻列表*/
		public static final String GET_NEWS_LIST = "/News/GetNewsList";
		/**
		* 获取收藏的视频列表
		 */
		public static final String POST_COLLOCT_VIDEO_LIST = "/Video/GetFavoriteVideoList";
		/**
		 * 获取收藏的文章列表
		 */
		public static final String POST_COLLOCT_NEWS_LIST = "/News/GetFavoriteNewsList";
		/**
		 * 获取地址列表
		 */
		public static final String GET_ADDRESS_LIST = "/OpenApi_Address/GetAddressList";
		/**
		 * 删除地址
		 */
		public static final String POST_DELETE_ADDRESS = "/OpenApi_Address/DeleteAddress";
		/**
		 * 修改新增地址
		 */
		public static final String POST_ADD_ADDRESS = "/OpenApi_Address/EditAddress";
		/**
		 * 默认选中地址
		 */
		public static final String POST_SET_DEFAULT_ADDRESS = "/OpenApi_Address/SetDefaultAddress";
		/**
		 * 首页综合搜索
		 */
		public static final String POST_FIRST_SELECT = "/HomePage/MultipleSearch";
		/**
		 * 首页第一个列表》点击取消关注
		 */
		public static final String POST_FIRST_UNCOLLECTION = "/CaseShare/DelFavorite";
		/**
		 * POST_FIRST_COLLECTION equals POST_SEND_COLLCOT, and POST_FIRST_UNCOLLECTION equals
		 * POST_SEND_DELETE, all under /CaseShare.
		 */
		public static final String POST_FIRST_COLLECTION = "/CaseShare/CreateFavorite";
		public static final String POST_SEND_COLLCOT = "/CaseShare/CreateFavorite";
		public static final String POST_SEND_DELETE = "/CaseShare/DelFavorite";
		/**
		 * POST_SEND_VIDEO_COMMON holds the video list path, the same value as POST_VIDEO_LIST
		 * below.
		 */
		public static final String POST_SEND_VIDEO_COMMON = "/Video/GetVideoList";

		/**
		 * This holds the same value as VIDEO_CREATE_COMMENT.
		 */
		public static final String POST_SEND_VIDEO_DETAIL_COMMON = "/Video/CreateComment";
		/**
		 * 视频分类列表
		 */
	public static final String POST_VIDEO_CATEGORY = "/Video/GetVideoCategoryList";
	/**
	 * 主页列表视频信息
	 */
	public static final String POST_VIDEO_LIST = "/Video/GetVideoList";
	/**
	 * 主页列表文章分类
	 */
	public static final String POST_NEWS_TITLE = "/News/GetNewsCategoryList";
	/**
	 * 主页列表文章信息
	 */
	public static final String POST_NEWS_LIST = "/News/GetNewsList";
	/**
	 * 上传图片
	 */
	public static final String EDIT_PATIENT_HEAD = "/Patient/UploadImage";

	/**
	 * 视频收藏
	 */
	public static final String VIDEO_COLLECTION = "/Video/CreateFavorite";

	/**
	 * 视频评论
	 */
	public static final String VIDEO_CREATE_COMMENT = "/Video/CreateComment";

	/**
	 * 视频删除评论
	 */
	public static final String VIDEO_DELETE_COMMENT = "/Video/DelComment";

	/**
	 * 视频详情页
	 */
	public static final String POST_VIDEO_DETAIL_H5 = "/Video/GetVideoDetails?";

	/**
	 * 视频列表删除数据
	 */
	public static final String POST_VIDEO_DELETE = "/Video/DelFavorite";
	}
}
