/*
 * Gathers the app's shared string constants: request parameter and response field names, server
 * action and controller names, intent and broadcast keys, Chinese user messages, and a long table
 * of company identifiers. Server addresses are private and handed out by getters. BaseUrl, H5Url
 * and WeChatPayUrl are public mutable fields, filled in that textual order when the class is
 * initialized, and BaseUrl's value comes from AppEnv.apiUrl at that moment. getCurrentCompanyId
 * returns a fixed identifier, which needExtraDeal compares against and getPatchName builds a name
 * from. A handful of other non-final statics hold flags and amounts that any class can read and
 * reassign.
 */
package com.rs.dhb.config;

import com.rs.dhb.utils.AppEnv;
import com.rs.dhb.base.app.AppUtils;

/** 
* App全局配置，如服务器地址，传输字段等常量 
* 
*/ 
public class C {

    /**
     * A static final boolean set from a literal is a compile-time constant, so a test like if
     * (C.CUSTOMIZED) is resolved when the calling class is compiled, and the branch not taken is
     * left out. Flipping this value, or CUSTOMCANSHARE below, only takes effect in callers that
     * are recompiled. Reading either one also does not trigger initialization of C, so it never
     * runs the AppEnv.apiUrl call behind BaseUrl.
     */
    public static final boolean CUSTOMIZED = true;
    public static final boolean CUSTOMCANSHARE = true;//是否能在此定制公司内分享
    /**
     * This lowercase literal is not the capitalized "Android" that getDeviceType returns, and
     * String.equals is case-sensitive, so the two never compare equal.
     */
    public static final String ANDROID = "android";

    /**
     * These are plain key strings, and nothing ties them together: "goodsItem" and "goodsItemId"
     * are distinct keys. A lookup with the wrong case or spelling just finds nothing instead of
     * failing loudly.
     */
    public static final String DETAILITEM = "detailItem";
    public static final String GOODSITEM = "goodsItem";
    public static final String GOODSITEMID = "goodsItemId";
    /**
     * Holds the same string as ActionKey in the action list, so either constant produces the
     * identical key. The constant named Action below holds a different, one-character value and
     * matches neither of them.
     */
    public static final String ACTION = "action";


    /**
     * These are broadcast action names. Android matches an IntentFilter action by exact string
     * equality, so sender and receiver must use the same constant. The values do not share one
     * common prefix, so filtering on a prefix would miss some of them.
     */
    public static final String ACTION_DHB_RECEIVE_GOOD = "com.order.confirm.receive.good";
    public static final String ACTION_DHB_SHOPPINGCAR = "com.rs.dhb.shoppingCar";
    public static final String ACTION_DHB_CHOISE = "com.rs.dhb.choise";//选择成功的时候发送广播的信息 改变分类，排序等
    public static final String ACTION_DHB_CHANGED_ACCOUNT = "com.me.change.account";//修改我的账户发送广播，账户修改成功
    public static final String ACTION_DHB_SUBMETHOD = "dhb.submit.method";//提交订单后跟新分页的显示信息
    public  static final  String ACTION_DHB_CHANGED_DISCOUNTS = "com.me.change.discounts";//返利修改成功
    public static final String ACTION_DHB_ORDERSPAY = "com.dhb.orders.pay"; //订单支付返回后刷新订单


    /**
     * Key names written in lowercase without separators, unlike the snake_case request parameters
     * later in the class. A key only works when the writing side and the reading side use the same
     * constant.
     */
    public static final String SLOGAN = "slogan";
    public static final String APPName = "appname";
    public static final String FragmentId = "fragmentid";

    /**
     * The lowercase "companyid" differs from CompanyId, CustomizedCompanyId and PAY_COMPANY_ID,
     * which all hold "company_id". Using the wrong one of these gives a key the other side does
     * not look for.
     */
    public static final String COMPANYID = "companyid";
    public static final String BRAND = "brand";
    public static final String CATEGORY = "category";
    /**
     * The value is a single character and is unrelated to ACTION and ActionKey, which both hold
     * "action".
     */
    public static final String Action = "a";
    public static final String FINISHREG = "finishReg";
/********************************************companyId************************************************/
    public static final String COMPANYID_PBW = "128586";
    /**
     * Each COMPANYID_ constant is a string of decimal digits, not a number, and needExtraDeal
     * compares it with String.equals. Because the comparison is textual, "0128586" or "128586 "
     * would not match "128586". A new identifier has to be added in the same digit-only form. The
     * digits that appear in some constant names are part of the name only, and this class never
     * checks them against the value.
     */
    public static final String COMPANYID_SBJJ = "111788";
    public static final String COMPANYID_YCGYP182135 = "182135";
    public static final String COMPANYID_FHYP = "131752";
    public static final String COMPANYID_RONGCHENG = "103627";
    public static final String COMPANYID_BSGYL = "143133";
    public static final String COMPANYID_STEG = "134400";
    public static final String COMPANYID_XCSG0417 = "101531";
    public static final String COMPANYID_MLYX1102 = "160220";
    public static final String COMPANYID_EJL1122 = "164423";
    public static final String COMPANYID_SQDHB211150 = "211150";
    public static final String COMPANYID_BPWJ216401 = "216401";
    public static final String COMPANYID_CLC225980 = "225980";
    public static final String COMPANYID_CTKY = "0";
    public static final String COMPANYID_BMF0603 = "174942";
    public static final String COMPANYID_CKLP = "113982";
    public static final String COMPANYID_ALJGB198552 = "198552";
    public static final String COMPANYID_MDDDH196748 = "196748";
    public static final String COMPANYID_GGMY178232 = "178232";
    public static final String COMPANYID_XWGYL232778 = "232778";
    public static final String COMPANYID_SDGYL232784 = "232784";
    public static final String COMPANYID_CGJ = "144510";
    public static final String COMPANYID_JDY = "115318";
    public static final String COMPANYID_CYXT215444 = "215444";
    public static final String COMPANYID_RSTX = "138703";
    public static final String COMPANYID_YESC = "130808";
    public static final String COMPANYID_ZLZX = "124861";
    public static final String COMPANYID_ISSTG0417 = "172721";
    public static final String COMPANYID_GRSF202856 = "202856";
    public static final String COMPANYID_XJWY211612 = "211612";
    public static final String COMPANYID_HFTX = "127828";
    public static final String COMPANYID_SBYC0417 = "171852";
    public static final String COMPANYID_YDYC0417 = "171609";
    public static final String COMPANYID_ZSD172040 = "172040";
    public static final String COMPANYID_YCZG0409 = "172598";
    public static final String COMPANYID_LDXSC0409 = "172873";
    public static final String COMPANYID_MZYG0409 = "171322";
    public static final String COMPANYID_CPH0807 = "127552";
    public static final String COMPANYID_YTB = "128435";
    public static final String COMPANYID_YLB1227 = "101083";
    public static final String COMPANYID_LCYG192479 = "192479";
    public static final String COMPANYID_CDSC0320 = "169855";
    public static final String COMPANYID_XCYG1219 = "164092";
    public static final String COMPANYID_WJSC0306 = "167600";
    public static final String COMPANYID_YPSC0506 = "174192";
    public static final String COMPANYID_XDL = "117757";
    public static final String COMPANYID_QFYY185641 = "185641";
    public static final String COMPANYID_TXYP1219 = "159884";
    public static final String COMPANYID_LTXP0827 = "144154";
    public static final String COMPANYID_ZADJK0409 = "118045";
    public static final String COMPANYID_KDYY162766 = "162766";
    public static final String COMPANYID_STT184934 = "184934";
    public static final String COMPANYID_FCJC180014 = "180014";
    public static final String COMPANYID_SCQP177503 = "177503";
    public static final String COMPANYID_CL217037 = "217037";
    public static final String COMPANYID_LLYJ191895 = "191895";
    public static final String COMPANYID_SJSM178757 = "178757";
    public static final String COMPANYID_ZHM183312 = "183312";
    public static final String COMPANYID_TGC = "115112";
    public static final String COMPANYID_WFJC0320 = "110617";
    public static final String COMPANYID_LJQ188782 = "188782";
    public static final String COMPANYID_SNDD188131 = "188131";
    public static final String COMPANYID_LYCLC224651 = "224651";
    public static final String COMPANYID_YYDSPT216950 = "216950";
    public static final String COMPANYID_KKYS229234 = "229234";
    public static final String COMPANYID_XCSC158136 = "158136";
    public static final String COMPANYID_SME = "125379";
    public static final String COMPANYID_LYD = "117208";
    public static final String COMPANYID_XDRJC = "107772";
    public static final String COMPANYID_SDCJ117273 = "117273";
    public static final String COMPANYID_MMB0713 = "138593";
    public static final String COMPANYID_FGZY0603 = "175496";
    public static final String COMPANYID_LHJC0506 = "133016";
    public static final String COMPANYID_JQHZ = "123992";
    public static final String COMPANYID_WDSH1122 = "128697";
    public static final String COMPANYID_TPB1122 = "158072";
    public static final String COMPANYID_HSY1102 = "162012";
    public static final String COMPANYID_JDY0713 = "106661";
    public static final String COMPANYID_WKQQG = "102939";
    public static final String COMPANYID_BSYL = "118615";
    public static final String COMPANYID_FRXYY199643 = "199643";
    public static final String COMPANYID_QFSC208034 = "208034";
    public static final String COMPANYID_DSCJ215466 = "217735";
    public static final String COMPANYID_HLY204179 = "204179";
    public static final String COMPANYID_ZY207514 = "207514";
    public static final String COMPANYID_TFZY199681 = "199681";
    public static final String COMPANYID_NHYG200745 = "200745";
    public static final String COMPANYID_HHSD178807 = "178807";
    public static final String COMPANYID_JWHL197450 = "197450";
    public static final String COMPANYID_DYT0603 = "172596";
    public static final String COMPANYID_STYS = "141678";
    public static final String COMPANYID_XJJ223164 = "223164";
    public static final String COMPANYID_MDKSC239258 = "239258";
    public static final String COMPANYID_BKBGSC0122 = "166926";
    public static final String COMPANYID_YJBB1102 = "160971";
    public static final String COMPANYID_YKSC210175 = "210175";
    /**
     * Worked example: this value is the same text that getCurrentCompanyId returns, so
     * needExtraDeal(COMPANYID_BCYC234526) yields true. By contrast, needExtraDeal(COMPANYID_PBW)
     * compares "234526" with "128586" and yields false. The two are separate literals, so editing
     * this constant alone leaves getCurrentCompanyId unchanged and the match is lost.
     */
    public static final String COMPANYID_BCYC234526 = "234526";
    public static final String COMPANYID_STXY216078 = "216078";
    public static final String COMPANYID_DDPJ196307 = "196307";
    public static final String COMPANYID_FQSC210051 = "210051";
    public static final String COMPANYID_SDYG204509 = "204509";
    public static final String COMPANYID_LLF = "100613";
    public static final String COMPANYID_HGYS178121 = "139613";
    public static final String COMPANYID_GPMZ181192 = "181192";
    public static final String COMPANYID_YYYP204222 = "204222";
    public static final String COMPANYID_DMXM = "121667";
    public static final String COMPANYID_HXYY239949 = "239949";
    public static final String COMPANYID_HXGW179076 = "179076";
    public static final String COMPANYID_SLWDHB203329 = "203329";
    public static final String COMPANYID_JBLT208029 = "208029";
    public static final String COMPANYID_XPYX177640 = "177640";
    public static final String COMPANYID_YEZX228981 = "228981";
    public static final String COMPANYID_YQM197969 = "197969";
    public static final String COMPANYID_GSHDH0617 = "176416";
    public static final String COMPANYID_PLGP214007 = "214007";
    public static final String COMPANYID_SYNZZ207634 = "207634";
    public static final String COMPANYID_HQDZ0111 = "166213";
    public static final String COMPANYID_YDJP0718 = "142277";
    public static final String COMPANYID_JAP1122 = "161421";
    public static final String COMPANYID_CXSW0904 = "158708";
    public static final String COMPANYID_XMXCSPS = "126950";
    public static final String COMPANYID_DYZJKC1015 = "106389";
    public static final String COMPANYID_MS224902 = "224902";
    public static final String COMPANYID_XXDH = "120909";
    public static final String COMPANYID_BDX0626 = "174959";
    public static final String COMPANYID_RHYG0626 = "134041";
    public static final String COMPANYID_XFSD = "136061";
    public static final String COMPANYID_TXYL232245 = "232245";
    public static final String COMPANYID_LNSC169595 = "169595";
    public static final String COMPANYID_JCHR0111 = "124055";
    public static final String COMPANYID_ZZNZ0814 = "122238";
    public static final String COMPANYID_YZYP161692 = "161692";
    public static final String COMPANYID_QYYG1015 = "141142";
    public static final String COMPANYID_SYSP = "138234";
    public static final String COMPANYID_GTSC0603 = "174164";
    public static final String COMPANYID_KXGC0727 = "135991";
    public static final String COMPANYID_DBYX = "134573";
    public static final String COMPANYID_HCYG0727 = "145523";
    public static final String COMPANYID_DXX1102 = "161532";
    public static final String COMPANYID_MQHH0927 = "142438";
    public static final String COMPANYID_QCF0807 = "156007";
    public static final String COMPANYID_RBSW0328 = "171087";
    public static final String COMPANYID_BNT0211 = "169551";
    public static final String COMPANYID_YM0603 = "175642";
    public static final String COMPANYID_MXDJ1011 = "159813";
    public static final String COMPANYID_YXD137216 = "137216";
    public static final String COMPANYID_CXYX220772 = "220772";
    public static final String COMPANYID_BCZP0111 = "161589";
    public static final String COMPANYID_MWYP159376 = "159376";
    public static final String COMPANYID_HMCT202820 = "202820";
    public static final String COMPANYID_JKHC237813 = "237813";
    public static final String COMPANYID_XZHB0122 = "159712";
    public static final String COMPANYID_MTYS188426 = "188426";
    public static final String COMPANYID_MKW184588 = "184588";
    public static final String COMPANYID_MGC173804 = "173804";
    public static final String COMPANYID_QEZF = "140568";
    public static final String COMPANYID_LKYY199661 = "199661";
    public static final String COMPANYID_JLYQ190903 = "190903";
    public static final String COMPANYID_RDSC211141 = "211141";
    public static final String COMPANYID_FSTJC0514 = "174398";
    public static final String COMPANYID_MZPT202414 = "202414";
    public static final String COMPANYID_YRJC203807 = "203807";
    public static final String COMPANYID_WSBM240196 = "240196";


    public static final String COMPANYID_MTSDSC0603 = "176274";
    public static final String COMPANYID_TCKG220415 = "220415";

    public static final String COMPANYID_HJZG183526 = "183526";
    public static final String COMPANYID_LSYD102416 = "102416";
    public static final String COMPANYID_JDTJ205505 = "205505";

    public static final String COMPANYID_DAYY190507 = "190507";
    public static final String COMPANYID_MTTY200310 = "200310";
    public static final String COMPANYID_YPYPYP1102 = "138588";
    public static final String COMPANYID_HESP213043 = "213043";

    public static final String COMPANYID_YGYY219641 = "219641";
    public static final String COMPANYID_YSH206073 = "206073";

    public static final String COMPANYID_JPYX0514 = "118740";
    public static final String COMPANYID_MDMY = "117878";
    public static final String COMPANYID_JMYY207071 = "207071";

    public static final String COMPANYID_ZJSC205066 = "205066";
    public static final String COMPANYID_JFNFSC209243 = "209243";
    public static final String COMPANYID_JJYX203602 = "203602";

    public static final String COMPANYID_ZTWJ173772 = "173772";

    public static final String COMPANYID_RSYG179508 = "179508";
    public static final String COMPANYID_SSZG217670 = "217670";

    public static final String COMPANYID_LHCF133418 = "133418";

    public static final String COMPANYID_YBYY184414 = "184414";


    public static final String COMPANYID_NKSM183108 = "183108";
    public static final String COMPANYID_YDF188129 = "188129";
    public static final String COMPANYID_ZHJX187236 = "187236";
    public static final String COMPANYID_JXYCY186285 = "186285";
    public static final String COMPANYID_SJSH204881 = "204881";
    public static final String COMPANYID_QCYG215191 = "215191";
    public static final String COMPANYID_RCSC = "119066";

    public static final String COMPANYID_BLGGL177652 = "177652";
    public static final String COMPANYID_WJJC = "119229";
    public static final String COMPANYID_YCYX215759 = "215759";
    public static final String COMPANYID_DPYC0423 = "171140";
    public static final String COMPANYID_HST198145 = "198145";
    public static final String COMPANYID_QRJJ177351 = "177351";
    public static final String COMPANYID_KRDSM0122 = "168403";
    public static final String COMPANYID_LCGJ209252 = "209252";
    public static final String COMPANYID_ZLP114698 = "114698";
    public static final String COMPANYID_GJH0506 = "173270";
    public static final String COMPANYID_SRUMTO102389 = "102389";

    public static final String COMPANYID_LCYG = "126909";
    public static final String COMPANYID_JSSH = "138524";
    public static final String COMPANYID_YQD = "110335";
    public static final String COMPANYID_XJS = "111975";
    public static final String COMPANYID_ZL = "111801";
    public static final String COMPANYID_JFYR = "144514";
    public static final String COMPANYID_YTW228963 = "228963";
    public static final String COMPANYID_QYT236753 = "236753";
    public static final String COMPANYID_XHZY188910 = "188910";
    public static final String COMPANYID_XWYG0814 = "156564";
    public static final String COMPANYID_HLW225948 = "225948";
    public static final String COMPANYID_JHDGDL0111 = "117668";
    public static final String COMPANYID_HFYG205516 = "205516";
    public static final String COMPANYID_EGED127116 = "127116";
    public static final String COMPANYID_LH0626 = "176697";
    public static final String COMPANYID_XTYX238022 = "238022";
    public static final String COMPANYID_DBYY240102 = "235588";
    public static final String COMPANYID_JFYG211543 = "211543";
    public static final String COMPANYID_DCSC223697 = "223697";
    public static final String COMPANYID_SGWL227660 = "227660";
    public static final String COMPANYID_CZGY198679 = "198679";
    public static final String COMPANYID_DZW209764 = "209764";
    public static final String COMPANYID_XHY214428 = "214428";
    public static final String COMPANYID_JOE236800 = "236800";
    public static final String COMPANYID_WCHSH229106 = "229106";
    public static final String COMPANYID_XGSC1219 = "166472";

    public static final String COMPANYID_ZBBDHB0423 = "173966";

    public static final String COMPANYID_JZHJ199202 = "199202";
    public static final String COMPANYID_JLG180579 = "180579";
    public static final String COMPANYID_SK= "107644";
    public static final String COMPANYID_MYDH173825= "173825";
    public static final String COMPANYID_DCYG187366= "187366";
    public static final String COMPANYID_GXYP = "123963";
    public static final String COMPANYID_JRYY209226 = "209226";
    public static final String COMPANYID_XFHX0320 = "167616";
    public static final String COMPANYID_JZDP188924 = "188924";
    public static final String COMPANYID_ZMJD0807 = "144088";
    public static final String COMPANYID_ZSCY211518 = "211518";
    /**
     * Holds the same digits as COMPANYID_DMXM, so needExtraDeal returns the same answer for both,
     * and nothing in this class can tell the two apart.
     */
    public static final String COMPANYID_JZJGYL0617 = "121667";
    public static final String COMPANYID_ZZYG126567 = "126567";

    public static final String COMPANYID_ZLL = "143376";
    public static final String COMPANYID_HCYY235641 = "235641";
    public static final String COMPANYID_XLDH186263 = "186263";

    public static final String COMPANYID_LHQY0320 = "171115";
    public static final String COMPANYID_YXLL221019 = "221019";

    public static final String COMPANYID_SKZ0617 = "141184";

    public static final String COMPANYID_YPT207811 = "207811";

    public static final String COMPANYID_GZSP0225 = "169843";

    public static final String COMPANYID_BSYY203774 = "203774";


    public static final String COMPANYID_GDYG0111 = "166059";

    public static final String COMPANYID_YLJ181312 = "181312";
    public static final String COMPANYID_QLD229936 = "229936";

    public static final String COMPANYID_QDD125074 = "125074";
    public static final String COMPANYID_HHYFYX227693 = "227693";

    public static final String COMPANYID_WHYG193130 = "193130";
    public static final String COMPANYID_HYSC0603 = "141269";
    public static final String COMPANYID_YXDJ182089 = "182089";
    public static final String COMPANYID_XYELFX207807 = "207807";

    public static final String COMPANYID_ZBSC199557 = "199557";

    public static final String COMPANYID_GSYY204688 = "204688";
    public static final String COMPANYID_SFSC226398 = "226398";

    public static final String COMPANYID_ZMYG = "123040";
    public static final String COMPANYID_GCSC0111 = "163166";
    public static final String COMPANYID_YPZC0506 = "171960";
    public static final String COMPANYID_YGYD169438 = "169438";
    public static final String COMPANYID_GCYG190071 = "190071";
    public static final String COMPANYID_FYPGJ194317 = "194317";
    public static final String COMPANYID_CCCL187860 = "187860";
    public static final String COMPANYID_HFF224652 = "224652";

    public static final String COMPANYID_ZJLSD210118 = "210118";
    public static final String COMPANYID_HSD179136 = "179136";
    public static final String COMPANYID_JYCC187445 = "187445";

    public static final String COMPANYID_BBHG = "122626";

    public static final String COMPANYID_ZFD179131 = "179131";

    public static final String COMPANYID_bossZZ = "139583";

    public static final String COMPANYID_RXD198197 = "198197";

    public static final String COMPANYID_AYT173404 = "173404";
    public static final String COMPANYID_BCZG1227 = "165841";
    public static final String COMPANYID_BHJKYY183079 = "183079";
    public static final String COMPANYID_BSZY209022 = "209022";
    public static final String COMPANYID_CCP = "129655";
    public static final String COMPANYID_CJZG223444 = "223444";
    public static final String COMPANYID_CSYG197141 = "197141";
    public static final String COMPANYID_CTSH = "109713";
    public static final String COMPANYID_CXYG = "116836";
    public static final String COMPANYID_CYC226827 = "226827";
    public static final String COMPANYID_CZZX195955 = "195955";
    public static final String COMPANYID_DHT = "143368";
    public static final String COMPANYID_DMJ0514 = "173213";
    public static final String COMPANYID_DYYS0122 = "166601";
    public static final String COMPANYID_EEYG232838 = "232838";
    public static final String COMPANYID_FDCW189734 = "189734";
    public static final String COMPANYID_GFR0626 = "176387";
    public static final String COMPANYID_GNH185484 = "185484";
    public static final String COMPANYID_GZSKS0914 = "159315";
    public static final String COMPANYID_GZTYY223489 = "223489";
    public static final String COMPANYID_HFEG169173 = "169173";
    public static final String COMPANYID_HMLN209205 = "209205";
    public static final String COMPANYID_HXYDG201787 = "201787";
    public static final String COMPANYID_HYB225211 = "225211";
    public static final String COMPANYID_JDSC0514 = "174024";
    public static final String COMPANYID_JHHG229797 = "229797";
    public static final String COMPANYID_JJGJ179344 = "179344";
    public static final String COMPANYID_JYC219831 = "219831";
    public static final String COMPANYID_JZYG0225 = "166451";
    public static final String COMPANYID_LJ178797 = "178797";
    public static final String COMPANYID_LJDS218803 = "218803";
    public static final String COMPANYID_LJW216453 = "216453";
    public static final String COMPANYID_LKYY122166 = "122166";
    public static final String COMPANYID_LSLG1102 = "162271";
    public static final String COMPANYID_LSYX = "137696";
    public static final String COMPANYID_MJGW1102 = "161692";
    public static final String COMPANYID_MND213138 = "213138";
    public static final String COMPANYID_MTGSHG = "139797";
    public static final String COMPANYID_MZSP = "126945";
    public static final String COMPANYID_NZT240510 = "240510";
    public static final String COMPANYID_PLK193592 = "193592";
    public static final String COMPANYID_QCSM227814 = "227814";
    public static final String COMPANYID_QHJZ0626 = "139613";
    /**
     * Equal in value to COMPANYID_RONGCHENG. Comparisons see one identifier, whichever of the two
     * constant names a caller uses.
     */
    public static final String COMPANYID_RCYG = "103627";
    public static final String COMPANYID_REART0603 = "170663";
    public static final String COMPANYID_REFCN188675 = "188675";
    public static final String COMPANYID_RSH192523 = "192523";
    public static final String COMPANYID_SC212903 = "212903";
    public static final String COMPANYID_SFYY198816 = "198816";
    public static final String COMPANYID_SSDK193310 = "193310";
    public static final String COMPANYID_WFLY234242 = "234242";
    public static final String COMPANYID_WHDP209708 = "209708";
    public static final String COMPANYID_WHWJ189294 = "189294";
    public static final String COMPANYID_XCX235962 = "235962";
    public static final String COMPANYID_XKXD178783 = "178783";
    public static final String COMPANYID_XLXYX213861 = "213861";
    public static final String COMPANYID_XMFCGJ0328 = "169582";
    public static final String COMPANYID_XQT221860 = "221860";
    public static final String COMPANYID_XZRCYG189294 = "189294";
    public static final String COMPANYID_YLSG1227 = "160131";
    public static final String COMPANYID_YLSHJ203503 = "203503";
    public static final String COMPANYID_YPY219777 = "219777";
    public static final String COMPANYID_YQLG177085 = "177085";
    public static final String COMPANYID_YXSP = "120452";
    public static final String COMPANYID_YYF0814 = "155198";
    public static final String COMPANYID_YYH137884 = "137884";
    public static final String COMPANYID_YZH215662 = "215662";
    public static final String COMPANYID_YZST196533 = "196533";
    public static final String COMPANYID_ZGSK211756 = "211756";
    public static final String COMPANYID_ZLYYG179625 = "179625";
    public static final String COMPANYID_ZWK236319 = "236319";
    public static final String COMPANYID_ZYYG197088 = "197088";
    public static final String COMPANYID_ZYYY204558 = "204558";

    /**
     * A test endpoint. It is private and is only reachable through getBaseTest, which passes it
     * through AppEnv.apiUrl before handing it out.
     */
    private static final String base_test = "http://api.shop-test.example/api.php";
    private static final String manager_api_test1 = "http://10.1.8.104:82/api.php";
    private static final String manager_api_test2 = "http://feature-x.shop-test.example/api.php";
    private static final String optimize_api_test = "http://optimize.shop-test.example/api.php" ;
    /**
     * This and the other API endpoints above are reached only through getters that wrap them in
     * AppEnv.apiUrl, unlike the h5 and WeChat Pay addresses further down, whose getters return them
     * unchanged.
     */
    private static final String base_test_https = "https://yapi.shop.example/api.php";
    /**
     * The production API address and the source of BaseUrl's starting value. It is a private
     * static final String initialized with a literal, which makes it a compile-time constant. That
     * is why getBase can read it while the class is still being initialized, regardless of the
     * order of declarations.
     */
    private static final String base = "https://api.shop.example/api.php";

    /**
     * ORDER_SEARC_RANGE and ORDER_TYPE are separate keys. ORDER_SEARC_RANGE_BY_CLIENT and
     * ORDER_SEARC_RANGE_BY_ORDER hold "client" and "order", and CLIENT further down holds the same
     * "client" text as the first of them.
     */
    public static final String ORDER_SEARC_RANGE = "search_scope";
    public static final String ORDER_TYPE = "order_type";
    public static final String ORDER_SEARC_RANGE_BY_CLIENT = "client";
    public static final String ORDER_SEARC_RANGE_BY_ORDER = "order";

    /**
     * Chinese display labels rather than snake_case keys. Like every constant here, their text is
     * copied into each class compiled against them, so an edit here only reaches classes that are
     * recompiled.
     */
    public static final String DGGOODS = "订过";
    public static final String SCGOODS = "收藏";
    public static final String XPGOODS = "最新";
    public static final String TJGOODS = "推荐";
    public static final String CXGOODS = "促销";
    public static final String RXGOODS = "热销";
    /**
     * GOODS_TYPE holds "type", the same text as INTENTTYPE, TYPE and WxNickType. GoodsTypeNew and
     * GoodsTypeCom hold short lowercase values and are not keys of their own.
     */
    public static final String GOODS_TYPE = "type";
    public static final String GoodsTypeNew = "new";
    public static final String GoodsTypeCom = "com";

    /**
     * Returns one of two fixed app-type strings. It uses the same AppEnv.isPda() check as getDeviceType, so
     * the two always agree, giving either "dhb_pda" with "PDA" or "dhb_dz" with "Android".
     */
    public static String getAppType() {
        if (AppEnv.isPda()) {
            return "dhb_pda";
        }
        return "dhb_dz";
    }

    /**
     * Nothing is cached here, so the result follows whatever AppEnv.isPda reports at the moment of
     * the call. A caller that stores the result keeps the old answer if that report later changes.
     */
    public static String getDeviceType() {
        if (AppEnv.isPda()) {
            return "PDA";
        }
       return "Android";
    }

    /**
     * Each call passes the constant through AppEnv.apiUrl and returns that result. No result is cached here,
     * so each call evaluates AppEnv.apiUrl again.
     */
    public static String getBase() {
        return AppEnv.apiUrl(base);
    }

    public static String getBaseTest() {
        return AppEnv.apiUrl(base_test);
    }

    /**
     * This returns the https test endpoint through AppEnv.apiUrl. It is an alternative value for BaseUrl.
     */
    public static String getBaseTestHttps() {
        return AppEnv.apiUrl(base_test_https);
    }

    /**
     * This returns the IP-based test endpoint through AppEnv.apiUrl.
     */
    public static String getManagerApiTest1() {
        return AppEnv.apiUrl(manager_api_test1);
    }

    /**
     * This returns the second manager test endpoint through AppEnv.apiUrl.
     */
    public static String getManagerApiTest2() {
        return AppEnv.apiUrl(manager_api_test2);
    }

    /**
     * This returns the optimise test endpoint through AppEnv.apiUrl.
     */
    public static String getOptimizeApiTest() {
        return AppEnv.apiUrl(optimize_api_test);
    }

    /**
     * Concatenates three parts with no separator. For example, a version tag "v1" gives "v1" +
     * "234526" + "patch" = "v1234526patch". The company part is the fixed text from
     * getCurrentCompanyId, so only the version tag varies between builds. Java string
     * concatenation turns a null tag into the text "null" rather than throwing.
     */
    public static String getPatchName() {
        return AppUtils.getAppVersionTag() + getCurrentCompanyId() + "patch";
    }

    /**
     * Calls equals on the fixed identifier, which is a literal and never null, so a null argument
     * returns false instead of throwing. For example, needExtraDeal("234526") is true, while
     * needExtraDeal("234526 ") and needExtraDeal(null) are false. Any COMPANYID_ constant holding
     * "234526" gives true.
     */
    public static boolean needExtraDeal(String companyId) {
        return getCurrentCompanyId().equals(companyId);
    }


    /** 当前运行的company*/
    public static String getCurrentCompanyId() {
       return "234526";
    }

    /**
     * Returns a fixed literal and does not ask the Android runtime for the installed package name,
     * so the two can differ if the build's package name is changed.
     */
    public static String getPackageName() {
        return "clientapp.example";
    }

    /**
     * Evaluated once, when C is first initialized, by running getBase and therefore AppEnv.apiUrl
     * at that moment. Reading a compile-time constant such as C.CODE does not trigger that
     * initialization, but calling any method here or reading this field does. The field is public
     * and not final, so code can point it at another address such as getBaseTest(). Later calls to
     * getBase are unaffected by that, and anything that copied the old value keeps it. If
     * AppEnv.apiUrl throws here, initialization of C fails, and every later method call or
     * non-constant field read on C fails as well.
     */
    public static String BaseUrl = getBase();

    /*h5页面地址*/
    private static final String h5_new_api_test = "http://mobile.shop-test.example";
    private static final String h5_test_https = "https://ymobile.shop.example";
    private static final String h5_release_api = "https://mobile.shop.example";


    /**
     * Returns the constant unchanged. Unlike the API getters, it does not go through AppEnv.apiUrl.
     */
    public static String getH5NewApiTest() {
        return h5_new_api_test;
    }

    /**
     * Follows the same pattern as getH5NewApiTest: each call returns the stored literal unchanged.
     */
    public static String getH5TestHttps() {
        return h5_test_https;
    }

    /**
     * Supplies the starting value of H5Url below. Calling it always yields the release text, even
     * after H5Url has been reassigned.
     */
    public static String getH5ReleaseApi() {
        return h5_release_api;
    }

    /**
     * Assigned once during class initialization, after BaseUrl, because static initializers run in
     * textual order. It is public and non-final, so other code may switch it to getH5NewApiTest()
     * or getH5TestHttps(), and later reads of the field return the new value. This class adds no
     * synchronization around those reads and writes. getH5ReleaseApi keeps returning the release
     * address whatever happens to this field.
     */
    public static String H5Url = getH5ReleaseApi();


    /*微信支付地址*/
    private static final String weChatPay_test = "http://store.shop-test.example";
    private static final String weChatPay_ytest = "https://ystore.shop.example";
    private static final String weChatPay_release = "https://store.shop.example";


    /**
     * The three WeChat Pay getters mirror the h5 ones: each returns its stored literal untouched,
     * with no AppEnv.apiUrl step.
     */
    public static String getWeChatPayTest() {
        return weChatPay_test;
    }

    public static String getWeChatPayYtest() {
        return weChatPay_ytest;
    }

    /**
     * Feeds the initializer of WeChatPayUrl below. The getter itself is unaffected by later
     * reassignments of that field.
     */
    public static String getWeChatPayRelease() {
        return weChatPay_release;
    }


    /**
     * The last of the three address fields assigned during class initialization. Switching
     * environments means assigning this field, H5Url and BaseUrl separately, because nothing in
     * this class keeps them in step.
     */
    public static String WeChatPayUrl = getWeChatPayRelease();

    /**
     * The value repeats the constant's own name in capitals, as IS_MOCK and ADDRLIST do, whereas
     * most keys here use lowercase values.
     */
    public static final String HIDE_TITLE = "HIDE_TITLE";


    /**
     * FORCE and VERSION hold lowercase keys. VERSION differs from CURRENT_VERSION_CODE
     * ("version_code") and CURRENTVERSION ("current_version"), which are separate keys.
     */
    public static final String FORCE = "force";
    public static final String VERSION = "version";

    public static final String IncexpId = "incexp_id";
    public static final String AddressId = "address_id";
    /**
     * OrderNum holds "orders_num", the same text as OrdersNum. OrderNums ("order_num"), ORDERNUM
     * ("orderNum") and ORDERSNUM ("ordersNum") are three further distinct spellings. Choosing
     * among them by meaning is not enough: the exact string has to match what the other side
     * expects.
     */
    public static final String OrderNum = "orders_num";
    public static final String ConsigneeAddress = "consignee_address";
    public static final String Page = "page";

    /******************************************search******************************************/
    public static final String SearchKeywords = "keywords";
    /**
     * SearchKeywords ("keywords") and Keyword ("keyword") differ only by the trailing s, and
     * SearchContent is a third key. None of them is an alias of another.
     */
    public static final String SearchContent = "search_content";

    /******************************************intent的参数******************************************/
    public static final String INTENTADDR = "addressmodel";
    /**
     * Intent extra names. In an Android Bundle each name maps to one value, so two extras put
     * under the same name keep only the last one written.
     */
    public static final String INTENTPOIITEM = "poiItem";
    public static final String INTENTINVOICE = "invoice_info";
    /**
     * INTENTTYPE holds "type", which it shares with GOODS_TYPE, WxNickType and TYPE. If two of
     * these are written into one Intent or map, the later write replaces the earlier one.
     */
    public static final String INTENTTYPE = "type";
    public static final String INTENTORDERID = "orders_id";
    public static final String INTENTORDERFILTER = "orders_filter";
    /**
     * Holds "status", the same text as Status further down, so the two constants are
     * interchangeable as keys.
     */
    public static final String INTENTSTAUTS ="status";
    public static final String INTENTMAP = "map";
    public static final String INTENTLOGIN = "login";
    public static final String INTENTACCOUNT = "account";
    public static final String INTENTPHONE = "phone";
    public static final String INTENTEXIT = "exit";

    public static final String OrdersType = "orders_type";
    public static final String LASTTIME = "last_time";

    /**
     * Four filter keys written in camelCase, unlike the snake_case request parameters around them.
     * Each value is distinct, so anything stored under one key is not found under another.
     */
    public static final String BUDGETFILTER="budgetFilter";
    public static final String REBATEFILTER = "rebateFilter";
    public static final String PAYMENTRCDFILTER = "paymentrecordFilter";
    public static final String REBATERECORDFILTER = "rebateRecordRecordFilter";
    /******************************************orderScreen******************************************/
    public static final String ORDER_SCREENING = "order_screening";
    /**
     * StatusId ("status_id") is a different key from Status ("status"). START_TIME and STOP_TIME
     * are independent strings, and this class does not tie them to BeginDate or EndDate, which
     * hold "begin_date" and "end_date".
     */
    public static final String StatusId = "status_id";
    public static final String START_TIME = "start_time";
    public static final String STOP_TIME = "stop_time";

    /******************************************网络请求相关******************************************/
    public static final String DATA = "data";
    /**
     * CODE holds "code", the same text as ActionCode in the action list, and NUMBER holds
     * "number", as GoodsCount does. Constants with equal values behave identically wherever they
     * are used.
     */
    public static final String CODE = "code";
    public static final String MESSAGE = "message";
    public static final String NAME = "name";
    public static final String NUMBER = "number";
    public static final String PRICE2 = "price2";
    public static final String ID = "id";
    public static final String COUNT = "count";
    /**
     * UserName and PassWord hold the same texts as AccountsName and AccountsPass (and AccountPass)
     * near the end. AccountName holds "account_name", without the s, so it is a different key.
     */
    public static final String UserName = "accounts_name";
    public static final String PassWord = "accounts_pass";
    public static final String VALUE = "value";
    public static final String UNITS = "units";
    public static final String PRICE = "price";
    public static final String PRICE1 = "price1";
    public static final String METHOD = "method";
    public static final String ORDERTIME = "ordertime";
    public static final String Status = "status";
    public static final String Note = "note";
    /**
     * User-facing Chinese message text, not a key. Changing the wording means editing this line
     * and recompiling the classes that use it, because the text is copied into them.
     */
    public static final String ONRIGHT = "抱歉，您未开通该权限，无法操作！";
    public static final String CURRENT_VERSION_CODE = "version_code";

    /**
     * PAYTYPE ("payType") differs in case and separator from PayMethods ("PayMethods") and
     * PaymentChannel ("payment_channel"), so the three are distinct keys. PAYTYPE_CZ is a short
     * lowercase value.
     */
    public static final String PAYTYPE = "payType";
    public static final String PAYTYPE_CZ = "cz";

    public static final String URL = "url";
    public static final String OrderNums = "order_num";
    public static final String GoodsNum = "goods_num";
    /**
     * Device_WX holds "source_device", the same text as SourceDevice further down. Device,
     * DeviceOnly and DeviceType are separate keys.
     */
    public static final String MacDevice = "mac_device";
    public static final String Device_WX = "source_device";

    public static final String IS_FIRST = "isfirst";

    public static final String SUBMIT = "submit";
    public static final String SIZE = "size";

    /**
     * WXORDERNUM and WXPAYMONEY hold mixed-case keys, and PAYMONEY holds the lowercase "paymoney".
     * As strings none of these match each other, so the writer and the reader of a value must pick
     * the same one.
     */
    public static final String WXORDERNUM = "WXOrderNum";
    public static final String WXPAYMONEY = "WXPaymoney";
    public static final String PAYMONEY = "paymoney";


    public static final String GOODS = "goods";
    public static final String CLIENT = "client";

    public static final String Descript = "descript";
    public static final String IsSelected = "is_selected";
    public static final String GroupBuy = "group_buy";
    public static final String PurchasePrice = "purchase_price";
    public static final String PriceDetail = "price_detail";
    public static final String Consignee = "consignee";
    /**
     * A Chinese prompt asking for valid input, placed among the request keys. It is shown text,
     * not a field name.
     */
    public static final String INVALIDNUMINPUT ="请输入有效数据";


    /**
     * ISGROUPBUY holds the camelCase "isGroupBuy", while GroupBuy above holds "group_buy". The two
     * do not match each other.
     */
    public static final String ISGROUPBUY = "isGroupBuy";

    public static final String STOPSALE = "售罄";

    /**
     * NOGOODS is a message and ISNOGOODS is a key. Despite the similar names, their values share
     * nothing.
     */
    public static final String NOGOODS = "您的供货商还未添加商品，您可以去提醒添加";
    public static final String ISNOGOODS = "isNoGoods";

    /**
     * A block of Chinese status texts for empty lists, load failures, missing network, loading and
     * similar states. Each is a separate literal, and none is built from another.
     */
    public static final String NOORDERS = "您还没有订单";
    public static final String LOADFAILURE = "加载失败，请重新加载";
    public static final String NOSUCHGOODS = "无相关商品";
    public static final String NOSUCHORDERS = "无相关订单";
    public static final String NONETWORK = "网络未连接，请检查您的网络";
    public static final String LOADING = "加载中...";
    public static final String NODATA = "无该数据";
    public static final String NOCARTS = "购物车空空如也";
    public static final String NOSHIPS = "暂无物流信息";
    public static final String NORETURNS = "您还没有退货单";
    public static final String FORBIDDENLOOK = "禁止查看商品";
    public static final String NODATAMORE = "没有更多数据了";
    public static final String FORBIDDENADDCART = "无法查看商品订货价，禁止加入购物车";

    public static final String BankCode = "bank_code";

    /**
     * IsDefault ("is_default") is distinct from InvoiceDefault ("invoice_default") and
     * UpdateDefault ("update_default"). All three are separate keys.
     */
    public static final String IsDefault = "is_default";
    public static final String GoodsId = "goods_id";
    public static final String TagsId = "tags_id";
    public static final String PAY_PRE_PAY_ORDERS_ID = "pre_pay_orders_id";
    public static final String StockId = "stock_id";
    public static final String Address = "address";
    public static final String ConsigneePhone = "consignee_phone";


    public static final String BaseBarcode = "base_barcode";

    public static final String InternalComtion = "internal_comtion";
    public static final String Mobile = "mobile";
    public static final String PayData = "payData";
    /**
     * PayStatus and PAY_STATUS both hold "pay_status". NewPayStatus holds the separate
     * "new_pay_status".
     */
    public static final String PayStatus ="pay_status";
    public static final String NewPayStatus = "new_pay_status";
    public static final String Sort = "sort";

    /**
     * SHOULD_PAY, HAS_PAY and NEED_PAY are three separate key names. This class holds only the
     * keys and does no arithmetic between the amounts they label.
     */
    public static final String SHOULD_PAY = "should_pay";
    public static final String HAS_PAY = "has_pay";
    public static final String NEED_PAY = "need_pay";
    public static final String CANPAY = "canPay";
    public static final String Step = "step";

    /**
     * The value is the constant's own name in capitals. It is unrelated to getSkeyValueMock near
     * the end, which holds a camelCase string.
     */
    public static final String IS_MOCK = "IS_MOCK";

    /**
     * The value begins with a capital O ("Origin_type"), so a lowercase "origin_type" key would
     * not match it.
     */
    public static final String OriginType = "Origin_type";
    public static final String OrderSn = "order_sn";

    public static final String ClientId = "client_id";

    public static final String Come_From = "come_from";
    public static final String localOrdersNumber = "local_orders_number";

    public static  final  String SHARE_URL ="share_url";
    public static  final  String SHARE_IMG ="share_img";
    public static  final  String SHARE_TITLE ="share_title";
    public static  final  String SHARE_CONTENT ="share_content";
    public static  final  String SHARE_PRICE ="share_price";
    public static final String SHARE_BLUE = "btn_blue";
    public static  final  String SHARE_BTN_COLOR ="btn_color";
    public static  final  String SHARE_BASE_UNITS ="share_base_units";
    public static  final  String SHARE_STORE_NAME ="share_store_name";
    public static final String SHARE_PHONE = "share_phone";
    public static final String SHARE_END_DATE = "share_end_date";
    public static final String SHARE_CONTACT = "share_contact";
    /**
     * Holds "share_title", exactly the value of SHARE_TITLE, so either constant can be used for
     * that key.
     */
    public static final String ShareTitle = "share_title";

    /**
     * PayOrRecharge, IsUnion and ReturnUrl hold camelCase keys, unlike the snake_case OrdersNum,
     * OrdersId and PaymentId beside them. OrdersId holds "orders_id", as INTENTORDERID and OrderId
     * also do.
     */
    public static final String IsUnion = "isUnion";
    public static final String PayOrRecharge = "payOrRecharge";
    public static final String OrdersNum = "orders_num";
    public static final String OrdersId = "orders_id";
    public static final String ReturnUrl = "returnUrl";
    public static final String PaymentId = "payment_id";

    /**
     * NewPwd and OldPwd are independent keys. VerificationCode here and verificationCode below
     * both hold "verification_code", while ActionVC holds the camelCase "verificationCode", which
     * is equal to neither.
     */
    public static final String NewPwd = "new_pwd";
    public static final String OldPwd = "old_pwd";
    public static final String VerificationCode = "verification_code";

    public static final String totalOrdersPrice = "total_orders_price";

    /**
     * Holds "scan_code", which differs from ActionMscanBarCode's "scanBarCode" in both wording and
     * style.
     */
    public static final String scanCode = "scan_code";

    public static  final  String  verificationCode ="verification_code";

    public static final String DeliveryDate = "delivery_date";
    public static final String ValueId = "value_id";
    /**
     * An int compile-time constant: callers get the literal 10 copied in when they are compiled,
     * so changing it needs those callers recompiled.
     */
    public static final int COMMON_LIST_ONE_PAGE_STEP = 10;


    /**
     * ********************************************
     * 优惠券相关
     * *********************************************
     */
    public static final String ActionCouponCenter="couponCenter";//领券中心
    /**
     * Coupon action names in camelCase. ActionCouponInvitationReward holds "couponReward", which
     * lacks the word Invitation, so searching for the value by the constant's name will not find
     * it.
     */
    public static final String ActionCouponMine = "myCoupon";//我的优惠券
    public static final String ActionCouponReceive = "couponReceive";//领取优惠券
    public static final String ActionCouponInvitation = "couponInvitation";
    public static final String ActionCouponHome= "couponHome";
    public static final String ActionCouponInvitationReward= "couponReward";


    /**
     * Public, non-final and not volatile, so any class may set it. This class adds no
     * synchronization, so a write on one thread is not ordered with reads on another unless
     * callers provide that ordering. Nothing here persists it, so it starts as false each time the
     * process starts.
     */
    public static boolean isGroup = false;

    /**
     * Further company identifiers outside the main block. They follow the same digit-string rule,
     * and their position in the file has no effect on needExtraDeal.
     */
    public static final String COMPANYID_ABC239828 = "239828";
    public static final String COMPANYID_BCSC180991 = "180991";
    public static final String COMPANYID_YCB = "109617";
    public static final String COMPANYID_BTEG178711 = "178711";
    /**
     * Holds the same digits as COMPANYID_JZYG0225, so comparisons cannot tell the two constants
     * apart.
     */
    public static final String COMPANYID_JZYG166451 = "166451";


    /**
     * Like isGroup, this is a plain static flag that any code can change. It starts as false on
     * each process start.
     */
    public static  boolean WXPAY = false;

    public static String WXPAYFINISH = "";

    /**
     * 支付方式
     */
    public static final String PayMethods = "PayMethods";
    /**
     * PayMethods is a key name, while ALI, WECHAT, PHONE and QQ hold Chinese texts. The constant
     * names do not match those texts word for word, so compare by the value, not the name.
     */
    public static final String ALI = "旺旺";
    public static final String WECHAT = "微信";
    public static final String PHONE = "电话";
    public static final String QQ = "个人QQ";


    public static final String Channel = "channel";
    public static final String PRINT = "print";
    /**
     * EWM and ERWEIMA hold different values ("ewm" and "erweima"), so code that checks for one
     * will not accept the other.
     */
    public static final String EWM = "ewm";//二维码打印
    public static final String ERWEIMA = "erweima";
    /**
     * Holds "price_id". The camelCase priceId further down holds "priceId"; Java treats the two
     * names as different identifiers, and the values differ too.
     */
    public static final String PriceId = "price_id";//商品的priceId


    /**
     * INTENT_COOKIE_MAP is its own key. The shorter INTENTMAP and INTENT_MAP both hold "map" and
     * are equal to each other.
     */
    public static final String INTENT_COOKIE_MAP = "intent_cookie_map";
    public static final String ClearingForm = "clearing_form";
    public static final String SelectClientId = "select_client_id";
    public static final String BaseClientId = "base_client_id";
    /**
     * AreaId and the three city levels are separate keys. CityId ("city_id") further down is
     * another, unrelated key.
     */
    public static final String AreaId = "area_id";
    public static final String FirstCity = "first_city";
    public static final String SecondCity = "second_city";
    public static final String ThirdCity = "third_city";
    public static final String IsMore = "is_more";
    public static final String IsAttention = "is_attention";
    public static final String Ishome = "ishome";



    /**
     * 中金支付
     */
    public static final String CPCN_ACCOUNT_APP = "CPCN_ACCOUNT_APP";
    /**
     * The three field names mix naming styles, but all three values are upper-case identifiers
     * with underscores, and they are compared as exact strings.
     */
    public static final String CpcnMerchantQuick = "CPCN_MERCHANT_QUICK";
    public static final String cpcnMerchantPositiveScanCode = "CPCN_MERCHANT_POSITIVE_SCAN_CODE";


    public static final String ISRED = "is_red";
    /**
     * Holds "type", so it replaces, or is replaced by, INTENTTYPE, GOODS_TYPE or TYPE if any of
     * them is put into the same map or Intent.
     */
    public static final String WxNickType = "type";
    public static final String BankId = "bank_id";
    public static final String IsSms = "is_sms";
    /**
     * The value is entirely lowercase ("isopenquickpay"), so a camelCase spelling of it would not
     * match.
     */
    public static final String ISOPENQUICKPAY = "isopenquickpay";

    //红包飞下来 所带的参数
    public static final String REDDESCRIBLE = "red_describle";

    public static final String RED_PACK = "red_pack_local_broad_cast";

    /**
     * Both are public non-final Strings. groupDepositMoney starts as the text "0", so numeric use
     * needs parsing: for example, new BigDecimal(C.groupDepositMoney) gives zero. If the field is
     * later given text that is not a number, such parsing throws NumberFormatException.
     */
    public static String accountMoney = "accountMoney";
    public static String groupDepositMoney = "0";

    /**
     * These hold "cart" and "promotionDetail". "cart" is also the text of GoodsCart near the end,
     * so those constants compare equal.
     */
    public static final String OPERATE_TYPE_CART_PROMOTION = "cart";
    public static final String OPERATE_TYPE_PROMOTION_DETAIL_PROMOTION = "promotionDetail";

    /**
     * promotionType holds "promotionType", while Promotion_type further down holds
     * "promotion_type". The two are different keys.
     */
    public static final String promotionType = "promotionType";
    public static final String operateType = "operateType";
    public static final String priceId = "priceId";
    public static final String pricePromotion = "pricePromotion";
    /**
     * Holds the camelCase "promotionId", whereas PromotionId and Promotion_id both hold
     * "promotion_id".
     */
    public static final String promotionId = "promotionId";
    public static final String COMBINE_PAY = "combinePay";
    /**
     * Holds "company_id", the same text as CompanyId and CustomizedCompanyId, and not the
     * "companyid" of COMPANYID.
     */
    public static final String PAY_COMPANY_ID = "company_id";

    /**
     * An int compile-time constant (291), copied into callers when they are compiled. Where it is
     * passed as an Android request code, the same number comes back with the result and is how
     * that result is told apart from others. A second request in the same screen using 291 would
     * therefore be indistinguishable from it.
     */
    public static final int INTENT_REQUEST_CODE_UNKNOWN_APP = 291;//判断是否是未知应用的

    /**
     * bindID holds "bindID", while BindId further down holds "bind_id". The two do not match.
     */
    public static final String bindID = "bindID";

    public static final String ReturnsSendDate = "returns_send_date";


    /**
     * OfferWholePrice and WholePrice are separate keys. WHOLE_PRICE_STATUS near the end is a
     * third, unrelated key.
     */
    public static final String OfferWholePrice = "offer_whole_price";
    public static final String SerialNumber = "serial_number";
    public static final String WholePrice = "whole_price";

    /******************************************接口action******************************************/
    public static final String ActionACIF = "getAllCompanyInfo";
    /**
     * Server action names, matched exactly and case-sensitively. Several values repeat under
     * different constant names. For example, "getList" is held by ActionAdminGoodsGetList,
     * ActionGFLIST, ActionMOnlineGetList and Action_AdminClient_getList, so the value alone cannot
     * show which of them was used.
     */
    public static final String ActionADDONE = "addOne";
    public static final String ActionADDRESS_API = "aipAddress";
    public static final String ActionAS = "addressSubmit";
    public static final String ActionATO = "addTransOrder";
    public static final String ActionAdd = "add";
    public static final String ActionAddClient = "addClient";
    public static final String ActionAddMerge = "addMerge";
    public static final String ActionAddrList = "addressAddrList";
    public static final String ActionAddressAdd = "addressAdd";
    public static final String ActionAddressCityInfo = "addressCityInfo";
    public static final String ActionAddressNew = "ordersAddressNew";
    public static final String ActionAdminGoodsAddCartPopOld = "addCartPopOld";
    public static final String ActionAdminGoodsGetList = "getList";
    public static final String ActionAdminPricePop = "pricePop";
    public static final String ActionAlipayPay = "alipayPay";
    public static final String ActionAmtst = "amountStatistics";
    public static final String ActionAreaRP = "areaRankingPic";
    public static final String ActionAreaRank = "areaRanking";
    public static final String ActionAudiClient = "auditClient";
    public static final String ActionAuditFail = "auditFail";
    public static final String ActionBAW = "bindAppWechat";
    public static final String ActionBCL = "getPayBindCardList";
    public static final String ActionBCSC = "barcodeSearch";
    public static final String ActionBS = "bindBySkey";
    public static final String ActionBSL = "getBankList";
    public static final String ActionBatchOutStock = "outStock";
    public static final String ActionBatchPrintShips = "printShips";
    public static final String ActionBatchShipments = "shipments";
    public static final String ActionBindDevice = "bindDevice";
    public static final String ActionCAO = "cancelAuditOrder";
    public static final String ActionCCIG = "cartClearInvalidGoods";
    public static final String ActionCCOD = "cancelOrder";
    public static final String ActionCDG = "CartDataGoods";
    public static final String ActionCFG = "cartfollowGoods";
    public static final String ActionCGL = "cartListGift";
    public static final String ActionCIR = "afterPayRed";
    public static final String ActionCLG = "cartListGoods";
    public static final String ActionCLRG = "cartClearGoods";
    public static final String ActionCPFA = "createPayForAnother";
    public static final String ActionCSB = "cartSubmit";
    public static final String ActionCSC = "cartSubmitCheck";
    public static final String ActionCSCPY = "chooseCompany";
    public static final String ActionCSL = "customServiceList";
    public static final String ActionCSN = "cartShowNum";
    public static final String ActionCST = "getCombinedStatistics";
    public static final String ActionCT = "goodsCategory";
    public static final String ActionCancelReceipts = "cancelPayment";
    public static final String ActionCancelReturns = "cancelReturns";
    public static final String ActionCartList = "cartList";
    public static final String ActionCheckIssConfig = "checkIssConfig";
    public static final String ActionCheckMobile = "checkMobile";
    public static final String ActionClientRP = "clientRankingPic";
    public static final String ActionClientRank = "clientRanking";
    public static final String ActionClientRelation = "clientRelation";
    public static final String ActionClientScreening = "clientScreening";
    public static final String ActionCltst = "clientStatistics";
    public static final String ActionCode = "code";
    public static final String ActionConfirmCode = "modifyConfirmCode";
    /**
     * The value mixes an underscore with camelCase ("order_PartialReceipt") and differs from
     * ActionConfirmPartialReceipt's "partialReceipt". Both strings are kept exactly as written.
     */
    public static final String ActionConfirmOrdersPartialReceipt = "order_PartialReceipt";
    public static final String ActionConfirmOutStock = "confirmOutStock";
    public static final String ActionConfirmPartialReceipt = "partialReceipt";
    public static final String ActionConfirmPartialReceiptForAff = "partialReceiptForAff";
    public static final String ActionConfirmReceipt = "confirmReceipt";
    public static final String ActionCopyOrderButton = "copyOrderButton";
    public static final String ActionCustomer = "myCustomer";
    public static final String ActionDELETEONE = "deleteOne";
    public static final String ActionDELETE_ORDER_ATTACHMENT = "deleteOrderFile";
    public static final String ActionDHB = "aboutDHB";
    public static final String ActionDeliveryPay = "deliveryPay";
    public static final String ActionDepositPay = "depositPay";
    public static final String ActionFLGS = "followGoods";
    public static final String ActionFLOD = "followOrder";
    public static final String ActionFeedBack = "feedBack";
    public static final String ActionFreight = "getFreight";
    public static final String ActionGC = "goodsContent";
    public static final String ActionGDM = "goodsDetail";
    public static final String ActionGETONE = "getOne";
    public static final String ActionGFLIST = "getList";
    public static final String ActionGL = "goodsList";
    public static final String ActionGLO = "goodsListByOrder";
    public static final String ActionGMO = "goodsMultiOptions";
    public static final String ActionGNCG = "goodsNewCategory";
    public static final String ActionGOACT = "getOrderAttachment";
    public static final String ActionGOC = "goodsOrderContent";
    public static final String ActionGOI = "getOtherInfo";
    public static final String ActionGOPENID = "getAppOpenId";
    public static final String ActionGPG = "getGoodsPriceGroup";
    public static final String ActionGRD = "goodsResourceDetail";
    public static final String ActionGRL = "getRedList";
    public static final String ActionGSD = "goodsSpecDetail";
    public static final String ActionGTLGTCS = "getLogistics";
    public static final String ActionGetAppIcpNumber = "getIcpNumber";
    public static final String ActionGetAreaInfo = "getAreaInfo";
    public static final String ActionGetCityInfo = "getCityInfo";
    public static final String ActionGetClearList = "getClearList";
    public static final String ActionGetClientAddressList = "getClientAddressList";
    public static final String ActionGetClientContent = "getClientContent";
    public static final String ActionGetClientDefault = "getClientDefault";
    public static final String ActionGetClientList = "getClientList";
    public static final String ActionGetClientType = "getClientType";
    public static final String ActionGetCollaborateList = "getCollaborateList";
    public static final String ActionGetConfig = "getConfig";
    public static final String ActionGetFreightFreeGoods = "getFreightFreeGoods";
    public static final String ActionGetFreightFreeORChargeGoods = "getFreightFreeORChargeGoods";
    public static final String ActionGetIntegralList = "getClientIntegralRecordList";
    public static final String ActionGetOrdersList = "getOrdersList";
    public static final String ActionGetOrdersScreening = "ordersScreening";
    public static final String ActionGetPaymentFee = "getPaymentFee";
    public static final String ActionGetPrivileges = "getPrivileges";
    public static final String ActionGetReturnAttachment = "getReturnAttachment";
    public static final String ActionGetReturnOrdersList = "getReturnsList";
    public static final String ActionGetStaffList = "getStaffList";
    public static final String ActionGetUnionOrdersScreening = "ordersAffScreening";
    public static final String ActionGoodsHome = "goodsHome";
    public static final String ActionGoodsRP = "goodsRankingPic";
    public static final String ActionGoodsRank = "goodsRanking";
    public static final String ActionHMT = "homeMultiple";
    public static final String ActionHomeBottom = "getIndexTopicGoods";
    public static final String ActionHomeInfo = "homeInfo";
    public static final String ActionHomeMid = "getIndexPageMiddle";
    public static final String ActionHomeTop = "getIndexPageTop";
    public static final String ActionKey = "action";
    public static final String ActionLG = "getSkeyValue";
    public static final String ActionLMOD = "leaveMsgOnOrder";
    public static final String ActionLMOR = "leaveMsgOnReturn";
    public static final String ActionLMS = "loginMethodSet";
    public static final String ActionLSTSCH = "getSeoList";
    public static final String ActionListsAdd = "listsAdd";
    public static final String ActionLoginOut = "outLogin";
    public static final String ActionMAC = "msgAfficheContent";
    public static final String ActionMAL = "msgAfficheList";
    public static final String ActionMAS = "myAccountSubmit";
    public static final String ActionMAT = "myAccount";
    public static final String ActionMCartClearAll = "clearAll";
    public static final String ActionMCartDel = "del";
    public static final String ActionMCartList = "lists";
    public static final String ActionMCartRemark = "listsSetRemark";
    public static final String ActionMDFPWD = "modifyPwd";
    public static final String ActionMDFPWDDH = "modifyPasswordSave";
    public static final String ActionMF = "myFinance";
    public static final String ActionMFC = "myFinanceContent";
    public static final String ActionMFD = "myFinanceDeposit";
    public static final String ActionMFS = "myFinanceSubmit";
    public static final String ActionMFSG = "myFinanceScreening";
    public static final String ActionMGoodsShare = "shareGoods";
    public static final String ActionMOL = "msgOrdersList";
    public static final String ActionMOnLinAgainOrder = "againOrder";
    public static final String ActionMOnLinCheckout = "checkout";
    public static final String ActionMOnLinClientAddress = "clientAddress";
    public static final String ActionMOnLinClientCalcFreight = "calcFreight";
    public static final String ActionMOnLinClientSubmit = "submit";
    public static final String ActionMOnLinDefaultInfo = "defaultInfo";
    public static final String ActionMOnlineGetList = "getList";
    public static final String ActionMPC = "msgPostContent";
    public static final String ActionMPIFCT = "myPayinfoContent";
    public static final String ActionMPIFSG = "myPayinfoScreening";
    public static final String ActionMPL = "msgPostList";
    public static final String ActionMPS = "msgPostSubmit";
    public static final String ActionMPSD = "msgPostSend";
    public static final String ActionMSC = "msgSystemContent";
    public static final String ActionMSGS = "shareGoodsSet";
    public static final String ActionMSL = "msgShowList";
    public static final String ActionMSYL = "msgSystemList";
    public static final String ActionMSelectClient = "selectClient";
    public static final String ActionMoneyOrdersReceipts = "moneyOrdersReceipts";
    public static final String ActionMscanBarCode = "scanBarCode";
    public static final String ActionMyFinancePayinfo = "myFinancePayinfo";
    public static final String ActionMyInfo = "myInfo";
    public static final String ActionNEWLSTSCH = "getNewSeoList";
    /**
     * ActionNS and ActionNoSkey both hold "noSkey", so they are interchangeable.
     */
    public static final String ActionNS = "noSkey";
    public static final String ActionNoSkey = "noSkey";
    public static final String ActionOAD = "addressList";
    public static final String ActionOADL = "ordersAddressList";
    /**
     * Holds "ordersContent", as ActionOrderContent does. ActionODCP ("ordersCopy") and
     * ActionODCopy ("orderCopy") differ by one letter and are not equal.
     */
    public static final String ActionODC = "ordersContent";
    public static final String ActionODCP = "ordersCopy";
    public static final String ActionODCopy = "orderCopy";
    public static final String ActionODL = "ordersList";
    public static final String ActionODPMT = "ordersPayment";
    public static final String ActionODPMTCTT = "ordersPaymentContent";
    public static final String ActionODSyncCopy = "synorderCopy";
    public static final String ActionOFL = "offlineList";
    public static final String ActionOFSMT = "offlineSubmit";
    public static final String ActionOGL = "ordersGoodsList";
    public static final String ActionOM = "ordersMessage";
    public static final String ActionOMA = "ordersMessageAdd";
    public static final String ActionORG = "ordersReturnGoods";
    public static final String ActionOS = "orderSubmit";
    /**
     * Holds "ordersScreening", the same value as ActionGetOrdersScreening.
     * ActionGetUnionOrdersScreening holds the different "ordersAffScreening".
     */
    public static final String ActionOSN = "ordersScreening";
    public static final String ActionOSP = "ordersShips";
    public static final String ActionOSSYN = "synOrders";
    public static final String ActionOSSYNReturn = "synReturns";
    public static final String ActionOST = "ordersStatus";
    public static final String ActionOdAmount = "ordersAmount";
    public static final String ActionOdCount = "ordersCount";
    public static final String ActionOrderCartList = "cartListByOrder";
    public static final String ActionOrderConfirmDeliver = "orderConfirmDeliver";
    public static final String ActionOrderConfirmShip = "orderConfirmShip";
    public static final String ActionOrderContent = "ordersContent";
    public static final String ActionOrderShipList = "orderShipList";
    public static final String ActionOrderSubmitCartList = "orderSubmitByOrder";
    public static final String ActionOrderUnionConfirmShip = "orderAffConfirmShip";
    /**
     * Equal in value to ActionODPMTCTT, since both hold "ordersPaymentContent".
     */
    public static final String ActionOrdersPaymentContent = "ordersPaymentContent";
    public static final String ActionPCF = "payConfirm";
    public static final String ActionPCST = "getPayCombinedStatistics";
    public static final String ActionPTCF = "payTransConfirm";
    public static final String ActionPTL = "paytypeList";
    public static final String ActionPurchasePriceByPriceId = "purchasePriceByPriceId";
    public static final String ActionQuickBuy = "quickOrderGoods";
    public static final String ActionRCT = "returnsContent";
    public static final String ActionRGL = "returnsGoodsList";
    public static final String ActionRGS = "returnsGoodsSubmit";
    public static final String ActionRLTGDS = "getRelationGoods";
    public static final String ActionRNL = "returnsList";
    public static final String ActionRO = "reviewOrder";
    public static final String ActionRP = "retrievePassword";
    public static final String ActionRSM = "returnsSendMode";
    public static final String ActionRST = "returnsStatus";
    public static final String ActionReOrderButton = "reOrderButton";
    public static final String ActionSBC = "synBaseCategory";
    public static final String ActionSBCT = "synBaseClient";
    public static final String ActionSBG = "synBaseGoods";
    public static final String ActionSCA = "synCommonAddress";
    public static final String ActionSCG = "goodsScreening";
    public static final String ActionSCT = "shipsContent";
    public static final String ActionSGCM = "shareGoodsConfirm";
    public static final String ActionSGP = "synBaseGoodsPrice";
    public static final String ActionSGSS = "shareGoodsSetSave";
    public static final String ActionSNP = "setNewPassword";
    public static final String ActionSPIF = "setPrintInfo";
    public static final String ActionSPS = "sendPaySms";
    public static final String ActionSPT = "showPrint";
    public static final String ActionSR = "sendRed";
    public static final String ActionSVINFO = "saveMyAccount";
    public static final String ActionSYS = "systemSet";
    public static final String ActionSaleContent = "salePromotionContent";
    public static final String ActionSaleList = "salePromotionList";
    public static final String ActionSendVerfCode = "modifyVerificationCode";
    public static final String ActionSetDefaultAddress = "setDefaultAddress";
    public static final String ActionShareContent = "shareContent";
    public static final String ActionStaffRP = "staffRankingPic";
    public static final String ActionStaffRank = "staffRanking";
    public static final String ActionStandbyEvents = "standbyEvents";
    public static final String ActionSynStaffList = "synStaffList";
    /**
     * Holds "bindDevice", exactly as ActionBindDevice does. The two cannot be told apart by value.
     */
    public static final String ActionTencentBindDevice = "bindDevice";
    public static final String ActionUBS = "unbindBySkey";
    public static final String ActionUC = "updateInternalComtion";
    public static final String ActionUGD = "updateGoodsDetail";
    public static final String ActionUGR = "updateGoodsResource";
    public static final String ActionUGSD = "updateGoodsSpecDetail";
    public static final String ActionUIA = "updateInfoAddress";
    public static final String ActionUOI = "updateOrderInvoice";
    public static final String ActionUOL = "getUnpaidOrderLists";
    public static final String ActionUOR = "updateOrderRemark";
    public static final String ActionUPDATEDEFAULT = "updateDefault";
    public static final String ActionUPDATEONE = "updateOne";
    public static final String ActionUnionOSP = "getAffOrdersShips";
    public static final String ActionUnionOrderContent = "getAffOrderInfo";
    public static final String ActionUnionSCT = "getAffOrderGoodsList";
    public static final String ActionUnionShipList = "getAffOrderShipList";
    public static final String ActionUpdateClient = "updateClient";
    public static final String ActionUpdateOrderApply = "updateOrderApply";
    public static final String ActionUpdateOrderFreight = "updateOrderFreight";
    public static final String ActionUploadAttachment = "uploadAttachment";
    public static final String ActionVC = "verificationCode";
    public static final String ActionWX = "weChatPay";
    public static final String Action_AdminClient_getList = "getList";
    public static final String Action_AdminClient_getStaffList = "getStaffList";
    public static final String Action_Yzj_Pay = "pay";
    public static final String ActionsSLG = "saveLogLogin";

    /******************************************接口controller******************************************/
    public static final String COntrollerGM = "GoodsManager";
    /**
     * The value is a single character, like that of Action near the top. The other Controller
     * constants hold longer texts.
     */
    public static final String Controller = "c";
    public static final String ControllerAdminCart = "Admin/AdminCart";
    public static final String ControllerAdminCartOrder = "Admin/AdminCartOrder";
    public static final String ControllerAdminGoods = "Admin/AdminCartGoods";
    public static final String ControllerAli = "AlipayApi";
    public static final String ControllerCM = "ClientManager";
    public static final String ControllerClient = "Client";
    public static final String ControllerCoupon = "Coupon";
    public static final String ControllerCustomQuickBi = "CustomQuickBi";
    public static final String ControllerDH = "DingHuo";
    public static final String ControllerHM = "HomeManager";
    public static final String ControllerINM = "IntegralManager";
    public static final String ControllerINVOICE = "FinanceInfo";
    public static final String ControllerM = "Manager";
    public static final String ControllerMM = "MsgManager";
    public static final String ControllerMMG = "MyManager";
    public static final String ControllerMOnLine = "Admin/AdminCategory";
    public static final String ControllerOM = "OrderManager";
    /**
     * ControllerOMSYN here and ControllerSYM further down both hold "SynManager".
     */
    public static final String ControllerOMSYN = "SynManager";
    /**
     * These values contain slashes as ordinary characters, as do the Admin/ controllers above.
     */
    public static final String ControllerOutstockDetail = "outstock/detail";
    public static final String ControllerOutstockListBatch = "outstock/list/batch";
    public static final String ControllerPAY = "ZhongjinPayApi";
    public static final String ControllerPushPro = "pushPro";
    public static final String ControllerSM = "ShareManager";
    public static final String ControllerSYM = "SynManager";
    public static final String ControllerSplitType = "getGoodsSplitType";
    public static final String ControllerWX = "QuickApi";
    public static final String ControllerWXLOGIN = "WeiXin";
    public static final String Controller_AdminClient = "Admin/AdminClient";
    public static final String Controller_PayCenter = "PayCenter";

    /******************************************请求参数及其他******************************************/
    public static final String ADDRESS = "address";
    public static final String ADDRESSLIST = "addresslist";
    public static final String ADDRLIST = "ADDRLIST";
    public static final String ALLGOODS = "\u5168\u90e8";
    public static final String AMOUNT = "amount";
    public static final String ARGUMENT = "Argument";
    public static final String AccessToken = "access_token";
    public static final String AccountMobile = "accounts_mobile";
    public static final String AccountName = "account_name";
    /**
     * AccountPass, AccountsPass and PassWord all hold "accounts_pass", and AccountMobile and
     * AccountsMobile both hold "accounts_mobile". Each group is interchangeable.
     */
    public static final String AccountPass = "accounts_pass";
    public static final String AccountsMobile = "accounts_mobile";
    public static final String AccountsName = "accounts_name";
    public static final String AccountsPass = "accounts_pass";
    public static final String AddressDetail = "address_detail";
    public static final String AfficheNoticeId = "affiche_notice_id";
    public static final String Amount = "amount";
    public static final String AppId = "appid";
    public static final String ApplyTotal = "apply_total";
    public static final String AreaName = "area_name";
    public static final String AttachmentList = "attachment_list";
    public static final String Bank = "bank";
    public static final String BankAccount = "bank_account";
    public static final String Barcode = "barcode";
    public static final String BeginDate = "begin_date";
    public static final String BindId = "bind_id";
    public static final String BrandId = "brand_id";
    public static final String CHOISEOPTIONS = "\u8bf7\u9009\u62e9\u9700\u8981\u7684\u89c4\u683c\uff01";
    public static final String COLLABORATOR_ID = "collaborator_id";
    public static final String COLLABORATOR_NAME = "collaborator_name";
    public static final String CONTENT = "content";
    public static final String CURRENTVERSION = "current_version";
    public static final String CategoryId = "category_id";
    public static final String CityId = "city_id";
    public static final String CityVersion = "city_version";
    public static final String ClientName = "client_name";
    public static final String ClientNum = "client_num";
    /**
     * CompanyId and CustomizedCompanyId hold the same "company_id" text.
     */
    public static final String CompanyId = "company_id";
    public static final String CompanyName = "company_name";
    public static final String ConsigneeContact = "consignee_contact";
    public static final String Contact = "contact";
    public static final String Content = "content";
    public static final String ContentId = "content_id";
    public static final String ContentTable = "content_table";
    public static final String ConvsNumber = "conversion_number";
    public static final String Copy_order = "copy_order";
    public static final String CustomizedCompanyId = "company_id";
    public static final String DISTRIBUTION_MODE_ID = "distribution_mode_id";
    public static final String DefaultSendMethod = "default_send_method";
    public static final String DefaultSendMethodId = "default_send_method_id";
    public static final String DeleteFlag = "delete_flag";
    public static final String DepositId = "deposit_id";
    public static final String Device = "device";
    public static final String DeviceOnly = "device_only";
    public static final String DeviceType = "device_type";
    public static final String DistrictId = "district_id";
    public static final String EXITTIPS = "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f";
    public static final String Email = "email";
    public static final String EndDate = "end_date";
    public static final String ExpressName = "express_name";
    public static final String ExpressNumber = "express_number";
    public static final String FROM = "from";
    public static final String FeedbackType = "feedback_type";
    public static final String FeedbackValue = "feedback_value";
    public static final String FileValue = "file_value";
    public static final String Freight = "freight";
    public static final String FullGiftId = "full_gift_id";
    public static final String GIFTNUM = "gift_number";
    /**
     * GoodsCart holds "cart", GoodsCount holds "number" (as NUMBER does) and GoodsUnit holds
     * "units" (as UNITS does), so each is equal to another constant.
     */
    public static final String GoodsCart = "cart";
    public static final String GoodsCount = "number";
    public static final String GoodsType = "goods_type";
    public static final String GoodsUnit = "units";
    public static final String Home = "home";
    public static final String INPUTPHONENUM = "\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801";
    public static final String INPUTRIGHTPHONENUM = "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801";
    public static final String INTENT_MAP = "map";
    public static final String IndurstryId = "indurstry_id";
    public static final String InvoiceContent = "invoice_content";
    public static final String InvoiceDefault = "invoice_default";
    public static final String InvoiceEmail = "invoice_email";
    public static final String InvoiceTitle = "invoice_title";
    public static final String InvoiceType = "invoice_type";
    public static final String IsCombinePay = "is_combined";
    public static final String IsEditOrder = "IsEditOrder";
    public static final String IsSelect = "is_select";
    public static final String IsValid = "is_valid";
    public static final String Keyword = "keyword";
    public static final String Latitude = "latitude";
    /**
     * A field named List does not clash with java.util.List, because Java resolves field names and
     * type names by context. C.List always means this string.
     */
    public static final String List = "list";
    public static final String Longitude = "longitude";
    public static final String MANAGER = "manager";
    public static final String M_SYSTEM_SET = "m_system_set";
    public static final String MaxPrice = "max_price";
    public static final String MinPrice = "min_price";
    /**
     * A yes/no flag stored as a one-letter string: NO is "F" and YES is "T". Compare with equals,
     * as in "T".equals(flag); a lowercase "t" or a Java boolean would not match.
     */
    public static final String NO = "F";
    public static final String NeedPnum = "need_pnum";
    public static final String ONLINE_SERVER = "\u5728\u7ebf\u5ba2\u670d";
    public static final String ORDERCOUNT_UNPAY = "unPayOrderCount";
    public static final String ORDERID = "orderid";
    public static final String ORDERNUM = "orderNum";
    public static final String ORDERSNUM = "ordersNum";
    public static final String OpenId = "openid";
    public static final String OptionsId = "options_id";
    public static final String OrderGoodsList = "order_goods_list";
    /**
     * Holds "orders_id", shared with OrdersId and INTENTORDERID, and not the "orderid" of ORDERID.
     */
    public static final String OrderId = "orders_id";
    public static final String OrderManager = "OrderManager";
    public static final String PAY_STATUS = "pay_status";
    public static final String PEND_RECEIPT_PRICE = "pend_receipt_price";
    public static final String POST_TITLE_ID = "post_title_id";
    public static final String PRINTSIZE = "print_size";
    public static final String PageId = "pageId";
    public static final String ParentId = "parent_id";
    public static final String PaySn = "pay_sn";
    public static final String PaymentChannel = "payment_channel";
    public static final String Phone = "phone";
    public static final String Pnum = "pnum";
    public static final String PostTitleId = "post_title_id";
    public static final String PromotionId = "promotion_id";
    public static final String PromotionPrice = "promotion_price";
    public static final String Promotion_id = "promotion_id";
    public static final String Promotion_type = "promotion_type";
    public static final String Putaway = "putaway";
    public static final String RebateIncexpId = "rebate_incexp_id";
    public static final String RebateRecordStatus = "rebate_record_status";
    public static final String ReceiptsDate = "receipts_date";
    public static final String ReceiptsId = "receipts_id";
    public static final String Remark = "remark";
    public static final String ReturnIsAdd = "is_add";
    public static final String ReturnsID = "returns_id";
    public static final String ReturnsList = "returnslist";
    public static final String ReturnsReason = "returns_reason";
    public static final String ReturnsSendCompany = "returns_send_company";
    public static final String ReturnsSendMode = "returns_send_mode";
    public static final String ReturnsSendNo = "returns_send_no";
    public static final String SEARCH = "search";
    public static final String SEARCH_ORDER_STAFF_ID = "order_staff_id";
    public static final String SEARCH_STAFF_ID = "staff_id";
    public static final String SKey = "skey";
    public static final String SPLIT_TYPE = "split_type";
    public static final String SPLIT_TYPE_NAME = "split_type_name";
    public static final String SYSTEM_SET = "system_set";
    public static final String SellingPrice = "selling_price";
    public static final String ShipsData = "ships_data";
    public static final String ShipsId = "ships_id";
    /**
     * The value "distrib_mode" does not follow the constant's name, so look for it by its value.
     */
    public static final String ShipsType = "distrib_mode";
    public static final String ShopName = "shop_name";
    public static final String SmsCode = "sms_code";
    public static final String Source = "source";
    public static final String SourceDevice = "source_device";
    public static final String StaffId = "staff_id";
    public static final String StaffName = "staff_name";
    public static final String StagePrice = "stage_price";
    public static final String Subject = "subject";
    public static final String SysNoticeId = "sys_notice_id";
    public static final String TAG_ID = "tag_id";
    public static final String TIME = "time";
    public static final String TITLE = "title";
    public static final String TITLE_ID = "title_id";
    public static final String TYPE = "type";
    public static final String TaxpayerNumber = "taxpayer_number";
    public static final String Title = "title";
    public static final String TitleValue = "title_value";
    public static final String TopicId = "topic_id";
    public static final String Translation = "translation";
    public static final String TypeId = "type_id";
    public static final String UnionId = "union_id";
    public static final String UpdateDefault = "update_default";
    public static final String UpdatePrice = "update_price";
    /**
     * Holds "val", while VALUE near the top holds "value". The two are distinct keys.
     */
    public static final String Value = "val";
    public static final String WHOLE_PRICE_STATUS = "whole_price_status";
    public static final String YES = "T";
    /**
     * These last keys use camelCase or snake_case as written. lastPageId holds "lastPageId",
     * distinct from PageId's "pageId".
     */
    public static final String defaultBluetooth = "default_bluetooth_device";
    public static final String getSkeyValueMock = "getSkeyValueMock";
    public static final String isOpenShansu = "isOpenShansu";
    public static final String isOpenXiaodian = "isOpenXiaodian";
    public static final String lastPageId = "lastPageId";

}
